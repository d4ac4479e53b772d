/*
 * Supplies the FilterViewModel scoped to a FragmentActivity, taking the activity from its provider
 * and calling CmsServiceModule.provideFilterViewModel.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.ui.widget.filter.FilterViewModel;

import javax.inject.Provider;

/**
 * Factory for {@link CmsServiceModule}.
 */
public final class FilterViewModelFactory implements Factory<FilterViewModel> {
  private Provider<FragmentActivity> activityProvider;

  public FilterViewModelFactory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static FilterViewModel createFilterViewModel(final FragmentActivity activity) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(CmsServiceModule.provideFilterViewModel(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FilterViewModel resolveFilterViewModel() {
    // The activity is fetched again on each call. Two calls for the same activity return one
    // shared instance from its store.
    return createFilterViewModel(activityProvider.get());
  }

  @Override
  public FilterViewModel get() {
    return resolveFilterViewModel();
  }
}
