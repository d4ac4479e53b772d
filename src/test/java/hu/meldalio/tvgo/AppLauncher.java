package hu.meldalio.tvgo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.facebook.litho.ComponentHost;

import hu.meldalio.push.PushManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the manifest's Application is already created;
 * an intent is resolved through the manifest, its activity created, and each activity that it
 * starts is created in turn. Used by the start command (StartApp) and the start tests.
 */
public final class AppLauncher {
    /** The preferences and key the app reads its settings address from. */
    public static final String PREFS = "hu.meldalio.tvgo_settings";
    public static final String SETTINGS_URL_KEY = "settings_base_url";

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Points the settings address and the push client at baseUrl (the push gateway replacement under
     * /push/), dropping what an earlier run in this JVM loaded.
     */
    public static void pointSettingsAt(String baseUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(PREFS, 0).edit().putString(SETTINGS_URL_KEY, baseUrl).commit();
        PushManager.getInstance().setBaseUrl(baseUrl + "/push/");
        ReflectionHelpers.setStaticField(Class.forName("hu.meldalio.tvgo.injection.SettingsModule"), "settingsRetrofit", null);
        ReflectionHelpers.setStaticField(Class.forName("hu.meldalio.tvgo.base.OTTClientApplication"), "currentSettings", null);
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Starts the activity intent resolves to and follows the activities it starts until done holds
     * for the front one or millis pass; returns the front activity.
     */
    public Activity run(Intent intent, Predicate<Activity> done, long millis) throws Exception {
        start(intent);
        long end = System.currentTimeMillis() + millis;
        while (!done.test(top()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
            } else {
                Thread.sleep(50);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return top();
    }

    private Activity top() {
        return started.get(started.size() - 1).get();
    }

    /**
     * Starts the activity intent resolves to in front of the others, which are paused and stopped
     * (their windows hidden) or, when finishing or cleared by the intent's flags, destroyed.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("no activity in the manifest resolves " + intent);
        }
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = started.isEmpty() ? null : started.get(started.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        started.add(Robolectric.buildActivity(type, intent).setup());
        if (previous != null) {
            previous.stop();
            previous.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (ActivityController<? extends Activity> below : new ArrayList<>(started.subList(0, started.size() - 1))) {
            if (clearTask || below.get().isFinishing()) {
                below.destroy();
                started.remove(below);
            }
        }
    }

    /** The root views of the windows shown, bottom first (the activity, then its dialogs). */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        List<View> views = new ArrayList<>();
        for (View view : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (view.isShown()) {
                views.add(view);
            }
        }
        views.sort(Comparator.comparingInt(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type));
        return views;
    }

    /** The texts shown in the windows, TextViews and Litho text alike, in drawing order. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ComponentHost) {
            for (CharSequence text : ((ComponentHost) view).getTextContent().getTextItems()) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the windows shown, each centred on the first, into a PNG file. */
    public static void savePng(String path) throws IOException {
        List<View> windows = windows();
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View window : windows) {
            int save = canvas.save();
            canvas.translate((base.getWidth() - window.getWidth()) / 2f, (base.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
