package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.ExistsPinApi;
import hu.meldalio.tvgo.ui.settings.ParentalControlFragment;

/**
 * Module for the provider of the ViewModel of the Parent Control Settings Screen.
 */
public abstract class ParentalControlModule {

	/**
	 * Creates the ViewModel for the Parent Control Settings Screen.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Parent Control Settings Screen.
	 */
	static ExistsPinApi provideExistsPinApi( Fragment fragment, TvgoAccountApi api ) {
		// The model lives in the fragment's ViewModel store, so every call for the same fragment
		// returns the same instance rather than a new one.
		ExistsPinApi viewModel = ViewModelProviders.of( fragment ).get( ExistsPinApi.class );
		// The API is set before the model is returned, so no caller gets it without one. A reused
		// instance is handed the API again on each call.
		viewModel.setApi( api );
		return viewModel;
	}

	/**
	 * Provides no PIN check callback.
	 *
	 * @return Always null.
	 */
	static CheckPinCallback provideCheckPinCallback() {
		return null;
	}

	/**
	 * Provides no forgotten PIN token callback.
	 *
	 * @return Always null.
	 */
	static ForgottenPinTokenCallback provideForgottenPinTokenCallback() {
		return null;
	}

	/**
	 * Provides hosting activity.
	 *
	 * @param fragment   A {@link ParentalControlFragment} instance.
	 * @return The hosting activity described above.
	 */
	static FragmentActivity provideActivity( ParentalControlFragment fragment ) {
		// There is no null check here. ParentalControlActivityProvider rejects a null result.
		return fragment.getActivity();
	}
}
