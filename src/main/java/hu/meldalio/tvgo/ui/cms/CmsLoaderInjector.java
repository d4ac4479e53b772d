/*
 * Static setter that writes the given ContentViewModel straight into the activity's pageLoader
 * field, with no checks on the argument.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;

/**
 * Injector class for {@link hu.meldalio.tvgo.ui.cms.CmsLoaderActivity}.
 */
public final class CmsLoaderInjector {

    public static void injectPageLoader(CmsLoaderActivity object, ContentViewModel pageLoader) {
        object.pageLoader = pageLoader;
    }
}
