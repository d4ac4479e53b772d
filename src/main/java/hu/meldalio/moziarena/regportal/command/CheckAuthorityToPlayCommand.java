/*
 * Asks the registration API whether playback of a given PlayType is allowed, adding the device's
 * city and country when LocationHelper can supply them. The request goes either through MEMService
 * via a ResultReceiver, or runs directly in the caller's thread with checkAuthorityToPlaySync.
 * Both paths share one Intent builder, and init reads the play type back from it. Numeric error
 * codes that AccountActions knows are turned into IpCommandException.
 */
package hu.meldalio.moziarena.regportal.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.command.IpCommandException;
import hu.meldalio.moziarena.regportal.entity.CheckAuthorityToPlayRequest;
import hu.meldalio.moziarena.regportal.entity.CheckAuthorityToPlayResponse;
import hu.meldalio.moziarena.regportal.entity.PlayType;
import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.tvgo.util.AccountActions;
import hu.meldalio.tvgo.util.LocationHelper;

public class CheckAuthorityToPlayCommand extends RegPortalBaseCommand {
	private static final String PATH = "RegionCheckService/checkAuthorityToPlay";
	public static final String P_PLAYTYPE = "playtype";
	private static final String TAG = "CheckAuthorityToPlayCommand";

	private PlayType type;

	/**
	 * Adds the receiver to the shared Intent. Only this asynchronous path needs it, because the
	 * sync path returns the response directly.
	 */
	public static void checkAuthorityToPlay(ResultReceiver receiver, Context ctx, PlayType playType) {
		if (ctx != null) {
			Intent i = getCheckAuthorityToPlayIntent(ctx, playType);
			i.putExtra("receiver", receiver);
			ctx.startService(i);
		}
	}

	/**
	 * Runs init, then validate, then execute on the calling thread without starting the service.
	 * It returns null when validate fails, and any CommandException from execute reaches the
	 * caller unchanged.
	 */
	public static CheckAuthorityToPlayResponse checkAuthorityToPlaySync(Context ctx, PlayType playType) throws CommandException {
		CheckAuthorityToPlayCommand command = new CheckAuthorityToPlayCommand();
		Intent data = getCheckAuthorityToPlayIntent(ctx, playType);
		command.init(data.getStringExtra("address"), ctx, data);
		if (command.validate()) {
			try {
				return (CheckAuthorityToPlayResponse) command.execute();
			} catch (CommandException e) {
				throw e;
			}
		}

		return null;
	}

	/**
	 * playType.name() is stored so that init can rebuild the enum with valueOf; a null playType
	 * throws here.
	 */
	public static Intent getCheckAuthorityToPlayIntent(Context ctx, PlayType playType) {
		Intent i = new Intent(Intent.ACTION_SYNC, null, ctx, MEMService.class);
		i.putExtra("command", "CheckAuthorityToPlayCommand");
		i.putExtra("customcommandpackage", "hu.meldalio.moziarena.regportal.command.");
		i.putExtra("address", OTTClientApplication.getSettings().regApiUrl);

		i.putExtra(P_PLAYTYPE, playType.name());

		return i;
	}

	@Override
	public Parcelable execute() throws CommandException {
		// City and country are optional: when getCityCountry returns null the request is sent
		// without them.
		CheckAuthorityToPlayRequest req = new CheckAuthorityToPlayRequest(senderId, type, authId);
		LocationHelper.CityCountry cc = LocationHelper.getCityCountry(ctx);
		if (cc != null) {
			req.city = cc.city;
			req.country = cc.country;
		}
		try {
			return (CheckAuthorityToPlayResponse) OTTHelper.executeMemMoveReq(CheckAuthorityToPlayResponse.class, null, ctx, req, regApiUrl + PATH, isRetryAllowed());
		} catch (CommandException e) {
			// a numeric error code may map to a more specific IP-related message
			try {
				// A null code and a code that AccountActions has no message for both rethrow the
				// original exception. Example: "abc" fails parseInt, and the catch below rethrows
				// e. A numeric code with a message throws IpCommandException, which the
				// NumberFormatException catch does not intercept.
				if (e.getErrorCode() != null) {
					int errId = Integer.parseInt(e.getErrorCode());
					String errMsg = AccountActions.getErrorMessage(errId, ctx);
					if (errMsg != null) {
						throw new IpCommandException(String.valueOf(errId), errMsg);
					} else {
						throw e;
					}
				} else {
					throw e;
				}
			} catch (NumberFormatException ex) {
				throw e;
			}
		}
	}

	@Override
	public String getCommandName() {
		return TAG;
	}

	@Override
	public void init(String regApiUrl, Context ctx, Intent data) {
		super.init(regApiUrl, ctx, data);

		// type stays null when the extra is absent; an unknown enum name makes valueOf throw
		// IllegalArgumentException.
		if (data.hasExtra(P_PLAYTYPE)) {
			type = PlayType.valueOf(data.getStringExtra(P_PLAYTYPE));
		}
	}
}
