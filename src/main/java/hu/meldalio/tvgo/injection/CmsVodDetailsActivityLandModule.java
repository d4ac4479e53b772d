/*
 * Nested Subcomponent extends AndroidInjector for CmsVodDetailsActivityLand, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsVodDetailsActivityLand;

public abstract class CmsVodDetailsActivityLandModule {

    public interface Subcomponent extends AndroidInjector<CmsVodDetailsActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<CmsVodDetailsActivityLand> { }
    }

}
