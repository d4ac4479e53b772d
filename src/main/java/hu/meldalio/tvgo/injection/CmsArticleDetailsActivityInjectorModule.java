/*
 * Declares the dagger.android injector for CmsArticleDetailsActivity, with a Factory that seeds
 * the activity instance before building it.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsArticleDetailsActivity;

public abstract class CmsArticleDetailsActivityInjectorModule {

    public interface Subcomponent extends AndroidInjector<CmsArticleDetailsActivity> {
        abstract class Factory extends AndroidInjector.Builder<CmsArticleDetailsActivity> {
        }
    }
}
