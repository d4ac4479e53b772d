package hu.meldalio.tvgo.injection;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.cms.model.PageRequest;
import hu.meldalio.tvgo.settings.entity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import stubs.server.StubServers;

import static org.junit.Assert.assertEquals;

/** The CMS client's placeholder host is sent to the CMS address of the loaded settings. */
@RunWith(RobolectricTestRunner.class)
public class CmsRetrofitProviderTest {

    @Test
    public void pagesGoToTheSettingsCmsUrl() throws Exception {
        StubServers servers = StubServers.start(0);
        try {
            Settings settings = new Settings();
            settings.cmsUrl = servers.baseUrl();
            OTTClientApplication.saveSettings(settings);
            ICmsService service = RetrofitFactory.provideRetrofit(OkHttpClientFactory.proxyProvideOkHttpClient()).create(ICmsService.class);

            Response<?> response = service.page("/homepage", new PageRequest()).execute();

            assertEquals(servers.baseUrl() + "/api/pages/homepage", response.raw().request().url().toString());
        } finally {
            servers.stop();
        }
    }
}
