/*
 * Asks the registration portal for the details of one TV item for a user, identified by a csavarId
 * value. getTVItemDetailsForUserCommand puts the email, the id and the API address into an intent
 * and starts MEMService with it. When the command runs from that intent, init reads the extras,
 * validate insists on the id, and execute sends the request. execute returns the response only
 * when it reports result code 0 and carries a tvItemDetail.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetTVItemDetailForUserRequest;
import hu.meldalio.moziarena.regportal.entity.GetTVItemDetailForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetTVItemDetailsForUserCommand extends RegPortalBaseCommand {

    public static final String TAG = GetTVItemDetailsForUserCommand.class.getSimpleName();
    private static final String PATH = "SVODService/getTVItemDetailForUser";
    private static String P_EMAIL = "email";
    private static String P_CSAVAR_ID = "csavarId";

    private String email;
    private String csavarId;

    public static void getTVItemDetailsForUserCommand(final ResultReceiver resultReceiver, final Context ctx, final String email, final String csavarId) {
        // A null context silently skips starting the service, so no result reaches the receiver.
        if (ctx != null) {
            final Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            serviceIntent.putExtra("receiver", resultReceiver);
            serviceIntent.putExtra("command", TAG);
            serviceIntent.putExtra(P_EMAIL, email);
            serviceIntent.putExtra(P_CSAVAR_ID, csavarId);
            // The base address is read from the settings when the intent is built.
            serviceIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            serviceIntent.putExtra("customcommandpackage", GetTVItemDetailsForUserCommand.class.getPackage().getName() + ".");
            ctx.startService(serviceIntent);
        }
    }

    @Override
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public Parcelable execute() throws CommandException {
        final GetTVItemDetailForUserRequest reg = new GetTVItemDetailForUserRequest(csavarId, senderId);
        reg.email = email;
        // A null email is replaced by the guest email, so the email extra is optional.
        if (reg.email == null) {
            reg.email = getGuestEmail();
        }

        GetTVItemDetailForUserResponse getResponse;
        try {
            getResponse = OTTHelper.executeMemMoveReq(GetTVItemDetailForUserResponse.class, getMOVESerializer(), ctx, reg, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException ce) {
            // Keeps the error code of the failed call, uses the localized default message and
            // chains the original as the cause.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (getResponse == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // Either a non-zero code or a missing tvItemDetail fails. For example, code 0 without
        // detail throws with error code "0".
        if (getResponse.resultCode.intValue() != 0 || getResponse.tvItemDetail == null) {
            throw new CommandException(String.valueOf(getResponse.resultCode), getDefaultErrorMsg());
        }

        return getResponse;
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
        // The base state is set first; the extras read next may be null.
        super.init(address, ctx, i);
        this.email = i.getStringExtra(P_EMAIL);
        this.csavarId = i.getStringExtra(P_CSAVAR_ID);
    }

    @Override
    public boolean validate() {
        // Only csavarId is required for the command to run.
        return super.validate() && csavarId != null;
    }
}
