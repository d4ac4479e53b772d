/*
 * Dagger Factory for WriteToUsApi whose static provideWriteToUsApi forwards to WriteToUsApiModule
 * and rejects a null result; get() keeps no instance, so every call yields whatever the module
 * returns for the current provider values.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.WriteToUsApi;
import javax.inject.Provider;

/**
 * Builds WriteToUsApi through WriteToUsApiModule.provideWriteToUsApi, taking the Fragment
 * and TvgoAccountApi from the two providers on each get().
 */
public final class WriteToUsApiFactory implements Factory<WriteToUsApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<TvgoAccountApi> apiProvider;

    public static WriteToUsApi provideWriteToUsApi(Fragment fragment, TvgoAccountApi api) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // method returns null.
        return Preconditions.checkNotNull(WriteToUsApiModule.provideWriteToUsApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WriteToUsApi get() {
        return provideWriteToUsApi(fragmentProvider.get(), apiProvider.get());
    }
}
