/*
 * Dagger factory for the FragmentActivity that hosts the fragment from its provider, resolved
 * through MyContentsModule.provideActivity. A fragment not attached to an activity yields null,
 * which the not-null check turns into a NullPointerException.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.MyContentsFragment;

import javax.inject.Provider;

public final class MyContentsActivityFactory implements Factory<FragmentActivity> {
  private Provider<MyContentsFragment> fragmentProvider;

  @Override
  public FragmentActivity get() {
    return proxyProvideActivity(fragmentProvider.get());
  }

  public static FragmentActivity proxyProvideActivity(MyContentsFragment fragment) {
    return Preconditions.checkNotNull(MyContentsModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
