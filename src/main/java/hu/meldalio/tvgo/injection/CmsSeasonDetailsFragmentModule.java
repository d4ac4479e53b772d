/*
 * Nested Subcomponent extends AndroidInjector for CmsSeasonDetailsFragment, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsSeasonDetailsFragment;

public abstract class CmsSeasonDetailsFragmentModule {

    public interface Subcomponent extends AndroidInjector<CmsSeasonDetailsFragment> {
        abstract class Builder extends AndroidInjector.Builder<CmsSeasonDetailsFragment> { }
    }

}
