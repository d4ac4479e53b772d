package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

public abstract class ActivityBindingModule {
    /**
     * Injector for CmsEpgListFragment. Its Builder is how dagger.android creates one per fragment.
     */
    public interface ScreenSubcomponentBuilder extends AndroidInjector<CmsEpgListFragment> {
        abstract class Builder extends AndroidInjector.Builder<CmsEpgListFragment> {
        }
    }
}
