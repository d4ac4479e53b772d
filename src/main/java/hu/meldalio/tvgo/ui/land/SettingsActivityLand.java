/*
 * Landscape settings screen with a list pane and a details pane. Each open method replaces the
 * details pane with a newly built settings fragment. onCreate preselects a tab in the list from
 * the intent. The progress bar is filled in by the view binding and handed to the parent through
 * getProgressBar.
 */
package hu.meldalio.tvgo.ui.land;

import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.SettingsActivity;
import hu.meldalio.tvgo.ui.settings.BillsFragment;
import hu.meldalio.tvgo.ui.settings.OtherSettingsFragment;
import hu.meldalio.tvgo.ui.settings.ParentalControlFragment;
import hu.meldalio.tvgo.ui.settings.PaymentFragment;
import hu.meldalio.tvgo.ui.settings.ProfileFragment;
import hu.meldalio.tvgo.ui.settings.RegisteredDevicesFragment;
import hu.meldalio.tvgo.ui.settings.SettingsListFragment;
import hu.meldalio.tvgo.util.FragmentUtil;

public class SettingsActivityLand extends SettingsActivity {
    /**
     * Bound as an optional view, so this stays null when the layout has no settings_progress view.
     */
    @BindView(R.id.settings_progress)
    ProgressBar progressBar;

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Each open method swaps a newly built fragment into the settings_details pane.
     */
    @Override
    public void openRegisteredDevices() {
        FragmentUtil.replaceFragment(this, new RegisteredDevicesFragment(), R.id.settings_details);
    }

    @Override
    public void openParentalControl() {
        FragmentUtil.replaceFragment(this, new ParentalControlFragment(), R.id.settings_details);
    }

    @Override
    public void openProfile() {
        FragmentUtil.replaceFragment(this, new ProfileFragment(), R.id.settings_details);
    }

    @Override
    public void openOtherSettings() {
        FragmentUtil.replaceFragment(this, new OtherSettingsFragment(), R.id.settings_details);
    }

    @Override
    public void openPayment() {
        FragmentUtil.replaceFragment(this, new PaymentFragment(), R.id.settings_details);
    }

    @Override
    public void openBills() {
        FragmentUtil.replaceFragment(this, new BillsFragment(), R.id.settings_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; if the layout has no setting_list_fragment, no tab is
        // preselected.
        SettingsListFragment fragment = (SettingsListFragment) getSupportFragmentManager().findFragmentById(R.id.setting_list_fragment);
        if(fragment != null) {
            // The tab index comes from the settings_details intent extra and defaults to 0 when
            // the extra is absent.
            fragment.selectTabAt(getIntent().getIntExtra("settings_details", 0));
        }
        // Toolbar setup runs last, after the list selection.
        setupToolbar(toolbar);
    }

}
