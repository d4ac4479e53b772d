/*
 * Shows one subscription package: its intro text, up to three price offers, a grid of channel
 * icons that can be collapsed or expanded, a collapsible info text, and an area for ordering or
 * cancelling that depends on the package status. The constructors inflate and bind the layout, so
 * bindPackage can fill every view, and it resets both accordions to collapsed each time. The click
 * handlers either toggle an accordion or pass the bound package to the listener. Channel icon rows
 * are built lazily, cached in channelRows, and hidden or shown as the channel accordion changes.
 */
package hu.meldalio.tvgo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.entity.PackageWrapper;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.util.ImageUrlBuilder;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.List;

import ixraRa.swagger.client.model.PkgTVChannelsList;
import ixraRa.swagger.client.model.SVODLiveTvOfferItem;
import ixraRa.swagger.client.model.SVODLiveTvPackage;
import ixraRa.swagger.client.model.TVChannelsListItem;

public class SubscriptionView extends ConstraintLayout {

    @BindView(R.id.subscriptionTitle)
    TextView subscriptionTitle;
    @BindView(R.id.subscriptionText)
    TextView subscriptionText;
    @BindView(R.id.offer1)
    TextView offer1;
    @BindView(R.id.offer2)
    TextView offer2;
    @BindView(R.id.offer3)
    TextView offer3;
    @BindView(R.id.offer3Additional)
    TextView offer3Additional;
    @BindView(R.id.channelIcons)
    LinearLayout channelIcons;
    @BindView(R.id.channelsAccordionButton)
    TextView channelsAccordionButton;
    @BindView(R.id.channelsAccordionIndicator)
    ImageView channelsAccordionIndicator;
    @BindView(R.id.infoAccordionIndicator)
    ImageView infoAccordionIndicator;
    @BindView(R.id.infoText)
    TextView infoText;
    @BindView(R.id.orderButton)
    Button orderButton;
    @BindView(R.id.pkgStatusLayout)
    View pkgStatusLayout;
    @BindView(R.id.pkgStatusTitle)
    TextView pkgStatusTitle;
    @BindView(R.id.pkgStatusEndTimeText)
    TextView pkgStatusEndTimeText;
    @BindView(R.id.pkgStatusEndTimeValue)
    TextView pkgStatusEndTimeValue;
    @BindView(R.id.pkgStatusInfo)
    TextView pkgStatusInfo;
    @BindView(R.id.pkgStatusDisclaimButton)
    Button disclaimButton;
    /**
     * Also cast to Activity when the icon area is measured, so this view must be created with an
     * Activity context.
     */
    private final Context context;
    /**
     * Ten is a multiple of both row widths, 5 and 10. This means any row built while the list is
     * collapsed is already full and can be reused unchanged after expanding.
     */
    private final int collapsedChannelCount = 10;
    private SVODLiveTvPackage pkg;
    private List<TVChannelsListItem> channels;
    private final List<LinearLayout> channelRows = new ArrayList<>();
    private boolean channelsExpanded;
    private boolean infoExpanded;
    /**
     * Zero means it has not been measured yet. It is measured once and then kept for the life of
     * the view, across packages.
     */
    private int iconAreaWidth;
    private SubscriptionViewListener listener;

    public SubscriptionView(final Context context) {
        super(context);

        this.context = context;
        initView();
    }

    public SubscriptionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    public SubscriptionView(final Context context, final AttributeSet attrs, final int style) {
        super(context, attrs, style);

        this.context = context;
        initView();
    }

    /**
     * Rebinding is supported. Rows from the previous package are removed, and both accordions
     * return to collapsed. pkg must not be null.
     */
    public void bindPackage(final SVODLiveTvPackage pkg, final SubscriptionViewListener listener) {
        this.listener = listener;
        this.pkg = pkg;

        // The rows hold the previous package's icons, so they are detached and forgotten here.
        // buildChannelRows then creates fresh rows for the new list.
        for (LinearLayout row : channelRows) {
            channelIcons.removeView(row);
        }
        channelRows.clear();

        subscriptionTitle.setText(pkg.getPkgIntroTitle());
        subscriptionText.setText(pkg.getPkgIntroText());

        final PkgTVChannelsList channelList = pkg.getPkgTVChannelsList();
        if (channelList != null) {
            channels = channelList.getTvchannelItem();
            // Collapsing shows at most the first 10 channels. With 10 or fewer channels everything
            // is already visible, so the toggle is hidden.
            setChannelsExpanded(false);
            if (channels.size() <= collapsedChannelCount) {
                channelsAccordionButton.setVisibility(View.GONE);
                channelsAccordionIndicator.setVisibility(View.GONE);
            }
        } else {
            channels = null;
            channelsAccordionButton.setVisibility(View.GONE);
            channelsAccordionIndicator.setVisibility(View.GONE);
        }

        // Offers at positions 0 to 2 go to offer1 to offer3, and any later offers are ignored. The
        // extra line depends only on the package type, so each pass sets the same result. In
        // portrait it inserts a line break.
        if (pkg.getPkgOfferItem() != null) {
            for (int i = 0; i < pkg.getPkgOfferItem().size(); ++i) {
                SVODLiveTvOfferItem offer = pkg.getPkgOfferItem().get(i);
                if (i == 0) {
                    bindOfferText(offer1, offer);
                } else if (i == 1) {
                    bindOfferText(offer2, offer);
                } else if (i == 2) {
                    bindOfferText(offer3, offer);
                }
                if (pkg.getPackageType() == SVODLiveTvPackage.PackageTypeEnum.LIVETV) {
                    offer3Additional.setText(Html.fromHtml(getResources().getString(R.string.offer_3_additional, OTTClientApplication.isPortraitMode() ? "<br/>" : " ")));
                    offer3Additional.setVisibility(View.VISIBLE);
                } else {
                    offer3Additional.setVisibility(View.GONE);
                }
            }
        }

        // Joins four sections with a blank line between each. A null section becomes an empty
        // string, but its separators stay.
        infoText.setText(new StringBuilder()
                .append(nullToEmpty(pkg.getPkgOfferOrder()))
                .append(getContext().getString(R.string.new_line))
                .append(getContext().getString(R.string.new_line))
                .append(nullToEmpty(pkg.getPkgOfferChange()))
                .append(getContext().getString(R.string.new_line))
                .append(getContext().getString(R.string.new_line))
                .append(nullToEmpty(pkg.getPkgOfferCancel()))
                .append(getContext().getString(R.string.new_line))
                .append(getContext().getString(R.string.new_line))
                .append(nullToEmpty(pkg.getPkgMoreDetails()))
                .toString());
        setInfoExpanded(false);

        // An external package keeps the order button, relabelled as details, and never shows the
        // status area.
        if (new PackageWrapper(this.pkg).isExternalItem()) {
            orderButton.setText(R.string.details);
            pkgStatusLayout.setVisibility(View.GONE);
        } else {
            switch (this.pkg.getPkgStatus()) {
                // An active package shows its prepaid end date and the disclaim button. Both texts
                // insert the package name into a format string.
                case ACTIVE:
                    orderButton.setVisibility(View.GONE);
                    pkgStatusLayout.setVisibility(View.VISIBLE);
                    pkgStatusTitle.setText(String.format(getContext().getString(R.string.pkg_active_title), this.pkg.getPkgName()));
                    pkgStatusTitle.setVisibility(View.VISIBLE);
                    pkgStatusEndTimeText.setVisibility(View.VISIBLE);
                    pkgStatusEndTimeValue.setVisibility(View.VISIBLE);
                    pkgStatusEndTimeValue.setText(Utils.getDateFromFullTimeFormat(this.pkg.getPkgPrepaidEndDate()));
                    pkgStatusInfo.setVisibility(View.VISIBLE);
                    pkgStatusInfo.setText(String.format(getContext().getString(R.string.pkg_disclaim_info), pkg.getPkgName()));
                    disclaimButton.setVisibility(View.VISIBLE);
                    break;
                // While an order or a disclaim is pending, only the waiting message is shown, and
                // no action buttons appear.
                case IN_ORDER:
                    orderButton.setVisibility(View.GONE);
                    pkgStatusLayout.setVisibility(View.VISIBLE);
                    pkgStatusTitle.setText(R.string.please_wait_package_in_order);
                    pkgStatusTitle.setVisibility(View.VISIBLE);
                    pkgStatusEndTimeText.setVisibility(View.GONE);
                    pkgStatusEndTimeValue.setVisibility(View.GONE);
                    pkgStatusInfo.setVisibility(View.GONE);
                    disclaimButton.setVisibility(View.GONE);
                    break;
                case IN_DISCLAIM:
                    orderButton.setVisibility(View.GONE);
                    pkgStatusLayout.setVisibility(View.VISIBLE);
                    pkgStatusTitle.setText(R.string.please_wait_package_in_disclaim);
                    pkgStatusTitle.setVisibility(View.VISIBLE);
                    pkgStatusEndTimeText.setVisibility(View.GONE);
                    pkgStatusEndTimeValue.setVisibility(View.GONE);
                    pkgStatusInfo.setVisibility(View.GONE);
                    disclaimButton.setVisibility(View.GONE);
                    break;
                case AVAILABLE:
                    // A short live TV package that is still available shows neither the order
                    // button nor the status area.
                    if (pkg.getPkgLayout() == SVODLiveTvPackage.PkgLayoutEnum.SHORT && pkg.getPackageType() == SVODLiveTvPackage.PackageTypeEnum.LIVETV) {
                        orderButton.setVisibility(View.GONE);
                        pkgStatusLayout.setVisibility(View.GONE);
                    } else {
                        orderButton.setText(R.string.subscriptions_order);
                        orderButton.setVisibility(View.VISIBLE);
                        pkgStatusLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @OnClick
    void onChannelsAccordionClick() {
        setChannelsExpanded(!channelsExpanded);
    }

    @OnClick
    void onDisclaimClicked() {
        // The listener is null until bindPackage runs, so clicks before that do nothing.
        if (listener != null) {
            listener.onDisclaim(pkg);
        }
    }

    @OnClick
    void onInfoAccordionClick() {
        setInfoExpanded(!infoExpanded);
    }

    @OnClick
    void onOrderClick() {
        if (listener != null) {
            listener.onOrder(pkg);
        }
    }

    private String nullToEmpty(final String value) {
        return value == null ? "" : value;
    }

    /**
     * offer_text is formatted with the description, price and currency, then rendered as HTML.
     */
    private void bindOfferText(final TextView offer, final SVODLiveTvOfferItem item) {
        offer.setVisibility(View.VISIBLE);
        offer.setText(Html.fromHtml(getResources().getString(R.string.offer_text, item.getOfferDesc(), item.getOfferPrice(),
                item.getOfferCurrency())));
    }

    private void initView() {
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_subscription_view, this);

        ButterKnife.bind(this);
    }

    private void setChannelsExpanded(final boolean expanded) {
        // A null limit means all channels. The rows are rebuilt before the flag changes, and the
        // toggle text and arrow follow the new state.
        refreshChannelLayout(expanded ? null : collapsedChannelCount);

        channelsExpanded = expanded;
        channelsAccordionButton.setText(expanded ? R.string.subscriptions_accordion_close : R.string.subscriptions_accordion_open);
        channelsAccordionIndicator.setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
    }

    private void setInfoExpanded(final boolean expanded) {
        infoExpanded = expanded;

        infoText.setVisibility(expanded ? VISIBLE : GONE);
        infoAccordionIndicator.setImageResource(expanded ? R.drawable.dropdown : R.drawable.dropdown_right);
    }

    private void refreshChannelLayout(final Integer limit) {
        // The available width for the icon rows is measured once from the screen width
        if (iconAreaWidth == 0) {
            // Portrait takes off the side padding on both edges. Landscape also takes off two half
            // paddings and the end margin. For example, a width of 1080 with a padding of 16 gives
            // 1048 in portrait.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            iconAreaWidth = OTTClientApplication.isPortraitMode()
                    ? metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.def_padding) * 2
                    : metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.def_padding) * 2 - getResources().getDimensionPixelSize(R.dimen.def_half_padding) * 2
                            - getResources().getDimensionPixelSize(R.dimen.subscription_landscape_end_margin);
        }

        buildChannelRows(limit);
    }

    private void buildChannelRows(final Integer limit) {
        // Rows are kept in channelRows until the next bindPackage removes them. Each call hides
        // them all, then shows the rows needed.
        for (LinearLayout row : channelRows) {
            row.setVisibility(View.GONE);
        }

        if (channels != null) {
            // The row width, meaning the number of icons per row, is chosen again on each call. In
            // portrait it is 5, and in landscape 10.
            final int maxRowChannels = OTTClientApplication.isPortraitMode() ? 5 : 10;
            // The visible count is the limit capped at the list size. For example, 23 channels
            // with a limit of 10 gives 10, and with no limit gives 23.
            int channelCount = limit == null || channels.size() <= limit ? channels.size() : limit;

            // The number of rows is rounded up. For example, 23 channels with 5 per row gives 5
            // rows, and the last row holds 3.
            for (int r = 0; r < Math.ceil((double) channelCount / maxRowChannels); ++r) {
                // A cached row is only shown again, not refilled. This works because row r always
                // starts at channel r times the row width.
                if (channelRows.size() > r) {
                    channelRows.get(r).setVisibility(View.VISIBLE);
                    continue;
                }

                channelRows.add(new LinearLayout(context));
                channelRows.get(r).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                channelRows.get(r).setOrientation(LinearLayout.HORIZONTAL);

                final int offset = r * maxRowChannels;
                // Every row is full except the last, which takes what remains.
                final int rowChannelCount = channelCount - offset < maxRowChannels ? channelCount - offset : maxRowChannels;
                GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
                for (int i = 0; i < rowChannelCount; ++i) {
                    final TVChannelsListItem item = channels.get(offset + i);
                    final int margin = getResources().getDimensionPixelSize(R.dimen.def_small_padding);
                    // Leaves room for a gap of two margins between neighbouring icons. For
                    // example, (1048 - 4 * 16) / 5 = 196 with integer division, which uses 5 * 196
                    // + 64 = 1044 of the 1048 pixels.
                    final int imageSize = (iconAreaWidth - (maxRowChannels - 1) * margin * 2) / maxRowChannels;

                    final SimpleDraweeView image = new SimpleDraweeView(context);
                    image.setImageURI(ImageUrlBuilder.buildURL(item.getChannelIcon(), imageSize, null));
                    hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    image.setHierarchy(hierarchyBuilder.build());

                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
                    // The first icon has no start margin and an icon in the last slot has no end
                    // margin. This matches the gaps subtracted in the size calculation.
                    params.setMargins(i == 0 ? 0 : margin, margin, i == maxRowChannels - 1 ? 0 : margin, margin);
                    channelRows.get(r).addView(image, params);
                }

                // A row is attached to channelIcons only when it is first built. Reused rows are
                // already attached.
                channelIcons.addView(channelRows.get(r));
            }
        }
    }

    /**
     * Implemented by the host screen to act on the package this view currently shows.
     */
    public interface SubscriptionViewListener {
        void onDisclaim(SVODLiveTvPackage pkg);
        void onOrder(SVODLiveTvPackage pkg);
    }

}
