package hu.meldalio.tvgo.util;

import android.app.Activity;
import android.content.Intent;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.moziarena.util.UserPersisterHelper;

/** Ends the user's session on this device and starts the app again from the splash screen. */
public final class SessionHelper {

    private SessionHelper() {}

    /** Forgets the session and the user's cached lists and counters. */
    public static void clearUserData(Activity activity) {
        UserPersisterHelper.getInstance().invalidateSession();
        OTTClientFragment.nonBusinessContents = null;
        OTTClientFragment.rentalContents = null;
        OTTClientFragment.videoVodContents = null;
        OTTClientFragment.hasVideoChannel = false;
        OTTClientFragment.favoCount = 0;
        OTTClientFragment.myContentCount = 0;
    }

    /** Opens the splash screen as the only screen of the task. */
    public static void restartApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** After the logout: the app starts again as a guest. */
    public static void handleLogout(Activity activity) {
        clearUserData(activity);
        restartApp(activity);
    }

    /** The session ended on the server: the app starts again and logs in anew. */
    public static void handleSessionAction(Activity activity) {
        clearUserData(activity);
        restartApp(activity);
    }
}
