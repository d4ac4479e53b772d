package hu.meldalio.tvgo.service.periodic;

import hu.meldalio.tvgo.api.TvgoAccountApi;

/**
 * Assigns ixraRa directly. The field must stay package-private for this to compile.
 */
public final  class TvgoPeriodicJobIntentServiceInjector
{
    public static void injectIxraRa(TvgoPeriodicJobIntentService instance, TvgoAccountApi ixraRa)
    {
        instance.ixraRa = ixraRa;
    }
}
