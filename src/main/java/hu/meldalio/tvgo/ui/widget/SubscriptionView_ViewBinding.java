/*
 * Looks up every bound view of SubscriptionView by id, casts it to its field type, assigns it to
 * the target, and attaches debounced click listeners that call the target's @OnClick methods. Both
 * the channel accordion button and its indicator call onChannelsAccordionClick. The info indicator
 * and the info accordion button both call onInfoAccordionClick. The order and disclaim buttons
 * call their own handlers. The clicked views are also kept here so that unbind can detach their
 * listeners. unbind then clears everything it set, and once the target is null, further calls to
 * unbind return at once.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class SubscriptionView_ViewBinding implements Unbinder {
    private SubscriptionView target;

    /**
     * These hold the views that got click listeners, which is separate from the target fields, so
     * the listeners can be removed after those fields are cleared.
     */
    private View channelsAccordionButtonView;
    private View channelsAccordionIndicatorView;
    private View infoAccordionIndicatorView;
    private View orderButtonView;
    private View disclaimButtonView;
    private View infoAccordionButtonView;

    /**
     * Runs from ButterKnife.bind in SubscriptionView.initView, with the view as both target and
     * source. A required id that is missing from the layout makes it throw, naming the field or
     * method in the message.
     */
    public SubscriptionView_ViewBinding(final SubscriptionView target, final View source) {
        this.target = target;

        View view;
        target.subscriptionTitle = Utils.findRequiredViewAsType(source, R.id.subscriptionTitle, "field 'subscriptionTitle'", TextView.class);
        target.subscriptionText = Utils.findRequiredViewAsType(source, R.id.subscriptionText, "field 'subscriptionText'", TextView.class);
        target.offer1 = Utils.findRequiredViewAsType(source, R.id.offer1, "field 'offer1'", TextView.class);
        target.offer2 = Utils.findRequiredViewAsType(source, R.id.offer2, "field 'offer2'", TextView.class);
        target.offer3 = Utils.findRequiredViewAsType(source, R.id.offer3, "field 'offer3'", TextView.class);
        target.offer3Additional = Utils.findRequiredViewAsType(source, R.id.offer3Additional, "field 'offer3Additional'", TextView.class);
        target.channelIcons = Utils.findRequiredViewAsType(source, R.id.channelIcons, "field 'channelIcons'", LinearLayout.class);
        // The view is found without its type first and cast afterwards. This is because the same
        // view is needed both as a typed field and as a click source.
        view = Utils.findRequiredView(source, R.id.channelsAccordionButton, "field 'channelsAccordionButton' and method 'onChannelsAccordionClick'");
        target.channelsAccordionButton = Utils.castView(view, R.id.channelsAccordionButton, "field 'channelsAccordionButton'", TextView.class);
        channelsAccordionButtonView = view;
        channelsAccordionButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChannelsAccordionClick();
            }
        });
        // The arrow toggles the same state as the text button, so tapping either one expands or
        // collapses the channels.
        view = Utils.findRequiredView(source, R.id.channelsAccordionIndicator, "field 'channelsAccordionIndicator' and method 'onChannelsAccordionClick'");
        target.channelsAccordionIndicator = Utils.castView(view, R.id.channelsAccordionIndicator, "field 'channelsAccordionIndicator'", ImageView.class);
        channelsAccordionIndicatorView = view;
        channelsAccordionIndicatorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onChannelsAccordionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.infoAccordionIndicator, "field 'infoAccordionIndicator' and method 'onInfoAccordionClick'");
        target.infoAccordionIndicator = Utils.castView(view, R.id.infoAccordionIndicator, "field 'infoAccordionIndicator'", ImageView.class);
        infoAccordionIndicatorView = view;
        infoAccordionIndicatorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInfoAccordionClick();
            }
        });
        target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.orderButton, "field 'orderButton' and method 'onOrderClick'");
        target.orderButton = Utils.castView(view, R.id.orderButton, "field 'orderButton'", Button.class);
        orderButtonView = view;
        orderButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onOrderClick();
            }
        });
        target.pkgStatusLayout = Utils.findRequiredView(source, R.id.pkgStatusLayout, "field 'pkgStatusLayout'");
        target.pkgStatusTitle = Utils.findRequiredViewAsType(source, R.id.pkgStatusTitle, "field 'pkgStatusTitle'", TextView.class);
        target.pkgStatusEndTimeText = Utils.findRequiredViewAsType(source, R.id.pkgStatusEndTimeText, "field 'pkgStatusEndTimeText'", TextView.class);
        target.pkgStatusEndTimeValue = Utils.findRequiredViewAsType(source, R.id.pkgStatusEndTimeValue, "field 'pkgStatusEndTimeValue'", TextView.class);
        target.pkgStatusInfo = Utils.findRequiredViewAsType(source, R.id.pkgStatusInfo, "field 'pkgStatusInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pkgStatusDisclaimButton, "field 'disclaimButton' and method 'onDisclaimClicked'");
        target.disclaimButton = Utils.castView(view, R.id.pkgStatusDisclaimButton, "field 'disclaimButton'", Button.class);
        disclaimButtonView = view;
        disclaimButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDisclaimClicked();
            }
        });
        // This view only handles clicks and has no field on the target, so it is looked up but
        // never cast.
        view = Utils.findRequiredView(source, R.id.infoAccordionButton, "method 'onInfoAccordionClick'");
        infoAccordionButtonView = view;
        infoAccordionButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInfoAccordionClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The listeners capture the constructor's target parameter, so they are removed along with
        // the bound fields.
        SubscriptionView target = this.target;
        // Returning when the target is already null makes a second call harmless.
        if (target == null) return;
        this.target = null;

        target.subscriptionTitle = null;
        target.subscriptionText = null;
        target.offer1 = null;
        target.offer2 = null;
        target.offer3 = null;
        target.offer3Additional = null;
        target.channelIcons = null;
        target.channelsAccordionButton = null;
        target.channelsAccordionIndicator = null;
        target.infoAccordionIndicator = null;
        target.infoText = null;
        target.orderButton = null;
        target.pkgStatusLayout = null;
        target.pkgStatusTitle = null;
        target.pkgStatusEndTimeText = null;
        target.pkgStatusEndTimeValue = null;
        target.pkgStatusInfo = null;
        target.disclaimButton = null;

        // Each listener is cleared before its reference is dropped. After unbind the views no
        // longer call back into the target.
        channelsAccordionButtonView.setOnClickListener(null);
        channelsAccordionButtonView = null;
        channelsAccordionIndicatorView.setOnClickListener(null);
        channelsAccordionIndicatorView = null;
        infoAccordionIndicatorView.setOnClickListener(null);
        infoAccordionIndicatorView = null;
        orderButtonView.setOnClickListener(null);
        orderButtonView = null;
        disclaimButtonView.setOnClickListener(null);
        disclaimButtonView = null;
        infoAccordionButtonView.setOnClickListener(null);
        infoAccordionButtonView = null;
    }

}
