/*
 * Declares the dagger.android injector for ServiceListFragment, with a Factory that seeds the
 * fragment instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.ServiceListFragment;

public abstract class ServiceListFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<ServiceListFragment> {
        abstract class Factory extends AndroidInjector.Builder<ServiceListFragment> {
        }
    }
}
