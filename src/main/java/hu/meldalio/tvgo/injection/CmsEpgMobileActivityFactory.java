/*
 * Supplies the FragmentActivity that hosts a CmsEpgFragmentMobile: get() takes the fragment from
 * its provider and asks CmsEpgMobileActivityModule for its activity.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentMobile;

import javax.inject.Provider;

public final class CmsEpgMobileActivityFactory implements Factory<FragmentActivity> {
  private Provider<CmsEpgFragmentMobile> fragmentProvider;

  /**
   * Only stores the provider; no fragment is requested until get() runs.
   */
  public CmsEpgMobileActivityFactory(Provider<CmsEpgFragmentMobile> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static FragmentActivity createActivity(final CmsEpgFragmentMobile fragment) {
    // Throws NullPointerException when getActivity() on the fragment returns null, so no null activity is
    // injected.
    return Preconditions.checkNotNull(CmsEpgMobileActivityModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FragmentActivity resolveActivity() {
    // The fragment must already be attached when this runs; otherwise getActivity() yields null
    // and createActivity throws.
    return createActivity(fragmentProvider.get());
  }

  @Override
  public FragmentActivity get() {
    // Each call looks the activity up again instead of caching it.
    return resolveActivity();
  }
}
