package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ResendRegistrationTokenApi;

/**
 * Module for the provider of a ViewModel created for a Fragment.
 */
public abstract class ResendRegistrationTokenApiModule {

	/**
	 * Creates the ViewModel for the given Fragment.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Fragment.
	 */
	static ResendRegistrationTokenApi provideResendRegistrationTokenApi( Fragment fragment, TvgoAccountApi api ) {
		// The fragment must be attached, or ViewModelProviders.of throws IllegalStateException.
		// One instance is kept per fragment.
		ResendRegistrationTokenApi viewModel = ViewModelProviders.of( fragment ).get( ResendRegistrationTokenApi.class );
		// The API is set before the model is returned, and set again whenever the stored instance
		// is provided.
		viewModel.setApi( api );
		return viewModel;
	}
}
