/*
 * Asks the registration API to send the e-mail token again for a given address. resendToken starts
 * MEMService with the email under P_EMAIL, and init reads it back after the base setup. execute
 * posts a request built from senderId and email. A non-zero result code is raised with the
 * server's own message. validate does not call the base check, so no stored auth id is required,
 * and retries are disabled.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ReSendEmailTokenRequest;
import hu.meldalio.moziarena.regportal.entity.ReSendEmailTokenResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class ResendEmailTokenCommand extends RegPortalBaseCommand {

    private static final String TAG = "ResendEmailTokenCommand";
    private static final String PATH = "UserService/reSendEmailToken";

    public static void resendToken(ResultReceiver rec, Context ctx, String email) {
        if (ctx != null) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);

            intent.putExtra("receiver", rec);
            intent.putExtra("command", TAG);
            intent.putExtra("customcommandpackage", RegPortalBaseCommand.COMMAND_PACKAGE);
            intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);
            intent.putExtra(P_EMAIL, email);

            ctx.startService(intent);
        }
    }

    public static final String P_EMAIL = "email";

    private String email;

    @Override
    public Parcelable execute() throws CommandException {
        ReSendEmailTokenRequest req = new ReSendEmailTokenRequest(this.senderId, this.email);
        // Transport CommandExceptions are not caught here, so they reach the service with their
        // original code and message.
        ReSendEmailTokenResponse resp = OTTHelper.executeMemMoveReq(ReSendEmailTokenResponse.class, null, ctx, req, this.regApiUrl + PATH, isRetryAllowed());
        if (resp != null) {
            if (resp.resultCode != 0) {
                // Unlike the sibling commands, the server's resultMessage is passed on rather than
                // a localized default.
                throw new CommandException(String.valueOf(resp.resultCode), resp.resultMessage);
            }
        }
        // A null response is returned as null without raising an error.
        return resp;
    }

    @Override
    public void init(String regApiUrl, Context ctx, Intent requestIntent) {
        super.init(regApiUrl, ctx, requestIntent);
        this.email = requestIntent.getStringExtra(P_EMAIL);
    }

    @Override
    public String getCommandName() {
        return TAG;
    }

    @Override
    public boolean isRetryAllowed() {
        return false;
    }

    @Override
    public boolean validate() {
        // Requires a non-empty email; the auth id is deliberately left out of the check.
        return this.regApiUrl != null && this.senderId != null && !TextUtils.isEmpty(this.email);
    }

}
