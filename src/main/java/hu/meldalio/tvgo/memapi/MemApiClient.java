package hu.meldalio.tvgo.memapi;

import hu.meldalio.tvgo.injection.MemApiModule;

/**
 * The MEM client as the screens reset it: the Retrofit instance, its HTTP clients and cookies are
 * rebuilt on the next call, against the MEM address stored then.
 */
public final class MemApiClient {

    private MemApiClient() {
    }

    public static void reset() {
        MemApiModule.resetMemRetrofit();
    }
}
