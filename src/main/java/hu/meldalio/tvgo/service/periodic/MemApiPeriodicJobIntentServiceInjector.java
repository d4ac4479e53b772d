/*
 * Writes the injected memApi straight into the service's package-private field.
 */
package hu.meldalio.tvgo.service.periodic;

import hu.meldalio.tvgo.memapi.TvgoMemApi;

public final  class MemApiPeriodicJobIntentServiceInjector
{
    public static void injectMemApi(MemApiPeriodicJobIntentService instance, TvgoMemApi memApi)
    {
        instance.memApi = memApi;
    }
}
