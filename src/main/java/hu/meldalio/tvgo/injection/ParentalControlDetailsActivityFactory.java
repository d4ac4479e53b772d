/*
 * Dagger factory for the FragmentActivity that hosts the fragment from its provider, resolved
 * through ParentalControlDetailsModule.provideActivity. A fragment not attached to an activity
 * yields null, which the not-null check turns into a NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.settings.ParentalControlDetailsFragment;

import javax.inject.Provider;

public final class ParentalControlDetailsActivityFactory implements Factory<FragmentActivity> {
  private Provider<ParentalControlDetailsFragment> fragmentProvider;

  @Override
  public FragmentActivity get() {
    return proxyProvideActivity(fragmentProvider.get());
  }

  public static FragmentActivity proxyProvideActivity(ParentalControlDetailsFragment fragment) {
    return Preconditions.checkNotNull(ParentalControlDetailsModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
