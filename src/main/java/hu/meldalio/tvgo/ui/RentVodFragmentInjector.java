/*
 * Static setters that wire RentVodFragment with ten collaborators. Handler and callback objects go
 * into its observer fields, and the matching APIs, view models and loader go into its view-model
 * fields. Setter names differ from the fields they fill; for example, setMemCache stores the
 * QueryPricesCallback in queryPricesObserver.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.api.account.OrderArchiveHandler;
import hu.meldalio.tvgo.api.account.OrderVodHandler;
import hu.meldalio.tvgo.api.repository.OrderArchiveApi;
import hu.meldalio.tvgo.api.repository.OrderVodApi;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.callback.QueryPricesCallback;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.PricesLoader;

public final class RentVodFragmentInjector {
    /**
     * Archive pair: the handler goes to orderArchiveObserver here, and the API goes to
     * orderArchiveViewModel in setRentDataSource.
     */
    public static void setRentPresenter(RentVodFragment rentVodFragment, OrderArchiveHandler orderArchiveHandler) {
        rentVodFragment.orderArchiveObserver = orderArchiveHandler;
    }

    /**
     * VOD order pair, matched with orderVodViewModel from setRentLoader.
     */
    public static void setRentHandler(RentVodFragment rentVodFragment, OrderVodHandler orderVodHandler) {
        rentVodFragment.orderVodResponseObserver = orderVodHandler;
    }

    public static void setRentDataSource(RentVodFragment rentVodFragment, OrderArchiveApi orderArchiveApi) {
        rentVodFragment.orderArchiveViewModel = orderArchiveApi;
    }

    public static void setRentLoader(RentVodFragment rentVodFragment, OrderVodApi orderVodApi) {
        rentVodFragment.orderVodViewModel = orderVodApi;
    }

    /**
     * This callback and the two below pair with the view models set from setAllChannelsViewModel
     * onward: channel list, authorize-and-play, and prices.
     */
    public static void setMemRentListener(RentVodFragment rentVodFragment, AllChannelCallback allChannelCallback) {
        rentVodFragment.allChannelsObserver = allChannelCallback;
    }

    public static void setMemHandler(RentVodFragment rentVodFragment, AuthorizeAndPlayCallback authorizeAndPlayCallback) {
        rentVodFragment.authorizeAndPlayObserver = authorizeAndPlayCallback;
    }

    public static void setMemCache(RentVodFragment rentVodFragment, QueryPricesCallback queryPricesCallback) {
        rentVodFragment.queryPricesObserver = queryPricesCallback;
    }

    public static void setAllChannelsViewModel(RentVodFragment rentVodFragment, ChannelListViewModel channelListViewModel) {
        rentVodFragment.allChannelsViewModel = channelListViewModel;
    }

    public static void setMemRepository(RentVodFragment rentVodFragment, AuthorizeViewModel authorizeViewModel) {
        rentVodFragment.authorizeViewModel = authorizeViewModel;
    }

    /**
     * The PricesLoader goes into queryPricesViewModel, the source paired with queryPricesObserver.
     */
    public static void setMemProvider(RentVodFragment rentVodFragment, PricesLoader pricesLoader) {
        rentVodFragment.queryPricesViewModel = pricesLoader;
    }
}
