/*
 * Supplies the FragmentActivity that hosts a CmsEpgFragmentLand: get() takes the fragment from its
 * provider and asks CmsEpgLandActivityModule for its activity.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.land.cms.CmsEpgFragmentLand;

import javax.inject.Provider;

public final class CmsEpgLandActivityFactory implements Factory<FragmentActivity> {
  private Provider<CmsEpgFragmentLand> fragmentProvider;

  public static FragmentActivity createActivity(final CmsEpgFragmentLand fragment) {
    // Throws NullPointerException when getActivity() on the fragment returns null, so no null activity is
    // injected.
    return Preconditions.checkNotNull(CmsEpgLandActivityModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FragmentActivity resolveActivity() {
    // The fragment must already be attached to an activity when this runs; otherwise getActivity()
    // yields null and createActivity throws.
    return createActivity(fragmentProvider.get());
  }

  @Override
  public FragmentActivity get() {
    // Each call looks the activity up again instead of caching it.
    return resolveActivity();
  }
}
