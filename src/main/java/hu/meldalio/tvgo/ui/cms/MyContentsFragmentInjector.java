package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.memapi.callback.QueryMyContentCallback;
import hu.meldalio.tvgo.memapi.query.MyContentLoader;

/**
 * Injector class for {@link hu.meldalio.tvgo.ui.cms.MyContentsCmsFragment}.
 */
public final class MyContentsFragmentInjector {

    /**
     * Stores the callback that loadPage's observer passes each query result to.
     */
    public static void setContentLoader(MyContentsCmsFragment object, QueryMyContentCallback callback) {
        object.contentLoader = callback;
    }

    /**
     * Stores the loader whose result loadPage observes and whose load() it calls.
     */
    public static void setContentRepository(MyContentsCmsFragment object, MyContentLoader repository) {
        object.contentRepository = repository;
    }
}
