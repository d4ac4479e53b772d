/*
 * Fetches the details of one subscription video item for a user, looked up by its service URL,
 * from the registration portal API. A caller either starts MEMService with the intent from
 * getSvodItemIntent, or runs the command on its own thread through getSvodItemForUserSync. Both
 * paths carry the email, service URL and API address as intent extras. init reads them back,
 * validate demands a service URL, and execute posts the request and turns a failed call, a missing
 * response or a non-zero result into a CommandException.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserByServiceUrlRequest;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetSvodItemDetailsForUserByServiceUrlCommand extends RegPortalBaseCommand {

    /**
     * The simple class name is both the command extra in the intent and the value of
     * getCommandName, so the two always match.
     */
    public static final String TAG = GetSvodItemDetailsForUserByServiceUrlCommand.class.getSimpleName();
    private static final String PATH = "SVODService/getSVODItemDetailForUserByServiceUrl";
    public static String P_EMAIL = "email";
    public static String P_SERVICE_URL = "serviceUrl";

    private String email;
    private String serviceUrl;

    /**
     * With a null context nothing is started and the receiver never gets a result.
     */
    public static void getSvodItemDetailsForUserByServiceUrl(final ResultReceiver resultReceiver, final Context ctx, final String email, final String serviceUrl) {
        if (ctx != null) {
            ctx.startService(getSvodItemIntent(resultReceiver, ctx, email, serviceUrl));
        }
    }

    /**
     * Runs init, validate and execute in that order on the calling thread. It returns null instead
     * of throwing when validate fails, for example when the intent has no serviceUrl extra.
     */
    public static GetSVODItemDetailForUserByServiceUrlResponse getSvodItemForUserSync(Context ctx, Intent i) throws CommandException {
        final GetSvodItemDetailsForUserByServiceUrlCommand c = new GetSvodItemDetailsForUserByServiceUrlCommand();
        c.init(i.getStringExtra("address"), ctx, i);

        if (c.validate()) {
            try {
                return (GetSVODItemDetailForUserByServiceUrlResponse) c.execute();
            } catch (CommandException ce) {
                throw ce;
            }
        } else {
            return null;
        }
    }

    public static Intent getSvodItemIntent(final ResultReceiver resultReceiver, final Context ctx, final String email, final String serviceUrl) {
        final Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        serviceIntent.putExtra("receiver", resultReceiver);
        serviceIntent.putExtra("command", TAG);
        serviceIntent.putExtra(P_EMAIL, email);
        serviceIntent.putExtra(P_SERVICE_URL, serviceUrl);
        // The API base address is read from the settings when the intent is built, not when the
        // command runs.
        serviceIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        // The package name followed by a dot, e.g. hu.meldalio.moziarena.regportal.command.
        serviceIntent.putExtra("customcommandpackage", GetSvodItemDetailsForUserByServiceUrlCommand.class.getPackage().getName() + ".");
        return serviceIntent;
    }

    @Override
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public Parcelable execute() throws CommandException {
        final GetSVODItemDetailForUserByServiceUrlRequest reg = new GetSVODItemDetailForUserByServiceUrlRequest(serviceUrl, senderId);
        reg.email = email;
        // A missing email extra is replaced by the guest email, so the request always carries one.
        if (reg.email == null) {
            reg.email = getGuestEmail();
        }

        GetSVODItemDetailForUserByServiceUrlResponse registrationResponse;
        try {
            registrationResponse = OTTHelper.executeMemMoveReq(GetSVODItemDetailForUserByServiceUrlResponse.class, getMOVESerializer(), ctx, reg, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException ce) {
            // Keeps the error code of the failed call but replaces its message with the localized
            // default, chaining the original as the cause.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (registrationResponse == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // Result code 0 alone is not success. With code 0 and no svodItemDetail the command still
        // fails, with error code "0".
        if (registrationResponse.resultCode.intValue() != 0 || registrationResponse.svodItemDetail == null) {
            throw new CommandException(String.valueOf(registrationResponse.resultCode), getDefaultErrorMsg());
        }

        return registrationResponse;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.temp_technical_error);
    }

    @Override
    public void init(String address, Context ctx, Intent i) {
        super.init(address, ctx, i);
        this.email = i.getStringExtra(P_EMAIL);
        this.serviceUrl = i.getStringExtra(P_SERVICE_URL);
    }

    @Override
    public boolean validate() {
        // Only the service URL is required, because a missing email is filled in by execute.
        return super.validate() && serviceUrl != null;
    }
}
