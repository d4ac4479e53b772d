/*
 * Nested Subcomponent extends AndroidInjector for CmsLiveDetailsActivityLand, with an abstract
 * AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsLiveDetailsActivityLand;

public abstract class CmsLiveDetailsActivityLandModule {

    public interface Subcomponent extends AndroidInjector<CmsLiveDetailsActivityLand> {
        abstract class Builder extends AndroidInjector.Builder<CmsLiveDetailsActivityLand> { }
    }

}
