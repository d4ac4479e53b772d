/*
 * Nested Subcomponent extends AndroidInjector for CmsVodDetailsActivity, with an abstract
 * AndroidInjector.Builder; nothing else is declared.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsVodDetailsActivity;

public abstract class CmsVodDetailsActivityModule {

    public interface Subcomponent extends AndroidInjector<CmsVodDetailsActivity> {
        abstract class Builder extends AndroidInjector.Builder<CmsVodDetailsActivity> { }
    }

}
