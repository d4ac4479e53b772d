/*
 * Subscriptions screen with a drawer, a toolbar whose back arrow finishes the activity, and a
 * progress bar supplied to the base class. A login request from the drawer is forwarded to the
 * SubscriptionsFragment hosted in the fragment container, if one is there.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.AppToolbar;

public class SubscriptionsActivity extends DrawerMenuHandlerActivity {

    @BindView(R.id.subscriptions_progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.appToolbar)
    protected AppToolbar toolbar;

    @Override
    protected void bindDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.subscriptions_drawer);
    }

    private void onToolbarNavigation(View view){
        // The arrow finishes the activity directly rather than going through the usual back
        // handling.
        finish();
    }

    protected void setupToolbar(){
        toolbar.setLeftButtonAction(R.drawable.arrow_left, this::onToolbarNavigation);
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        // The toolbar is used only after setContentView has inflated the layout that contains it.
        toolbar.setTitle(R.string.navigation_menu_subscriptions);
        setupToolbar();
    }

    @Override
    public void onLoginClicked() {
        // The drawer is closed before the login prompt is shown.
        closeDrawerIfOpen();

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
            // Any other fragment in the container is ignored, so the login request then does
            // nothing.
            if (fragment instanceof SubscriptionsFragment) {
                ((SubscriptionsFragment) fragment).promptLogin("Latelogin-Packages");
            }
        }
    }
}
