/*
 * Supplies a ContentViewModel on each get() by taking a fragment, its activity and a CmsRepository
 * from three providers and passing them to CmsServiceModule.provideCmsViewModel.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hu.meldalio.tvgo.cms.CmsRepository;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;

import javax.inject.Provider;

/**
 * Factory for {@link CmsServiceModule}.
 */
public final class CmsViewModelFactory implements Factory<ContentViewModel> {
  private Provider<Fragment> fragmentProvider;

  private Provider<FragmentActivity> activityProvider;

  private Provider<CmsRepository> repositoryProvider;

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public CmsViewModelFactory(Provider<Fragment> fragmentProvider, Provider<FragmentActivity> activityProvider, Provider<CmsRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ContentViewModel createCmsViewModel(final Fragment fragment,
      final FragmentActivity activity, final CmsRepository repository) {
    // Throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(CmsServiceModule.provideCmsViewModel(fragment, activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ContentViewModel resolveCmsViewModel() {
    // The providers are queried in parameter order: fragment, activity, then repository. All three
    // are queried again on each call.
    return createCmsViewModel(fragmentProvider.get(), activityProvider.get(), repositoryProvider.get());
  }

  @Override
  public ContentViewModel get() {
    // Nothing is cached here, so repeated calls repeat the lookup and set the repository again.
    return resolveCmsViewModel();
  }
}
