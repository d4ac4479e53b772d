/*
 * Gives a fragment a ServiceListViewModel and a SetModeOttViewModel, each fetched by class from
 * the fragment's ViewModel store and given the account API through setApi.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.ServiceListViewModel;
import hu.meldalio.tvgo.api.repository.SetModeOttViewModel;

/**
 * Module for the providers of two ViewModels created for a Fragment.
 */
public abstract class ServiceBindModule {

	static ServiceListViewModel provideServiceListViewModel( Fragment fragment, TvgoAccountApi api ) {
		ServiceListViewModel viewModel = ViewModelProviders.of( fragment ).get( ServiceListViewModel.class );
		viewModel.setApi( api );
		return viewModel;
	}

	/**
	 * A separate class key, so this instance is distinct from the ServiceListViewModel in the same
	 * store.
	 */
	static SetModeOttViewModel provideSetModeOttViewModel( Fragment fragment, TvgoAccountApi api ) {
		SetModeOttViewModel viewModel = ViewModelProviders.of( fragment ).get( SetModeOttViewModel.class );
		viewModel.setApi( api );
		return viewModel;
	}
}
