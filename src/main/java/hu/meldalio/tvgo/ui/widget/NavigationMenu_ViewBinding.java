/*
 * Connects the drawer's layout to NavigationMenu by storing every required view in the menu's
 * fields and attaching debouncing click listeners that call the menu's handler methods. Each view
 * that carries a handler is looked up once, cast for its field where it has one, and kept in a
 * private field so unbind can detach its listener. unbind may run only once: it clears the menu's
 * fields, then removes the five click listeners, and a second call throws.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import hu.meldalio.tvgo.R;

public class NavigationMenu_ViewBinding implements Unbinder {
  private NavigationMenu target;

  /**
   * The five clickable views, kept only so unbind can remove their listeners.
   */
  private View loginView;

  private View registerView;

  private View settingsView;

  private View logoutView;

  private View dataConnectionView;

  public NavigationMenu_ViewBinding(NavigationMenu target, View source) {
    this.target = target;

    target.mMainMenuLayout = Utils.findRequiredViewAsType(source, R.id.mainMenuItems, "field 'mMainMenuLayout'", LinearLayout.class);
    target.mFooterMenuLayout = Utils.findRequiredViewAsType(source, R.id.footerMenuItems, "field 'mFooterMenuLayout'", FlexboxLayout.class);
    target.mCopyRight = Utils.findRequiredViewAsType(source, R.id.copyRightText, "field 'mCopyRight'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, and its description names both, so a
    // missing view reports which member needed it.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'openLogin'");
    target.mLoginButton = Utils.castView(view, R.id.loginButton, "field 'mLoginButton'", Button.class);
    loginView = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps calling
    // the menu until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openLogin receives the clicked view, while openRegistration and
        // openDataconnectionSettings take no argument, so the view is dropped for them.
        target.openLogin(p0);
      }
    });
    target.mInvitation = Utils.findRequiredViewAsType(source, R.id.registerInvitationText, "field 'mInvitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registerActionText, "field 'mRegister' and method 'openRegistration'");
    target.mRegister = Utils.castView(view, R.id.registerActionText, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegistration();
      }
    });
    target.mSeparatorRegistration = Utils.findRequiredView(source, R.id.separatorRegistration, "field 'mSeparatorRegistration'");
    target.mProfileEmail = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'mProfileEmail'", TextView.class);
    target.mSettingsImage = Utils.findRequiredViewAsType(source, R.id.settingsImage, "field 'mSettingsImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.settingsText, "field 'mSettingsText' and method 'openSettings'");
    target.mSettingsText = Utils.castView(view, R.id.settingsText, "field 'mSettingsText'", TextView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings(p0);
      }
    });
    target.mLogoutImage = Utils.findRequiredViewAsType(source, R.id.logoutImage, "field 'mLogoutImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logoutText, "field 'mLogoutText' and method 'onLogoutClicked'");
    target.mLogoutText = Utils.castView(view, R.id.logoutText, "field 'mLogoutText'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked(p0);
      }
    });
    target.mSeparatorProfile = Utils.findRequiredView(source, R.id.separatorProfile, "field 'mSeparatorProfile'");
    // This view is bound only for its click handler, so it is not cast and no menu field is set.
    view = Utils.findRequiredView(source, R.id.dataConnectionText, "method 'openDataconnectionSettings'");
    dataConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDataconnectionSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a second unbind throws instead of touching the views again.
    this.target = null;

    target.mMainMenuLayout = null;
    target.mFooterMenuLayout = null;
    target.mCopyRight = null;
    target.mLoginButton = null;
    target.mInvitation = null;
    target.mRegister = null;
    target.mSeparatorRegistration = null;
    target.mProfileEmail = null;
    target.mSettingsImage = null;
    target.mSettingsText = null;
    target.mLogoutImage = null;
    target.mLogoutText = null;
    target.mSeparatorProfile = null;

    // Detaching the listeners is what stops clicks reaching the menu, because each listener holds
    // its own reference to it.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    dataConnectionView.setOnClickListener(null);
    dataConnectionView = null;
  }
}
