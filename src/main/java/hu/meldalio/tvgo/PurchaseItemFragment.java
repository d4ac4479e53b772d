/*
 * Runs the rental screen for one VOD title or one program, chosen by the arguments read in
 * onCreateView. requestDetails starts a chain of asynchronous commands: content details, then
 * authorization to get the product list, then an optional SVOD promotion lookup, then price lookup
 * for VOD titles. Each step continues from handleCommandResult or showCommandError, both keyed by
 * the bundle's "command" string. Priced products become tabs with order and cancel buttons. An
 * order first passes the freeze and adult-payment checks, then subscribes directly for a VOD title
 * or via a channel lookup for a program. The vod/playBill pair, products, showError and
 * firstCreation carry state between these callbacks and across recreation.
 */
package hu.meldalio.tvgo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.AuthorizationCommand;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.QueryPricesCommand;
import hu.meldalio.moziarena.command.SubscribeCommand;
import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.dialog.BaseDialog;
import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.dialog.RootedDeviceWarnDialogFragment;
import hu.meldalio.moziarena.dialog.SetPaymentTypeDialogFragment;
import hu.meldalio.moziarena.dialog.SpaNotifyDialog;
import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.entity.AuthorizationResp;
import hu.meldalio.moziarena.entity.Channel;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.DominoPrice;
import hu.meldalio.moziarena.entity.PlayBill;
import hu.meldalio.moziarena.entity.Product;
import hu.meldalio.moziarena.entity.QueryPricesResp;
import hu.meldalio.moziarena.entity.Vod;
import hu.meldalio.moziarena.regportal.command.GetSvodItemPromotionDescUrlForUserCommand;
import hu.meldalio.moziarena.regportal.command.RollbackUserCareCommand;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemPromotionDescUrlForUserResponse;
import hu.meldalio.moziarena.regportal.entity.OrderTVODVoucherResponse;
import hu.meldalio.moziarena.regportal.entity.OrderVodResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.entity.CampaignType;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.ui.ContentSwitcher;
import hu.meldalio.tvgo.ui.OpenUrlClickListener;
import hu.meldalio.tvgo.ui.TabController;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.util.PurchaseActionHandler;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.TabContainer;

import java.util.ArrayList;

public class PurchaseItemFragment extends DynamicClientFragment implements BaseDialog.OkListener,
        RootedDeviceWarnDialogFragment.WarnListener,
        SpaNotifyDialog.SpaNotifyListener, PurchaseActionHandler, TabContainer {

    /**
     * Cast from the hosting activity in onCreateView, so that activity must implement
     * ActivityCallbacks or the cast throws ClassCastException. It receives the cancel,
     * purchase-complete and secondary-action outcomes.
     */
    private ActivityCallbacks listener;

    @BindView(R.id.purchase_items_header)
    Header header;
    @BindView(R.id.purchase_items_progress)
    ProgressBar progress;
    @BindView(R.id.purchase_items_svod_info_text)
    TextView svodInfoText;
    @BindView(R.id.purchase_items_svod_info_button)
    TextView svodDetailsButton;
    @BindView(R.id.purchase_items_svod_layout)
    View svodLayout;

    /**
     * Only read in collapseGroup, which checks it for null first.
     */
    ExpandableListView expandableList;
    FrameLayout contentFrame;
    RadioGroup buttonLayout;
    /**
     * Holds one tab per priced product; built in onCreateView on top of contentFrame.
     */
    public TabController productList;

    /**
     * Product list from the authorization response's timelist; it is saved in onSaveInstanceState
     * so it survives recreation.
     */
    private ArrayList<Product> products;
    /**
     * Products that passed pricing and are shown as tabs. It is not saved, so loadProducts
     * rebuilds it after recreation.
     */
    private ArrayList<Product> pricedProducts;
    /**
     * A content-details result sets either vod or playBill and nulls the other; which one is set
     * decides the pricing and ordering path.
     */
    private Vod vod;
    private PlayBill playBill;
    private UserPersisterHelper userPersisterHelper;
    private AlertDialogFragment alertDialog;
    private SetPaymentTypeDialogFragment paymentErrorDialog;
    private String svodId;
    private String svodName;
    private String promotionText;
    /**
     * While this is null and svodId and svodName are set, a successful authorization fetches it
     * before products are shown.
     */
    private String svodDescriptionUrl;
    private String contentTitle;
    private String contentHref;
    private String tvodId;
    private String playBillId;
    private CampaignType campaign;
    private int contentAgeRate;
    private boolean needRollBack;
    private boolean showCouponFirst;
    /**
     * True only when the fragment is created without saved state; it keeps the free-product auto
     * order from firing again after rotation.
     */
    private boolean firstCreation;
    /**
     * Product being ordered for a program while the channel list is fetched; handleCommandResult
     * uses it and then clears it.
     */
    private Product pendingProduct;
    private View.OnClickListener cancelClickListener;

    /**
     * Program products go straight to display with their prices as stored. VOD products first need
     * prices, so their ids are sent to QueryPricesCommand and display resumes in the
     * QueryPricesCommand branch of handleCommandResult.
     */
    private void loadProducts() {
        if (playBill != null) {
            pricedProducts = products;
            showProducts();
        } else {
            ArrayList<String> productIds = new ArrayList<>();
            for (Product p : products) {
                productIds.add(p.id);
            }
            QueryPricesCommand.getPrices(productIds, vod.id, vod.type.name(), receiver, getActivity());
        }
    }

    private void showProducts() {
        populateProductViews();
    }

    private void populateProductViews() {
        if (pricedProducts != null) {
            for (final Product product : pricedProducts) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View convertView = inflater.inflate(R.layout.purchase_product_info_layout_old, null);

                TextView productTimeLimit = (TextView) convertView.findViewById(R.id.purchase_product_time_limit);
                String title = product.introduce;
                productTimeLimit.setText(title);

                String price = product.price;
                // The price is cut at the first dot, so "990.00" becomes "990"; later code relies
                // on this whole-number text for Long.decode and the span offsets.
                if (product.price.contains(".")) {
                    // if it has decimals let's forget them
                    price = product.price.split("\\.")[0];
                }

                // a single free product is ordered right away on first creation
                if (!product.id.contains("RENT") && !showError && price != null && price.equals("0") && (progressDialog2 == null || !progressDialog2.isShowing()) && pricedProducts.size() == 1 && firstCreation) {
                    // The auto order needs all of the following: an id without "RENT", no error
                    // shown, no payment dialog open, exactly one priced product, and a first
                    // creation. For example, a lone product priced "0.00" becomes "0" and is
                    // ordered at price 0.
                    orderProduct(product, Long.decode(price));
                }

                final String priceText = price;
                TextView priceOrBalance = (TextView) convertView.findViewById(R.id.purchase_product_price_or_balance);
                // 24sp is converted to pixels for the current display, so the price digits scale
                // with the user's font size.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.magenta));
                String priceTextValue = "A film ára: " + price + " Ft";
                SpannableString content = new SpannableString(priceTextValue);
                // The prefix "A film ára: " is 12 characters, so the price starts at index 12. For
                // price "990" the text is "A film ára: 990 Ft": the size span covers 12–15 (the
                // digits only) and the colour span covers 12–18, which includes " Ft".
                content.setSpan(sizeSpan, 12, 12 + (price != null ? price.length() : 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.setSpan(colorSpan, 12, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceOrBalance.setText(content);

                Button cancel = (Button) convertView.findViewById(R.id.purchase_product_cancel);
                // Every tab's cancel button shares the listener built in onCreateView, which calls
                // cancelRental.
                cancel.setOnClickListener(cancelClickListener);

                Button orderProduct = (Button) convertView.findViewById(R.id.purchase_product_order);
                orderProduct.setOnClickListener(new ClickListener() {
                    @Override
                    public void onClicked(View v) {
                        // An empty price text is ordered at 0 rather than passed to Long.decode.
                        orderProduct(product, !TextUtils.isEmpty(priceText) ? Long.decode(priceText) : 0);
                    }
                });

                productList.addTab(product.name, convertView);
            }

            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            // Tabs are shown only after the loop has added every product.
            productList.showTabs();
        }

        // The promotion block needs all three SVOD strings and all three views. The views are
        // optional bindings and can be null when the layout lacks them.
        if ((svodId != null && svodName != null && svodDescriptionUrl != null) && (this.svodLayout != null && svodInfoText != null && svodDetailsButton != null)) {
            this.svodLayout.setVisibility(View.VISIBLE);
            // The format string receives the magenta colour as hex, the SVOD name and the
            // promotion text, or "" when there is none.
            svodInfoText.setText(Html.fromHtml(String.format(getString(R.string.product_svod_promo), ActivityRouter.colorToHex(getActivity(), R.color.magenta), svodName, promotionText != null ? promotionText : "")));
            svodDetailsButton.setOnClickListener(new OpenUrlClickListener(svodDescriptionUrl, "PurchaseProduct", svodName));
        }
    }

    /**
     * tvodId takes precedence; onCreateView reads playBillId only when no tvodid argument was
     * given.
     */
    private String getTvodOrPlayBillId() {
        return tvodId != null ? tvodId : playBillId;
    }

    @Override
    public void onCloseClicked() {
        listener.onCancelled();
    }

    @Override
    public void onPaymentSettingsClicked() {
        // Payment settings handling simply ends the flow the same way as closing.
        onCloseClicked();
    }

    @Override
    public String getFragmentName() {
        return "PurchaseItemFragment";
    }

    @Override
    public void collapseGroup(int groupPosition) {
        if (expandableList != null) {
            expandableList.collapseGroup(groupPosition);
        }
    }

    @Override
    public void showCommandError(int key, Bundle data) {
        final String commandName = data.getString("command");

        if ("AuthorizationCommand".equals(commandName)) {
            hideProgressDialog();

            // showError stops onCreateView from re-requesting details after recreation and blocks
            // the free-product auto order.
            showError = true;

            String errorCode = data.getString("errorcode");

            String message;

            // The list holds three codes, each as hex text and as its decimal value; for example
            // 0x07020002 is 117571586. Matching uses contains, so the code may appear anywhere in
            // the string.
            if (errorCode.contains("0x07020011") || errorCode.contains("0x07020002") || errorCode.contains("117571586") || errorCode.contains("117571601") || errorCode.contains("0x07020001") || errorCode.contains("117571585")) {
                message = getActivity().getString(R.string.no_product_for_vod);
            } else {
                message = getActivity().getString(R.string.temp_technical_error) + " [" + errorCode + "]";
            }

            alertDialog = AlertDialogFragment.newInstance(message, null, false, true);
            alertDialog.show(getFragmentManager(), "authErrorDialog");

            if (needRollBack) {
                RollbackUserCareCommand.rollBackForUserCare(receiver, getActivity(), userPersisterHelper.getUserName());
            }

            progress.setVisibility(View.GONE);
        } else if ("SubscribeCommand".equals(commandName)) {
            hideProgressDialog();

            String errorCode = data.getString("errorcode");
            if (errorCode.contains("ups_error_3")) {
                paymentErrorDialog = SetPaymentTypeDialogFragment.createFinishing(getString(R.string.payment_error),
                        getString(R.string.payment_mode_not_set_ask_now), true, needRollBack);
                paymentErrorDialog.show(getFragmentManager(), "paymentErrorDialog");
            } else if (errorCode.equals("-4")) { // compromised device detected
                showError = true;
                RootedDeviceWarnDialogFragment f = RootedDeviceWarnDialogFragment.newInstance(getString(R.string.payment_error),
                        getString(R.string.subscribe_security_exception));
                // The dialog targets this fragment, so its callbacks reach the WarnListener
                // implementation here.
                f.setTargetFragment(this, 0);
                f.show(getFragmentManager(), "RootedDeviceWarnDialogFragment");
            } else {
                DialogFragment f = AlertDialogFragment.newInstance(buildErrorMessage(getActivity(), key, data), null, false, needRollBack, getActivity().getString(R.string.payment_error));
                f.setTargetFragment(this, 0);
                f.show(getFragmentManager(), "dialog");
            }
            if (needRollBack) {
                RollbackUserCareCommand.rollBackForUserCare(receiver, getActivity(), userPersisterHelper.getUserName());
            }
        } else if (!"RollbackUserCareCommand".equals(commandName)) {
            if ("OrderTvodWithCouponCommand".equals(commandName)) {
                // After a failed coupon order, each dummy voucher product is marked as failed and
                // the product views are rebuilt from the current lists.
                for (Product p : pricedProducts) {
                    if (p.dummyOrderVoucherProduct != null) {
                        p.dummyOrderVoucherProduct.orderFailed = true;
                    }
                }
                loadProducts();
            } else {
                if ("ContentDetailCommand".equals(commandName)) {
                    showError = true;
                    progress.setVisibility(View.GONE);
                    if (needRollBack) {
                        RollbackUserCareCommand.rollBackForUserCare(receiver, getActivity(), userPersisterHelper.getUserName());
                    }
                } else if ("QueryPricesCommand".equals(commandName)) {
                    hideProgressDialog();
                    NotificationDialog.showWithTarget(getString(R.string.purchase_not_available), getFragmentManager(), this);
                    // Returning here skips super.showCommandError, so the user sees only the "not
                    // available" notification.
                    return;
                } else {
                    hideProgressDialog();
                }

                // Content-detail and other failures still get the base class's generic error
                // handling after the local cleanup.
                super.showCommandError(key, data);
            }
        }
    }

    /**
     * Order entry point used by the order buttons and the free-product auto order.
     */
    public void orderProduct(final Product product, final long price) {
        // A freeze blocks only paid orders; a product priced 0 still goes through.
        if (OTTClientApplication.getSettings().isFreezeEnabled() && price > 0) {
            NotificationDialog.showWithTarget(OTTClientApplication.getSettings().freezeMsg, getFragmentManager(), this);
        } else {
            AnalyticsParams params = AnalyticsParams.create()
                    .put(AnalyticsParams.ParamKey.HREF, this.contentHref)
                    .put(AnalyticsParams.ParamKey.TITLE, this.contentTitle)
                    .put(AnalyticsParams.ParamKey.PRODUCT_TYPE, product.id);
            AnalyticsTracker.track(AnalyticsEvents.ActionEvent.CONFIRM_RENTAL, params, price);

            int ratingId = getRatingId();
            // The order runs inside checkAdultPayment, which receives the rating and the price
            // cast to int.
            checkAdultPayment(new Runnable() {
                @Override
                public void run() {
                    // Skipping when the payment dialog is already showing prevents a second order
                    // from a repeated tap.
                    if (progressDialog2 == null || !progressDialog2.isShowing()) {
                        showProgressDialog();
                        orderContent(product, price);
                    }
                }
            }, ratingId, (int) price);
        }
    }

    /**
     * Runs the adult-payment check again with a fixed price of 1. When the check passes, only the
     * progress dialog is shown; nothing is ordered here.
     */
    public void onDialogDismissed(String tag) {
        int ratingId = getRatingId();
        checkAdultPayment(new Runnable() {
            @Override
            public void run() {
                if (progressDialog2 == null || !progressDialog2.isShowing()) {
                    showProgressDialog();
                }
            }
        }, ratingId, 1);
    }

    @Override
    protected void handleErrorResponse(int key, Bundle data) {
        // The progress dialog is hidden first so the base error handling does not leave it on
        // screen.
        hideProgressDialog();
        super.handleErrorResponse(key, data);
    }

    public void orderContent(Product product, long price) {

        if (playBill != null) {
            pendingProduct = product;
            // A program order takes two steps: the channel list is fetched first and the order is
            // sent from the AllChannelCommand result.
            AllChannelCommand.getAllChannels(receiver, getActivity(), false);
        } else {
            // A VOD order is placed against the first media file of the title.
            SubscribeCommand.orderContent(product, receiver, getActivity(), vod.mediafiles.get(0).id);
        }
        // Start-order tracking fires as soon as the request is sent, before any result is known.
        AnalyticsHelper.trackEvent("VOD", "Start order", product.id, Long.valueOf(price), getActivity());
    }

    @Override
    public void onConfirmed() {
        // Clearing showError lets a later recreation request details again. With needRollBack set,
        // confirming the dialog also closes the activity.
        showError = false;
        if (needRollBack) {
            getActivity().finish();
        }
    }

    @Override
    public void handleCommandResult(int key, Bundle data) {
        String command = data.getString("command");

        if ("AllChannelCommand".equals(command)) {
            final AllChannelResp resp = (AllChannelResp) data.get("result");
            if (resp != null && resp.channellist != null) {
                for (Channel ch : resp.channellist) {
                    // The program's numeric channelid is compared as a string with the channel
                    // ids. If no channel matches, nothing is ordered, yet pendingProduct is still
                    // cleared.
                    if (ch.id.equals(String.valueOf(playBill.channelid))) {
                        SubscribeCommand.orderArchiveContent(pendingProduct, receiver, getActivity(), ch.catchupMediaId);
                        break;
                    }
                }
            }
            pendingProduct = null;
        } else if ("ContentDetailCommand".equals(command)) {
            final ContentDetailResp resp = (ContentDetailResp) data.get("result");
            // If both lists are present, the program result takes precedence over the VOD result.
            if (resp != null && resp.playbilllist != null && !resp.playbilllist.isEmpty()) {
                playBill = resp.playbilllist.get(0);
                vod = null;
                if (!playBill.isChannelSubscribed()) {
                    // For a program on a channel the user has not subscribed to, the activity
                    // closes before authorization.
                    getActivity().finish();
                    return;
                }
                AuthorizationCommand.authorizeContent(playBill.id, playBill.type, 5, 4, getActivity(), receiver);
            } else if (resp != null && resp.vodlist != null && !resp.vodlist.isEmpty()) {
                vod = resp.vodlist.get(0);
                playBill = null;
                AuthorizationCommand.authorizeContent(vod.id, vod.type.name(), 1, 1, getActivity(), receiver);
            } else {
                // Neither list was returned, so the same "no product" dialog as for authorization
                // errors is shown.
                alertDialog = AlertDialogFragment.newInstance(getActivity().getString(R.string.no_product_for_vod), null, false, true);
                alertDialog.show(getFragmentManager(), "authErrorDialog");
            }
        } else if ("AuthorizationCommand".equals(command)) {
            final AuthorizationResp resp = (AuthorizationResp) data.get("result");

            if (resp != null) {
                final int reqCode = resp.reqCode;
                // Retcode "0" skips the product list entirely and hands control to
                // onSecondaryPurchaseAction.
                if ("0".equals(resp.retcode)) {
                    listener.onSecondaryPurchaseAction();
                } else {
                    // A response without a timelist stops here and leaves the progress views as
                    // they are.
                    if (resp.timelist == null)
                        return;
                    products = resp.timelist;

                    AnalyticsHelper.trackEvent("VOD", "Show VOD products", getTvodOrPlayBillId(), null, getActivity());

                    final CampaignType campaign = this.campaign;

                    // The SVOD promotion URL is fetched first when it is still missing; its result
                    // then calls loadProducts.
                    if ((svodId != null && svodName != null && svodDescriptionUrl == null)) {
                        GetSvodItemPromotionDescUrlForUserCommand.getSvodItemPromoDescUrl(receiver, getActivity(), userPersisterHelper.getUserName(), svodId);
                    } else {
                        loadProducts();
                    }
                }
            }
        } else if ("GetSvodItemPromotionDescUrlForUserCommand".equals(command)) {
            GetSVODItemPromotionDescUrlForUserResponse r = (GetSVODItemPromotionDescUrlForUserResponse) data.get("result");
            if (r != null && r.resultCode == 0) {
                // Non-empty promotions are joined, each followed by a space; promotion1 "A" and
                // promotion3 "C" give "A C ". Products are loaded only when resultCode is 0.
                promotionText = "";
                if (!TextUtils.isEmpty(r.promotion1)) {
                    promotionText += r.promotion1 + " ";
                }

                if (!TextUtils.isEmpty(r.promotion2)) {
                    promotionText += r.promotion2 + " ";
                }

                if (!TextUtils.isEmpty(r.promotion3)) {
                    promotionText += r.promotion3 + " ";
                }

                svodDescriptionUrl = r.descriptionUrl;
                loadProducts();
            }
        } else if ("OrderTvodWithCouponCommand".equals(command)) {
            final OrderTVODVoucherResponse resp = (OrderTVODVoucherResponse) data.get("result");
            if (resp != null && resp.resultCode == 0) {
                if (vod != null) {
                    // After a successful coupon order the content is authorized again, so a fresh
                    // product list replaces the old one.
                    AuthorizationCommand.authorizeContent(vod, getActivity(), receiver, 1);
                } else if (playBill != null) {
                    AuthorizationCommand.authorizeContent(playBill.contentId, playBill.type, 5, 4, getActivity(), receiver, 1);
                }
            }
        } else if ("SubscribeCommand".equals(command)) {
            hideProgressDialog();

            Parcelable result = data.getParcelable("result");

            if (result instanceof OrderVodResponse) {
                OrderVodResponse response = (OrderVodResponse) result;
                if (response.resultCode == 0) {
                    listener.onPurchaseComplete(getTvodOrPlayBillId(), response.expTime, response.productType, response.price, response.playUrl);
                }
            }
        } else if ("QueryPricesCommand".equals(command)) {
            hideProgressDialog();

            Parcelable result = data.getParcelable("result");

            if (result instanceof QueryPricesResp) {
                QueryPricesResp response = (QueryPricesResp) result;

                // Only retcode 0 rebuilds the list; any other code leaves the screen unchanged
                // apart from the hidden dialog.
                if (response.retcode == 0) {
                    // The existing list is reused and cleared, so a repeated price query does not
                    // keep stale entries.
                    if (pricedProducts == null) {
                        pricedProducts = new ArrayList<>();
                    } else {
                        pricedProducts.clear();
                    }
                    for (DominoPrice price : response.priceList) {
                        // Entries with status -1 are skipped. Each other entry writes its offer
                        // price onto every product with the same id, and each such product is
                        // added to pricedProducts.
                        if (price.status != -1) {
                            for (Product product : products) {
                                if (price.productId.equals(product.id)) {
                                    product.price = price.offerPrice;
                                    pricedProducts.add(product);
                                }
                            }
                        }
                    }
                    showProducts();
                }
            }
        } else {
            super.handleCommandResult(key, data);
        }
    }

    @Override
    protected void createProgressDialog(boolean recreate) {
        progressDialog2 = new ProgressDialog(getActivity());
        progressDialog2.setTitle(getActivity().getString(R.string.payment_progress));
        progressDialog2.setMessage(getActivity().getString(R.string.payment_please_wait));
        progressDialog2.setCancelable(false);
        progressDialog2.setCanceledOnTouchOutside(false);
    }

    @Override
    public RadioGroup getButtonLayout() {
        return buttonLayout;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentFrame;
    }

    @Override
    public void onLayoutDone() {
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onOkClicked() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so this hides the back button that
        // onCreateView just configured.
        header.setLeftButtonVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.purchase_items_fragment_old, container, false);

        ButterKnife.bind(this, rootView);

        userPersisterHelper = UserPersisterHelper.getInstance();
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
        header.setTitle("Kölcsönzés");

        buttonLayout = (RadioGroup) rootView.findViewById(R.id.purchase_items_radio_layout);
        contentFrame = (FrameLayout) rootView.findViewById(R.id.purchase_items_content_layout);

        listener = (ActivityCallbacks) getActivity();

        Bundle args = getArguments();
        if (args != null) {
            // The "tvodid" argument takes precedence; the program id is read only when it is
            // absent.
            tvodId = args.getString("tvodid");
            if (tvodId == null) {
                playBillId = args.getString("tvodIdPlayBill");
            }
            svodId = args.getString("svodid");
            svodName = args.getString("svodname");
            needRollBack = args.getBoolean("needRollBack");
            campaign = args.getParcelable("campaign_to_purchase_tvod");
            showCouponFirst = args.getBoolean("show_coupon_first");
            contentTitle = args.getString("content_title");
            contentHref = args.getString("content_href");
            contentAgeRate = args.getInt("content_age_rate");
        }

        // Shared by every product tab's cancel button.
        cancelClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                cancelRental();
            }
        };

        // getContentLayout must already return contentFrame here, so the findViewById calls above
        // have to come first.
        ContentSwitcher contentAdapter = new ContentSwitcher(getContentLayout(), false);
        productList = new TabController(PurchaseItemFragment.this, getActivity(), contentAdapter);

        // Restored values use the same keys that onSaveInstanceState writes. pricedProducts is not
        // restored, so loadProducts prices again.
        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList("products");
            vod = savedInstanceState.getParcelable("vod");
            playBill = savedInstanceState.getParcelable("pb");
            showError = savedInstanceState.getBoolean("showError");
            svodDescriptionUrl = savedInstanceState.getString("svodHref");
            firstCreation = false;
        } else {
            firstCreation = true;
        }

        // Without products, details are requested unless an error was already shown. In that case
        // loadProducts runs, and with no products it shows nothing new. With restored products,
        // display starts at once.
        if (products == null || products.isEmpty()) {

            if (!showError) {
                requestDetails();
                progress.setVisibility(View.VISIBLE);
            } else {
                loadProducts();
                progress.setVisibility(View.GONE);
            }

        } else {
            loadProducts();
            progress.setVisibility(View.GONE);
        }

        FragmentManager fm = getFragmentManager();
        // Dialogs still attached after recreation are found again by tag so the fields point to
        // the live instances.
        alertDialog = (AlertDialogFragment) fm.findFragmentByTag("authErrorDialog");
        paymentErrorDialog = (SetPaymentTypeDialogFragment) fm.findFragmentByTag("paymentErrorDialog");

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView.
        outState.putParcelableArrayList("products", products);
        outState.putParcelable("pb", playBill);
        outState.putParcelable("vod", vod);
        outState.putBoolean("showError", showError);
        outState.putString("svodHref", svodDescriptionUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts the chain that handleCommandResult continues, using a VOD lookup when a tvodId is
     * known and a program lookup otherwise.
     */
    public void requestDetails() {
        if (tvodId != null) {
            ContentDetailCommand.getVodDetails(tvodId, receiver, getActivity());
        } else {
            ContentDetailCommand.getProgramDetails(playBillId, receiver, getActivity());
        }
    }

    /**
     * The VOD rating wins over the program rating; 0 is returned when neither is known.
     */
    public int getRatingId() {
        if (vod != null && vod.ratingid != null) {
            return vod.ratingid;
        } else if (playBill != null && playBill.ratingid != null) {
            return playBill.ratingid;
        }
        return 0;
    }

    @Override
    public void cancelRental() {

        // The helper is fetched here when onCreateView has not yet set it.
        if (userPersisterHelper == null) {
            userPersisterHelper = UserPersisterHelper.getInstance();
        }

        AnalyticsParams params = AnalyticsParams.create()
                .put(AnalyticsParams.ParamKey.HREF, this.contentHref)
                .put(AnalyticsParams.ParamKey.TITLE, this.contentTitle)
                .put(AnalyticsParams.ParamKey.AGE_RESTRICTION, String.valueOf(this.contentAgeRate))
                .put(AnalyticsParams.ParamKey.PAYMENT_TYPE, userPersisterHelper.isPrepayment() ? "OTT" : "MT");
        AnalyticsTracker.track(AnalyticsEvents.NavigationEvent.CANCEL_RENTAL, params);

        listener.onCancelled();
    }

    @Override
    public View.OnClickListener getCouponClickListener() {
        return couponClickListener;
    }

    /**
     * Returned by getCouponClickListener; it opens CouponCheckFragment through the navigator.
     */
    private final View.OnClickListener couponClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            navigator.showFragment(new CouponCheckFragment());
        }
    };

    /**
     * Shared error flag: an error sets it, onConfirmed clears it, it survives recreation and it
     * gates the auto order and the detail request.
     */
    protected boolean showError = false;
}
