/*
 * Builds the rent-VOD screen's dependencies from a fragment: three methods fetch a ViewModel by
 * class from the fragment's store and give it an API, and one returns the host activity. The store
 * keeps one instance per class, so repeated calls reuse it and overwrite its API.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.api.repository.OrderArchiveApi;
import hu.meldalio.tvgo.api.repository.OrderVodApi;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.query.PricesLoader;
import hu.meldalio.tvgo.ui.RentVodFragment;

/**
 * Module for the provider of the ViewModel of the Rent Vod Screen.
 */
public abstract class RentVodModule {

	static OrderVodApi provideRentVodViewModel( Fragment fragment, TvgoAccountApi api ) {
		OrderVodApi settings = ViewModelProviders.of( fragment ).get( OrderVodApi.class );
		settings.setApi( api );
		return settings;
	}

	static OrderArchiveApi provideRentVodOrderViewModel( Fragment fragment, TvgoAccountApi api ) {
		OrderArchiveApi settings = ViewModelProviders.of( fragment ).get( OrderArchiveApi.class );
		settings.setApi( api );
		return settings;
	}

	/**
	 * Unlike the two methods above, this one is wired to TvgoMemApi through setService rather than
	 * to the account API.
	 */
	static PricesLoader provideRentVodMemViewModel( Fragment fragment, TvgoMemApi memApi ) {
		PricesLoader settings = ViewModelProviders.of( fragment ).get( PricesLoader.class );
		settings.setService( memApi );
		return settings;
	}

	/**
	 * Provides hosting activity.
	 *
	 * @param fragment A {@link RentVodFragment} instance.
	 * @return The hosting activity described above.
	 */
	static FragmentActivity provideActivity( RentVodFragment fragment ) {
		// Null while the fragment is not attached to an activity.
		return fragment.getActivity();
	}
}
