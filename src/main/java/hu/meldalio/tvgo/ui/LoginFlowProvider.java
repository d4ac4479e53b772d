package hu.meldalio.tvgo.ui;

import android.content.Context;
import android.os.Bundle;

import hu.meldalio.tvgo.navigation.Navigator;

/**
 * The drawer's and the home screen's entry points into the login, registration and settings
 * screens, each handed on to the Navigator.
 */
public final class LoginFlowProvider {

	private static final Navigator navigator = new Navigator();

	private LoginFlowProvider() {
	}

	public static void openLaunchScreen(Context context, String href) {
		navigator.openSplash(context, href);
	}

	/** Continues a registration: the confirm screen (overlay index 3) reads "reg_token". */
	public static void openRegistration(Context context, Bundle params) {
		navigator.openFragment(context, params);
	}

	/** The reset screen (overlay index 4) reads "reset_pass_params". */
	public static void openPasswordReset(Context context, Bundle params) {
		navigator.openFragmentWithBundle(context, params);
	}

	public static void openSettings(Context context, int fragmentId, Bundle args) {
		navigator.openSettings(context, fragmentId, args);
	}

	public static void openLogin(Context context) {
		navigator.openDefaultFragment(context);
	}

	public static void openDataConnection(Context context) {
		navigator.openMobileWifiSettings(context);
	}

	public static void openMainPage(Context context) {
		navigator.openHome(context);
	}

	public static void openMyContents(Context context) {
		navigator.openMyContents(context);
	}

	public static void openContactUs(Context context) {
		navigator.openWriteToUs(context);
	}
}
