/*
 * Nested Subcomponent extends AndroidInjector for the MemApiPeriodicJobIntentService service, with
 * an abstract AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.service.periodic.MemApiPeriodicJobIntentService;

public abstract class MemApiPeriodicJobIntentServiceModule {

    public interface Subcomponent extends AndroidInjector<MemApiPeriodicJobIntentService> {
        abstract class Builder extends AndroidInjector.Builder<MemApiPeriodicJobIntentService> { }
    }

}
