/*
 * Declares the dagger.android injector for CmsArticleDetailsFragment, with a Factory that seeds
 * the fragment instance before building it.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsArticleDetailsFragment;

public abstract class CmsArticleDetailsFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<CmsArticleDetailsFragment> {
        abstract class Factory extends AndroidInjector.Builder<CmsArticleDetailsFragment> {
        }
    }
}
