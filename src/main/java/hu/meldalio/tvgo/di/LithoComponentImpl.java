/*
 * Builds SearchModule instances with their CMS service set: createLithoComponent gets a module
 * from SearchModuleFactory, then SearchModuleInjector stores a CMS service created from Retrofit
 * over an OkHttp client. No field here caches any of these, so each call goes through the
 * factories again.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.injection.CmsServiceFactory;
import hu.meldalio.tvgo.injection.OkHttpClientFactory;
import hu.meldalio.tvgo.injection.RetrofitFactory;
import hu.meldalio.tvgo.litho.search2.SearchModule;
import hu.meldalio.tvgo.litho.search2.SearchModuleFactory;
import hu.meldalio.tvgo.litho.search2.SearchModuleInjector;

import retrofit2.Retrofit;

public final class LithoComponentImpl implements LithoComponent {
    private LithoComponentImpl() {}

    /**
     * Constructors are private, so this is the only way to get an instance.
     */
    public  static LithoComponent create() {
        return new Builder().build();
    }

    private SearchModule injectCmsService(SearchModule instance) {
        SearchModuleInjector.injectCmsService(instance, provideCmsService());
        return instance;
    }

    private Retrofit provideRetrofit() {
        // Called once for every service built, so each service gets its own Retrofit built through
        // the factories.
        return RetrofitFactory.provideRetrofit(OkHttpClientFactory.proxyProvideOkHttpClient());
    }

    private ICmsService provideCmsService() {
        return CmsServiceFactory.createCmsService(provideRetrofit());
    }

    @Override
    public SearchModule createLithoComponent() {
        // The module is created first and only then given its CMS service.
        return injectCmsService(SearchModuleFactory.newModule());
    }

    public static final class Builder {

        private Builder() {}

        public LithoComponent build() {
            return new LithoComponentImpl();
        }
    }
}
