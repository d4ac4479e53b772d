package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;

/**
 * Module for the provider of a ViewModel created for a Fragment.
 */
public abstract class UpsRegistrationUrlViewModelModule {

	/**
	 * Creates the ViewModel for the given Fragment.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Fragment.
	 */
	static UpsRegistrationUrlViewModel provideUpsRegistrationUrlViewModel( Fragment fragment, TvgoAccountApi api ) {
		// The fragment must be attached, or ViewModelProviders.of throws IllegalStateException.
		// BankCardRedirectModule requests this same class, so both modules share one model per
		// fragment.
		UpsRegistrationUrlViewModel viewModel = ViewModelProviders.of( fragment ).get( UpsRegistrationUrlViewModel.class );
		viewModel.setApi( api );
		return viewModel;
	}
}
