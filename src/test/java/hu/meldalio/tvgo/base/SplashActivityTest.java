package hu.meldalio.tvgo.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import hu.meldalio.moziarena.service.MEMService;
import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.ClassicServers;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.content.details.MovieDetailsActivity;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started from its manifest: the splash loads the settings and goes on (at the first start the home screen's
 * onboarding and mobile data dialog close), or shows its error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SplashActivityTest {
    private StubServers servers;

    @Before
    public void startServers() throws Exception {
        servers = StubServers.start(0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void launcherGoesOnToTheHomeScreen() throws Exception {
        AppLauncher.pointSettingsAt(servers.baseUrl());

        // the home page that stubs/server/data/cms/pages.json serves: a movie list with its "more" link
        Activity shown = new AppLauncher().run(AppLauncher.launcherIntent(),
                activity -> AppLauncher.texts().contains("A kék hegyek titka"), 20000);

        List<String> texts = AppLauncher.texts();
        assertEquals("HomeScreenActivity", shown.getClass().getSimpleName().replace("Land", ""));
        assertTrue(texts.toString(), texts.contains("A kék hegyek titka") && texts.contains("Összes"));

        // at the first start the mobile data dialog lies over the onboarding, which covers the page; each closes
        View dialogClose = AppLauncher.windows().get(AppLauncher.windows().size() - 1).findViewById(R.id.dialog_close_icon);
        assertTrue(dialogClose.isShown() && dialogClose.getHeight() > 0);
        dialogClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppLauncher.windows().size());
        View onBoarding = shown.findViewById(R.id.onBoardingPager);
        assertTrue(onBoarding.isShown() && onBoarding.getHeight() >= shown.findViewById(R.id.homescreen_fragment).getHeight());
        onBoarding.findViewById(R.id.closeButton).performClick();
        assertFalse(onBoarding.isShown());
    }

    /**
     * Back from the home screen leaves the app and ends the session: the splash left the task once it had opened home.
     * Turning the phone first recreates the home screen, which keeps a signed-in user signed in.
     */
    @Test
    public void backFromTheHomeScreenLeavesTheApp() throws Exception {
        AppLauncher.pointSettingsAt(servers.baseUrl());
        List<Activity> fronts = new ArrayList<>();
        AppLauncher launcher = new AppLauncher();
        Activity home = launcher.run(AppLauncher.launcherIntent(),
                activity -> fronts.add(activity) && AppLauncher.texts().contains("A kék hegyek titka"), 20000);
        // signed in as the login keeps the session
        UserPersisterHelper user = UserPersisterHelper.getInstance();
        ClassicServers.signIn(servers.baseUrl());

        RuntimeEnvironment.setQualifiers("+land");
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isDestroyed() && launcher.top() != home);
        home = launcher.top();
        assertTrue(user.hasValidSession());
        assertEquals(View.GONE, home.findViewById(R.id.loginButton).getVisibility());

        // the onboarding is shown once: the first Back closes the mobile data note, the second the home screen
        for (int i = 0; i < 2; i++) {
            home.onBackPressed();
        }
        assertTrue(home.isFinishing());
        assertTrue(fronts.get(0) instanceof SplashActivity && fronts.get(0).isFinishing());
        assertFalse(user.hasValidSession());
    }

    /**
     * Once the launcher reached the home screen, a tvgo:// content link (as an article or the
     * content opener hands it on) opens the classic details screen, which shows the item.
     */
    @Test
    public void aTvgoLinkFromTheHomeScreenOpensTheClassicDetails() throws Exception {
        AppLauncher.pointSettingsAt(servers.baseUrl());
        AppLauncher launcher = new AppLauncher();
        launcher.run(AppLauncher.launcherIntent(), activity -> AppLauncher.texts().contains("A kék hegyek titka"), 20000);

        Activity shown = launcher.run(new Intent(Intent.ACTION_VIEW, Uri.parse("tvgo://film/ejfeli-vonat")),
                activity -> runPageCommands() && showsMovieTitle(), 20000);

        assertEquals(MovieDetailsActivity.class, shown.getClass());
        assertFalse(shown.isFinishing());
        assertTrue(AppLauncher.texts().toString(), showsMovieTitle());
    }

    /**
     * A cold start by a tvgo:// film link from a browser or another app (a BROWSABLE intent, which
     * only an exported screen takes): the details screen hands the link to the splash and is not
     * shown; after the start it shows the film with the data its MEM commands load, no dialog over it.
     */
    @Test
    public void aColdStartByAFilmLinkShowsTheFilmsDetails() throws Exception {
        AppLauncher.pointSettingsAt(servers.baseUrl());
        String description = "Egy éjszaka a vonaton.";

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tvgo://film/ejfeli-vonat")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.exported);

        Activity shown = new AppLauncher().run(link, activity -> AppLauncher.texts().contains(description), 20000);

        assertEquals(MovieDetailsActivity.class, shown.getClass());
        assertTrue(AppLauncher.texts().toString(), showsMovieTitle() && AppLauncher.texts().contains(description));
        assertEquals(1, AppLauncher.windows().size());
    }

    private static boolean showsMovieTitle() {
        return AppLauncher.texts().stream().anyMatch(text -> text.trim().equals("Éjféli vonat"));
    }

    /** Runs the page requests the classic screens started (MEMService is an IntentService). */
    private static boolean runPageCommands() {
        for (Intent request; (request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (MEMService.class.getName().equals(request.getComponent().getClassName())) {
                Robolectric.buildIntentService(MEMService.class, request).create().handleIntent();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void settingsThatCannotBeLoadedShowTheErrorDialog() throws Exception {
        StubServers gone = StubServers.start(0);
        gone.stop();
        AppLauncher.pointSettingsAt(gone.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        String message = app.getString(R.string.settings_error);

        Activity shown = new AppLauncher().run(AppLauncher.launcherIntent(), activity -> AppLauncher.texts().contains(message), 20000);

        List<String> texts = AppLauncher.texts();
        assertEquals("SplashActivity", shown.getClass().getSimpleName());
        assertTrue(texts.toString(), texts.contains(message) && texts.contains(app.getString(R.string.again)));
    }
}
