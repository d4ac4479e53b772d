package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import hu.meldalio.tvgo.AppLauncher;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsVodDetailsActivity;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.click;
import static hu.meldalio.tvgo.ui.ScreenDriver.find;
import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.text;
import static hu.meldalio.tvgo.ui.ScreenDriver.type;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play on a film's details page: the MEM play answer's stream goes to the player, whose SDK refuses the licence; on
 * mobile data the user's data connection setting comes first.
 * Play on a live programme's page: the channel's live stream plays, and the next channel button switches to the next one;
 * tapped signed out, it plays once the login it asks for is done. An ended programme of an archive channel plays its
 * catch-up stream.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.startApp();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** A logged-in user's film details page, opened by the film's link; its play button is shown. */
    private void openFilmDetails() throws Exception {
        driver.createUser("pali@example.org", "Secret123");
        driver.logIn("pali@example.org", "Secret123");
        // the film's link opens the app, which asks for the location (declined), then the details page
        Activity splash = driver.launcher.run(AppLauncher.launcherIntent().putExtra("href", "/filmek/ejfeli-vonat"), activity -> true, 0);
        assertTrue(waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null, 10000));
        shadowOf(ScreenDriver.app()).clearNextStartedActivities(); // this and the login's permission requests
        ScreenDriver.declineLocation(splash);
        assertTrue(waitFor(() -> shadowOf(ScreenDriver.app()).peekNextStartedActivity() != null, 10000));
        driver.openStarted(CmsVodDetailsActivity.class);
        // the film is on MEM (its version v1): the play button asks MEM for the stream and opens the player
        assertTrue(waitFor(() -> find(R.id.content_detail_watch_button) != null, 10000));
    }

    @Test
    public void theStreamReachesTheSdkAndTheRefusedLicenceShowsThePlayerError() throws Exception {
        openFilmDetails();
        click(R.id.content_detail_watch_button);
        VisualOnPlayerViewActivity player = startedPlayer();
        // the window gives the player its surface; the SDK then takes the source
        Object view = ReflectionHelpers.getField(player, "vid");
        SurfaceView surface = ReflectionHelpers.getField(view, "surfaceView");
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // a task of the main looper opens it (tasks queued before it, such as a screen's layout, run first)
        for (int i = 0; i < 100 && source(view) == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Object sdk = ReflectionHelpers.getField(view, "player");
        String url = source(view);
        assertTrue(url, url.startsWith(driver.servers.baseUrl() + "/"));

        // it refuses the licence: the screen tells so and the player is closed
        assertTrue(waitFor(() -> shown(R.string.player_error_default), 10000));
        assertEquals(null, ReflectionHelpers.getField(sdk, "source"));
    }

    private static String source(Object playerView) {
        Object sdk = ReflectionHelpers.getField(playerView, "player");
        return sdk == null ? null : ReflectionHelpers.getField(sdk, "source");
    }

    /** The player screen, once the app has started it. */
    private VisualOnPlayerViewActivity startedPlayer() throws Exception {
        assertTrue(waitFor(() -> shadowOf(ScreenDriver.app()).peekNextStartedActivity() != null, 10000));
        return (VisualOnPlayerViewActivity) driver.openStarted(VisualOnPlayerViewActivity.class);
    }

    /** The details page of the programme running now on the first channel, opened by its link; its watch button is shown. */
    private void openLiveProgramme(boolean signedIn) throws Exception {
        openProgramme("/tv-musor/1/most", signedIn, R.id.content_detail_watch_button);
    }

    /** A programme's details page, opened by its link, once it shows the button with that id. */
    private void openProgramme(String href, boolean signedIn, int button) throws Exception {
        shadowOf(ScreenDriver.app()).clearNextStartedActivities();
        Activity splash = driver.launcher.run(AppLauncher.launcherIntent().putExtra("href", href), activity -> true, 0);
        if (signedIn) {
            // a signed-in user is asked for the location first (declined)
            assertTrue(waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null, 10000));
            shadowOf(ScreenDriver.app()).clearNextStartedActivities();
            ScreenDriver.declineLocation(splash);
        }
        assertTrue(waitFor(() -> shadowOf(ScreenDriver.app()).peekNextStartedActivity() != null, 10000));
        driver.openStarted(CmsLiveDetailsActivity.class);
        assertTrue(waitFor(() -> find(button) != null, 10000));
    }

    @Test
    public void liveProgrammePlaysItsChannelAndTheNextChannelButtonSwitches() throws Exception {
        driver.createUser("eva@example.org", "Secret123");
        driver.logIn("eva@example.org", "Secret123");
        // MEM answers the channel's "live|time-shift" addresses
        openLiveProgramme(true);
        click(R.id.content_detail_watch_button);
        VisualOnPlayerViewActivity player = startedPlayer();
        assertEquals(driver.servers.baseUrl() + "/EPG/stream/1.m3u8", player.getIntent().getStringExtra("url"));

        // the next channel is the one at the next position of the EPG (the button names it once the channel list has come)
        assertTrue(waitFor(() -> text(R.id.vopv_RightChannel).length() > 0, 10000));
        click(R.id.vopv_RightChannel);
        assertTrue(waitFor(() -> "2".equals(player.getIntent().getStringExtra("contentID")), 10000));
        assertEquals("2", player.getIntent().getStringExtra("channelPosition"));
    }

    @Test
    public void anEndedProgrammeOfAnArchiveChannelPlaysItsCatchUpStream() throws Exception {
        driver.createUser("eva@example.org", "Secret123");
        driver.logIn("eva@example.org", "Secret123");
        // yesterday's first programme of the first channel, an archive channel: its page offers the catch-up
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        openProgramme("/tv-musor/1/" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime()) + "/0", true,
                R.id.content_detail_rent_button);
        assertTrue(find(R.id.content_detail_replay_icon) != null);

        // the rent page authorizes the programme (its MEM playbill) on the channel's catch-up media and hands back its stream;
        // a tap before the page has the playbill from MEM does nothing, and the user taps again
        assertTrue(waitFor(() -> {
            click(R.id.content_detail_rent_button);
            return shadowOf(ScreenDriver.app()).peekNextStartedActivity() != null;
        }, 10000));
        Activity rent = driver.openStarted(OverlayActivity.class);
        assertTrue(waitFor(rent::isFinishing, 10000));
        driver.launcher.back();
        VisualOnPlayerViewActivity player = startedPlayer();
        assertEquals(driver.servers.baseUrl() + "/EPG/stream/111.m3u8", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void aLiveProgrammeTappedSignedOutPlaysOnceTheLoginItAskedForIsDone() throws Exception {
        driver.createUser("eva@example.org", "Secret123");
        openLiveProgramme(false);
        click(R.id.content_detail_watch_button);
        Activity login = driver.openStarted(OverlayActivity.class);
        type(R.id.login_email_box, "eva@example.org");
        type(R.id.login_pass_box, "Secret123");
        click(R.id.login_login_button);
        assertTrue(waitFor(() -> shadowOf(login).getLastRequestedPermission() != null, 10000));
        shadowOf(ScreenDriver.app()).clearNextStartedActivities();
        ScreenDriver.declineLocation(login);
        assertTrue(login.isFinishing());

        // back on the page, it loads the programme's MEM details (by its externalId) and then runs the play left pending
        driver.launcher.back();
        VisualOnPlayerViewActivity player = startedPlayer();
        assertEquals(driver.servers.baseUrl() + "/EPG/stream/1.m3u8", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void onMobileDataTheWarnSettingAsksBeforePlaying() throws Exception {
        // the data connection screen's "warn" choice; the device is on mobile data (Robolectric's default network)
        UserPersisterHelper.getInstance().setUseMobileNet(UserPersisterHelper.MOBILE_NET_WARN);
        openFilmDetails();
        click(R.id.content_detail_watch_button);
        assertTrue(waitFor(() -> find(R.id.mobile_net_warn_confirm_button) != null, 10000));
        assertEquals(null, shadowOf(ScreenDriver.app()).peekNextStartedActivity());

        click(R.id.mobile_net_warn_confirm_button);
        assertTrue(driver.openStarted(VisualOnPlayerViewActivity.class) instanceof VisualOnPlayerViewActivity);
    }
}
