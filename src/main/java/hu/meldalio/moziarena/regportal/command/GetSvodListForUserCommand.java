/*
 * Requests the list of subscription video items for a user from the registration portal. It builds
 * on GetPackageListCommand and reuses the email field and P_EMAIL key inherited from it,
 * overriding only the request, the URL path and the command name. Callers either start MEMService
 * with the intent from getSvodListIntent, or call getSvodListForUserSync to init, validate and
 * execute on the current thread. execute returns the response only when the result code is 0 and a
 * list is present.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetSVODListForUserRequest;
import hu.meldalio.moziarena.regportal.entity.GetSVODListForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class GetSvodListForUserCommand extends GetPackageListCommand {

    public static final String TAG = GetSvodListForUserCommand.class.getSimpleName();
    private static final String PATH = "SVODService/getSVODListForUser";

    public static void getSvodListForUser(final ResultReceiver resultReceiver, final Context ctx, final String email) {
        // With a null context nothing is started and the receiver is never called back.
        if (ctx != null) {
            ctx.startService(getSvodListIntent(resultReceiver, ctx, email));
        }
    }

    /**
     * Returns null when validate rejects the intent, and passes a CommandException from execute on
     * to the caller. The address argument is the address extra set by getSvodListIntent.
     */
    public static GetSVODListForUserResponse getSvodListForUserSync(Context ctx, Intent i) throws CommandException {
        final GetSvodListForUserCommand c = new GetSvodListForUserCommand();
        c.init(i.getStringExtra("address"), ctx, i);

        if (c.validate()) {
            try {
                return (GetSVODListForUserResponse) c.execute();
            } catch (CommandException ce) {
                throw ce;
            }
        } else {
            return null;
        }
    }

    public static Intent getSvodListIntent(final ResultReceiver resultReceiver, final Context ctx, final String email) {
        final Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        serviceIntent.putExtra("receiver", resultReceiver);
        serviceIntent.putExtra("command", TAG);
        // P_EMAIL is the inherited extra key, so the parent's init reads this value back into
        // email.
        serviceIntent.putExtra(P_EMAIL, email);
        // The address is taken from the settings when the intent is built.
        serviceIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        serviceIntent.putExtra("customcommandpackage", GetSvodListForUserCommand.class.getPackage().getName() + ".");
        return serviceIntent;
    }

    @Override
    public Parcelable execute() throws CommandException {
        final GetSVODListForUserRequest reg = new GetSVODListForUserRequest(email, senderId);
        // The request is first built with the inherited email; a null one is then swapped for the
        // guest email.
        if (reg.email == null) {
            reg.email = getGuestEmail();
        }

        GetSVODListForUserResponse registrationResponse;
        try {
            registrationResponse = OTTHelper.executeMemMoveReq(GetSVODListForUserResponse.class, getMOVESerializer(), ctx, reg, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException ce) {
            // The error code is kept, the message becomes the default, and the original exception
            // is chained.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (registrationResponse == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // A zero code with no svodList still fails, with error code "0".
        if (registrationResponse.resultCode.intValue() != 0 || registrationResponse.svodList == null) {
            throw new CommandException(String.valueOf(registrationResponse.resultCode), getDefaultErrorMsg());
        }

        return registrationResponse;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }
}
