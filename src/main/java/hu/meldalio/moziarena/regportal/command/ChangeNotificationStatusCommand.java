/*
 * Updates the user's loan and favourites notification settings through the registration portal.
 * The static change method puts each flag into the MEMService Intent only when it is non-null. In
 * the same way, init sets a field only when its extra is present. Together these keep three states
 * per flag: true, false, or not sent. For example, change(..., true, null) yields a request with
 * hasLoanNotification = true and hasFavoritesNotification left null. execute posts the request to
 * regApiUrl + PATH and turns a transport failure, a nonzero result code or a missing response into
 * a CommandException.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ChangeNotificationStatusRequest;
import hu.meldalio.moziarena.regportal.entity.ChangeNotificationStatusResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class ChangeNotificationStatusCommand extends RegPortalBaseCommand {
    public static final String TAG = "ChangeNotificationStatusCommand";
    private static String P_HAS_LOAN_NOTIFICATION = "hasLoanNotfication";
    private static String P_HAS_FAVORITES_NOTIFICATION = "hasFavoritesNotification";
    private static final String PATH = "UserService/changeNotificationStatus";

    private Boolean hasLoanNotification;
    private Boolean hasFavoritesNotification;

    @Override
    public Parcelable execute() throws CommandException {
        ChangeNotificationStatusResponse response = null;
        // The two flags are assigned after construction, so either one can stay null and be left
        // out of the request.
        ChangeNotificationStatusRequest request = new ChangeNotificationStatusRequest(senderId, authId);
        request.hasLoanNotification = hasLoanNotification;
        request.hasFavoritesNotification = hasFavoritesNotification;
        try {
            response = OTTHelper
                    .executeMemMoveReq(ChangeNotificationStatusResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the underlying error code and cause but uses this command's default message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }

        if (response != null) {
            if (response.resultCode != 0) {
                throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
            }
        } else {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        return  response;
    }

    /**
     * The address argument is not used; the URL comes from the application settings.
     */
    public static void change(ResultReceiver receiver, Context ctx, String address, Boolean hasLoanNotification, Boolean hasFavoritesNotification) {
        if (ctx != null) {
            Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            i.putExtra("receiver", receiver);
            i.putExtra("command", TAG);

            // Leaving a null flag out of the Intent is what lets init tell "not given" apart from
            // false.
            if (hasLoanNotification != null) {
                i.putExtra(P_HAS_LOAN_NOTIFICATION, hasLoanNotification);
            }

            if (hasFavoritesNotification != null) {
                i.putExtra(P_HAS_FAVORITES_NOTIFICATION, hasFavoritesNotification);
            }

            i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");

            ctx.startService(i);
        }
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public String getDefaultErrorMsg() {
        return ctx.getString(R.string.change_notification_status_error);
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);

        // The hasExtra check is needed because getBooleanExtra alone would turn an absent flag
        // into false instead of leaving it null.
        if (intent.hasExtra(P_HAS_LOAN_NOTIFICATION)) {
            hasLoanNotification = intent.getBooleanExtra(P_HAS_LOAN_NOTIFICATION, false);
        }

        if (intent.hasExtra(P_HAS_FAVORITES_NOTIFICATION)) {
            hasFavoritesNotification = intent.getBooleanExtra(P_HAS_FAVORITES_NOTIFICATION, false);
        }
    }

    @Override
    public boolean validate() {
        // Adds no condition of its own, so a request with both flags null still passes validation.
        return super.validate();
    }
}
