package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.navigation.NavigationView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.model.Menu;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class NavigationMenu extends NavigationView {

    private final Context context;
    /**
     * Set only in init, from the context. There is no setter, so a drawer whose context is not a
     * NavigationListener never reports clicks.
     */
    private NavigationListener listener;

    @BindView(R.id.mainMenuItems)
    LinearLayout mMainMenuLayout;
    @BindView(R.id.footerMenuItems)
    FlexboxLayout mFooterMenuLayout;
    @BindView(R.id.copyRightText)
    TextView mCopyRight;
    @BindView(R.id.loginButton)
    Button mLoginButton;
    @BindView(R.id.registerInvitationText)
    TextView mInvitation;
    @BindView(R.id.registerActionText)
    TextView mRegister;
    @BindView(R.id.profileEmail)
    TextView mProfileEmail;
    @BindView(R.id.settingsImage)
    ImageView mSettingsImage;
    @BindView(R.id.settingsText)
    TextView mSettingsText;
    @BindView(R.id.logoutImage)
    ImageView mLogoutImage;
    @BindView(R.id.logoutText)
    TextView mLogoutText;
    @BindView(R.id.separatorRegistration)
    View mSeparatorRegistration;
    @BindView(R.id.separatorProfile)
    View mSeparatorProfile;

    public NavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public NavigationMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_navigation_menu, this);

        ButterKnife.bind(this);

        mCopyRight.setText(getResources().getString(R.string.about_copy, "2019"));

        if (context instanceof NavigationListener) {
            this.listener = (NavigationListener) context;
        }

        // Runs here so the account area matches the stored session before any menu arrives.
        refreshLoginState();

        BaseFragmentActivity.setFocusListener(this, new BaseFragmentActivity.FocusListener(getContext()));
    }

    /**
     * Appends one small blue link to the wrapping footer layout, and a click reports the element's
     * name and url. As a side effect, the url of some elements is stored in shared static fields.
     */
    private void addFooterElement(final Menu.MenuElement menuElement) {
        final AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextAppearance(context, R.style.textClickableBlueNormalSize6);

        // Remember the urls of two footer links, found by their names
        if (menuElement.name != null) {
            // Matching uses the lowercased name. Because of the else-if, an element matching both
            // substrings sets only selectedChannelId, and a later matching element overwrites the
            // url stored by an earlier one.
            if (menuElement.name.toLowerCase().contains("adatv")) {
                CmsConstants.selectedChannelId = menuElement.url;
            } else if (menuElement.name.toLowerCase().contains("felhaszn")) {
                CmsConstants.selectedPageId = menuElement.url;
            }
        }

        textView.setText(menuElement.name);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
        textView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onFooterItemClicked(menuElement.name, menuElement.url);
                }
            }
        });

        // The half padding goes only on the left and right, spacing the links apart inside the
        // footer.
        int halfPadding = context.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
        textView.setPadding(halfPadding, 0, halfPadding, 0);
        mFooterMenuLayout.addView(textView);
    }

    private void addMainMenuElement(final Menu.MenuElement menuElement) {
        addMenuElement(menuElement, false);
    }

    /**
     * setMenu always adds this item first, even when the menu is null, so the drawer keeps a
     * main-page entry without CMS data.
     */
    private void addMainPageItem() {
        addMenuItem(R.string.navigation_menu_main_page, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onMainPageClicked();
                }
            }
        });
    }

    private void addMyContentsItem() {
        // The session is checked when setMenu runs, not on login changes, so this entry appears or
        // disappears only after setMenu is called again.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            addMenuItem(R.string.navigation_menu_my_contents, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (listener != null) {
                        listener.onMyContentsClicked();
                    }
                }
            });
        }
    }

    /**
     * Here the listener parameter is the row's click handler, and it shadows the
     * navigation-listener field inside this method.
     */
    private void addMenuItem(int titleId, OnClickListener listener) {
        final AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextAppearance(context, R.style.textWhiteNormalSize4_bold);
        textView.setText(titleId);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setAllCaps(true);

        int halfPadding = context.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
        // The bottom padding is half padding in portrait mode and zero otherwise; addMenuElement
        // follows the same rule.
        textView.setPadding(halfPadding, halfPadding, halfPadding, OTTClientApplication.isPortraitMode() ? halfPadding : 0);
        textView.setOnClickListener(listener);
        mMainMenuLayout.addView(textView);
    }

    /**
     * Builds one main-list row from a CMS element, keeps the url as the view's tag, and reports
     * the name and url on click. This class only calls it with isSubmenu false, so its rows are
     * all-caps and get half padding on the left.
     */
    private void addMenuElement(final Menu.MenuElement menuElement, boolean isSubmenu) {
        final AppCompatTextView textView = new AppCompatTextView(context);
        textView.setTextAppearance(context, R.style.textWhiteNormalSize4_bold);
        textView.setText(menuElement.name);
        textView.setTag(menuElement.url);
        textView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClicked(menuElement.name, menuElement.url);
                }
            }
        });

        textView.setAllCaps(!isSubmenu); //Sub level items shouldn't be all-caps

        int halfPadding = context.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
        int subItemPadding = context.getResources().getDimensionPixelSize(R.dimen.def_padding);
        // A submenu row would get the full default padding on the left, which indents it more than
        // a top-level row.
        textView.setPadding(!isSubmenu ? halfPadding : subItemPadding, halfPadding, halfPadding, OTTClientApplication.isPortraitMode() ? halfPadding : 0);
        mMainMenuLayout.addView(textView);
    }

    /**
     * Shows either the guest controls (login button, invitation, register link and their
     * separator) or the signed-in controls (email, settings, logout and their separator), never
     * both, based on the stored session.
     */
    public void refreshLoginState() {
        boolean hasValidSession = UserPersisterHelper.getInstance().hasValidSession();

        mLoginButton.setVisibility(hasValidSession ? GONE : VISIBLE);
        mInvitation.setVisibility(hasValidSession ? GONE : VISIBLE);
        mRegister.setVisibility(hasValidSession ? GONE : VISIBLE);
        mSeparatorRegistration.setVisibility(hasValidSession ? GONE : VISIBLE);

        mProfileEmail.setVisibility(hasValidSession ? VISIBLE : GONE);
        mSettingsImage.setVisibility(hasValidSession ? VISIBLE : GONE);
        mSettingsText.setVisibility(hasValidSession ? VISIBLE : GONE);
        mLogoutImage.setVisibility(hasValidSession ? VISIBLE : GONE);
        mLogoutText.setVisibility(hasValidSession ? VISIBLE : GONE);
        mSeparatorProfile.setVisibility(hasValidSession ? VISIBLE : GONE);

        if (hasValidSession) {
            mProfileEmail.setText(UserPersisterHelper.getInstance().getUserName());
        }
    }

    /**
     * Clears both lists first, so repeated calls do not duplicate entries. The main list gets the
     * main page, then each main_menu element, then my contents when signed in. The footer gets
     * each footer_menu element followed by a fixed contact-us link with the url /contact_us. With
     * a null menu the footer stays empty, and only the main page and my contents rows appear.
     */
    public void setMenu(Menu menu) {
        mMainMenuLayout.removeAllViews();
        mFooterMenuLayout.removeAllViews();

        addMainPageItem();

        if (menu != null) {
            if (menu.main_menu != null) {
                for (Menu.MenuElement menuElement : menu.main_menu) {
                    addMainMenuElement(menuElement);
                }
            }

            if (menu.footer_menu != null) {
                for (Menu.MenuElement menuElement : menu.footer_menu) {
                    addFooterElement(menuElement);
                }
            }

            addFooterElement(new Menu.MenuElement(getContext().getString(R.string.menu_contact_us), "/contact_us"));
        }

        addMyContentsItem();

        // Applied again to the whole drawer once its rows have been replaced, as init did after
        // inflating.
        BaseFragmentActivity.setFocusListener(this, new BaseFragmentActivity.FocusListener(getContext()));
    }

    @OnClick(R.id.loginButton)
    public void openLogin(View v) {
        if (listener != null) {
            listener.onLoginClicked();
        }
    }

    @OnClick(R.id.registerActionText)
    public void openRegistration() {
        if (listener != null) {
            listener.onRegistrationClicked();
        }
    }

    @OnClick(R.id.settingsText)
    public void openSettings(View v) {
        if (listener != null) {
            listener.onSettingsClicked();
        }
    }

    @OnClick(R.id.logoutText)
    public void onLogoutClicked(View v) {
        // The logout event is tracked only when a listener exists to act on it, so a click with no
        // listener records nothing.
        if (listener != null) {
            AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.LOGOUT);
            listener.onLogoutRequested();
        }
    }

    /**
     * The data connection text has no field in this class; only this click handler is bound to it.
     */
    @OnClick(R.id.dataConnectionText)
    public void openDataconnectionSettings() {
        if (listener != null) {
            listener.onDataConnectionClicked();
        }
    }

    /**
     * Implemented by the hosting context. Each method belongs to one drawer control, and the menu
     * and footer methods receive the CMS element's name and url.
     */
    public interface NavigationListener {
        void onLoginClicked();
        void onRegistrationClicked();
        void onMainPageClicked();
        void onMenuItemClicked(String name, String url);
        void onFooterItemClicked(String name, String url);
        void onMyContentsClicked();
        void onSettingsClicked();
        void onLogoutRequested();
        void onDataConnectionClicked();
    }
}
