/*
 * Fetches the details of one TV item for a user, identified by a service URL, from the SVOD
 * service. Callers either build an intent with getTVItemDetailIntent and hand it to MEMService
 * through startService, so the command runs asynchronously and reports to the ResultReceiver, or
 * pass such an intent to getTvItemForUserSync to run init, validate and execute on the calling
 * thread. init copies the email and service URL extras into fields, validate requires the service
 * URL, and execute sends the request and accepts only a zero result code with item details
 * present.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetTVItemDetailForUserByServiceUrlRequest;
import hu.meldalio.moziarena.regportal.entity.GetTVItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetTvItemDetailsForUserByServiceUrlCommand extends RegPortalBaseCommand {

    /**
     * Relative endpoint; execute concatenates it directly after regApiUrl with no separator added.
     */
    private static final String PATH = "SVODService/getTVItemDetailForUserByServiceUrl";

    /**
     * Sent as the intent's "command" extra and returned by getCommandName, so both carry the same
     * name.
     */
    public static final String TAG = "GetTvItemDetailsForUserByServiceUrlCommand";
    /**
     * Extra keys written by getTVItemDetailIntent and read back by init; changing the key on one
     * side alone loses the value.
     */
    public static String P_SERVICE_URL = "serviceUrl";
    public static String P_EMAIL = "email";

    private String serviceUrl;
    private String email;

    /**
     * Does nothing when ctx is null; otherwise starts MEMService with the intent built by
     * getTVItemDetailIntent.
     */
    public static void getTvItemDetailsForUserByServiceUrl(ResultReceiver receiver,
                                                           Context ctx,
                                                           String email,
                                                           String serviceUrl) {
        if (ctx != null) {
            Intent intent = getTVItemDetailIntent(receiver, ctx, email, serviceUrl);
            ctx.startService(intent);
        }
    }

    /**
     * Runs the command on the caller's thread, taking the base address from the intent's "address"
     * extra. Returns null when validate fails, for example when the serviceUrl extra is absent,
     * and lets a CommandException from execute propagate.
     */
    public static GetTVItemDetailForUserByServiceUrlResponse getTvItemForUserSync(Context ctx, Intent i) throws CommandException {
        GetTvItemDetailsForUserByServiceUrlCommand command = new GetTvItemDetailsForUserByServiceUrlCommand();
        command.init(i.getStringExtra("address"), ctx, i);
        if (command.validate()) {
            try {
                return (GetTVItemDetailForUserByServiceUrlResponse) command.execute();
            } catch (CommandException re) {
                throw re;
            }
        }
        return null;
    }

    public static Intent getTVItemDetailIntent(ResultReceiver receiver, Context ctx, String email, String serviceUrl) {
        Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("command", GetTvItemDetailsForUserByServiceUrlCommand.TAG);
        intent.putExtra(GetTvItemDetailsForUserByServiceUrlCommand.P_EMAIL, email);
        intent.putExtra(GetTvItemDetailsForUserByServiceUrlCommand.P_SERVICE_URL, serviceUrl);
        // The base address is read from application settings when the intent is built, not when
        // the command later runs.
        intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        intent.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
        return intent;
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
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public boolean validate() {
        // Email is not required here because execute substitutes the guest email when it is null.
        return super.validate()
                && serviceUrl != null;
    }

    @Override
    public void init(String address, Context ctx, Intent intent) {
        super.init(address, ctx, intent);
        email = intent.getStringExtra(P_EMAIL);
        serviceUrl = intent.getStringExtra(P_SERVICE_URL);

    }

    @Override
    public Parcelable execute() throws CommandException {
        GetTVItemDetailForUserByServiceUrlRequest request = new GetTVItemDetailForUserByServiceUrlRequest(serviceUrl, senderId);
        request.email = email;
        // A null email extra is replaced by getGuestEmail() before the request is sent.
        if (request.email == null) {
            request.email = getGuestEmail();
        }
        GetTVItemDetailForUserByServiceUrlResponse response;
        try {
            response = OTTHelper.executeMemMoveReq(
                    GetTVItemDetailForUserByServiceUrlResponse.class,
                    getMOVESerializer(),
                    ctx,
                    request,
                    regApiUrl + PATH,
                    isRetryAllowed());
        } catch (CommandException re) {
            // Keeps the error code and the original exception as cause, but swaps in the
            // user-facing default message.
            throw new CommandException(re.getErrorCode(), getDefaultErrorMsg(), re);
        }
        // Three outcomes: no response gives MISSING_RESPONSE; resultCode 0 with tvItemDetail
        // present returns the response; anything else throws with the result code as text, so
        // resultCode 0 with a null tvItemDetail throws with error code "0".
        if (response == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        } else if (response.resultCode == 0 && response.tvItemDetail != null) {

            return response;

        } else {
            throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
        }
    }

}
