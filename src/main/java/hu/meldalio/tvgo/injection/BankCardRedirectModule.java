package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PaymentModeApi;
import hu.meldalio.tvgo.api.repository.UpsRegistrationUrlViewModel;

/**
 * Module for the providers of two ViewModels created for a Fragment.
 */
public abstract class BankCardRedirectModule {

	/**
	 * Provides the registration URL ViewModel for the given Fragment.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Fragment.
	 */
	static UpsRegistrationUrlViewModel provideUpsRegistrationUrlViewModel( Fragment fragment, TvgoAccountApi api ) {
		// This is the same class UpsRegistrationUrlViewModelModule requests, so within one fragment both
		// modules get the same stored instance.
		UpsRegistrationUrlViewModel viewModel = ViewModelProviders.of( fragment ).get( UpsRegistrationUrlViewModel.class );
		// The API is set before the model is returned. A shared instance is handed the API by
		// whichever module provides it.
		viewModel.setApi( api );
		return viewModel;
	}

	/**
	 * Provides the payment mode ViewModel for the given Fragment.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Fragment.
	 */
	static PaymentModeApi providePaymentModeApi( Fragment fragment, TvgoAccountApi api ) {
		// This is a separate class in the same store, so it coexists with the registration URL
		// model as a distinct instance per fragment.
		PaymentModeApi viewModel = ViewModelProviders.of( fragment ).get( PaymentModeApi.class );
		viewModel.setApi( api );
		return viewModel;
	}
}
