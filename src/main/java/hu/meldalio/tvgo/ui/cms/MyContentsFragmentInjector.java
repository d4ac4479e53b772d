/*
 * Static setters that write the given QueryMyContentCallback and MyContentLoader into
 * MyContentsCmsFragment's fields. loadPage uses the loader at once and the callback when results
 * arrive.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.QueryMyContentCallback;
import hu.meldalio.tvgo.memapi.query.MyContentLoader;

/**
 * Injector class for {@link hu.meldalio.tvgo.ui.cms.MyContentsCmsFragment}.
 */
public final class MyContentsFragmentInjector {

    public static void injectQueryMyContentCallback(MyContentsCmsFragment object, QueryMyContentCallback queryMyContentCallback) {
        object.queryMyContentCallback = queryMyContentCallback;
    }

    public static void injectMyContentLoader(MyContentsCmsFragment object, MyContentLoader myContentLoader) {
        object.myContentLoader = myContentLoader;
    }
}
