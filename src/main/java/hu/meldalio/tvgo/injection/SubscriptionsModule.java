/*
 * Supplies the two bindings for the subscriptions screen: the fragment's host activity and a
 * fragment-scoped PackagesViewModel.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PackagesViewModel;
import hu.meldalio.tvgo.ui.SubscriptionsFragment;

public abstract class SubscriptionsModule {
    static FragmentActivity provideSubscriptionsActivity(SubscriptionsFragment fragment) {
        // Passes fragment.getActivity() through unchecked; SubscriptionsActivityFactory rejects null.
        return fragment.getActivity();
    }

    static PackagesViewModel provideSubscriptionsViewModel(Fragment fragment, TvgoAccountApi api) {
        // ViewModelProviders returns the PackagesViewModel already stored for this fragment if
        // there is one, so the API set below replaces the one from an earlier injection.
        PackagesViewModel packagesViewModel = ViewModelProviders.of(fragment).get(PackagesViewModel.class);
        packagesViewModel.setApi(api);
        return packagesViewModel;
    }
}
