/*
 * Shows one settings detail screen chosen by the integer intent extra "settings_details": 0
 * registered devices, 1 parental control, 2 payment, 3 bills, 4 profile, 5 other settings, each
 * put into R.id.settings_details by a single replace transaction. Any other value, including the
 * default -1 when the extra is missing, leaves the container empty. The toolbar always gets the
 * settings title and a left arrow that acts as back, and the bound progress bar is handed to the
 * base activity through getProgressBar.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.ui.widget.AppToolbar;

public class SettingsDetailsActivity extends BaseFragmentActivity {
    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.appToolbar) AppToolbar toolbar;
    @BindView(R.id.settings_details_progress) ProgressBar progressBar;

    /**
     * The clicked view is ignored; the toolbar arrow is treated as a back press.
     */
    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Returns the view bound from settings_details_progress; null before ButterKnife.bind in
     * onCreate.
     */
    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_details);
        ButterKnife.bind(this);
        // -1 is the value when the extra is absent, and it matches no branch.
        int position = getIntent().getIntExtra("settings_details", -1);

        // The branches are tested in the order 0, 3, 1, 4, 2, 5, but they are exclusive, so the
        // order does not change the outcome.
        if (position == 0) {
            RegisteredDevicesFragment registeredDevicesFragment = new RegisteredDevicesFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // onCreate does not check savedInstanceState, so on recreation this replace runs again
            // and a fresh fragment takes the place of any restored one.
            ft.replace(R.id.settings_details, registeredDevicesFragment);
            ft.commit();
        } else if (position == 3) {
            BillsFragment billsFragment = new BillsFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.settings_details, billsFragment);
            ft.commit();
        } else if (position == 1) {
            ParentalControlFragment parentalControlFragment = new ParentalControlFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.settings_details, parentalControlFragment);
            ft.commit();
        } else if (position == 4) {
            ProfileFragment profileFragment = new ProfileFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.settings_details, profileFragment);
            ft.commit();
        } else if (position == 2) {
            PaymentFragment paymentFragment = new PaymentFragment();
            // Only the payment screen receives the intent extras, handed to setArguments().
            paymentFragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.settings_details, paymentFragment);
            ft.commit();
        } else if (position == 5) {
            OtherSettingsFragment otherSettingsFragment = new OtherSettingsFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.settings_details, otherSettingsFragment);
            ft.commit();
        }
        // Set only after setContentView and binding, since toolbar is null before
        // ButterKnife.bind.
        toolbar.setTitle(R.string.menu_settings);
        // The arrow goes through onBackPressed, so it behaves like the system back key.
        toolbar.setLeftButtonAction(R.drawable.arrow_left, v -> onNavigationClick(v));
    }
}
