package hu.meldalio.tvgo;

import android.os.Looper;

import com.facebook.rendercore.RunnableHandler;
import com.facebook.rendercore.instrumentation.HandlerInstrumenter;
import com.facebook.soloader.SoLoader;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.FavoriteListCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.tvgo.notification.NotificationChecker;

import java.util.Set;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's Application for the tests: Robolectric gives the app no native library folder, so
 * Fresco's SoLoader is put in its test mode before the app starts. Each test's app is a new process:
 * the session stores bound to an earlier test's preferences, the MEM commands' cached answers, the
 * classic screens' lists of the user's rentals and subscriptions and the rentals already warned of go.
 * Litho's layouts and section change sets run on the main looper, which the tests idle, not on its
 * background threads: one left running there past a test's end would meet the next test's reset
 * environment, and its crash kill that thread for the tests after it. Each test's app runs its
 * AsyncTasks one after another on an executor of its own: a task left waiting at a test's end (the
 * tablet guide's channel logo load, waiting for a Fresco result that never comes once the test's
 * environment is reset) would otherwise hold AsyncTask's one serial executor for every test after it.
 */
public class TestApplication extends OTTClientApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        HandlerInstrumenter.provide(handler -> new RunnableHandler.DefaultHandler(Looper.getMainLooper()));
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        ReflectionHelpers.setStaticField(hu.meldalio.tvgo.util.UserPersisterHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(hu.meldalio.moziarena.util.UserPersisterHelper.class, "instance", null);
        AllChannelCommand.invalidateCache();
        FavoriteListCommand.invalidateCache();
        QueryMyContentCommand.invalidateCache();
        OTTClientFragment.rentalContents = null;
        OTTClientFragment.nonBusinessContents = null;
        ReflectionHelpers.<Set<?>>getStaticField(NotificationChecker.class, "warned").clear();
        super.onCreate();
    }
}
