/*
 * Dagger factory for PaymentModeApi that, on each get(), reads a fragment and a TvgoAccountApi
 * from its providers and hands both to BankCardRedirectModule.providePaymentModeApi. Its types are
 * written fully qualified instead of imported, and a null result from the module throws
 * NullPointerException carrying the message shown.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModeApiFactory implements Factory<hu.meldalio.tvgo.api.repository.PaymentModeApi> {
    private Provider<Fragment> fragmentProvider;
    private Provider<hu.meldalio.tvgo.api.TvgoAccountApi> apiProvider;

    public static hu.meldalio.tvgo.api.repository.PaymentModeApi providePaymentModeApi(Fragment fragment, hu.meldalio.tvgo.api.TvgoAccountApi api) {
        return Preconditions.checkNotNull(BankCardRedirectModule.providePaymentModeApi(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public hu.meldalio.tvgo.api.repository.PaymentModeApi get() {
        return providePaymentModeApi(this.fragmentProvider.get(), this.apiProvider.get());
    }
}
