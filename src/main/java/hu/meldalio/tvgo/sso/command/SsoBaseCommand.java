/*
 * Shared base for the single sign-on commands. init splits the base URL into a scheme and
 * slash-separated parts and keeps the context, validate checks those parts, and isRetryAllowed
 * answers false.
 */
package hu.meldalio.tvgo.sso.command;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import hu.meldalio.moziarena.command.ICommand;

public abstract class SsoBaseCommand implements ICommand {

	String ssoBaseUrlScheme;
	String[] ssoBaseUrlAndPath;

	protected Context mContext;
    static final String SERVER_ERROR = "server_error";
	public static final String MISSING_RESPONSE = "miss_resp";
	public static final String COMMAND_PACKAGE = "hu.meldalio.tvgo.sso.command.";

	@Override
	public boolean validate() {
		return ssoBaseUrlAndPath != null
				&& ssoBaseUrlAndPath.length > 0
				&& !TextUtils.isEmpty(ssoBaseUrlAndPath[0])
				&& !TextUtils.isEmpty(ssoBaseUrlScheme);
	}

	@Override
	public boolean isRetryAllowed() {
		return false;
	}

	@Override
	public void init(final String ssoBaseUrl, final Context context, final Intent intent) {
		String[] splittedSsoBaseUrl = ssoBaseUrl.split("://");
		if (splittedSsoBaseUrl.length == 2) {
			String ssoBaseUrlAndPath = splittedSsoBaseUrl[1];
			ssoBaseUrlScheme = splittedSsoBaseUrl[0];
			if (ssoBaseUrlAndPath.contains("/")) {
				this.ssoBaseUrlAndPath = ssoBaseUrlAndPath.split("/");
			} else {
				this.ssoBaseUrlAndPath = new String[]{ssoBaseUrlAndPath};
			}
		}

		mContext = context;
	}

}
