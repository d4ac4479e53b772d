/*
 * Verifies a PIN against the registration API. checkPin puts the PIN in a MEMService Intent, init
 * reads it back, and validate rejects an empty PIN before execute sends it with the sender and
 * auth ids. Failures carry the server's resultMessage, and transport exceptions propagate
 * unchanged.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.CheckPinRequest;
import hu.meldalio.moziarena.regportal.entity.CheckPinResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;

public class CheckPinCommand extends RegPortalBaseCommand {
	private static final String TAG = "CheckPinCommand";
	private static final String PATH = "UserService/checkPin";

	public static final String P_PIN = "pin";

	private String pin;

	/**
	 * The userName argument is not put in the Intent; only the PIN travels to the command.
	 */
	public static void checkPin(ResultReceiver receiver, Context ctx, String userName, String pin) {
		if (ctx != null) {
			Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
			i.putExtra("receiver", receiver);
			i.putExtra("command", "CheckPinCommand");
			i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
			i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

			i.putExtra(P_PIN, pin);

			ctx.startService(i);
		}
	}
	
	@Override
	public Parcelable execute() throws CommandException {
		CheckPinRequest req = new CheckPinRequest(pin, senderId, authId);

		// Transport errors are not caught, so they surface with their original code and message.
		CheckPinResponse resp = (CheckPinResponse) OTTHelper.executeMemMoveReq(CheckPinResponse.class, null, ctx, req, regApiUrl + PATH, isRetryAllowed());
		// A null response is returned as null rather than raised as an error; any non-zero
		// resultCode throws with the server's message.
		if (resp != null && resp.resultCode.intValue() != 0) {
			throw new CommandException(String.valueOf(resp.resultCode), resp.resultMessage);
		}

		return resp;
	}

	@Override
	public boolean validate() {
		return super.validate() && !TextUtils.isEmpty(pin);

	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);

		pin = data.getStringExtra(P_PIN);
	}
}
