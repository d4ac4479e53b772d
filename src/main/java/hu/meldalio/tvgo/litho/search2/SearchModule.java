package hu.meldalio.tvgo.litho.search2;

import hu.meldalio.tvgo.cms.api.ICmsService;

/**
 * Supplies the search section with loaders that call the CMS service set by LithoComponentImpl.
 */
public class SearchModule {

    ICmsService cmsService;

    public CmsSearchLoader createLoader() {
        return new CmsSearchLoader(cmsService);
    }
}
