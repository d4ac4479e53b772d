package hu.meldalio.tvgo;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.JobSchedulerImpl;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.facebook.litho.ComponentHost;
import com.google.android.gms.common.GoogleApiAvailability;

import hu.meldalio.push.PushManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the manifest's Application is already created;
 * an intent is resolved through the manifest, its activity created, and each activity that it
 * starts is created in turn; each service it starts or hands work to runs with its intent, and a
 * permission request is answered as a user who refuses. The host is a device with Google Play
 * services. Used by the start command (StartApp) and the start tests.
 */
public final class AppLauncher {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The services started (no job) or handed work by JobIntentService.enqueueWork (its job), not run yet. */
    private final List<Map.Entry<JobInfo, Intent>> work = new ArrayList<>();
    private boolean hostSetUp;

    /**
     * Points the settings address and the push client at baseUrl (the push gateway replacement under
     * /push/), dropping what an earlier run in this JVM loaded.
     */
    public static void pointSettingsAt(String baseUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the preference that the app reads its settings address from
        app.getSharedPreferences("hu.meldalio.tvgo_settings", 0).edit().putString("settings_base_url", baseUrl).commit();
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
        if (!hostSetUp) {
            setUpHost();
            hostSetUp = true;
        }
        start(intent);
        long end = System.currentTimeMillis() + millis;
        while (!done.test(top()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> next = inOrder(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
            for (Intent activity : next) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(activity.getAction())) {
                    refuse(activity);
                } else {
                    start(activity);
                }
            }
            for (Intent service : inOrder(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedService)) {
                work.add(new AbstractMap.SimpleEntry<>(null, service));
            }
            if (next.isEmpty() && !runService()) {
                Thread.sleep(50);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return top();
    }

    /** What Robolectric recorded, in the order the app asked for it (it hands the latest first). */
    private static List<Intent> inOrder(Supplier<Intent> latest) {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = latest.get()) != null; ) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** The front activity (after a recreation, the new one). */
    public Activity top() {
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /**
     * Makes the host a device this app targets: Google Play services and the Play Store are
     * installed, signed with Google's certificate that the library checks; the app's JobScheduler
     * hands the work that JobIntentService.enqueueWork gives it to run(), which runs it.
     */
    private void setUpHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object google = ((Object[]) ReflectionHelpers.getStaticField(Class.forName("com.google.android.gms.common.zzh"), "zzx"))[0];
        Signature signature = new Signature((byte[]) ReflectionHelpers.callInstanceMethod(google, "getBytes"));
        for (String name : Arrays.asList(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, GoogleApiAvailability.GOOGLE_PLAY_STORE_PACKAGE)) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {signature};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // a JobSchedulerImpl, whose shadow Robolectric makes, for the rest of JobScheduler
        JobScheduler scheduler = new JobSchedulerImpl(app, null) {
            @Override public int enqueue(JobInfo job, JobWorkItem item) {
                work.add(new AbstractMap.SimpleEntry<>(job, new Intent(item.getIntent()).setComponent(job.getService())));
                return RESULT_SUCCESS;
            }
        };
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.JOB_SCHEDULER_SERVICE, scheduler);
        // enqueueWork keeps each service's scheduler from its first call: drop those of earlier runs
        ((Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
    }

    /**
     * Runs the next service the app started, or handed work to, with its intent, as Android would
     * (an IntentService's or JobIntentService's work is done here; their answers reach the screens
     * through the main looper); false when none waits.
     */
    private boolean runService() throws Exception {
        if (work.isEmpty()) {
            return false;
        }
        Application app = RuntimeEnvironment.getApplication();
        Map.Entry<JobInfo, Intent> next = work.remove(0);
        Intent intent = next.getValue();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return true; // another app's (Play services'), which the host only declares
        }
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
        boolean job = next.getKey() != null;
        if (job || service.get() instanceof IntentService) {
            ReflectionHelpers.callInstanceMethod(job ? JobIntentService.class : IntentService.class, service.get(),
                    job ? "onHandleWork" : "onHandleIntent", ClassParameter.from(Intent.class, intent));
            service.destroy();
        } else {
            service.startCommand(0, 1);
        }
        return true;
    }

    /** Answers a permission request as a user who refuses it, through the asking activity's result. */
    private void refuse(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Starts the activity intent resolves to in front of the others, which are paused and stopped
     * (their windows hidden) or, when finishing or cleared by the intent's flags, destroyed. One
     * that finishes in onCreate is destroyed at once, and the one before it resumed. A singleTask
     * activity already started, or one that a CLEAR_TOP | SINGLE_TOP intent names, takes the intent
     * instead: the ones above it are destroyed, and it gets the intent through onNewIntent and comes
     * to the front.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("no activity in the manifest resolves " + intent);
        }
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        int clearTopSingleTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if ((info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & clearTopSingleTop) == clearTopSingleTop)
                && bringToFront(type, intent)) {
            return;
        }
        ActivityController<? extends Activity> previous = started.isEmpty() ? null : started.get(started.size() - 1);
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> created = Robolectric.buildActivity(type, intent).create();
        if (created.get().isFinishing()) {
            created.destroy();
            if (previous != null) {
                previous.resume();
            }
            return;
        }
        started.add(created.start().postCreate(null).resume().visible());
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

    /** Closes the front activity, which has finished: its result goes to the one below, which comes back to the front. */
    public Activity back() {
        ActivityController<? extends Activity> finished = started.remove(started.size() - 1);
        finished.pause().stop().destroy();
        Activity below = top();
        shadowOf(below).receiveResult(finished.get().getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
        below.getWindow().getDecorView().setVisibility(View.VISIBLE);
        started.get(started.size() - 1).restart().resume();
        return below;
    }

    /** Hands intent to the started, unfinished activity of type, if any, once those above it are destroyed. */
    private boolean bringToFront(Class<? extends Activity> type, Intent intent) {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> existing = started.get(i);
            if (existing.get().getClass() == type && !existing.get().isFinishing()) {
                if (existing == started.get(started.size() - 1)) {
                    existing.pause();
                } else {
                    started.get(started.size() - 1).pause();
                    for (ActivityController<? extends Activity> above : new ArrayList<>(started.subList(i + 1, started.size()))) {
                        above.stop().destroy();
                        started.remove(above);
                    }
                    existing.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
                    existing.restart();
                }
                existing.newIntent(intent).resume();
                return true;
            }
        }
        return false;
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
