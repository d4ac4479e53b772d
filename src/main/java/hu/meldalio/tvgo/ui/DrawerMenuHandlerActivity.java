/*
 * Base activity that sets up a left-side drawer holding a NavigationMenu and sends that menu's
 * callbacks to screens, CMS navigation or logout. setContentView is where setup happens: it finds
 * the NavigationMenu, lets the subclass assign drawerLayout through bindDrawerLayout, then
 * attaches the drawer listener, the menu key listener and the current menu. The drawer helpers
 * therefore do nothing until a subclass has called it. Most menu callbacks close the drawer first
 * and then open a screen through LoginFlowProvider, navigator or navigateTo. Back presses, pause
 * and the toolbar button all use the same null-checked drawer helpers, and the static currentMenu
 * is shared by every instance.
 */
package hu.meldalio.tvgo.ui;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.repository.LogoutApi;
import hu.meldalio.tvgo.cms.model.Menu;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.NavigationMenu;
import hu.meldalio.tvgo.util.LogoutManager;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.LogoutResponse;

/**
 * Base class for activities where a navigation menu is shown in a drawer on the left side.
 */
public abstract class DrawerMenuHandlerActivity extends CmsLoaderActivity implements NavigationMenu.NavigationListener {

    /**
     * Static, so it is shared by all instances; setMenu only replaces it with a non-null menu, so
     * any activity can show the last known menu again by calling setMenu(null).
     */
    public static Menu currentMenu = null;

    /**
     * Assigned by the subclass in bindDrawerLayout; it stays null when the layout has no drawer,
     * and every helper here checks for that.
     */
    protected DrawerLayout drawerLayout;
    /**
     * Not assigned in this class; onLogoutRequested and onSessionCleared dereference it, so it
     * must be set before either of them runs.
     */
    LogoutApi logoutViewModel;

    /**
     * Looked up in setContentView; null before that, or if the layout has no R.id.navigationMenu
     * view.
     */
    private NavigationMenu navigationMenu;

    /**
     * Attached to the drawer layout in setContentView; the MENU key toggles the left drawer and is
     * consumed even when there is no drawer, while every other key is passed on by returning
     * false.
     */
    protected final View.OnKeyListener drawerKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                DrawerLayout drawerLayout = getDrawerLayout();
                if (drawerLayout != null) {
                    if (isDrawerOpenAt(drawerLayout, Gravity.LEFT)) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }
                }
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onSessionCleared() {
        // Drops any observer this activity added in onLogoutRequested before logging out, so a
        // cleared session does not also run finishLogout and start the login flow.
        logoutViewModel.getResult().removeObservers(this);
        logoutViewModel.logout();
    }

    /**
     * Subclasses assign drawerLayout here; setContentView calls it after the content is inflated,
     * so findViewById can find the drawer.
     */
    protected abstract void bindDrawerLayout();

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Returns true only when the left drawer was open and a close was requested; it returns false
     * when there is no drawer or the drawer was already closed, which lets onBackPressed fall
     * through to normal back handling.
     */
    public boolean closeDrawerIfOpen() {
        DrawerLayout drawerLayout = getDrawerLayout();
        return drawerLayout != null && closeStartDrawer(drawerLayout, false);
    }

    /**
     * Returns false when there is no drawer or the left drawer is already open, and true when it
     * asked the drawer to open.
     */
    public boolean openDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null && !isDrawerOpenAt(drawerLayout, Gravity.LEFT)) {
            drawerLayout.openDrawer(Gravity.LEFT);
            return true;
        }
        return false;
    }

    public void handleBackPress() {
        // Back is ignored while isInstanceStateSaved() reports true; subclasses override this
        // method to consume back for their own UI first.
        if (!isInstanceStateSaved()) {
            superBackPress();
        }
    }

    /**
     * Separate hook so subclasses can run work right before the platform back handling while
     * handleBackPress keeps the saved-state check.
     */
    protected void superBackPress() {
        super.onBackPressed();
    }

    @Override
    public void onSettingsClicked() {
        closeDrawerIfOpen();

        LoginFlowProvider.openSettings(this, 0, null);
    }

    @Override
    public void onLoginClicked() {
        closeDrawerIfOpen();

        LoginFlowProvider.openLogin(this);
    }

    @Override
    public void onRegistrationClicked() {
        closeDrawerIfOpen();

        navigator.openRegistration(this);
    }

    @Override
    public void onDataConnectionClicked() {
        closeDrawerIfOpen();

        LoginFlowProvider.openDataConnection(this);
    }

    @Override
    public void onMainPageClicked() {
        closeDrawerIfOpen();

        LoginFlowProvider.openMainPage(this);
    }

    @Override
    public void onLogoutRequested() {
        // Without a valid session the server call is skipped and finishLogout runs at once.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            // Registers the finishing observer only once; a repeated request while an observer is
            // attached just calls logout again instead of stacking observers that would each run
            // finishLogout.
            if (logoutViewModel.getResult() != null && !logoutViewModel.getResult().hasObservers()) {
                logoutViewModel.getResult().observe(this, new Observer<ApiResult<LogoutResponse>>() {
                    @Override
                    public void onChanged(ApiResult<LogoutResponse> result) {
                        // Whatever the result holds, the local logout finishes, so user data is
                        // cleared after any answer from the logout call.
                        finishLogout();
                    }
                });
            }
            logoutViewModel.logout();
            showProgress();
        } else {
            finishLogout();
        }
    }

    @Override
    public void onMyContentsClicked() {
        AnalyticsManager.getInstance().trackEvent(EventNames.NavigationEvent.MY_CONTENTS);
        LoginFlowProvider.openMyContents(this);
    }

    protected void finishLogout() {
        // Shared end of both logout paths: local user data is cleared before the login flow
        // starts.
        LogoutManager.clearUserData();
        startLoginFlow();
    }

    public void setMenu(Menu menu) {
        // A null menu keeps the stored currentMenu, so setMenu(null) just pushes the last known
        // menu into this activity's NavigationMenu; the push is skipped until navigationMenu has
        // been found.
        if (menu != null) {
            currentMenu = menu;
        }
        if (navigationMenu != null) {
            navigationMenu.setMenu(currentMenu);
        }
    }

    protected void setupToolbar(AppToolbar toolbar) {
        toolbar.setLeftButtonAction(R.drawable.menu, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openDrawer();
            }
        });
    }

    @Override
    public void onMenuItemClicked(String title, String href) {
        closeDrawerIfOpen();
        navigateTo(href);
    }

    /**
     * Single point for drawer-open checks; the key listener, openDrawer and both close helpers go
     * through it, so a subclass can override it.
     */
    public boolean isDrawerOpenAt(DrawerLayout layout, int gravity) {
        return layout.isDrawerOpen(gravity);
    }

    protected boolean closeEndDrawer(DrawerLayout layout, boolean changed) {
        // If the right drawer is closed, changed is returned as passed in, so callers can chain
        // several close calls and learn whether any acted; for example closeEndDrawer(layout,
        // true) returns true even when nothing was open.
        if (isDrawerOpenAt(layout, Gravity.RIGHT)) {
            layout.closeDrawer(Gravity.RIGHT);
            changed = true;
        }
        return changed;
    }

    @Override
    public void onFooterItemClicked(String title, String href) {
        closeDrawerIfOpen();
        EventParams params = EventParams.create().addParam(EventParam.TITLE, title);
        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.STATIC_CONTENT, params);
        // The contact-us footer link opens its own screen; every other footer href, null included,
        // goes through navigateTo.
        if (href != null && href.equals("/contact_us")) {
            LoginFlowProvider.openContactUs(this);
        } else {
            navigateTo(href);
        }
    }

    protected boolean closeStartDrawer(DrawerLayout layout, boolean changed) {
        // Same chaining rule as closeEndDrawer, applied to the left drawer that holds the
        // navigation menu.
        if (isDrawerOpenAt(layout, Gravity.LEFT)) {
            layout.closeDrawer(Gravity.LEFT);
            changed = true;
        }
        return changed;
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; normal back handling runs only when nothing was
        // closed.
        if (!closeDrawerIfOpen()) {
            handleBackPress();
        }
    }

    @Override
    protected void onPause() {
        // Closed before pausing so the activity comes back with the drawer shut.
        closeDrawerIfOpen();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return the login state is refreshed and the shared currentMenu is applied again,
        // since another instance may have replaced it.
        if (navigationMenu != null) {
            navigationMenu.refreshLoginState();
            setMenu(null);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must be found before the drawer listener is added, because onDrawerOpened uses
        // navigationMenu.
        navigationMenu = (NavigationMenu)findViewById(R.id.navigationMenu);
        bindDrawerLayout();
        if (drawerLayout != null) {
            // Login state is refreshed each time the drawer opens, so the menu matches the current
            // session.
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    //Do nothing
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    navigationMenu.refreshLoginState();
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    //Do nothing
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    //Do nothing
                }
            });
        }
        // Applies the shared currentMenu now that navigationMenu is known.
        setMenu(null);
        final DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayout.setOnKeyListener(drawerKeyListener);
        }
        // Binds the @BindView fields of this activity and its subclasses after the content view
        // exists.
        ButterKnife.bind(this);
    }
}
