/*
 * Nested Subcomponent extends AndroidInjector for CmsSeasonDetailsActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsSeasonDetailsActivity;

public abstract class CmsSeasonDetailsActivityModule {

    public interface Subcomponent extends AndroidInjector<CmsSeasonDetailsActivity> {
        abstract class Builder extends AndroidInjector.Builder<CmsSeasonDetailsActivity> { }
    }

}
