/*
 * Requests the forgotten-PIN e-mail token for the user identified by the stored auth id.
 * sendForgottenPin starts MEMService with this command's name, the package and the API address.
 * execute builds the request from senderId and authId. Transport errors and non-zero result codes
 * both become CommandException with the resend_pin_failed message, and the server's code is kept.
 * Retries follow the base and are allowed.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.SendForgottenPINEmailTokenRequest;
import hu.meldalio.moziarena.regportal.entity.SendForgottenPINEmailTokenResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

/**
 * Elfelejtett PIN e-mail token kuldese
 */
public class SendForgottenPinCommand extends RegPortalBaseCommand {
	
	private static final String TAG = "SendForgottenPinCommand";
    private static final String PATH = "UserService/SendForgottenPINEmailToken";

	/**
	 * SendForgottenPinCommand command inditasa a MEMService-en keresztul.
	 */
	public static void sendForgottenPin(ResultReceiver rec, Context ctx, String uid) {
		if (ctx != null) {
			Intent intent = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);

			intent.putExtra("receiver", rec);
			intent.putExtra("command", TAG);
			intent.putExtra("customcommandpackage", RegPortalBaseCommand.COMMAND_PACKAGE);
			intent.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

			ctx.startService(intent);
		}
	}

	/**
	 * A service ezt a metodust hivja amikor a command lefut.
	 */
	@Override
	public Parcelable execute() throws CommandException {
        // No extra from the intent is read; the user is identified only by the auth id loaded in
        // the base init.
        SendForgottenPINEmailTokenRequest req = new SendForgottenPINEmailTokenRequest(this.senderId, this.authId);

        SendForgottenPINEmailTokenResponse resp = null;
        try {
            resp = OTTHelper.executeMemMoveReq(SendForgottenPINEmailTokenResponse.class, null, ctx, req, this.regApiUrl + PATH, isRetryAllowed());
        } catch (CommandException e) {
            // Reuses the transport error code but drops the original exception and its message.
            throw new CommandException(e.getErrorCode(), getDefaultErrorMsg());
        }
        // A null response is returned as null and not reported as a failure.
        if (resp != null) {
            if (resp.resultCode != 0) {
                throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMsg());
            }
        }
        return resp;
    }

    @Override
	public String getCommandName() {
		return TAG;
	}


	@Override
	public String getDefaultErrorMsg() {
		return ctx.getString(R.string.resend_pin_failed);
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent requestIntent) {
		super.init(regApiUrl, ctx, requestIntent);
	}

	@Override
	public boolean validate() {
		// Only the base checks apply: API URL, an auth id other than -1 and the sender id.
		return super.validate();
	}
}
