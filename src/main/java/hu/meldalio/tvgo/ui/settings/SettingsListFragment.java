/*
 * Side list of six settings tabs, bound as TextViews and gathered in tabViews in a fixed order:
 * registered devices, parental control, payment, bills, profile, other. Each click handler first
 * marks only the clicked view as selected, three of them log a navigation event through
 * AnalyticsManager, and then the matching open method on the host activity is called. selectTabAt
 * picks a tab by index by simulating a click, so selection, analytics and navigation run as for a
 * user tap.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tab click marks its own tab and calls into the host. The result of getActivity() must be a
 * SettingsActivity, or the cast throws ClassCastException.
 */
public class SettingsListFragment extends BaseFragment {

    @BindView(R.id.registeredDevicesText) TextView registeredDevicesText;
    @BindView(R.id.parentalControlText) TextView parentalControlText;
    @BindView(R.id.paymentText) TextView paymentText;
    @BindView(R.id.billText) TextView billText;
    @BindView(R.id.profileText) TextView profileText;
    @BindView(R.id.otherSettingsText) TextView otherText;
    /**
     * Filled in onCreateView; index i is the tab that selectTabAt(i) clicks, and it is null before
     * the view exists.
     */
    private List<View> tabViews;

    /**
     * Compares IDs, so exactly the clicked tab is selected and every other tab is cleared.
     */
    private void selectTab(View v) {
        for (View tabView : tabViews) {
            tabView.setSelected(v.getId() == tabView.getId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_settings_list, container, false);
        ButterKnife.bind(this, root);

        // This order defines the indices used by selectTabAt and lines up with the position values
        // SettingsDetailsActivity maps to screens, 0 devices through 5 other.
        tabViews = new ArrayList<>();
        tabViews.add(registeredDevicesText);
        tabViews.add(parentalControlText);
        tabViews.add(paymentText);
        tabViews.add(billText);
        tabViews.add(profileText);
        tabViews.add(otherText);

        return root;
    }


    @Override
    public String getScreenName() {
        return "SettingsList";
    }

    /**
     * Unlike the bills, devices and payment tabs, no analytics event is logged here.
     */
    @OnClick public void otherSettingsClick(View v) {
        selectTab(v);
        ((SettingsActivity) getActivity()).openOtherSettings();
    }
    @OnClick public void registeredBillClick(View v) {
        selectTab(v);
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.INVOICES);
        ((SettingsActivity) getActivity()).openBills();
    }
    @OnClick public void registeredDevicesClick(View v) {
        selectTab(v);
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.REGISTERED_DEVICES);
        ((SettingsActivity) getActivity()).openRegisteredDevices();
    }
    @OnClick public void registeredParentalControlClick(View v) {
        selectTab(v);
        ((SettingsActivity) getActivity()).openParentalControl();
    }
    @OnClick public void registeredPaymentClick(View v) {
        selectTab(v);
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.SET_PAYMENT);
        ((SettingsActivity) getActivity()).openPayment();
    }
    @OnClick public void registeredProfileClick(View v) {
        selectTab(v);
        ((SettingsActivity) getActivity()).openProfile();
    }

    /**
     * An out-of-range index such as -1 or 6 falls back to the registered-devices tab; must run
     * after onCreateView, since tabViews is null before it.
     */
    public void selectTabAt(int index) {
        if (index >= 0 && index < tabViews.size()) {
            // performClick goes through the bound listener, so the tab's click handler runs as for
            // a user tap.
            tabViews.get(index).performClick();
        } else {
            registeredDevicesText.performClick();
        }
    }
}
