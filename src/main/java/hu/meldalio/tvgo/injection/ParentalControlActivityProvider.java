/*
 * Supplies the FragmentActivity that hosts a ParentalControlFragment, taking the fragment from its
 * provider on each get() and asking ParentalControlModule.provideActivity for
 * fragment.getActivity().
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import hu.meldalio.tvgo.ui.settings.ParentalControlFragment;

public final class ParentalControlActivityProvider implements Factory<FragmentActivity> {
  private Provider<ParentalControlFragment> fragmentProvider;

  public ParentalControlActivityProvider(Provider<ParentalControlFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentActivity provideActivity(ParentalControlFragment fragment) {
    // getActivity() returns null while the fragment is detached from an activity; checkNotNull
    // then throws NullPointerException, so this must be called only after attachment.
    return Preconditions.checkNotNull(ParentalControlModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FragmentActivity getActivity() {
    return provideActivity(fragmentProvider.get());
  }

  @Override
  public FragmentActivity get() {
    return getActivity();
  }
}
