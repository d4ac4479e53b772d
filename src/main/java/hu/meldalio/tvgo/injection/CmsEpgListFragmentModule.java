/*
 * Declares the Dagger Android subcomponent and its builder that inject members into a
 * CmsEpgListFragment. The class holds no provider methods.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

public abstract class CmsEpgListFragmentModule {
    public interface CmsEpgListFragmentSubcomponent extends AndroidInjector<CmsEpgListFragment> {
        abstract class Builder extends AndroidInjector.Builder<CmsEpgListFragment> {
        }
    }
}
