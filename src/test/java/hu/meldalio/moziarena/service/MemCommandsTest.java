/*
 * Runs the app's MEM commands end to end under Robolectric: each test queues a command through its
 * static helper, then `run()` takes the queued intent and hands it to MEMService against the stub
 * servers. Results come back through one shared ResultReceiver that records the latest non-zero
 * code and bundle. A code of 1 means success with a "result" parcelable, and 2 means failure with
 * an "errorcode" string. Calls must alternate: one helper call, then one `run()`, because each
 * `run()` consumes exactly one started service.
 */
package hu.meldalio.moziarena.service;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.BMManagementCommand;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.FavoManagementCommand;
import hu.meldalio.moziarena.command.FavoriteListCommand;
import hu.meldalio.moziarena.command.GetBookmarkCommand;
import hu.meldalio.moziarena.command.GetDeviceListCommand;
import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.moziarena.command.QueryLowestPriceCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.GetDeviceResp;
import hu.meldalio.moziarena.entity.GetFavoResp;
import hu.meldalio.moziarena.entity.GetMinimumPriceResp;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.entity.QueryMyContentResp;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.tvgo.ClassicServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classic MEM jobs: each command is queued by its own helper as the screens do, and MEMService
 * runs it against the MEM replacement (XML), reporting to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class MemCommandsTest {

    private StubServers servers;
    private Application app;
    /**
     * Last non-zero result code reported to `receiver`; `run()` resets it to -1 before each
     * command, so -1 afterwards means the command reported nothing.
     */
    private int code;
    private Bundle data;
    /**
     * With a null handler, `ResultReceiver` delivers on the sending thread, so the result is
     * stored before `onHandleIntent` returns. Code 0 is ignored, so it cannot overwrite a later
     * success or failure.
     */
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode != 0) {
                code = resultCode;
                data = resultData;
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        // Every test gets fresh stub servers, stopped in `tearDown`, so state such as favourites
        // and bookmarks does not leak between tests.
        servers = StubServers.start(0);
        app = RuntimeEnvironment.getApplication();
        // the services the application itself starts are not the commands'
        shadowOf(app).clearStartedServices();
        ClassicServers.signIn(servers.baseUrl());
        // Registration calls go to the stub servers too, under /regportal/.
        OTTClientApplication.getSettings().regApiUrl = servers.baseUrl() + "/regportal/";
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** Hands the intent the helper started to MEMService, as the system would. */
    private <T extends Parcelable> T run() {
        // Takes the oldest unconsumed started service, so each `run()` handles the command queued
        // just before it.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("nothing queued", intent);
        code = -1;
        // Calls `onHandleIntent` directly on the test thread instead of going through the
        // service's worker, so the command has finished when this returns.
        Robolectric.buildIntentService(MEMService.class, intent).create().get().onHandleIntent(intent);
        // Returns null on failure or silence; callers that expect failure read `code` and `data`
        // instead.
        return code == 1 ? data.<T>getParcelable("result") : null;
    }

    @Test
    public void channelsAndDetailsAreRead() {
        AllChannelCommand.getAllChannels(receiver, app, false);
        AllChannelResp channels = run();
        assertEquals(4, channels.channellist.size());
        assertEquals("ch1-live", channels.channellist.get(0).mediaid);

        // Two comma-separated ids are asked for, but only the known one comes back, so the list
        // has one entry.
        ContentDetailCommand.getVodDetails("v2,nope", receiver, app);
        ContentDetailResp details = run();
        assertEquals(1, details.vodlist.size());
        assertEquals("v2-m", details.vodlist.get(0).mediafiles.get(0).id);
    }

    @Test
    public void favouriteAddedWithoutTypeIsListedNextTime() {
        // no type given: the command looks it up in the content details first
        FavoManagementCommand.addToFavorites("v2", receiver, app, null, null);
        // The return value is not needed here; only the success code matters.
        run();
        assertEquals(1, code);

        FavoriteListCommand.getFavorites(null, receiver, app);
        GetFavoResp favourites = run();
        assertEquals(1, favourites.favolist.size());
        assertEquals("v2", favourites.favolist.get(0).id);
        assertEquals("VIDEO_VOD", favourites.favolist.get(0).type);
        assertTrue(favourites.favolist.get(0).isFavoriteAble());

        // unknown content has no type to send, so nothing goes to the server
        FavoManagementCommand.addToFavorites("nope", receiver, app, null, null);
        run();
        // Code 2 is the failure report, which carries the error code in `data`.
        assertEquals(2, code);
        assertTrue(data.getString("errorcode").endsWith(FavoManagementCommand.MISSING_CONTENTTYPE_ERROR));
    }

    @Test
    public void bookmarkAddedIsListed() {
        // `addBookmark` takes no receiver, so this `run()` only lets MEMService store the
        // bookmark; `code` stays -1.
        BMManagementCommand.addBookmark(300, "v1", app, BMManagementCommand.BM_TYPE_VOD);
        run();
        GetBookmarkCommand.getBookMarks(receiver, app);
        QueryBookmarkResp bookmarks = run();
        assertEquals("v1", bookmarks.bookmarkList.get(0).contentId);
        // The offset 300 passed as an int is listed back as the string "300".
        assertEquals("300", bookmarks.bookmarkList.get(0).rangeTime);
    }

    @Test
    public void devicesAreListed() {
        GetDeviceListCommand.getDeviceList("user@example.hu", receiver, app);
        GetDeviceResp devices = run();
        assertEquals(2, devices.deviceList.size());
    }

    @Test
    public void lowestPriceAndMyContents() {
        QueryLowestPriceCommand.getVodLowestPrice("v2", receiver, app);
        GetMinimumPriceResp price = run();
        assertEquals("990", price.offerPrice);

        QueryMyContentCommand.getMyContents(receiver, app);
        QueryMyContentResp mine = run();
        assertEquals("v1", mine.contentlist.get(0).id);
    }

    @Test
    public void subscribedChannelPlaysALocalStreamAndAnUnpaidOneIsRefused() {
        AllChannelCommand.getAllChannels(receiver, app, false);
        AllChannelResp channels = run();

        // The stream URL must point at the stub servers; the given channel id is echoed back in
        // the response.
        PlayCommand.playLiveTVChannel(channels.channellist.get(0), receiver, app, "omw-1", 0L);
        PlayResp play = run();
        assertTrue(play.url, play.url.startsWith(servers.baseUrl() + "/"));
        assertEquals("omw-1", play.omwChannelId);

        // the third channel is not part of the subscription
        PlayCommand.playLiveTVChannel(channels.channellist.get(2), receiver, app, "omw-3", 0L);
        run();
        // Refusal arrives as a failure code, not as a null URL.
        assertEquals(2, code);
        assertTrue(data.getString("errorcode"), data.getString("errorcode").endsWith("85983527"));
    }

    @Test
    public void sessionTheServerDoesNotKnowIsReportedExpired() throws Exception {
        GetBookmarkCommand.getBookMarks(receiver, app);
        run();
        // the session the app holds has been idle too long when the next call comes
        System.setProperty("stubs.mem.sessionTimeoutMillis", "0");
        try {
            Thread.sleep(5);
            GetBookmarkCommand.getBookMarks(receiver, app);
            run();
            assertEquals(2, code);
            assertEquals("H-2", data.getString("errorcode"));
        } finally {
            // Cleared in finally so a failing assertion cannot leave the zero timeout in place for
            // later tests in the same JVM.
            System.clearProperty("stubs.mem.sessionTimeoutMillis");
        }
    }
}
