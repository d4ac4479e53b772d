package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;

public final class PinCodeViewModelProvider implements Factory<UpsRegistrationUrlViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<TvgoAccountApi> apiServiceProvider;

  public PinCodeViewModelProvider(Provider<Fragment> fragmentProvider,
      Provider<TvgoAccountApi> apiServiceProvider) {
    this.fragmentProvider = fragmentProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static UpsRegistrationUrlViewModel providePinCodeViewModel(Fragment fragment, TvgoAccountApi api) {
    // A null model throws NullPointerException with this message at provision time instead of
    // reaching the injected field.
    return Preconditions.checkNotNull(PinCodeViewModelModule.providePinCodeViewModel(fragment, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  public UpsRegistrationUrlViewModel getPinCodeViewModel() {
    // No caching happens here. Each get() looks up both providers and repeats the setApi call on
    // the stored model.
    return providePinCodeViewModel(fragmentProvider.get(), apiServiceProvider.get());
  }

  @Override
  public UpsRegistrationUrlViewModel get() {
    return getPinCodeViewModel();
  }
}
