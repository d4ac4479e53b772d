/*
 * Supplies the FragmentActivity that hosts a CmsBasePageFragment: get() takes the fragment from
 * its provider and asks CmsBasePageActivityModule for its activity.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import javax.inject.Provider;

public final class CmsBasePageActivityFactory implements Factory<FragmentActivity> {
  private Provider<CmsBasePageFragment> fragmentProvider;

  public static FragmentActivity createActivity(final CmsBasePageFragment fragment) {
    // Throws NullPointerException when getActivity() on the fragment returns null, so no null activity is
    // injected.
    return Preconditions.checkNotNull(CmsBasePageActivityModule.provideActivity(fragment), "Cannot return null from a non-@Nullable @Provides method");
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
