/*
 * Declares the dagger.android injector for TvgoPeriodicJobIntentService, with a Factory that seeds
 * the service instance before building the injector.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.service.periodic.TvgoPeriodicJobIntentService;

public abstract class TvgoPeriodicJobIntentServiceInjectorModule {

    public interface Subcomponent extends AndroidInjector<TvgoPeriodicJobIntentService> {

        abstract class Factory extends AndroidInjector.Builder<TvgoPeriodicJobIntentService> {
        }
    }
}
