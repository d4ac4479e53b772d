/*
 * Fetches the BillViewModel kept in the fragment's ViewModelStore and hands it the TvgoMemApi
 * before returning it.
 */
package hu.meldalio.tvgo.injection;

import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.BillViewModel;
import hu.meldalio.tvgo.ui.settings.BillsFragment;

public abstract class BillsViewModelModule {

    static BillViewModel provideBillsViewModel(BillsFragment fragment, TvgoMemApi service) {
        BillViewModel billViewModel =
                ViewModelProviders.of(fragment).get(BillViewModel.class);
        // Runs on every lookup, so a reused instance gets the service from the latest call.
        billViewModel.setService(service);
        return billViewModel;
    }

}
