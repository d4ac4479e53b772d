/*
 * Settings screen whose entries each open a login flow with a fixed numeric code, except payment,
 * which starts the payment flow. Both the system back path and the toolbar arrow go through
 * superBackPress, which first clears the session when this is the root activity.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;
import hu.meldalio.tvgo.util.LoginFlow;

public class SettingsActivity extends CmsTitleActivity {

    @Override
    protected void bindDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.settings_drawer);
    }

    @Override
    protected void superBackPress() {
        // The session is cleared before the inherited back handling runs, so it happens even when
        // that handling closes the activity.
        clearSessionIfRoot();
        super.superBackPress();
    }

    @Override
    public void onSettingsClicked() {
        closeDrawerIfOpen();
    }

    public void openRegisteredDevices() {
        // Codes are passed to LoginFlow as they stand; each entry point uses a different one.
        LoginFlow.start(this, 0, null);
    }

    public void openParentalControl() {
        LoginFlow.start(this, 1, null);
    }

    public void openProfile() {
        LoginFlow.start(this, 4, null);
    }

    public void openOtherSettings() {
        LoginFlow.start(this, 5, null);
    }

    public void openPayment() {
        startPaymentFlow((Bundle) null);
    }

    public void openBills() {
        LoginFlow.start(this, 3, null);
    }

    private void onNavigationClick(View view) {
        // Routing the arrow through superBackPress applies the same session clearing as a back
        // press.
        superBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and arrow are set after the layout is inflated.
        setContentView(R.layout.activity_settings);

        toolbar.setTitle(R.string.menu_settings);
        toolbar.setLeftButtonAction(R.drawable.arrow_left, this::onNavigationClick);
    }
}
