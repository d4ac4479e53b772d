/*
 * Sends a change to the current user's newsletter subscription to the registration portal. The
 * static changeNewsletterStatus builds an ACTION_SYNC Intent for MEMService. That Intent carries
 * the result receiver, this command's name, its package, the boolean status and the registration
 * API URL. When the command runs, init turns the boolean extra into a string, and execute posts it
 * with the sender and auth ids to regApiUrl + PATH. Failures surface as CommandException with the
 * newsletter error text.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ChangeNewsletterStatusRequest;
import hu.meldalio.moziarena.regportal.entity.ChangeNewsletterStatusResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

public class ChangeNewsletterCommand extends RegPortalBaseCommand {
    public static String TAG = "ChangeNewsletterCommand";
    protected static String P_STATUS = "NewsLetterSubscriptionStatus";
    public static  String PATH = "NewsletterService/changeNewsletterStatus";
    protected String status;

    @Override
    public Parcelable execute() throws CommandException {
        ChangeNewsletterStatusResponse response = null;
        ChangeNewsletterStatusRequest request = new ChangeNewsletterStatusRequest(senderId, status, authId);

        try {
            response = OTTHelper
                    .executeMemMoveReq(ChangeNewsletterStatusResponse.class, null, ctx, request, regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Keeps the transport error code and the original exception as the cause, but replaces
            // the message with the user-facing default.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg(), e);
        }

        if (response != null) {
            // Any nonzero resultCode is a failure. Its numeric value becomes the error code as a
            // string, for example 5 becomes "5".
            if (response.resultCode != 0) {
                throw new CommandException(String.valueOf(response.resultCode), getDefaultErrorMsg());
            }
        } else {
            throw new CommandException(MISSING_RESPONSE, getDefaultErrorMsg());
        }
        return response;
    }

    /**
     * The address parameter is not read; the URL always comes from the application settings.
     * Nothing is started when ctx is null.
     */
    public static void changeNewsletterStatus(ResultReceiver receiver, Context ctx, String address, boolean status) {
        if (ctx != null) {
            Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
            i.putExtra("receiver", receiver);
            i.putExtra("command", "ChangeNewsletterCommand");

            i.putExtra(ChangeNewsletterCommand.P_STATUS, status);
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
        return ctx.getString(R.string.change_newsletter_status_error);
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent intent) {
        super.init(regApiUrl, ctx, intent);
        // getBooleanExtra defaults to false, so a missing extra sends "false". After init, status
        // is always the string "true" or "false".
        status = String.valueOf(intent.getBooleanExtra(P_STATUS, false));
    }

    @Override
    public boolean validate() {
        return super.validate() && status != null;
    }
}
