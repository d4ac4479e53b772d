/*
 * Checks that the app's HTTP clients pick their target host when each call is made, not when the
 * client is built. One test saves settings whose CMS URL is the stub servers' address, builds the
 * CMS service and reads the URL of the request actually sent. The other builds the MEM operations
 * while no MEM address is stored, stores the stub address afterwards and checks where the call
 * went. tearDown resets the MEM Retrofit before stopping the stubs, so no MEM client outlives the
 * test that built it.
 */
package hu.meldalio.tvgo.injection;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.cms.model.PageRequest;
import hu.meldalio.tvgo.memapi.api.TvgoOperations;
import hu.meldalio.tvgo.memapi.entity.AllChannelReq;
import hu.meldalio.tvgo.settings.entity.Settings;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;

/** The CMS and MEM clients' placeholder hosts are sent to the addresses the app knows at call time. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitBaseUrlTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0);
    }

    @After
    public void tearDown() {
        MemApiModule.resetMemRetrofit();
        servers.stop();
    }

    @Test
    public void pagesGoToTheSettingsCmsUrl() throws Exception {
        Settings settings = new Settings();
        // The expected URL is this address plus "/api/pages/homepage": the "/homepage" given to
        // page() is placed under the service's "/api/pages" path.
        settings.cmsUrl = servers.baseUrl();
        OTTClientApplication.saveSettings(settings);
        // The service is built only after the settings are saved; the assertion shows the saved
        // cmsUrl is what the request uses.
        ICmsService service = RetrofitFactory.provideRetrofit(OkHttpClientFactory.proxyProvideOkHttpClient()).create(ICmsService.class);

        Response<?> response = service.page("/homepage", new PageRequest()).execute();

        // response.raw().request() is the request that really went out, after any host rewriting,
        // so its URL shows where the call landed.
        assertEquals(servers.baseUrl() + "/api/pages/homepage", response.raw().request().url().toString());
    }

    /** A MEM client built before the sign-in gave a MEM address sends its calls to the address stored later. */
    @Test
    public void memCallsGoToTheAddressStoredAfterTheClientWasBuilt() throws Exception {
        UserPersisterHelper user = UserPersisterHelper.getInstance();
        // Clearing the address and resetting the MEM Retrofit means the client built next is made
        // while no MEM address is known.
        user.setMEMAddress(null);
        MemApiModule.resetMemRetrofit();
        // Built through the same factory chain the injection uses: base OkHttp client plus cookie
        // store make the MEM client, then Retrofit, then the operations interface.
        TvgoOperations operations = ProvideTvgoOperationsFactory.proxyProvideTvgoOperations(ProvideRetrofitFactory.proxyProvideRetrofit(
                MemOkHttpClientFactory.proxyProvideMemOkHttpClient(OkHttpClientFactory.proxyProvideOkHttpClient(), CookieStoreFactory.proxyProvideCookieStore())));
        // Stored only after the client exists, so the assertion passes only if the host is looked
        // up per call.
        user.setMEMAddress(servers.baseUrl());

        Response<?> response = operations.allChannelUsingPOST(new AllChannelReq()).execute();

        assertEquals(servers.baseUrl() + "/EPG/JSON/AllChannel", response.raw().request().url().toString());
    }
}
