/*
 * Nested Subcomponent extends AndroidInjector for CmsVodDetailsFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsVodDetailsFragment;

public abstract class CmsVodDetailsFragmentModule {

    public interface Subcomponent extends AndroidInjector<CmsVodDetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<CmsVodDetailsFragment> { }
    }

}
