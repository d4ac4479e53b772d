/*
 * Requests the list of TV items for a user from the registration portal. It extends
 * GetPackageListCommand, reuses the inherited email field and P_EMAIL key, and overrides only the
 * request, the URL path and the command name. Callers either start MEMService with the intent from
 * getTvListIntent, or call getTvListForUserSync, which runs init, validate and execute on the
 * current thread. A response comes back only with result code 0 and a non-null tvList.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.GetTVListForUserRequest;
import hu.meldalio.moziarena.regportal.entity.GetTVListForUserResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class GetTVListForUserCommand extends GetPackageListCommand {

    public static final String TAG = GetTVListForUserCommand.class.getSimpleName();
    private static final String PATH = "SVODService/getTVListForUser";

    public static void getTVListForUser(final ResultReceiver resultReceiver, final Context ctx, final String email) {
        // A null context means nothing is started and the receiver is never called.
        if (ctx != null) {
            ctx.startService(getTvListIntent(resultReceiver, ctx, email));
        }
    }

    /**
     * Returns null when validate fails, and lets a CommandException from execute reach the caller.
     * The address comes from the intent's address extra.
     */
    public static GetTVListForUserResponse getTvListForUserSync(Context ctx, Intent i) throws CommandException {
        final GetTVListForUserCommand c = new GetTVListForUserCommand();
        c.init(i.getStringExtra("address"), ctx, i);

        if (c.validate()) {
            try {
                return (GetTVListForUserResponse) c.execute();
            } catch (CommandException ce) {
                throw ce;
            }
        } else {
            return null;
        }
    }

    public static Intent getTvListIntent(final ResultReceiver resultReceiver, final Context ctx, final String email) {
        final Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
        serviceIntent.putExtra("receiver", resultReceiver);
        serviceIntent.putExtra("command", TAG);
        // Uses the inherited extra key, so the parent's init fills email from it.
        serviceIntent.putExtra(P_EMAIL, email);
        // The base address is fixed from the settings when the intent is built.
        serviceIntent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
        serviceIntent.putExtra("customcommandpackage", GetTVListForUserCommand.class.getPackage().getName() + ".");
        return serviceIntent;
    }

    @Override
    public Parcelable execute() throws CommandException {
        final GetTVListForUserRequest reg = new GetTVListForUserRequest(email, senderId);
        // The inherited email goes into the request; when it is null, the guest email is used
        // instead.
        if (reg.email == null) {
            reg.email = getGuestEmail();
        }

        GetTVListForUserResponse registrationResponse;
        try {
            registrationResponse = OTTHelper.executeMemMoveReq(GetTVListForUserResponse.class, getMOVESerializer(), ctx, reg, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException ce) {
            // The error code is kept, the message becomes the localized default, and the cause is
            // chained.
            throw new CommandException(ce.getErrorCode(), getDefaultErrorMsg(), ce);
        }

        if (registrationResponse == null) {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }

        // Code 0 with no tvList still fails, with error code "0".
        if (registrationResponse.resultCode.intValue() != 0 || registrationResponse.tvList == null) {
            throw new CommandException(String.valueOf(registrationResponse.resultCode), getDefaultErrorMsg());
        }

        return registrationResponse;
    }

    @Override
    public String getCommandName() {
        return TAG;
    }
}
