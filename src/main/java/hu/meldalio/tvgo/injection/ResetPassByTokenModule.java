package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.PasswordResetByTokenApi;
import hu.meldalio.tvgo.api.repository.ValidatePassResetTokenViewModel;

/**
 * Module for the providers of two ViewModels created for a Fragment.
 */
public abstract class ResetPassByTokenModule {

	/**
	 * Creates the password reset ViewModel for the given Fragment.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Fragment.
	 */
	static PasswordResetByTokenApi providePasswordResetByTokenApi( Fragment fragment, TvgoAccountApi api ) {
		// Keyed by class in the fragment's store, so repeated calls reuse one instance, separate
		// from the token validation model.
		PasswordResetByTokenApi viewModel = ViewModelProviders.of( fragment ).get( PasswordResetByTokenApi.class );
		// The API is set before the model is returned, so the first consumer always gets it with
		// an API.
		viewModel.setApi( api );
		return viewModel;
	}

	/**
	 * Creates the reset token validation ViewModel for the given Fragment.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Fragment.
	 */
	static ValidatePassResetTokenViewModel provideValidatePassResetTokenViewModel( Fragment fragment, TvgoAccountApi api ) {
		// This is a different class from the model above, so the same fragment holds two distinct
		// instances side by side.
		ValidatePassResetTokenViewModel viewModel = ViewModelProviders.of( fragment ).get( ValidatePassResetTokenViewModel.class );
		// The API is set before the model is returned, and set again whenever the stored instance
		// is reused.
		viewModel.setApi( api );
		return viewModel;
	}
}
