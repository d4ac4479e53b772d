package hu.meldalio.tvgo.litho.search2;

import hu.meldalio.tvgo.cms.api.ICmsService;

/**
 * Sets the CMS service of a SearchModule, in the form of the generated member injectors.
 */
public final class SearchModuleInjector {

    private SearchModuleInjector() {
    }

    public static void injectCmsService(SearchModule instance, ICmsService cmsService) {
        instance.cmsService = cmsService;
    }
}
