/*
 * Nested Subcomponent extends AndroidInjector for the TvgoAnalyticsIntentService service, with an
 * abstract AndroidInjector.Builder; the outer class has nothing else.
 */
package hu.meldalio.tvgo.injection;

import dagger.android.AndroidInjector;

import hu.meldalio.tvgo.service.TvgoAnalyticsIntentService;

public abstract class TvgoAnalyticsIntentServiceModule {

    public interface Subcomponent extends AndroidInjector<TvgoAnalyticsIntentService> {
        abstract class Builder extends AndroidInjector.Builder<TvgoAnalyticsIntentService> { }
    }

}
