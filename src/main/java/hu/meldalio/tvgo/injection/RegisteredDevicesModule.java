package hu.meldalio.tvgo.injection;

import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.DeviceListViewModel;
import hu.meldalio.tvgo.ui.settings.RegisteredDevicesFragment;

/**
 * Module for the provider of the ViewModel of the Registered Devices Screen.
 */
public abstract class RegisteredDevicesModule {

	/**
	 * Creates the ViewModel for the Registered Devices Screen.
	 *
	 * @param fragment The Fragment to return the ViewModel in.
	 * @param memApi The MEM API used by the ViewModel.
	 * @return The ViewModel of the Registered Devices Screen.
	 */
	static DeviceListViewModel provideRegisteredDevicesViewModel( RegisteredDevicesFragment fragment, TvgoMemApi memApi ) {
		// The parameter is RegisteredDevicesFragment, not Fragment, so it binds to that type. The
		// store returns one instance per fragment.
		DeviceListViewModel viewModel = ViewModelProviders.of( fragment ).get( DeviceListViewModel.class );
		// setService, not setApi: this model takes the MEM API. It is set before return, so the
		// model never goes out without it.
		viewModel.setService( memApi );
		return viewModel;
	}
}
