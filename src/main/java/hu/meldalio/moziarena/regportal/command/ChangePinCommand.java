/*
 * Changes or first sets a user's PIN through the registration API, by one of two server endpoints.
 * The static helpers build an Intent aimed at MEMService that carries the command name, this
 * package, the API address and the PIN values, then start the service. init reads those extras
 * back into fields, so it must run before validate and execute. execute chooses the endpoint by
 * whether a password extra is present. It turns server and transport errors into CommandExceptions
 * that carry a localized message.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.entity.ChangePinRequest;
import hu.meldalio.moziarena.regportal.entity.ChangePinResponse;
import hu.meldalio.moziarena.regportal.entity.ChangePinWithOldPinRequest;
import hu.meldalio.moziarena.regportal.entity.ChangePinWithOldPinResponse;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.R;

/**
 * Each request field is filled from the Intent in init; password, newPin and oldPin stay null when
 * their extra was never put.
 */
public class ChangePinCommand extends RegPortalBaseCommand {
	private static final String TAG = "CheckPinCommand";
	private static final String PATH = "UserService/changePin";
	private static final String PATH_NEW_METHOD = "UserService/changePinWithOldPin";
	
	private static final String P_PASS = "pass";
	private static final String P_NEW_PIN = "newpin";
	private static final String P_OLD_PIN = "oldpin";

	private String password;
	private String newPin;
	private String oldPin;

	/**
	 * Only this entry point puts the password extra, so only requests started here take the
	 * password branch in execute. The user argument is not placed in the Intent.
	 */
	public static void changePin(ResultReceiver receiver, Context ctx, String password, String user, String newPin) {
		if (ctx != null) {
			Intent i = getDefaultChangePinIntent(receiver, ctx, password, newPin);
			i.putExtra(P_PASS, password);

			ctx.startService(i);
		}
	}
	
	/**
	 * regPW is handed to getDefaultChangePinIntent, which does not store it, so no password extra
	 * is set and execute takes the old-PIN endpoint.
	 */
	public static void changePinWithOldPin(ResultReceiver receiver, Context ctx, String regPW, String oldPIN, String newPin) {
		if (ctx != null) {
			Intent i = getDefaultChangePinIntent(receiver, ctx, regPW, newPin);
			i.putExtra(P_OLD_PIN, oldPIN);

			ctx.startService(i);
		}
	}
	
	/**
	 * Neither a password nor an old PIN is put, so execute takes the old-PIN endpoint with oldPin
	 * left null.
	 */
	public static void createPinFirst(ResultReceiver receiver, Context ctx, String regPW, String newPin) {
        if (ctx != null) {
            Intent i = getDefaultChangePinIntent(receiver, ctx, regPW, newPin);
            ctx.startService(i);
        }        
    }

	/**
	 * Shared base Intent: the "command" and "customcommandpackage" extras name this class in its
	 * package, and "address" carries the configured registration API URL that init receives.
	 */
	private static Intent getDefaultChangePinIntent(ResultReceiver receiver, Context ctx, String password, String newPin) {
		Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		i.putExtra("receiver", receiver);
		i.putExtra("command", "ChangePinCommand");
		i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
		i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

		i.putExtra(P_NEW_PIN, newPin);

		return i;
	}
	
	private String getDefaultErrorMessage() {
		return ctx.getString(R.string.change_pin_error);
	}

	@Override
	public Parcelable execute() throws CommandException {

		// An empty or missing password selects the old-PIN endpoint; any non-empty password
		// selects the password endpoint.
		if (!TextUtils.isEmpty(password)) {
			ChangePinRequest req = new ChangePinRequest(newPin, password, senderId, authId);

			ChangePinResponse resp = null;
			try {
				resp = (ChangePinResponse) OTTHelper.executeMemMoveReq(ChangePinResponse.class, null, ctx, req, regApiUrl + PATH, isRetryAllowed());
			} catch (CommandException e) {
				// Error code "135" from the transport layer gets the check-password message. Every
				// other code gets the generic change-PIN message, and the original code is kept.
				if (e.getErrorCode().equals("135")) {
					throw new CommandException(e.getErrorCode(), ctx.getString(R.string.change_pin_failed_check_password));
				} else {
					throw new CommandException(e.getErrorCode(), getDefaultErrorMessage());
				}
			}

			// A response with resultCode 0 is returned as success. A null response is also
			// returned, as null, without an error. Example: resultCode 135 gives
			// CommandException("135", check-password message).
			if (resp != null && resp.resultCode.intValue() != 0) {
				if (resp.resultCode.intValue() == 135) {
					throw new CommandException(String.valueOf(resp.resultCode), ctx.getString(R.string.change_pin_failed_check_password));
				}
				throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMessage());
			}

			return resp;
		} else {
			ChangePinWithOldPinRequest req = new ChangePinWithOldPinRequest(senderId, newPin, authId);

			// The old PIN is set on the request after construction, because the constructor takes
			// only the sender, the new PIN and the auth id.
			req.oldPIN = oldPin;

			ChangePinWithOldPinResponse resp = null;
			try {
				resp = (ChangePinWithOldPinResponse) OTTHelper.executeMemMoveReq(ChangePinWithOldPinResponse.class, null, ctx, req, regApiUrl + PATH_NEW_METHOD, isRetryAllowed());

			} catch (CommandException e) {
				// On this path, code "980" maps to the check-old-PIN message instead of "135".
				if (e.getErrorCode().equals("980")) {
					throw new CommandException(e.getErrorCode(), ctx.getString(R.string.change_pin_failed_check_old_pin));
				} else {
					throw new CommandException(e.getErrorCode(), getDefaultErrorMessage());
				}
			}

			if (resp != null && resp.resultCode.intValue() != 0) {
				if (resp.resultCode.intValue() == 980) {
					throw new CommandException(String.valueOf(resp.resultCode), ctx.getString(R.string.change_pin_failed_check_old_pin));
				}
				throw new CommandException(String.valueOf(resp.resultCode), getDefaultErrorMessage());
			}

			return resp;
		}
	}

	@Override
	public boolean validate() {
		// Beyond the base checks, a request is valid only with a non-empty new PIN; neither the
		// password nor the old PIN is required.
		return super.validate() && !TextUtils.isEmpty(newPin);
	}
	
	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);

		password = data.getStringExtra(P_PASS);
		newPin = data.getStringExtra(P_NEW_PIN);
		oldPin = data.getStringExtra(P_OLD_PIN);
	}
}
