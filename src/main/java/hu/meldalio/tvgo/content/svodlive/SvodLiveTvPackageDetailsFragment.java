/*
 * Shows the details of one subscription package (a video-on-demand or live TV package) and lets
 * the user order or cancel it. Subclasses supply loadPackage, which issues a details command.
 * handleCommandResult stores the response in packageDetail, and bindPackageDetails then fills the
 * bound views. updateActionState picks the bottom info box and the action button from the session
 * and package state. The same step decides whether promo and coupon boxes are shown and which
 * listener they get. packageDetail is saved in onSaveInstanceState and restored in onCreate, so a
 * recreated view can bind before the reload finishes.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.dialog.CancelPackageDialogFragment;
import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.dialog.OrderPackageDialogFragment;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.regportal.entity.GetTVItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.regportal.entity.IPackageItemDetail;
import hu.meldalio.moziarena.regportal.entity.IPackageOfferItem;
import hu.meldalio.moziarena.regportal.entity.Promotion;
import hu.meldalio.moziarena.regportal.entity.PromotionTypeEnum;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.activity.BaseActivity;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class SvodLiveTvPackageDetailsFragment extends OrderDisclaimPackageBaseFragment {

    @BindView(R.id.svod_live_tv_product_details_channels_grid_hidden)
    protected LinearLayout channelsLayoutHidden;
    @BindView(R.id.svod_live_tv_product_details_channels_grid)
    protected LinearLayout channelsLayout;
    @BindView(R.id.svod_live_tv_product_details_all_channels)
    protected TextView allChannelsButton;
    @BindView(R.id.svod_live_tv_product_details_header)
    protected Header header;

    @BindView(R.id.svod_live_tv_product_details_name)
    protected TextView pkgName;

    @BindView(R.id.svod_live_tv_product_details_main_offer)
    protected TextView pkgLead;

    @BindView(R.id.svod_live_tv_product_details_highlight_offer)
    protected TextView pkgHighlight;

    @BindView(R.id.svod_live_tv_product_details_magenta_layout)
    protected View magentaLayout;

    @BindView(R.id.svod_live_tv_product_details_offer_1st_line)
    protected TextView pkgOffer1stLine;

    @BindView(R.id.svod_live_tv_product_details_offer_2nd_line)
    protected TextView pkgOffer2ndLine;

    @BindView(R.id.svod_live_tv_product_details_offer_3rd_line)
    protected TextView pkgOffer3rdLine;

    @BindView(R.id.svod_live_tv_product_details_description_title_1)
    protected TextView pkgDescTitle1;

    @BindView(R.id.svod_live_tv_product_details_description_title_2)
    protected TextView pkgDescTitle2;

    @BindView(R.id.svod_live_tv_product_details_description_1)
    protected TextView pkgDesc1;

    @BindView(R.id.svod_live_tv_product_details_description_2)
    protected TextView pkgDesc2;

    @BindView(R.id.svod_live_tv_product_details_prices_title)
    protected TextView pkgPricesTitle;

    @BindView(R.id.svod_live_tv_product_details_prices_layout)
    protected LinearLayout pkgPricesLayout;

    @BindView(R.id.svod_live_tv_product_details_bottom_info)
    protected TextView pkgBottomInfo;

    @BindView(R.id.svod_live_tv_product_details_more_info_title)
    protected TextView pkgMoreInfoTitle;

    @BindView(R.id.svod_live_tv_product_details_more_info)
    protected TextView pkgMoreInfo;

    @BindView(R.id.svod_live_tv_product_details_channels_title)
    protected TextView channelsTitle;

    @BindView(R.id.svod_live_tv_product_details_coupon_container)
    protected FrameLayout couponContainer;

    @BindView(R.id.svod_live_tv_product_details_promo_container)
    protected FrameLayout promoContainer;

    /**
     * Set by inflatePromo and nulled by hidePromo; updatePromoText returns early while promoText
     * is null, so time ticks after hiding do nothing.
     */
    private TextView promoTitle;
    private TextView promoText;

    private TextView couponTitle;
    private TextView couponText;

    private Button promoButton;
    private TextView couponButton;

    @BindView(R.id.svod_live_tv_product_details_image)
    protected ImageView pkgBgImage;

    @BindView(R.id.svod_live_tv_product_details_light_info_box)
    protected TextView pkgBottomLightBox;

    @BindView(R.id.svod_live_tv_product_details_action_button)
    protected Button pkgActionButton;

    @BindView(R.id.svod_live_tv_product_details_progress)
    protected ProgressBar progress;

    /**
     * Session type recorded when the detail was last requested or received; onCreateView compares
     * it with the current one to decide whether a kept packageDetail is still valid.
     */
    public int sessionType;

    protected UserPersisterHelper userPersister;

    /**
     * Multiplier on the measured image width used when building the background image URL;
     * initViews sets it to 1.
     */
    protected int imageScale;


    /**
     * Used when no user session exists: logs in first, then drops the cached detail and reloads
     * with resetState true, so the page rebinds with the logged-in user's state.
     */
    private final OnClickListener loginOrderListener = new ClickListener() {
        public void handleClick(View v) {
            // start login
            BaseActivity loginActivity = (BaseActivity) getActivity();
            loginActivity.runWithLogin(new Runnable() {
                public void run() {
                    // reset package so it will be reloaded
                    packageDetail = null;
                    // reload the package
                    final Bundle args = getArguments();
                    loadPackage(args.getString("svodTvPkgIds"), true);
                }
            }, true, "Latelogin-OrderPackage");
        }
    };

    /**
     * Opens the order dialog only once a detail has been loaded; a click before the first response
     * does nothing.
     */
    private final OnClickListener orderPackageListener = new ClickListener() {

        @Override
        public void handleClick(View v) {
            if (packageDetail != null)
                showOrderDialog(0, packageDetail);
        }
    };

    private final OnClickListener changePackageListener = new ClickListener() {

        @Override
        public void handleClick(View v) {
            if (packageDetail != null)
                showOrderDialog(1, packageDetail);
        }
    };

    /**
     * Null-safe, so callers can pass packageDetail.getPromotion() directly; a null promotion is
     * neither count- nor time-limited.
     */
    public boolean isCountLimitPromo(Promotion promotion) {
        return promotion != null && promotion.promotionType == PromotionTypeEnum.COUNT_LIMIT_TYPE;
    }

    public boolean isTimeLimitPromo(Promotion promotion) {
        return promotion != null && promotion.promotionType == PromotionTypeEnum.TIME_LIMIT_TYPE;
    }

    /**
     * Returns a constant false, so showPromo goes to hidePromo and unregisterTimeTick skips
     * unregistering.
     */
    private boolean isPromoEnabled() {
        return false;
    }

    /**
     * Also stops the minute tick, so a promo that expires or is hidden no longer refreshes its
     * text.
     */
    private void hidePromo() {
        unregisterTimeTick();
        if (promoContainer != null) {
            promoContainer.removeAllViews();
            promoTitle = null;
            promoText = null;
            promoContainer.setVisibility(View.GONE);
        }
    }

    private void clearCoupon(){
        if (couponContainer != null) {
            couponContainer.removeAllViews();
            couponContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a constant false, so showCoupon goes to clearCoupon on every call from
     * updateActionState.
     */
    private boolean isCouponEnabled() {
        return false;
    }

    private void showPromo(OnClickListener orderPromoListener) {
        if (isPromoEnabled()) {
            fillPromo(orderPromoListener);
        } else {
            hidePromo();
        }
    }

    private void showCoupon(OnClickListener orderPromoListener){
        if (isCouponEnabled()) {
            fillCoupon(orderPromoListener);
        } else {
            clearCoupon();
        }
    }

    /**
     * Inflates a fresh promo view, sets the title, and builds the countdown or remaining-count
     * text. The promo button is shown only when a listener is given and canOrderPromo allows it.
     * For time-limited promos it registers for ACTION_TIME_TICK, which the system sends once a
     * minute, so the countdown refreshes until onPause or hidePromo unregisters it.
     */
    private void fillPromo(OnClickListener orderPromoListener) {
        if (promoContainer != null) {
            inflatePromo();
            Promotion promotion = packageDetail.getPromotion();
            promoTitle.setText(promotion.promotionName);

            updatePromoText(promotion);

            if (isTimeLimitPromo(promotion)) {
                getActivity().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            }

            promoButton.setOnClickListener(orderPromoListener);

            if (orderPromoListener != null && canOrderPromo()) {
             promoButton.setVisibility(View.VISIBLE);
            } else {
                promoButton.setVisibility(View.GONE);
            }

            promoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The coupon box reuses the promo layout, so the compound drawables are cleared here to drop
     * whatever that layout puts on the button. The button is hidden when the listener is null, as
     * in the order-in-progress, cancel-in-progress and active states.
     */
    private void fillCoupon(OnClickListener orderPromoListener) {
        if (couponContainer != null){
            inflateCoupon();

            couponTitle.setText("Van TV GO kuponod?");

            couponText.setText("Ha van TV GO csomag kuponod....");

            couponButton.setText("VAN KUPONOM!");
            couponButton.setCompoundDrawables(null, null, null, null);

            couponButton.setOnClickListener(orderPromoListener);

           if (orderPromoListener != null ) {
                couponButton.setVisibility(View.VISIBLE);
            } else {
                couponButton.setVisibility(View.GONE);
            }

            couponContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook for subclasses; returning false keeps the promo box visible but hides its order button.
     */
    protected boolean canOrderPromo() {
        return true;
    }

    protected void initViews() {

        userPersister = UserPersisterHelper.getInstance();

        ButterKnife.bind(this, rootView);

        setProgressVisible(true);

        imageScale = 1;

        pkgMoreInfoTitle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pkgMoreInfo.setVisibility(pkgMoreInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                updateMoreInfoArrow();
            }
        });

        // reset extra channels
        channelsLayoutHidden.setVisibility(View.GONE);
        allChannelsButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (channelsLayoutHidden.getVisibility() == View.VISIBLE) {

                    channelsLayoutHidden.setVisibility(View.GONE);
                    collapseChannels();
                } else {
                    channelsLayoutHidden.setVisibility(View.VISIBLE);
                    expandChannels();
                }

            }
        });
    }

    /**
     * Called after each more-info toggle and from onResume, so the arrow follows the current
     * visibility of pkgMoreInfo (up when shown, down when hidden).
     */
    public void updateMoreInfoArrow() {
        pkgMoreInfoTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                pkgMoreInfo.getVisibility() == View.VISIBLE ? R.drawable.white_arrow_up : R.drawable.white_arrow_down,
                0);
    }

    /**
     * Uses the image view's measured width in the image URL. Before layout that width is 0, which
     * is why onCreateView posts this call instead of running it directly. Nothing happens while
     * packageDetail is null.
     */
    protected void bindPackageDetails() {

        if (packageDetail != null) {
            if (packageDetail.getPkgListBgrdPic() != null) {
                OTTClientApplication
                        .getImageLoader()
                        .DisplayImage(ImageLoader.buildURL(packageDetail.getPkgListBgrdPic(),
                                pkgBgImage.getMeasuredWidth() * imageScale, 2.67f, pkgBgImage), pkgBgImage);
            }

            ActivityRouter.bindText(packageDetail.getPkgName() != null ? packageDetail.getPkgName().toUpperCase() : null, pkgName);
            header.setTitle(packageDetail.getPkgName());
            ActivityRouter.bindText(packageDetail.getPkgDescHtmlDescription(), pkgLead);
            ActivityRouter.bindText(packageDetail.getPkgDescHighlight() != null ? packageDetail.getPkgDescHighlight()
                    .toUpperCase(Locale.getDefault()) : null, pkgHighlight);
            // A, B, C block
            magentaLayout.setVisibility(View.VISIBLE);
            ActivityRouter.bindText(packageDetail.getPkgDescSectionA(), pkgOffer1stLine);
            ActivityRouter.bindText(packageDetail.getPkgDescSectionB(), pkgOffer2ndLine);
            ActivityRouter.bindText(packageDetail.getPkgDescSectionC(), pkgOffer3rdLine);
            // IntroTitle & Text block
            ActivityRouter.bindText(packageDetail.getPkgIntroTitle(), pkgDescTitle1);
            ActivityRouter.bindText(packageDetail.getPkgIntroText(), pkgDesc1);
            // Package Content Title & Text block
            ActivityRouter.bindText(packageDetail.getPkgContentTitle(), pkgDescTitle2);
            ActivityRouter.bindText(packageDetail.getPkgContentText(), pkgDesc2);
            // Extra sections
            updateExtraSections();
            // Offer Items (Price) block
            if (packageDetail.getPkgOfferItem() != null) {
                pkgPricesTitle.setVisibility(View.VISIBLE);
                pkgPricesLayout.setVisibility(View.VISIBLE);
                pkgPricesTitle.setText(packageDetail.getPkgOfferTitle());
                pkgPricesLayout.removeAllViews();
                for (IPackageOfferItem item : packageDetail.getPkgOfferItem()) {
                    View tmpView = LayoutInflater.from(getActivity()).inflate(R.layout.svod_live_price_offer_layout,
                            null);

                    if (item.getOfferDesc() != null) {
                        ((TextView) tmpView.findViewById(R.id.svod_live_price_offer_name)).setText(item.getOfferDesc());
                    }
                    if (item.getOfferPrice() != null && item.getOfferCurrency() != null) {
                        ((TextView) tmpView.findViewById(R.id.svod_live_price_offer_fee)).setText(
                                item.getOfferPrice() + " " + item.getOfferCurrency());
                    }
                    pkgPricesLayout.addView(tmpView);
                }
            } else {
                pkgPricesTitle.setVisibility(View.GONE);
                pkgPricesLayout.setVisibility(View.GONE);
            }
            // Important texts block
            ActivityRouter.bindText(packageDetail.getPkgImportantText(), pkgBottomInfo);
            // More info block
            pkgMoreInfoTitle.setText(R.string.more_info);
            pkgMoreInfoTitle.setVisibility(View.VISIBLE);
            // Only the text is replaced; the visibility chosen by the user's toggle is left as it
            // was.
            pkgMoreInfo.setText(packageDetail.getPkgMoreDetails());


            updateActionState();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, so the call is wrapped and the
     * exception only printed. Short-circuit evaluation means packageDetail is dereferenced only
     * when promos are enabled.
     */
    public void unregisterTimeTick() {
        if (isPromoEnabled() && isTimeLimitPromo(packageDetail.getPromotion())) {
            try {
                getActivity().unregisterReceiver(timeTickReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces any earlier promo view and caches its title, text and button for fillPromo and
     * updatePromoText.
     */
    public void inflatePromo() {
        if (promoContainer != null) {
            promoContainer.removeAllViews();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.package_promo_voucher_layout,
                    promoContainer, true);
            promoTitle = (TextView) view.findViewById(R.id.pkg_promo_voucher_title);
            promoText = (TextView) view.findViewById(R.id.pkg_promo_voucher_text);
            promoButton = (Button) view.findViewById(R.id.pkg_promo_voucher_btn);
        }
    }

    /**
     * Uses the same layout and ids as the promo box, but the button is kept as a TextView.
     */
    public void inflateCoupon() {
        if (couponContainer != null){
            couponContainer.removeAllViews();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.package_promo_voucher_layout, couponContainer, true);
            couponTitle = (TextView) view.findViewById(R.id.pkg_promo_voucher_title);
            couponText = (TextView) view.findViewById(R.id.pkg_promo_voucher_text);
            couponButton = (TextView) view.findViewById(R.id.pkg_promo_voucher_btn);
        }
    }

    /**
     * Prepaid users get their prepaid end date formatted into the message; other users get a fixed
     * message with no date.
     */
    public String getDisclaimerText() {
        if (userPersister.isPrepayment()) {
            return String.format(getActivity().getString(R.string.disclaim_pkg_info_ott),
                    ActivityRouter.getDateFromFullTimeFormat(packageDetail.getPkgPrepaidEndDate()));
        } else {
            return getActivity().getString(R.string.disclaim_pkg_info_mt);
        }
    }

    /**
     * Request code 1 lets the target fragment tell the cancel result apart from the order dialog,
     * which uses code 0.
     */
    public void showCancelDialog() {
        CancelPackageDialogFragment dialog = CancelPackageDialogFragment.newInstance(null, getDisclaimerText());
        dialog.setTargetFragment(this, 1);
        dialog.show(getFragmentManager(), "CancelPackageDialogFragment");
    }

    public void showDisclaimSuccess() {
        NotificationDialog.showDialog(getActivity().getString(R.string.disclaim_pkg_success_msg_mt), getFragmentManager());
    }

    public void collapseChannels() {
        allChannelsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.magenta_arrow_down, 0);
        allChannelsButton.setText(R.string.all_channels);
    }

    public void expandChannels() {
        allChannelsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.magenta_arrow_up, 0);
        allChannelsButton.setText(R.string.less_channels);
    }

    public void startLogin() {
        PopUpActivity.launchLoginRegister(getActivity());
    }

    @Override
    public String getFragmentName() {
        return "SvodLiveTvPackageDetailsFragment";
    }

    /**
     * Only hours and whole minutes are kept; seconds are dropped by truncation. Example: 3,720,000
     * ms gives 1 hour, leaving 120,000 ms, which is 2 minutes, so the output is "1 óra 2 perc".
     * Zero gives "0 perc", and the hour part is left out while hours are 0. A negative value
     * throws.
     */
    public String formatDuration(long durationMillis) {
        if (durationMillis < 0) {
            throw new IllegalArgumentException("Duration must be greater than zero!");
        }

        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        durationMillis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);

        StringBuilder sb = new StringBuilder(64);
        if (hours > 0) {
            sb.append(hours);
            sb.append(" óra ");
        }
        sb.append(minutes);
        sb.append(" perc");


        return (sb.toString());
    }

    abstract public void loadPackage(String pkgIds, boolean resetState);

    /**
     * The dialog message comes from the packageDetail field, so a detail must be loaded first;
     * both listeners check this before calling.
     */
    public void showOrderDialog(int i, IPackageItemDetail details) {
         OrderPackageDialogFragment dialog = OrderPackageDialogFragment.newInstance(null,
                 packageDetail.getOrderMessage(this.getActivity()));
         dialog.setTargetFragment(this, 0);
         dialog.show(getFragmentManager(), "OrderPackageDialogFragment");
    }

    /**
     * The progress bar is hidden for every result, including those passed to the superclass. A
     * null response or a null item returns before binding and keeps the previous packageDetail.
     * Both handled commands record the session type the detail was loaded under.
     */
    @Override
    public void handleCommandResult(int commandId, Bundle result) {

        String cmd = result.getString("command");

        // hide loading view
        progress.setVisibility(View.GONE);

        if ("GetSvodItemDetailsForUserByServiceUrlCommand".equals(cmd)) {
            sessionType = userPersister.getSessionType();
            GetSVODItemDetailForUserByServiceUrlResponse resp = (GetSVODItemDetailForUserByServiceUrlResponse) result
                    .get("result");
            if (resp == null || resp.svodItemDetail == null) {
                return;
            }
            packageDetail = resp.svodItemDetail;

        } else if ("GetTvItemDetailsForUserByServiceUrlCommand".equals(cmd)) {
            sessionType = userPersister.getSessionType();
            GetTVItemDetailForUserByServiceUrlResponse resp = (GetTVItemDetailForUserByServiceUrlResponse) result
                    .get("result");
            if (resp == null || resp.tvItemDetail == null) {
                return;
            }
            packageDetail = resp.tvItemDetail;
        } else {
            super.handleCommandResult(commandId, result);
            return;
        }

        bindPackageDetails();
    }

    public abstract void updateExtraSections();

    /**
     * Each location update asks the subclass to recheck availability after the base class has
     * handled it.
     */
    @Override
    public void onLocationUpdate(Location location) {
        super.onLocationUpdate(location);

        refreshAvailability();
    }

    public abstract void refreshAvailability();

    public abstract void reloadContent();

    /**
     * Fires each minute while registered and recomputes the countdown from the current clock.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (packageDetail != null) {
                updatePromoText(packageDetail.getPromotion());
            }
        }
    };

    /**
     * Does nothing until the promo view exists and a detail and promotion are present. The
     * highlighted span starts at index 6, right after the six-character prefix "Még...", and
     * covers exactly the inserted time or count. When nothing is left, or the promotion is of
     * another type, the box is hidden.
     */
    public void updatePromoText(Promotion promotion) {

        if (promoText == null || packageDetail == null || promotion == null) {
            return;
        }

        if (isTimeLimitPromo(promotion)) {
            // Time left until the promotion's start date, measured against the current clock.
            long remaining = promotion.promotionStartDate.getTime() - Calendar.getInstance().getTimeInMillis();

            if (remaining > 0) {
                // show remaining time
                String time = formatDuration(remaining + 60 * 1000);
                String message = promotion.promotionDescription;

                SpannableString s = new SpannableString("Még..." + time + message);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics()));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                        R.color.magenta));
                s.setSpan(sizeSpan, 6, 6 + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(colorSpan, 6, 6 + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                promoText.setText(s);

            } else {
                hidePromo();
            }
        } else if (isCountLimitPromo(promotion)) {
            if (promotion.promotionalItemRemaining > 0) {
                // show remaining items
                String number = Integer.toString(promotion.promotionalItemRemaining);
                String message = promotion.promotionDescription;

                SpannableString s = new SpannableString("Még..." + number + message);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics()));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(
                        R.color.magenta));
                s.setSpan(sizeSpan, 6, 6 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(colorSpan, 6, 6 + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                promoText.setText(s);

            } else {
                hidePromo();
            }
        } else {
            hidePromo();
        }
    }

    protected String getOrderButtonText() {
        return getActivity().getString(R.string.order_svod_livetv_package);
    }

    /**
     * Picks one of five states: order in progress, cancel in progress, active, orderable (all with
     * a user session), or no session. Only the orderable state gives the action button and promo
     * real order listeners. Without a session every action goes through the login listener.
     */
    public void updateActionState() {
        if (this.userPersister.isUserSession()) {
            if (packageDetail.isOrderInProgress()) {
                pkgBottomLightBox.setVisibility(View.VISIBLE);
                pkgBottomLightBox.setText(R.string.please_wait_package_in_order);
                pkgActionButton.setVisibility(View.GONE);
                showCoupon((View.OnClickListener) null);
                showPromo((View.OnClickListener) null);
            } else if (packageDetail.isCancelInProgress()) {
                pkgBottomLightBox.setVisibility(View.VISIBLE);
                pkgBottomLightBox.setText(R.string.please_wait_package_in_disclaim_ott);
                pkgActionButton.setVisibility(View.GONE);
                showCoupon((View.OnClickListener) null);
                showPromo((View.OnClickListener) null);
            } else if (packageDetail.isActive()) {
                pkgBottomLightBox.setVisibility(View.VISIBLE);

                // The prepaid end date is added only for prepaid users and only when the formatted
                // date is not empty; otherwise an empty string fills that slot of the message.
                String prepaidInfo = ActivityRouter.getDateFromFullTimeFormat(packageDetail.getPkgPrepaidEndDate());

                if (this.userPersister.isPrepayment() && prepaidInfo.length() > 0) {
                    prepaidInfo = String.format(getString(R.string.pkg_prepaid_end_time), prepaidInfo);
                } else {
                    prepaidInfo = "";
                }

                Spanned html = Html.fromHtml(String.format(getString(R.string.pkg_already_have), packageDetail.getPkgName(),
                        prepaidInfo, packageDetail.getShortPackageName()));

                SpannableString s = new SpannableString(html);
                // The link covers the three characters starting 19 before the end of the formatted
                // text. Its position is tied to how the pkg_already_have text ends, so changing
                // that resource moves what is clickable. LinkMovementMethod is needed below for
                // the span to receive clicks.
                s.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showCancelDialog();
                    }

                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getActivity().getResources().getColor(R.color.magenta));
                    }
                }, s.length() - 19, s.length() - 16, 0);

                pkgBottomLightBox.setText(s);
                pkgBottomLightBox.setMovementMethod(LinkMovementMethod.getInstance());

                pkgActionButton.setVisibility(View.GONE);
                showCoupon((View.OnClickListener) null);
                showPromo((View.OnClickListener)  null);
            } else {
                pkgBottomLightBox.setVisibility(View.GONE);
                pkgActionButton.setText(getOrderButtonText());
                pkgActionButton.setVisibility(View.VISIBLE);
                pkgActionButton.setOnClickListener(orderPackageListener);
                // The coupon gets the change listener, which opens the order dialog with 1 instead
                // of 0.
                showCoupon(changePackageListener);
                showPromo(orderPackageListener);
            }
        } else {
            pkgBottomLightBox.setVisibility(View.GONE);
            // Uses the fixed resource rather than getOrderButtonText, so subclass overrides affect
            // only the logged-in button.
            pkgActionButton.setText(R.string.order_svod_livetv_package);
            pkgActionButton.setVisibility(View.VISIBLE);
            pkgActionButton.setOnClickListener(loginOrderListener);
            showCoupon(loginOrderListener);
            showPromo(loginOrderListener);
        }
    }

    @Override
    public void onCommandStarted(int commandId, Bundle extras) {
        // The keep-alive is reset before the base class handles the command start, so each started
        // command refreshes it.
        resetKeepAlive();
        super.onCommandStarted(commandId, extras);
    }

    @Override
    public Header getHeader() {
        return header;
    }

    /**
     * Restores the detail saved by onSaveInstanceState, so onCreateView can show it before the
     * reload finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("item")) {
                packageDetail = (IPackageItemDetail) savedInstanceState.getParcelable("item");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without the "svodTvPkgIds" argument the views are neither bound nor loaded, and the
        // inflated layout is returned as is.
        rootView = inflater.inflate(R.layout.svod_live_tv_product_details_fragment, container, false);

        final Bundle args = getArguments();

        if (args.containsKey("svodTvPkgIds")) {
            initViews();

            if (packageDetail != null) {
                // Binding is posted so it runs after layout, when the image width is measured. It
                // re-checks for null because the session check below may clear the detail before
                // the post runs.
                rootView.post(new Runnable() {
                    public void run() {
                        if (packageDetail != null) {
                            bindPackageDetails();
                        }
                    }
                });

                // A session change (for example a login or logout since the detail was loaded)
                // discards the restored detail so it is loaded fresh. If the session is unchanged,
                // the cached detail is shown at once and the progress bar hidden.
                if (userPersister.getSessionType() != sessionType) {
                    packageDetail = null;
                } else {
                    // hide loading view
                    progress.setVisibility(View.GONE);
                }
            }

            sessionType = userPersister.getSessionType();
            // resetState is true exactly when there is no usable cached detail.
            loadPackage(args.getString("svodTvPkgIds"), packageDetail == null);
        } else {
            // Without package ids there is nothing to load.
        }

        return rootView;
    }

    @Override
    public void onPause() {
        // The minute-tick receiver is unregistered while the fragment is not visible.
        unregisterTimeTick();
        super.onPause();
    }

   @Override
    public void onResume() {
        super.onResume();
        updateMoreInfoArrow();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "item" key that onCreate reads back.
        outState.putParcelable("item", packageDetail);
        super.onSaveInstanceState(outState);
    }

    public void showOrderSuccessOtt(String productName) {
        NotificationDialog.showDialog(
                String.format(getActivity().getString(R.string.order_pkg_success_msg_ott),
                        productName), getFragmentManager());
    }

    /**
     * Dashes in the date become dots before formatting, so "yyyy-MM-dd" shows as "yyyy.MM.dd". A
     * null date is passed to the format unchanged.
     */
    public void showSwitchUpSuccess(String productName, String date) {
        if(date != null){
            date  = date.replace("-", ".");
        }
        NotificationDialog.showDialog(
                String.format(getActivity().getString(R.string.switch_pkg_up_success),
                        productName, date), getFragmentManager());
    }

    public void showOrderSuccessMt(String productName) {
        NotificationDialog.showDialog(
                String.format(getActivity().getString(R.string.order_pkg_success_msg_mt), productName),
                getFragmentManager());
    }

    /**
     * Same date handling as the upgrade message, with the downgrade text.
     */
    public void showSwitchDownSuccess(String productName, String date) {
        if(date != null){
            date  = date.replace("-", ".");
        }
        NotificationDialog.showDialog(
                String.format(getActivity().getString(R.string.switch_pkg_down_success),
                        productName, date), getFragmentManager());
    }
}
