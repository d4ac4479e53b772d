package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.ChangePinApi;
import hu.meldalio.tvgo.ui.settings.PinCodeFragment;

/**
 * Module for the provider of the ViewModel of the Pin Code Settings Screen.
 */
public abstract class PinCodeModule {

	/**
	 * Creates the ViewModel for the Pin Code Settings Screen.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param api      The account API used by the ViewModel.
	 * @return The ViewModel of the Pin Code Settings Screen.
	 */
	static ChangePinApi provideChangePinApi( Fragment fragment, TvgoAccountApi api ) {
		// The model is keyed by class in the fragment's store, so repeated provisions for one
		// fragment reuse a single instance.
		ChangePinApi viewModel = ViewModelProviders.of( fragment ).get( ChangePinApi.class );
		// The API is set before the model is returned, so the first consumer never sees it without
		// an API. Later provisions hand it the API again.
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
	 * @param fragment   A {@link PinCodeFragment} instance.
	 * @return The hosting activity described above.
	 */
	static FragmentActivity provideActivity( PinCodeFragment fragment ) {
		// This result is not checked here. PinCodeActivityProvider throws NullPointerException if
		// it is null.
		return fragment.getActivity();
	}
}
