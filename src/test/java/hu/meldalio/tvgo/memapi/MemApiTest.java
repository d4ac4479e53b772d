/*
 * Exercises TvgoMemApi and the query view models end to end against the stub MEM server. setUp
 * starts the stubs, activates a session whose MEM address is the stubs', resets the MEM Retrofit
 * and the API's class-wide caches, and builds the API through the injection factories with a
 * SessionExecutor whose renewal callback counts renewals. Results are read either from a view
 * model's LiveData with next, which clears the value, runs a load and waits, or straight from an
 * API LiveData with await. Tests call invalidateCaches between steps so a later load is not served
 * from those caches.
 */
package hu.meldalio.tvgo.memapi;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import hu.meldalio.tvgo.injection.CookieStoreFactory;
import hu.meldalio.tvgo.injection.MemApiModule;
import hu.meldalio.tvgo.injection.MemOkHttpClientFactory;
import hu.meldalio.tvgo.injection.OkHttpClientFactory;
import hu.meldalio.tvgo.injection.ProvideMemApiFactory;
import hu.meldalio.tvgo.injection.ProvideRetrofitFactory;
import hu.meldalio.tvgo.injection.ProvideTvgoOperationsFactory;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.Device;
import hu.meldalio.tvgo.memapi.entity.GetDeviceResp;
import hu.meldalio.tvgo.memapi.entity.GetFavoResp;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.entity.QueryBookmarkResp;
import hu.meldalio.tvgo.memapi.query.BaseViewModel;
import hu.meldalio.tvgo.memapi.query.BookmarkListViewModel;
import hu.meldalio.tvgo.memapi.query.BookmarkViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.DeviceListViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.MinimumPriceViewModel;
import hu.meldalio.tvgo.memapi.query.MyContentLoader;
import hu.meldalio.tvgo.memapi.query.PricesLoader;
import hu.meldalio.tvgo.memapi.query.RecordViewModel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MEM jobs (channels, favourites, bookmarks, devices, details, prices, my contents, play)
 * through the app's MEM client as the injection joins it and its view models, against the MEM
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MemApiTest {

    private StubServers servers;
    private TvgoMemApi api;
    /**
     * Counts runs of the SessionExecutor's renewal callback; the expired-session test expects
     * exactly one.
     */
    private final AtomicInteger renewals = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
        UserPersisterHelper user = UserPersisterHelper.getInstance();
        user.activateSession("user@example.hu", "secret", "user@example.hu", "sid", "csid", 1001L, null);
        // Stored before the MEM client is built below, so the test's MEM calls reach the stub
        // server.
        user.setMEMAddress(servers.baseUrl());
        // Drops a MEM client an earlier test may have left; invalidateCaches is called on the
        // class, so its caches outlive single API instances and must be cleared here.
        MemApiModule.resetMemRetrofit();
        TvgoMemApi.invalidateCaches();
        // A renewed session drops the MEM client and its cookies, as the app's silent login does.
        SessionExecutor executor = new SessionExecutor(() -> {
            renewals.incrementAndGet();
            MemApiModule.resetMemRetrofit();
            return true;
        });
        // Same chain the injection uses: base OkHttp client and cookie store make the MEM client,
        // then Retrofit and the operations, which the API wraps together with the executor.
        api = ProvideMemApiFactory.proxyProvideMemApi(ProvideTvgoOperationsFactory.proxyProvideTvgoOperations(
                ProvideRetrofitFactory.proxyProvideRetrofit(MemOkHttpClientFactory.proxyProvideMemOkHttpClient(
                        OkHttpClientFactory.proxyProvideOkHttpClient(), CookieStoreFactory.proxyProvideCookieStore()))), executor);
    }

    @After
    public void tearDown() {
        MemApiModule.resetMemRetrofit();
        servers.stop();
    }

    /**
     * Creates the view model through its no-argument constructor, hands it this test's API, and
     * attaches an empty observer so its LiveData stays active while the test reads it.
     */
    private <T, V extends BaseViewModel<T>> V viewModel(Class<V> type) throws Exception {
        V viewModel = type.newInstance();
        viewModel.setService(api);
        viewModel.getLiveData().observeForever(result -> { });
        return viewModel;
    }

    /** Waits for the next value the stream gets (the stream is emptied first). */
    private static <T> T await(LiveData<ApiResult<T>> data) throws InterruptedException {
        // An observer keeps the LiveData active; the loop idles the main looper and sleeps 10 ms
        // up to 500 times, about five seconds, until a value arrives.
        data.observeForever(result -> { });
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ApiResult<T> result = data.getValue();
        assertNotNull("no answer", result);
        // Fails with the error text when the answer is not a success, so callers only ever get the
        // payload.
        assertTrue("failed: " + result.error, result.isSuccess());
        return result.data;
    }

    /**
     * Clearing the current value first makes await return the answer to this load rather than an
     * earlier one; the cast needs getLiveData to return a MutableLiveData.
     */
    private static <T> T next(BaseViewModel<T> viewModel, Runnable load) throws InterruptedException {
        ((androidx.lifecycle.MutableLiveData<ApiResult<T>>) viewModel.getLiveData()).setValue(null);
        load.run();
        return await(viewModel.getLiveData());
    }

    @Test
    public void channelListMarksAFavouredChannel() throws Exception {
        ChannelListViewModel channels = viewModel(ChannelListViewModel.class);
        // The stub holds four channels, and channel "2" has media id "ch2-live".
        AllChannelResp list = next(channels, () -> channels.loadChannels(true));
        assertEquals(4, list.channellist.size());
        assertTrue(list.allowAutoPlay);
        assertTrue(channels.hasSubscribed());
        assertEquals("ch2-live", channels.getMediaId("2"));

        FavoriteViewModel favourites = viewModel(FavoriteViewModel.class);
        // errorCode 0 means the add was accepted; the invalidate below makes the next channel load
        // fetch again so isfavorited reflects it.
        assertEquals(Integer.valueOf(0), next(favourites, () -> favourites.addFavorite("2", "CHANNEL", "CHANNEL", null, null, null)).errorCode);
        TvgoMemApi.invalidateCaches();
        AllChannelResp again = next(channels, () -> channels.loadChannels(false));
        // The second entry is now marked favoured and the first is not.
        assertEquals(Integer.valueOf(1), again.channellist.get(1).isfavorited);
        assertEquals(Integer.valueOf(0), again.channellist.get(0).isfavorited);
    }

    @Test
    public void favouriteAddedIsListedNextTimeAndRemovedOnUpdate() throws Exception {
        FavoriteViewModel favourites = viewModel(FavoriteViewModel.class);
        GetFavoriteViewModel list = viewModel(GetFavoriteViewModel.class);
        assertEquals(Integer.valueOf(0), next(favourites, () -> favourites.addFavorite("v2", "VIDEO_VOD", null, "v2", "Film", null)).errorCode);

        TvgoMemApi.invalidateCaches();
        // listed by the kind the favourites page asks for
        GetFavoResp listed = next(list, () -> list.loadFavorites(ContenttypeType.VOD));
        assertEquals(1, listed.favoritelist.size());
        assertEquals("v2", listed.favoritelist.get(0).id);
        assertTrue(listed.favoritelist.get(0).isVodType());

        // The removal's own answer is not checked, only the list that follows it; loading with
        // null gives no kind.
        next(favourites, () -> favourites.removeFavorites(Collections.singletonList("v2"), "VIDEO_VOD", null, "v2", "Film", null));
        TvgoMemApi.invalidateCaches();
        assertTrue(next(list, () -> list.loadFavorites(null)).favoritelist.isEmpty());

        // unknown content is refused, and nothing is added
        assertTrue(next(favourites, () -> favourites.addFavorite("nope", "VIDEO_VOD", null, null, null, null)).errorCode != 0);
    }

    @Test
    public void aFavouriteAddedAfterTheListExpiredKeepsTheEarlierOnesListed() throws Exception {
        FavoriteViewModel favourites = viewModel(FavoriteViewModel.class);
        GetFavoriteViewModel list = viewModel(GetFavoriteViewModel.class);
        // The list is cached before any add; v1 is added, the caches are invalidated, then v2 is
        // added, and the final load must list both, so an add after expiry does not lose the
        // earlier one.
        next(list, () -> list.loadFavorites(null));
        next(favourites, () -> favourites.addFavorite("v1", "VIDEO_VOD", null, "v1", "Film", null));
        TvgoMemApi.invalidateCaches();
        next(favourites, () -> favourites.addFavorite("v2", "VIDEO_VOD", null, "v2", "Film", null));
        assertEquals(2, next(list, () -> list.loadFavorites(null)).favoritelist.size());
    }

    @Test
    public void bookmarkIsStoredListedAndDeleted() throws Exception {
        RecordViewModel record = viewModel(RecordViewModel.class);
        // The bookmark is sent at 125 for v1; the list reports rangeTime back as the string "125".
        assertEquals(Integer.valueOf(0), next(record, () -> record.sendRecord(125, "v1", 0)).retcode);

        BookmarkListViewModel list = viewModel(BookmarkListViewModel.class);
        QueryBookmarkResp bookmarks = next(list, list::loadBookmarks);
        assertEquals(1, bookmarks.bookmarkList.size());
        assertEquals("v1", bookmarks.bookmarkList.get(0).contentId);
        assertEquals("125", bookmarks.bookmarkList.get(0).rangeTime);

        BookmarkViewModel watched = viewModel(BookmarkViewModel.class);
        // The bookmark list is reloaded without invalidating caches and still shows each change.
        assertEquals(Integer.valueOf(0), next(watched, () -> watched.deleteBookmark("v1", 0)).retcode);
        assertTrue(next(list, list::loadBookmarks).bookmarkList.isEmpty());
    }

    @Test
    public void devicesAreListedRenamedAndReplaced() throws Exception {
        DeviceListViewModel devices = viewModel(DeviceListViewModel.class);
        assertEquals(2, next(devices, devices::loadDevices).deviceList.size());

        // These two API calls return their result directly, so .data is read without waiting on a
        // LiveData.
        assertEquals(Integer.valueOf(0), api.modifyDeviceName("dev-phone-1", "Konyha").data.retcode);
        // this device takes the place of the set-top box
        assertEquals(Integer.valueOf(0), api.replaceDevice("user@example.hu", "dev-stb-1").data.retcode);
        // After the replacement the old box's id is no longer known, so renaming it fails.
        assertTrue(api.modifyDeviceName("dev-stb-1", "Régi").data.retcode != 0);

        GetDeviceResp after = next(devices, devices::loadDevices);
        // Still two devices: the phone comes first with its new name, and the second has a new id
        // and is online.
        assertEquals(2, after.deviceList.size());
        assertEquals("dev-phone-1=Konyha", after.deviceList.get(0).deviceId + "=" + after.deviceList.get(0).deviceName);
        Device replacement = after.deviceList.get(1);
        assertTrue(replacement.deviceId, !replacement.deviceId.equals("dev-stb-1"));
        assertEquals(Integer.valueOf(1), replacement.isonline);
    }

    @Test
    public void detailsSkipUnknownContentAndPlayAnswersALocalStream() throws Exception {
        // The request code 7 comes back unchanged; of the two ids only v1 is known, so one detail
        // is returned.
        ContentDetailResp details = await(api.getContentDetail(Arrays.asList("v1", "nope"), 7));
        assertEquals(7, details.reqCode);
        assertEquals(1, details.vodlist.size());
        assertEquals("v1", details.vodlist.get(0).id);

        AllChannelResp channels = await(api.getAllChannels());
        // The first channel is played with media id "ch1-live"; the stream URL must lie under the
        // stub server's address.
        PlayResp live = await(api.playChannel(channels.channellist.get(0), "ch1-live"));
        assertEquals(Integer.valueOf(0), live.retcode);
        assertTrue(live.url, live.url.startsWith(servers.baseUrl() + "/"));

        // a rental that nothing paid for does not play
        assertTrue(await(api.playByIds("v2", "v2-m")).retcode != 0);
    }

    @Test
    public void pricesAnswerUnpaidAndMyContentHoldsTheSubscribedFilm() throws Exception {
        MinimumPriceViewModel minimum = viewModel(MinimumPriceViewModel.class);
        assertEquals("990", next(minimum, () -> minimum.loadMinimumPrice("v2")).offerPrice);

        PricesLoader prices = viewModel(PricesLoader.class);
        ArrayList<String> products = new ArrayList<>(Collections.singletonList("v2-hd-48h"));
        // Status 0 for the product is the unpaid answer the test name refers to.
        assertEquals(Integer.valueOf(0), next(prices, () -> prices.loadPrices("v2", "VIDEO_VOD", products)).priceList.get(0).status);

        MyContentLoader mine = viewModel(MyContentLoader.class);
        assertEquals("v1", next(mine, mine::load).contentlist.get(0).id);
    }

    @Test
    public void expiredSessionIsRenewedAndTheCallRepeated() throws Exception {
        // A first call opens the session before the stub's timeout is shortened.
        await(api.getBookmarks());
        // the session the app holds has been idle too long when the next call comes
        System.setProperty("stubs.mem.sessionTimeoutMillis", "0");
        try {
            // Five milliseconds exceed the zero timeout, so the stub sees the session as expired;
            // the assertions need one renewal through the executor and a successful repeated call.
            Thread.sleep(5);
            QueryBookmarkResp bookmarks = await(api.getBookmarks());
            assertEquals(Integer.valueOf(0), bookmarks.retcode);
            assertEquals(1, renewals.get());
        } finally {
            // Cleared in finally so later tests get the stub's normal timeout even when an
            // assertion fails.
            System.clearProperty("stubs.mem.sessionTimeoutMillis");
        }
    }
}
