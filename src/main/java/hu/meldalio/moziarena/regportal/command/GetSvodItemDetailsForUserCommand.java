/*
 * Asks the registration portal for the details of one subscription video item for a user,
 * identified by a csavarId value. getSvodItemDetailsForUserCommand packs the email, the id and the
 * API address into an intent and starts MEMService with it. When the command is run from that
 * intent, init reads the extras back, validate requires the id, and execute sends the request.
 * execute returns the response or throws CommandException.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserRequest;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class GetSvodItemDetailsForUserCommand extends RegPortalBaseCommand {

    public static final String TAG = GetSvodItemDetailsForUserCommand.class.getSimpleName();
    private static final String PATH = "SVODService/getSVODItemDetailForUser";
    private static String P_EMAIL = "email";
    private static String P_CSAVAR_ID = "csavarId";

    private String email;
    private String csavarId;

    public static void getSvodItemDetailsForUserCommand(final ResultReceiver resultReceiver, final Context ctx, final String email, final String csavarId) {
        // A null context means no service is started and the receiver is never called.
        if (ctx != null) {
            final Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            serviceIntent.putExtra("receiver", resultReceiver);
            serviceIntent.putExtra("command", TAG);
            serviceIntent.putExtra(P_EMAIL, email);
            serviceIntent.putExtra(P_CSAVAR_ID, csavarId);
            // The base address comes from the settings at the moment the intent is built.
            serviceIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            // The package name with a trailing dot.
            serviceIntent.putExtra("customcommandpackage", GetSvodItemDetailsForUserCommand.class.getPackage().getName() + ".");
            ctx.startService(serviceIntent);
        }
    }

    @Override
    protected boolean checkAuthId() {
        return true;
    }

    @Override
    public Parcelable execute() throws CommandException {
        final GetSVODItemDetailForUserRequest reg = new GetSVODItemDetailForUserRequest(csavarId, senderId);
        reg.email = email;
        // A null email falls back to the guest email rather than failing validation.
        if (reg.email == null) {
            reg.email = getGuestEmail();
        }

        GetSVODItemDetailForUserResponse registrationResponse;
        try {
            registrationResponse = OTTHelper.executeMemMoveReq(GetSVODItemDetailForUserResponse.class, getMOVESerializer(), ctx, reg, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException ce) {
            // The error code of the failed call is kept, the message becomes the localized
            // default, and the original exception is chained as the cause.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (registrationResponse == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // Both a non-zero result code and a missing svodDetail fail. For example, code 0 with no
        // svodDetail throws with error code "0".
        if (registrationResponse.resultCode.intValue() != 0 || registrationResponse.svodDetail == null) {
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
        // Either extra may be null here; validate checks the id and execute covers the email.
        super.init(address, ctx, i);
        this.email = i.getStringExtra(P_EMAIL);
        this.csavarId = i.getStringExtra(P_CSAVAR_ID);
    }

    @Override
    public boolean validate() {
        // Only csavarId is mandatory.
        return super.validate() && csavarId != null;
    }
}
