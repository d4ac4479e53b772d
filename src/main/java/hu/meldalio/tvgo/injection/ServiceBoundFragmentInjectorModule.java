/*
 * Declares the dagger.android injector for ServiceBoundFragment, with a Factory that seeds the
 * fragment instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.ServiceBoundFragment;

public abstract class ServiceBoundFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<ServiceBoundFragment> {
        abstract class Factory extends AndroidInjector.Builder<ServiceBoundFragment> {
        }
    }

}
