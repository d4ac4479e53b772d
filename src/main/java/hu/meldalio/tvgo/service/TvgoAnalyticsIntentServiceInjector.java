/*
 * Assigns the two API dependencies straight into TvgoAnalyticsIntentService's package-private
 * fields, one method per field, on a non-null instance.
 */
package hu.meldalio.tvgo.service;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.memapi.TvgoMemApi;

public final class TvgoAnalyticsIntentServiceInjector
{
    public static void injectIxraRa(TvgoAnalyticsIntentService instance, TvgoAccountApi ixraRa)
    {
        instance.ixraRa = ixraRa;
    }

    public static void injectMemApi(TvgoAnalyticsIntentService instance, TvgoMemApi memApi)
    {
        instance.memApi = memApi;
    }
}
