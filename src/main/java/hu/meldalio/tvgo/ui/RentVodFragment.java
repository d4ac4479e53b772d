/*
 * Shows a rental offer for either a VOD title or a catch-up programme, and carries the purchase
 * through to a play URL that is returned to the hosting activity. The arguments supply the widget
 * item and either a Vod or a PlayBill. A Vod is authorized with mode 1; a PlayBill first loads the
 * channel list and then authorizes with mode 5. Products arrive through onProducts. For a Vod
 * their prices are then queried and filtered in onPrices before updatePriceDisplay runs. Each
 * injected view model is observed once, on first use, and its handler calls back into the listener
 * methods here.
 */
package hu.meldalio.tvgo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.OrderArchiveHandler;
import hu.meldalio.tvgo.api.account.OrderVodHandler;
import hu.meldalio.tvgo.api.repository.OrderArchiveApi;
import hu.meldalio.tvgo.api.repository.OrderVodApi;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.callback.QueryPricesCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayResp;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.memapi.entity.DominoPrice;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.Product;
import hu.meldalio.tvgo.memapi.entity.QueryPricesResp;
import hu.meldalio.tvgo.memapi.entity.Vod;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.PricesLoader;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.resource.MemoryApiError;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ixraRa.swagger.client.model.OrderArchiveResponse;
import ixraRa.swagger.client.model.OrderVodResponse;

/**
 * Acts as the listener for every injected handler and as the overlay close listener, so all
 * results of the purchase flow come back into this one instance.
 */
public class RentVodFragment extends ParentalControlBaseFragment implements OrderArchiveHandler.OrderArchiveListener, OrderVodHandler.OrderVodListener, AllChannelCallback.Listener, AuthorizeAndPlayCallback.Listener, QueryPricesCallback.Listener, OverlayActivity.OnCloseListener {

    @BindView(R.id.rent_vod_title)
    TextView rentVodTitle;
    @BindView(R.id.rent_vod_image)
    SimpleDraweeView rentVodImage;
    @BindView(R.id.rent_vod_content_title)
    TextView rentVodContentTitle;
    @BindView(R.id.rent_vod_price_value)
    TextView rentVodPrice;
    @BindView(R.id.rent_vod_rent_button)
    Button rentButton;
    @BindView(R.id.rent_vod_message_layout)
    MessageLayout rentMsgLayout;

    /**
     * At most one of vod and playBill drives the flow: playBill is read from the arguments only
     * when no vod was given.
     */
    private Vod vod;
    private PlayBill playBill;
    /**
     * Products actually offered: for a Vod only those with a usable price from onPrices, for a
     * PlayBill the list as received.
     */
    private List<Product> products;
    /**
     * Full product list from onProducts, kept as the lookup table that onPrices matches price
     * entries against.
     */
    private List<Product> allProducts;

    /**
     * The injected objects come in pairs: each view model exposes live data, and the handler
     * paired with it turns each ApiResult into calls on this fragment's listener methods.
     */
    @Inject
    ChannelListViewModel allChannelsViewModel;
    @Inject
    AllChannelCallback allChannelsObserver;
    @Inject
    OrderVodApi orderVodViewModel;
    @Inject
    OrderVodHandler orderVodResponseObserver;
    @Inject
    AuthorizeViewModel authorizeViewModel;
    @Inject
    AuthorizeAndPlayCallback authorizeAndPlayObserver;
    @Inject
    PricesLoader queryPricesViewModel;
    @Inject
    QueryPricesCallback queryPricesObserver;
    @Inject
    OrderArchiveApi orderArchiveViewModel;
    @Inject
    OrderArchiveHandler orderArchiveObserver;

    private WidgetItemWrapper widgetItem;

    private View rootView;

    /**
     * Set only on the catch-up path in rentProduct and cleared again in onAllChannels.
     */
    private Product selectedProduct;

    public RentVodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rent_vod, container, false);
        // The layout stays hidden until updatePriceDisplay has a product to show; onError uses
        // this visibility to choose between an inline message and a dialog.
        rootView.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, rootView);
        // Progress is shown before loadArguments because loadArguments starts the first network
        // request.
        showProgress();
        loadArguments();
        return rootView;
    }

    @OnClick
    void onRentCanceled() {
        // The activity is finished first, then the cancel event is recorded from the widget item
        // still held by this fragment.
        finishActivity();
        onOverlayClosed();
    }

    private String formatPrice(Product product) {
        // Drops the fractional part of the price string, so "1490.00" becomes "1490" and "0.00"
        // becomes "0"; the dot is escaped because split takes a regular expression.
        return product.price.contains(".") ? product.price.split("\\.")[0] : product.price;
    }

    /**
     * Renting runs only after checkAgeAndRun accepts the content rating and price; inside, the
     * button is disabled and a blocking overlay is shown so the order cannot be sent twice while
     * it is pending.
     */
    private void rentWithDelay(Product product, final long price) {
        int ratingId = getRatingId();
        checkAgeAndRun(new Runnable() {
            @Override
            public void run() {
                rentButton.setEnabled(false);
                showBlockingOverlay();
                rentProduct(product, price);
            }
        }, ratingId, (int) price);
    }

    private void orderVod(Product product, String mediaFileId) {
        // The observer is attached only once, and only when the vod has at least one media file,
        // so repeated rent attempts do not deliver each result to the handler several times.
        if (vod != null && vod.mediafiles != null && vod.mediafiles.size() > 0 && !orderVodViewModel.getResult().hasObservers()) {
            orderVodViewModel.getResult().observe(this, new Observer<ApiResult<OrderVodResponse>>() {
                @Override
                public void onChanged(ApiResult<OrderVodResponse> result) {
                    orderVodResponseObserver.handleResult(result);
                }
            });
        }
        // Location is optional; when no last location is known, null city and country are sent
        // with the order.
        String country = null;
        String city = null;
        LocationUpdater.TvgoLocation lastLocation = LocationUpdater.getLastLocation(getActivity());
        if (lastLocation != null) {
            city = lastLocation.city;
            country = lastLocation.country;
        }
        // 1 means that no payment mode is available
        if (orderVodViewModel.orderVod(city, product.contentid, country, vod.mediafiles.get(0).id, product.id, product.price) == 1) {
            showNoPaymentModeError();
        }
    }

    private void authorizeAndPlay(String contentId, String type, String mediaFileId, int orderMode) {
        // The hasObservers guard keeps a single observer across repeated calls, so each authorize
        // result reaches the handler once.
        if (!authorizeViewModel.getLiveData().hasObservers()) {
            authorizeViewModel.getLiveData().observe(this, new Observer<ApiResult<AuthorizeAndPlayResp>>() {
                @Override
                public void onChanged(ApiResult<AuthorizeAndPlayResp> result) {
                    authorizeAndPlayObserver.handleResult(result);
                }
            });
        }
        // orderMode is passed as given: purchaseItem uses 1 for a VOD, and onAllChannels uses 5
        // for a catch-up programme.
        authorizeViewModel.authorize(contentId, type, mediaFileId, orderMode);
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "item" widget is required. Without it, or without any arguments, the hosting
            // activity is closed.
            widgetItem = arguments.getParcelable("item");
            if (widgetItem != null) {
                rentVodImage.setImageURI(widgetItem.getImageUrl(OTTClientApplication.cmsListItemWidthPortPx, rentVodImage));
                rentVodContentTitle.setText(widgetItem.getTitle());
                vod = arguments.getParcelable("vod");
                if (vod == null) {
                    playBill = arguments.getParcelable("pb");
                }
                // Reached with a vod, a playBill or neither, and purchaseItem branches on which
                // one is set.
                purchaseItem();
            } else {
                closeFragment();
            }
        } else {
            closeFragment();
        }
    }

    private void purchaseItem() {
        if (playBill != null) {
            // A catch-up programme can be rented only on a subscribed channel; otherwise the
            // activity is finished without a message.
            if (playBill.isChannelSubscribed()) {
                if (!allChannelsViewModel.getLiveData().hasObservers()) {
                    allChannelsViewModel.getLiveData().observe(this, new Observer<ApiResult<AllChannelResp>>() {
                        @Override
                        public void onChanged(ApiResult<AllChannelResp> result) {
                            allChannelsObserver.handleResult(result);
                        }
                    });
                }
                // The channel list is needed to find the programme's channel and its catch-up
                // media id, which onAllChannels then uses to authorize.
                allChannelsViewModel.loadChannels(false);
            } else {
                getActivity().finish();
            }
        } else if (vod != null) {
            // Uses the first media file of the vod; the result of this authorize request leads to
            // the product list.
            authorizeAndPlay(vod.id, vod.type.name(), vod.mediafiles.get(0).id, 1);
        } else {
            // Neither a vod nor a playBill was supplied, so the error is reported through onError.
            onError(new ApiError(-1, ApiError.ErrorType.TVGO_MEM_API_ERROR, getString(R.string.no_product_for_vod), MemoryApiError.buildMessage()));
        }
    }

    private void closeFragment() {
        finishActivity();
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Nothing happens on a null or empty product list, and the progress indicator stays visible.
     */
    private void updatePriceDisplay() {
        if (products != null && products.size() > 0) {
            // A single free non-rental product is ordered without asking
            Product freeProduct = null;
            for (Product product : products) {
                String rentVODPrice = formatPrice(product);
                // A product is treated as free only when its id has no "RENT", its formatted price
                // is "0" and it is the only product. For example, a single product "SVOD1" priced
                // "0.00" is ordered at once, without the layout ever being shown.
                if (!product.id.contains("RENT")) {
                    if (rentVODPrice != null && rentVODPrice.equals("0")) {
                        if (products.size() == 1) {
                            freeProduct = product;
                        }
                    }
                }
            }
            // With no lone free product, the default product is shown with its price and the rent
            // button is armed.
            if (freeProduct == null) {
                rootView.setVisibility(View.VISIBLE);
                hideProgress();
                final Product defaultProduct = findDefaultProduct();
                rentVodTitle.setText(defaultProduct.name);
                final String rentVODPrice = formatPrice(defaultProduct);
                rentVodPrice.setText(String.format(getString(R.string.ft), rentVODPrice));
                rentButton.setEnabled(true);
                rentButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The formatted price string is parsed back to a number for the age check
                        // and the order, so "1490" gives 1490.
                        rentWithDelay(defaultProduct, Long.decode(rentVODPrice));
                    }
                });
            } else {
                rentWithDelay(freeProduct, 0L);
            }
        }
    }

    /**
     * Picks the first product whose price formats to "0", otherwise the first product. For [A
     * "990.00", B "0"] it returns B.
     */
    private Product findDefaultProduct() {
        Product defaultProduct = null;
        for (Product product : products) {
            if (formatPrice(product).equals("0")) {
                defaultProduct = product;
                break;
            }
        }
        if (defaultProduct == null) {
            defaultProduct = products.get(0);
        }
        return defaultProduct;
    }

    /**
     * The error stays visible for 3000 ms. After that the payment flow is started on the host
     * CmsLoaderActivity, and skipped if getCmsActivity returns null by then.
     */
    private void showNoPaymentModeError() {
        rentButton.setEnabled(false);
        rentMsgLayout.showError(getString(R.string.no_payment_mode_error));
        rentMsgLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                CmsLoaderActivity cmsActivity = getCmsActivity();
                if (cmsActivity != null) {
                    cmsActivity.startPaymentFlow(null);
                }
            }
        }, 3000L);
    }

    private void rentProduct(Product product, final long price) {
        if (playBill != null) {
            selectedProduct = product;
            // The archive order needs the channel's media id, which is looked up from the channel
            // list view model by the channel id as a string.
            String mediaId = allChannelsViewModel.getMediaId(String.valueOf(playBill.channelid));
            orderArchive(selectedProduct, mediaId);
        } else {
            orderVod(product, vod.mediafiles.get(0).id);
        }
    }

    private void orderArchive(Product product, String mediaId) {
        if (!orderArchiveViewModel.getResult().hasObservers()) {
            orderArchiveViewModel.getResult().observe(this, new Observer<ApiResult<OrderArchiveResponse>>() {
                @Override
                public void onChanged(ApiResult<OrderArchiveResponse> result) {
                    orderArchiveObserver.handleResult(result);
                }
            });
        }
        String country = null;
        String city = null;
        LocationUpdater.TvgoLocation lastLocation = LocationUpdater.getLastLocation(getActivity());
        if (lastLocation != null) {
            city = lastLocation.city;
            country = lastLocation.country;
        }
        // 1 means that no payment mode is available
        if (orderArchiveViewModel.orderArchive(city, product.contentid, country, mediaId, product.id, product.price) == 1) {
            showNoPaymentModeError();
        }
    }

    /**
     * The result intent carries the purchase mode, the play URL and the content id, taken from
     * playBill when set and from vod otherwise. If getCmsActivity returns null, nothing is set and
     * nothing is finished.
     */
    private void finishWithResult(String url, int mode) {
        final CmsLoaderActivity cmsActivity = getCmsActivity();
        if (cmsActivity != null) {
            final Intent result = new Intent();
            result.putExtra("purchase_result_action", mode);
            result.putExtra("url", url);
            result.putExtra("id", playBill != null ? playBill.id : vod.id);
            cmsActivity.setResult(Activity.RESULT_OK, result);
            cmsActivity.finish();
        }
    }

    /**
     * Records a rentals analytics event with the given code. The content type is empty when the
     * widget has no type, and the product id comes from findDefaultProduct.
     */
    private void trackRentalError(String errorCode) {
        if (widgetItem != null) {
            WidgetItem.WidgetItemType type = widgetItem.getType();
            EventParams params = EventParams.create()
                    .addParam(EventParam.HREF, widgetItem.getUrl())
                    .addParam(EventParam.TITLE, widgetItem.getTitle())
                    .addParam(EventParam.CONTENTTYPE, type != null ? type.name() : "")
                    .addParam(EventParam.PRODUCT_TYPE,String.valueOf(findDefaultProduct().id))
                    .addParam(EventParam.ERROR_TYPE, errorCode);
            AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.RENTALS, params);
        }
    }

    @Override
    public void onPlayUrl(String url) {
        // Mode 1 from onPlayUrl and mode 0 from the VOD and archive play URL callbacks reach the
        // result intent unchanged.
        onPurchaseResult(url, 1);
    }

    @Override
    public void onVodPlayUrl(String url) {
        onPurchaseResult(url, 0);
    }


    @Override
    public void onOrderVodError(ApiError error) {
        trackRentalError(error.getCode());
        onError(error);
    }

    @Override
    public void onAllChannels(AllChannelResp response) {
        // Searches the list for the playBill's channel and authorizes its catch-up media with mode
        // 5; if no channel matches, no further request is made.
        if (response != null && response.channellist != null) {
            for (Channel channel : response.channellist) {
                if (channel.id.equals(String.valueOf(playBill.channelid))) {
                    authorizeAndPlay(playBill.id, playBill.type, channel.catchupMediaId, 5);
                    break;
                }
            }
        }
        selectedProduct = null;
    }

    protected void onPurchaseResult(String url, int resultCode) {
        // Only mode 0 counts as a completed purchase: the cached personal content is invalidated
        // and the rental is tracked with code "OK".
        if (resultCode == 0) {
            TvgoMemApi.invalidateMyContentCache();
            trackRentalError("OK");
        }
        // For a VOD the success message stays visible for 3000 ms before finishing; every other
        // case returns the result at once.
        if (resultCode == 0 && vod != null) {
            rentButton.setEnabled(false);
            rentMsgLayout.showSuccess(getString(R.string.vod_order_success));
            rentMsgLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithResult(url, resultCode);
                }
            }, 3000L);
        } else {
            finishWithResult(url, resultCode);
        }
    }

    @Override
    public void onOrderArchiveError(ApiError error) {
        trackRentalError(error.getCode());
        onError(error);
    }

    @Override
    public void onArchivePlayUrl(String url) {
        onPurchaseResult(url, 0);
    }

    @Override
    public void onPrices(ArrayList<DominoPrice> prices) {
        // A null price list changes nothing. Otherwise products is rebuilt, keeping only products
        // whose price entry has a status other than -1, and each kept product's price is
        // overwritten with the offer price.
        if (prices != null) {
            if (products == null) {
                products = new ArrayList<>();
            } else {
                products.clear();
            }
            for (DominoPrice price : prices) {
                if (price.status.intValue() != -1) {
                    for (Product product : allProducts) {
                        // Matching is by product id. A price entry with no matching product adds
                        // nothing, and a product listed in two valid price entries is added twice.
                        if (price.productId.equals(product.id)) {
                            product.price = price.offerPrice;
                            products.add(product);
                        }
                    }
                }
            }
            updatePriceDisplay();
        }
    }

    @Override
    public void onProducts(List<Product> products) {
        // For a catch-up programme the products are displayed as received, with no price query.
        allProducts = products;
        if (playBill != null) {
            this.products = products;
            updatePriceDisplay();
        } else {
            if (products != null && products.size() > 0) {
                // For a VOD all product ids are sent to the price query, whose result arrives in
                // onPrices.
                ArrayList<String> productIds = new ArrayList<>();
                for (Product product : products) {
                    productIds.add(product.id);
                }
                if (!queryPricesViewModel.getLiveData().hasObservers()) {
                    queryPricesViewModel.getLiveData().observe(this, new Observer<ApiResult<QueryPricesResp>>() {
                        @Override
                        public void onChanged(ApiResult<QueryPricesResp> result) {
                            queryPricesObserver.handleResult(result);
                        }
                    });
                }
                queryPricesViewModel.loadPrices(vod.id, vod.type.name(), productIds);
            } else {
                // A VOD with no products is reported as an error instead of showing an empty
                // offer.
                onError(new ApiError(-1, ApiError.ErrorType.TVGO_MEM_API_ERROR, getString(R.string.no_product_for_vod), MemoryApiError.buildMessage()));
            }
        }
    }

    @Override
    public void onOverlayClosed() {
        // Records the cancelled rental. The payment type is "MT" for a postpayment user and "OTT"
        // otherwise.
        EventParams params = EventParams.create()
                .addParam(EventParam.HREF, widgetItem.getUrl())
                .addParam(EventParam.TITLE, widgetItem.getTitle())
                .addParam(EventParam.AGE_RESTRICTION, String.valueOf(widgetItem.getAgeRate()))
                .addParam(EventParam.PAYMENT_TYPE, UserPersisterHelper.getInstance().isPostpayment() ? "MT" : "OTT");
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.CANCEL_RENTAL, params);
    }

    @Override
    public String getScreenName() {
        return "RentVod";
    }

    /**
     * Prefers the vod's rating, then the playBill's, and falls back to 0 when neither has one.
     */
    public int getRatingId() {
        if (vod != null && vod.ratingid != null) {
            return vod.ratingid;
        } else if (playBill != null && playBill.ratingid != null) {
            return playBill.ratingid;
        } else {
            return 0;
        }
    }

    @Override
    protected void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onError(ApiError error) {
        // Before the offer is visible the error appears in a dialog; once the offer is showing, it
        // is shown in the message layout instead.
        if (rootView.getVisibility() == View.VISIBLE) {
            rentMsgLayout.showError(error.getUserMessage());
        } else {
            NotificationDialog.newInstance(error.getUserMessage(), true)
                    .show(getFragmentManager(), "NotificationDialog");
        }
        hideProgress();
    }
}
