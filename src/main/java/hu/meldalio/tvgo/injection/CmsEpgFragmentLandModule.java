package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLand;

public abstract class CmsEpgFragmentLandModule {

    /**
     * Injector for CmsEpgFragmentLand; its builder is an abstract nested base class.
     */
    public interface CmsEpgFragmentLandSubcomponent extends AndroidInjector<CmsEpgFragmentLand> {
        abstract class CmsEpgFragmentLandSubcomponentBuilder extends AndroidInjector.Builder<CmsEpgFragmentLand> {
        }
    }
}
