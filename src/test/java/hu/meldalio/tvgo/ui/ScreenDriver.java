package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.navigation.Navigator;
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

    /** The shown view with this id in the front-most window that has one (a dialog lies over its screen). */
    static View find(int id) {
        List<View> windows = AppLauncher.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the screen the app has just asked for. */
    Activity openStarted(Class<? extends Activity> until) throws Exception {
        return open(shadowOf(app()).getNextStartedActivity(), until);
    }

    /** Logs a user in through the login overlay. */
    void logIn(String email, String password) throws Exception {
        open(new Navigator().createFragmentIntent(front, 0, null), OverlayActivity.class);
        type(R.id.login_email_box, email);
        type(R.id.login_pass_box, password);
        click(R.id.login_login_button);
        waitFor(() -> UserPersisterHelper.getInstance().hasValidSession(), 10000);
    }

    static void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    static void click(int id) {
        click(find(id));
    }

    static void click(View view) {
        // a user's next tap comes frames later: lift ButterKnife's one-frame debounce
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        idle();
    }

    static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** Whether a window shows a text holding this one, or this string resource. */
    static boolean shown(String text) {
        return AppLauncher.texts().stream().anyMatch(shown -> shown.contains(text));
    }

    static boolean shown(int stringId) {
        return shown(app().getString(stringId));
    }

    /** Answers the location permission the screen asked for as a user who declines it. */
    static void declineLocation(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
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
    void createUser(String email, String password) {
        registerOnly(email, password);
        post("registrationservice/confirmregistration", "{\"token\":\"" + AccountServer.mailedToken(email) + "\"}");
    }

    /** An account whose registration is not confirmed yet; as the app's form, it answers the recommendation question (no). */
    void registerOnly(String email, String password) {
        post("registrationservice/registration", "{\"userInfo\":{\"email\":\"" + email + "\",\"password\":\"" + password
                + "\",\"hasRecommendation\":false}}");
    }

    /** Posts json to the account server (or to the server at /path) as the app does; returns its answer. */
    String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(servers.baseUrl() + (path.startsWith("/") ? path : "/account/" + path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void stop() {
        servers.stop();
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
