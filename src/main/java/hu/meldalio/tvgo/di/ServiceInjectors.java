/*
 * Registers injectors for three background services in the component's service map. Each lambda
 * fetches its APIs from the component at the moment a service is injected, not when it is
 * registered, so every injected service gets objects from fresh provide calls.
 */
package hu.meldalio.tvgo.di;

import hu.meldalio.tvgo.injection.MemApiPeriodicJobIntentServiceModule;
import hu.meldalio.tvgo.injection.TvgoAnalyticsIntentServiceModule;
import hu.meldalio.tvgo.injection.TvgoPeriodicJobIntentServiceInjectorModule;
import hu.meldalio.tvgo.service.TvgoAnalyticsIntentService;
import hu.meldalio.tvgo.service.TvgoAnalyticsIntentServiceInjector;
import hu.meldalio.tvgo.service.periodic.MemApiPeriodicJobIntentService;
import hu.meldalio.tvgo.service.periodic.MemApiPeriodicJobIntentServiceInjector;
import hu.meldalio.tvgo.service.periodic.TvgoPeriodicJobIntentService;
import hu.meldalio.tvgo.service.periodic.TvgoPeriodicJobIntentServiceInjector;

/**
 * The subcomponents of the background services: each takes the account and/or MEM API.
 */
final class ServiceInjectors {
    private ServiceInjectors() {
    }

    static void register(OTTClientApplicationSubcomponentImpl component) {
        // The analytics service needs two separate provide calls, so its account API and MEM API
        // are built independently on each injection.
        TvgoAnalyticsIntentServiceModule.Subcomponent analytics = instance -> {
            TvgoAnalyticsIntentServiceInjector.injectIxraRa(instance, component.provideAccountApi());
            TvgoAnalyticsIntentServiceInjector.injectMemApi(instance, component.provideMemApi());
        };
        MemApiPeriodicJobIntentServiceModule.Subcomponent memPeriodic =
                instance -> MemApiPeriodicJobIntentServiceInjector.injectMemApi(instance, component.provideMemApi());
        TvgoPeriodicJobIntentServiceInjectorModule.Subcomponent tvgoPeriodic =
                instance -> TvgoPeriodicJobIntentServiceInjector.injectIxraRa(instance, component.provideAccountApi());
        // The keys are the concrete service classes, and these three are the only entries this
        // group puts into the services map.
        OTTClientApplicationSubcomponentImpl.bind(component.services, TvgoAnalyticsIntentService.class, analytics);
        OTTClientApplicationSubcomponentImpl.bind(component.services, MemApiPeriodicJobIntentService.class, memPeriodic);
        OTTClientApplicationSubcomponentImpl.bind(component.services, TvgoPeriodicJobIntentService.class, tvgoPeriodic);
    }
}
