/*
 * Declares the dagger.android injector for ServiceBindFragment, with a Factory that seeds the
 * fragment instance before building.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.ui.settings.ServiceBindFragment;

public abstract class ServiceBindFragmentInjectorModule {

    public interface Subcomponent extends AndroidInjector<ServiceBindFragment> {
        abstract class Factory extends AndroidInjector.Builder<ServiceBindFragment> {
        }
    }


}
