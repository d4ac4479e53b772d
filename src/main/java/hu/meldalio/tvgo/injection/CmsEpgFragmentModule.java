package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLand;

public abstract class CmsEpgFragmentModule {

    /**
     * Injector for CmsEpgFragmentLand; its builder is an abstract nested base class.
     */
    public interface CmsEpgBuilder extends AndroidInjector<CmsEpgFragmentLand> {
        abstract class CmsEpgBuilderBase extends AndroidInjector.Builder<CmsEpgFragmentLand> {
        }
    }
}
