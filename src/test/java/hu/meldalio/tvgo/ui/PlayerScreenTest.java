package hu.meldalio.tvgo.ui;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.injection.CookieStoreFactory;
import hu.meldalio.tvgo.injection.MemOkHttpClientFactory;
import hu.meldalio.tvgo.injection.OkHttpClientFactory;
import hu.meldalio.tvgo.injection.ProvideMemApiFactory;
import hu.meldalio.tvgo.injection.ProvideRetrofitFactory;
import hu.meldalio.tvgo.injection.ProvideTvgoOperationsFactory;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.navigation.Navigator;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.SessionExecutor;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import static hu.meldalio.tvgo.ui.ScreenDriver.shown;
import static hu.meldalio.tvgo.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a film: the MEM play answer's stream goes to the player, whose SDK refuses the licence. */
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

    @Test
    public void theStreamReachesTheSdkAndTheRefusedLicenceShowsThePlayerError() throws Exception {
        driver.createUser("pali@example.org", "Secret123");
        driver.logIn("pali@example.org", "Secret123");
        TvgoMemApi api = ProvideMemApiFactory.proxyProvideMemApi(ProvideTvgoOperationsFactory.proxyProvideTvgoOperations(
                ProvideRetrofitFactory.proxyProvideRetrofit(MemOkHttpClientFactory.proxyProvideMemOkHttpClient(
                        OkHttpClientFactory.proxyProvideOkHttpClient(), CookieStoreFactory.proxyProvideCookieStore()))),
                new SessionExecutor(() -> true));
        LiveData<ApiResult<PlayResp>> answer = api.playByIds("v1", "v1-m");
        answer.observeForever(result -> { });
        assertTrue(waitFor(() -> answer.getValue() != null, 10000));
        String url = answer.getValue().data.url;
        assertTrue(url, url.startsWith(driver.servers.baseUrl() + "/"));

        // as the details page starts it with the play answer (CmsPlayableItemDetailsFragment.onVod)
        new Navigator().openVisualOnPlayer(url, 1, "Ingyenes film", 0, "v1", null, UserPersisterHelper.getInstance(),
                null, 0, null, null, null, driver.front);
        VisualOnPlayerViewActivity player = (VisualOnPlayerViewActivity) driver.openStarted(VisualOnPlayerViewActivity.class);
        // the window gives the player its surface; the SDK then takes the source
        Object view = ReflectionHelpers.getField(player, "vid");
        SurfaceView surface = ReflectionHelpers.getField(view, "surfaceView");
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).runOneTask();
        Object sdk = ReflectionHelpers.getField(view, "player");
        assertEquals(url, ReflectionHelpers.getField(sdk, "source"));

        // it refuses the licence: the screen tells so and the player is closed
        assertTrue(waitFor(() -> shown(R.string.player_error_default), 10000));
        assertEquals(null, ReflectionHelpers.getField(sdk, "source"));
    }
}
