/*
 * Base for the app's IntentService workers, with static helpers that pack command results and
 * errors into Bundles for a ResultReceiver. Every bundle carries the command name. Error bundles
 * add an error code prefixed by a letter naming the server the request went to, as chosen by
 * resolvePrefix.
 */
package hu.meldalio.moziarena.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.entity.Settings;
import hu.meldalio.moziarena.util.UserPersisterHelper;

public abstract class OTTAbstractService extends IntentService {
	
	public OTTAbstractService(String name) {
		super(name);
	}

	protected static Bundle bundleResult(String commandName, Parcelable result) {
		Bundle b = new Bundle();
		b.putString("command", commandName);
		b.putParcelable("result", result);
		return b;
	}
	
	/**
	 * A null cause yields a bundle holding only the command name; only this variant adds the
	 * original intent under "intent".
	 */
	protected static Bundle bundleError(String commandName, CommandException cause, Intent intent, String postUrl) {
		Bundle b = new Bundle();
		b.putString("command", commandName);
		if (cause == null) {
			return b;
		}
		b.putString("errorcode", resolvePrefix(postUrl, cause) + cause.getErrorCode());
		b.putString("msg", cause.getMessage());
		b.putString("stacktrace", cause.getStringStackTrace());
		b.putString("cause", cause.getStringCause());
		b.putParcelable("intent", intent);
		return b;
	}
	
	protected static Bundle bundleErrorNoIntent(String commandName, CommandException cause, String postUrl) {
		Bundle b = new Bundle();
		b.putString("command", commandName);
		if (cause == null) {
			return b;
		}
		b.putString("errorcode", resolvePrefix(postUrl, cause) + cause.getErrorCode());
		b.putString("msg", cause.getMessage());
		b.putString("stacktrace", cause.getStringStackTrace());
		b.putString("cause", cause.getStringCause());
		return b;
	}
	
	protected static Bundle bundleFailure(String commandName, String errorCode, String msg, String baseAddr) {
		Bundle b = new Bundle();
		b.putString("command", commandName);
		// With no cause, the prefix comes from the address alone and is not stored anywhere.
		b.putString("errorcode", resolvePrefix(baseAddr, null) + errorCode);
		b.putString("msg", msg);
		return b;
	}
	
	/**
	 * Drops characters from the front until a digit shows: "M12" gives "12", an all-letter string
	 * gives "", and null stays null.
	 */
	public static String stripLeadingNonDigits(String str) {
		while (str != null && str.length() > 0 && !Character.isDigit(str.charAt(0))) {
			str = str.substring(1);
		}
		return str;
	}

	/**
	 * A prefix already stored on the cause wins. Otherwise the first matching base URL decides:
	 * OMW gives "O", the registration API gives "M" and MEM gives "H", and the result is stored on
	 * the cause. Example: error code 12 from a regApiUrl address becomes "M12".
	 */
	private static String resolvePrefix(String baseAddr, CommandException cause) {
		Settings settings = OTTClientApplication.getSettings();
		UserPersisterHelper userPersister = UserPersisterHelper.getInstance();
		if (cause != null && !TextUtils.isEmpty(cause.prefix)) {
			return cause.prefix;
		}
		if (TextUtils.isEmpty(baseAddr)) {
			return "";
		} 		
		if (settings.omwApiUrl != null && baseAddr.startsWith(settings.omwApiUrl)) {
			if (cause != null) {
				cause.prefix = "O";
			}
			return "O";
		}
		else if (settings.regApiUrl != null && baseAddr.startsWith(settings.regApiUrl)) {
			if (cause != null) {
				cause.prefix = "M";
			}
			return "M";
		}
		else if (userPersister.getMEMAddress() != null && baseAddr.startsWith(userPersister.getMEMAddress())) {
			if (cause != null) {
				cause.prefix = "H";
			}
			return "H";
		}
		return "";
	}
}
