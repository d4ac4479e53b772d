package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import stubs.server.StubServers;
import stubs.server.account.AccountServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens the way a user does: the app is started from its launcher, a screen is opened
 * by the intent the app itself builds, fields are typed into and buttons pressed.
 */
final class ScreenDriver {
    final StubServers servers;
    final AppLauncher launcher = new AppLauncher();
    /** The screen the app navigates from (the splash). */
    Activity front;

    ScreenDriver() throws Exception {
        servers = StubServers.start(0);
        // each test's app has fresh preferences: drop the helper bound to an earlier test's
        ReflectionHelpers.setStaticField(UserPersisterHelper.class, "instance", null);
        AppLauncher.pointSettingsAt(servers.baseUrl());
    }

    /** Starts the app from the launcher until the splash opens the home screen (left unstarted: it needs Litho). */
    void startApp() throws Exception {
        front = launcher.run(AppLauncher.launcherIntent(), a -> true, 0);
        waitFor(() -> shadowOf(app()).getNextStartedActivity() != null, 20000);
    }

    /** Opens the activity that intent resolves to, following what it starts until done holds. */
    Activity open(Intent intent, Class<? extends Activity> until) throws Exception {
        return launcher.run(intent, until::isInstance, 10000);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // a user's next tap comes frames later: lift ButterKnife's one-frame debounce
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the location permission the screen asked for as a user who declines it. */
    static void declineLocation(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The texts shown in all windows (the screen and its dialogs). */
    static java.util.List<String> texts() {
        return AppLauncher.texts();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server answers arrive until done holds or millis pass; returns done's last value. */
    static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    /** A confirmed account on the account server, made through its registration calls. */
    void createUser(String email, String password) throws Exception {
        registerOnly(email, password);
        post("registrationservice/confirmregistration", "{\"token\":\"" + AccountServer.mailedToken(email) + "\"}");
    }

    /** An account whose registration is not confirmed yet. */
    void registerOnly(String email, String password) throws Exception {
        post("registrationservice/registration", "{\"userInfo\":{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}}");
    }

    void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(servers.baseUrl() + "/account/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        c.disconnect();
    }

    void stop() {
        servers.stop();
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
