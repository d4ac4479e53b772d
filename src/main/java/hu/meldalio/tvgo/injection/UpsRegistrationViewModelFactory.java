/*
 * Dagger factory for UpsRegistrationUrlViewModel that on each get() reads a fragment and a
 * TvgoAccountApi from its providers and passes both to
 * BankCardRedirectModule.provideUpsRegistrationUrlViewModel. Its types are written fully qualified
 * instead of imported. If the module returns null, Preconditions throws NullPointerException with
 * the message shown.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpsRegistrationViewModelFactory implements Factory<hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel> {
    private Provider<Fragment> fragmentProvider;
    private Provider<hu.meldalio.tvgo.api.TvgoAccountApi> apiProvider;

    public static hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel provideUpsRegistrationViewModel(Fragment fragment, hu.meldalio.tvgo.api.TvgoAccountApi api) {
        return Preconditions.checkNotNull(BankCardRedirectModule.provideUpsRegistrationUrlViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel get() {
        return provideUpsRegistrationViewModel(this.fragmentProvider.get(), this.apiProvider.get());
    }
}
