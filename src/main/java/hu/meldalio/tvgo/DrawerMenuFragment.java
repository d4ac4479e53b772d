/*
 * Builds and drives a right-hand slide-out navigation drawer. Fixed rows (home, login, info pages,
 * radio, local TV, channel guide, package lists, settings) are looked up in the subclass's root
 * view and wired to click handlers in onActivityCreated. A dynamic offers section is rebuilt from
 * a server page menu: loadMenu walks the first content response's PAGE menus, collectMenuItems
 * keeps matching groups in the static menuItems list, and refreshMenu inflates header rows with
 * hidden child rows that MenuToggleClickListener shows and hides. Because menuItems is static,
 * every instance renders the menu loaded last. Almost every click handler first calls closeDrawer,
 * which finds the DrawerLayout as the parent of the slide menu view; onResume refreshes the login
 * label and offers and collapses the packages submenu, and onPause closes the drawer.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import hu.meldalio.tvgo.ui.HomeScreenActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.listener.MenuTrackingListener;
import hu.meldalio.tvgo.listener.SearchButtonListener;
import hu.meldalio.tvgo.listener.ActivityLinkListener;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.MenuItemGroupType;
import hu.meldalio.tvgo.omw.entity.MenuItemType;
import hu.meldalio.tvgo.omw.entity.MenuItemTypeType;
import hu.meldalio.tvgo.omw.entity.MenuType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply getRootView, which must contain the slide_menu view. For the rows to be wired
 * it must also contain the home_slide_menu_header view and every row id looked up in
 * onActivityCreated. Without the header view the fragment leaves all row fields null and attaches
 * no handlers.
 */
public abstract class DrawerMenuFragment extends OTTClientFragment {

    /**
     * Row views found in onActivityCreated. They stay null when the header view is absent, which
     * is why the packages submenu helpers check for null and onResume checks headerView before
     * touching them.
     */
    protected View loginView;
    protected View helpView;
    protected View packagesView;
    protected View tappsView;
    protected View packagesSvodView;
    protected View packagesLivetvView;
    protected View privacyPolicyView;
    protected View contactUsView;
    protected View faqView;
    protected View eulaView;
    protected View aszfView;
    protected View gdprView;
    protected View newsletterView;
    protected View impressumView;
    protected View radioView;
    protected View localTvView;
    protected View tvView;
    /**
     * Non-null only when the root view has the header; onResume uses it as the sign that loginView
     * was assigned.
     */
    private View headerView;
    private View gaOptOutView;
    private View clearSessionCookieView;
    private View mobileWifiSettingsView;
    protected View mediaCenterView;
    /**
     * Container that refreshMenu empties and refills. While it is null, refreshMenu returns
     * without doing anything.
     */
    private LinearLayout dynamicOffersLayout;

    /**
     * Last parent of slide_menu seen by getDrawerLayout; kept between calls.
     */
    protected View drawerView;
    protected View rootView;

    /**
     * Set by collectMenuItems to the href and the upper-cased title of a top-level item whose href
     * is /foci_2018/; otherwise null.
     */
    protected String focusHref = null;
    protected String focusTitle = null;
    protected String pendingHref = null;

    /**
     * Shared by every instance of this class: loadMenu fills it and refreshMenu reads it, so a
     * menu loaded through one fragment appears in another on its next refresh. It is null until
     * the first PAGE menu is seen. volatile makes a new list reference visible to other threads,
     * but the list's contents are changed without locking.
     */
    protected static volatile ArrayList<DrawerMenuItem> menuItems;

    /**
     * Builds the intent for a static info screen. On portrait-only builds the target is
     * StaticMenuInfoActivity, otherwise TransparentStaticMenuInfoActivity. The callers pass an
     * HTML file name or an empty string as infoText, carried in the infotext extra next to the
     * header extra.
     */
    public static Intent createInfoIntent(String header, String infoText, Context context) {
        Intent intent;
        if(context.getResources().getBoolean(R.bool.portrait_only)){
            intent = new Intent(context, StaticMenuInfoActivity.class);
        }else{
            intent = new Intent(context, TransparentStaticMenuInfoActivity.class);
        }
        intent.putExtra("infotext", infoText);
        intent.putExtra("header", header);
        return intent;
    }

    /**
     * Reveals the SVOD and live TV package rows below the packages entry and swaps its chevron to
     * the less image; hidePackagesSubmenu does the reverse. The null checks matter because
     * hidePackagesSubmenu also runs from onResume, where the rows may never have been looked up.
     */
    private void showPackagesSubmenu() {
    	if(packagesSvodView != null){
        	packagesSvodView.setVisibility(View.VISIBLE);
    	}
    	if(packagesLivetvView != null){
    		packagesLivetvView.setVisibility(View.VISIBLE);
    	}
    	if(packagesView != null){
    		((ImageView) packagesView.findViewById(R.id.home_slide_menu_item_drop_down_icon)).setImageResource(R.drawable.less_selector);
    	}
    }

    /**
     * For one top-level server item, adds a DrawerMenuItem for each child group titled "ajánlat"
     * (any case), pairing that group with the parent's title and href. For example, an item titled
     * FILMEK with href /filmek/ and one such group yields one entry (group, FILMEK, /filmek/).
     * Plain child items, groups with other titles and parents with an empty href add nothing. An
     * item with no children or no title returns here, before the focus check, so it can never set
     * focusHref.
     */
    private void collectMenuItems(final MenuItemType menuItem) {
        if (menuItem.menuItemOrMenuItemGroup == null || menuItem.title == null) {
            return;
        }

        for (MenuItemType menuItemOrMenuGroup : menuItem.menuItemOrMenuItemGroup) {
            if (menuItemOrMenuGroup instanceof MenuItemGroupType) {
                MenuItemGroupType mitgt = (MenuItemGroupType) menuItemOrMenuGroup;
                if (mitgt.title != null && !TextUtils.isEmpty(menuItem.href) ) {
                    if( mitgt.title.toLowerCase(Locale.getDefault()).equalsIgnoreCase("ajánlat")){
                        menuItems.add(new DrawerMenuItem(mitgt, menuItem.title, menuItem.href));
                    }
                }
            }
        }
        // Only a top-level href equal to /foci_2018/ (ignoring case) sets the focus fields. A
        // later match overwrites an earlier one, and nothing in this method resets them to null.
        if( !TextUtils.isEmpty(menuItem.href) && menuItem.href.equalsIgnoreCase("/foci_2018/")){
            focusHref = menuItem.href;
            focusTitle = menuItem.title.toUpperCase();
        }
    }

    /**
     * Used for server sub-items whose href maps to a page activity. The click closes the drawer,
     * then opens the item's href in the given activity type, passing HomeScreenActivity as the
     * last argument to openPageWithAB.
     */
    private void bindPageClick(final MenuItemType menuItem, View v,
                               final Class<? extends OmwPageActivity> type) {
        v.setOnClickListener(new ClickListener() {

            @Override
            public void onViewClick(View v) {
                closeDrawer();
                openPageWithAB(menuItem.href, type,
                        HomeScreenActivity.class);
            }
        });
    }

    /**
     * Like bindPageClick but for list screens. The click opens the sub-item's href and title in
     * the given list activity with the placement id, which refreshMenu sets to 2 for both movie
     * and series lists.
     */
    private void bindListClick(final MenuItemType menuItem, View v,
                               final Class<? extends Activity> type, final int placementId) {
        v.setOnClickListener(new ClickListener() {

            @Override
            public void onViewClick(View v) {
                closeDrawer();
                openListActivity(menuItem.href, menuItem.title, type,
                        placementId, HomeScreenActivity.class);
            }
        });
    }

    private void hidePackagesSubmenu() {
    	if(packagesSvodView != null){
    		packagesSvodView.setVisibility(View.GONE);
    	}
    	if(packagesLivetvView != null){
    		packagesLivetvView.setVisibility(View.GONE);
    	}
    	if(packagesView != null){
    		((ImageView) packagesView.findViewById(R.id.home_slide_menu_item_drop_down_icon))
                    .setImageResource(R.drawable.more_selector);
    	}
    }

    /**
     * Reads only the first element of contentResponseOrActionResponse, which must be a
     * ContentResponseType. It returns without changes if that response has no page or no menu
     * list. Only menus of type PAGE are walked, and each of their top-level items goes through
     * collectMenuItems. refreshMenu runs once at the end, even when no PAGE menu was found, and
     * then redraws whatever menuItems already held.
     */
    protected void loadMenu(MoveResponse mr) {
        if (mr.contentResponseOrActionResponse != null) {
            ContentResponseType crt = ((ContentResponseType) mr.contentResponseOrActionResponse.get(0));
            if (crt.page == null){
                return;
            }
            List<MenuType> menus = crt.page.menu;
            if (menus == null) {
                return;
            }
            for (MenuType menu : menus) {
                if (menu.type != MenuItemTypeType.PAGE) {
                    continue;
                }
                // The list is created on the first PAGE menu; otherwise it is emptied before that
                // menu's items are collected.
                if (menuItems == null) {
                    menuItems = new ArrayList<DrawerMenuItem>();
                } else {
                    menuItems.clear();
                }
                if (menu.menuItem == null) {
                    continue;
                }
                for (MenuItemType level1 : menu.menuItem) {

                    collectMenuItems(level1);
                }
            }
            refreshMenu();
        }
    }

    /**
     * Returns true only when the drawer was open and this call closed it. As a side effect, an
     * open drawer is always closed here.
     */
    @Override
    public boolean shouldReloadOnResume() {
        return closeDrawer();
    }

    /**
     * All wiring happens only when the root view contains the header, so a layout without it gets
     * no handlers, labels or icons.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Screen width in pixels, used below to stretch the slide menu to full width on
        // portrait-only builds.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        headerView = getRootView().findViewById(R.id.home_slide_menu_header);

        if (headerView != null) {
            // The MENU key listener is attached only when the slide menu's parent is a
            // DrawerLayout, because menuKeyListener uses the drawer without a null check.
            DrawerLayout drawer = getDrawerLayout();
            if(drawer != null){
            	drawer.setOnKeyListener(menuKeyListener);
            }

            if(getResources().getBoolean(R.bool.portrait_only)){
                getRootView().findViewById(R.id.slide_menu).getLayoutParams().width = widthPixels;
            }

            Header header = (Header) headerView;
            header.setLeftButton(R.drawable.back, closeMenuListener);
            // Portrait-only builds get a search button on the header's right; other builds hide
            // the right button entirely.
            if(getResources().getBoolean(R.bool.portrait_only)){
                header.setRightButton(R.drawable.search_button,
                        new SearchButtonListener(getActivity()));
            }else{
                header.setRightButtonVisible(false);
            }
            header.setTitleLogoVisible(true);

            mediaCenterView = getRootView().findViewById(R.id.home_slide_menu_media_center);
            mediaCenterView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    closeDrawer();
                    // Starts HomeScreenActivity with no extra flags after closing the drawer.
                    getActivity().startActivity(new Intent(getActivity(), HomeScreenActivity.class));
                }
            });

            loginView = getRootView().findViewById(R.id.home_slide_menu_login);
            mobileWifiSettingsView = getRootView().findViewById(R.id.home_slide_menu_mobile_wifi_settings);
            // Filled later by refreshMenu with the server-driven offer rows.
            dynamicOffersLayout = (LinearLayout) getRootView().findViewById(R.id.home_slide_menu_dynamic_offers_layout);

            helpView = getRootView().findViewById(R.id.home_slide_menu_help);
            // Each info row gets a LinkClickListener, which closes the drawer and then hands the
            // prepared intent, context, analytics event and params to ActivityLinkListener. The
            // intent is built once here, not on each click.
            helpView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_what_tvgo),
                            "miatvgo.html", getActivity()),
                            getActivity(), AnalyticsEvents.NavigationEvent.TVGO_ABOUT, null));

            tappsView = getRootView().findViewById(R.id.home_slide_menu_tapps);

            tappsView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_tapps), "", getActivity()), getActivity(), null, null));
            // Tapps is fully wired, with listener, label and icon, but hidden.
            tappsView.setVisibility(View.GONE);


            privacyPolicyView = getRootView().findViewById(
                    R.id.home_slide_menu_privacy_policy);
            privacyPolicyView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_data_policy), "", getActivity()), getActivity(), null, null));

            contactUsView = getRootView().findViewById(
                    R.id.home_slide_menu_contact_us);
            contactUsView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    closeDrawer();

                    // Opens the pop-up activity class chosen by ActivityRouter, with the
                    // fragmentToLoad extra set to 3.
                    Intent intent = new Intent(getActivity(),
                            ActivityRouter.getPopUpActivityClass());
                    intent.putExtra("fragmentToLoad", 3);

                    getActivity().startActivity(intent);
                }
            });
            faqView = getRootView().findViewById(R.id.home_slide_menu_faq);

            // Setting from location parameter to "Menu"
            AnalyticsParams analyticsParams =
                    AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, "Menu");

            // The same analyticsParams instance, with FROM_LOCATION set to Menu, is shared by the
            // FAQ and EULA listeners; the other info rows pass null params.
            faqView.setOnClickListener(  new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(getActivity()
                            .getString(R.string.menu_faq), "gyik.html", getActivity()), getActivity(), AnalyticsEvents.NavigationEvent.FAQ, analyticsParams));

            eulaView = getRootView().findViewById(R.id.home_slide_menu_eula);
            eulaView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_eula),
                            "felhaszn_felt.html", getActivity()), getActivity(), AnalyticsEvents.NavigationEvent.TERMS, analyticsParams));

            aszfView = getRootView().findViewById(R.id.home_slide_menu_aszf);
            aszfView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_aszf),
                            "aszf.html", getActivity()), getActivity(), AnalyticsEvents.NavigationEvent.ASZF, null));

            gdprView = getRootView().findViewById(R.id.home_slide_menu_gdpr);
            // Unlike the other entries, this one opens a link intent instead of an info screen,
            // and it is tracked with a ActionEvent.
            gdprView.setOnClickListener(new LinkClickListener(
                    ActivityRouter.createLinkIntent(getString(R.string.menu_gdpr_link)), getActivity(), AnalyticsEvents.ActionEvent.GDPR, null));

            newsletterView = getRootView().findViewById(
                    R.id.home_slide_menu_newsletter);
            newsletterView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_newsletter),
                            "hirlevel.html", getActivity()), getActivity(), AnalyticsEvents.NavigationEvent.NEWSLETTER, null));

            impressumView = getRootView().findViewById(
                    R.id.home_slide_menu_impressum);
            impressumView.setOnClickListener(new LinkClickListener(
                    DrawerMenuFragment.createInfoIntent(
                            getActivity().getString(R.string.menu_impressum),
                            "impresszum.html", getActivity()), getActivity(), AnalyticsEvents.NavigationEvent.IMPRESSUM, null));

            radioView = getRootView().findViewById(R.id.home_slide_menu_radio);
            // Radio and local TV both open OmwLinkTypeListActivity with placement id 0. They
            // differ only in the fixed collection page id and the title string resource.
            radioView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    closeDrawer();

                    openListActivity(PageCommand.PageID.COLLECTION_RADIOS.getValue(),
                            getActivity()
                                    .getString(R.string.menu_radio),
                            OmwLinkTypeListActivity.class, 0,
                            HomeScreenActivity.class);
                }
            });

            localTvView = getRootView().findViewById(
                    R.id.home_slide_menu_local_tv);
            localTvView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    closeDrawer();

                    openListActivity(PageCommand.PageID.COLLECTION_LOCAL_TVS.getValue(),
                            getActivity()
                                    .getString(R.string.menu_local_tvs),
                            OmwLinkTypeListActivity.class, 0,
                            HomeScreenActivity.class);
                }
            });

            tvView = getRootView().findViewById(
                    R.id.home_slide_menu_tv);
            tvView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    // Only a BaseFragmentActivity host can open the EPG screen. In any other host
                    // the click does nothing and the drawer stays open.
                    if (getActivity() instanceof BaseFragmentActivity) {
                        closeDrawer();
                        ((BaseFragmentActivity) getActivity()).openEpgScreen(HomeScreenActivity.class);
                    }
                }
            });

            packagesSvodView = getRootView().findViewById(R.id.home_slide_menu_packages_svod);
            packagesSvodView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    // As with the TV row, the click is ignored unless the host is a
                    // BaseFragmentActivity.
                    if (getActivity() instanceof BaseFragmentActivity) {
                        closeDrawer();
                        PopUpActivity.launchDefaultSvodLiveTvPackageList(getActivity());
                    }
                }
            });

            packagesLivetvView = getRootView().findViewById(R.id.home_slide_menu_packages_livetv);
            packagesLivetvView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    if (getActivity() instanceof BaseFragmentActivity) {
                        closeDrawer();
                        // Differs from the SVOD row only in calling launchSvodLiveTvPackageList
                        // with an argument of 1 instead of the default launcher.
                        PopUpActivity.launchSvodLiveTvPackageList(getActivity(), 1);
                    }
                }
            });

            packagesView = getRootView().findViewById(R.id.home_slide_menu_packages);
            packagesView.setOnClickListener(new ClickListener() {

                @Override
                public void onViewClick(View v) {
                    // The SVOD row's visibility alone decides whether the submenu counts as open.
                    // Both sub-rows and the chevron are then switched together.
                    if(packagesSvodView.getVisibility() != View.VISIBLE) {
                        showPackagesSubmenu();
                    }else{
                        hidePackagesSubmenu();
                    }
                }
            });

            ((ImageView) packagesView.findViewById(R.id.home_slide_menu_item_drop_down_icon))
            		.setVisibility(View.VISIBLE);

            gaOptOutView = getRootView().findViewById(R.id.home_slide_menu_ga_opt_out);
            clearSessionCookieView = getRootView().findViewById(R.id.home_slide_menu_clear_session_cookie);

            ((TextView) mediaCenterView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.home_page);

            // Called only after loginView is assigned, because updateLoginLabel dereferences it
            // without a check.
            updateLoginLabel();

            ((TextView) mobileWifiSettingsView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.mobile_net_settings_title);

            ((TextView) helpView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_what_tvgo);

            ((TextView) packagesView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_packages);

            ((TextView) tappsView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_tapps);

            ((TextView) privacyPolicyView
                    .findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_data_policy);

            ((TextView) contactUsView
                    .findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_contact_us);

            ((TextView) faqView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_faq);

            ((TextView) eulaView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_eula);

            ((TextView) aszfView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_aszf);

            ((TextView) gdprView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(getString(R.string.menu_gdpr));

            ((TextView) newsletterView
                    .findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_newsletter);

            ((TextView) impressumView
                    .findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_impressum);

            ((TextView) radioView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_radio);

            ((TextView) localTvView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.menu_local_tvs);

            ((TextView) tvView.findViewById(R.id.home_slide_menu_item_text))
                    .setText(R.string.tvs);

            ((TextView) packagesSvodView.findViewById(R.id.home_slide_menu_item_text))
            		.setText(R.string.svod_packages_title);
            
            ((TextView) packagesLivetvView.findViewById(R.id.home_slide_menu_item_text))
            		.setText(R.string.tv_packages_title);

            // INVISIBLE keeps the icon's space, so the package sub-rows' text lines up with rows
            // that show an icon.
            packagesSvodView.findViewById(R.id.home_slide_menu_item_icon).setVisibility(View.INVISIBLE);
            packagesLivetvView.findViewById(R.id.home_slide_menu_item_icon).setVisibility(View.INVISIBLE);


            ((ImageView) loginView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.profilom_button);
            ((ImageView) mediaCenterView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.homepage_button);
            // Unlike the other rows, this uses a plain OnClickListener and does not close the
            // drawer before launching the settings pop-up.
            mobileWifiSettingsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopUpActivity.launchMobileWifiSettings(getActivity());
                }
            });
            ((ImageView) mobileWifiSettingsView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.dataconnection_icon_selector);
            ((ImageView) helpView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.abouttvgo_button);
            ((ImageView) packagesView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.packages_button);

            ((ImageView) tappsView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.tapps_button);
            ((ImageView) privacyPolicyView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.policy_button);
            ((ImageView) contactUsView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.feedback_button);
            ((ImageView) faqView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.menu_faq_button);
            ((ImageView) eulaView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.menu_eula_button);
            ((ImageView) aszfView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.menu_aszf_button);
            ((ImageView) gdprView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.menu_eula_button);
            ((ImageView) newsletterView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.menu_newletter_button);
            ((ImageView) impressumView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.menu_impressum_button);
            ((ImageView) radioView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.radio_icon_selector);
            ((ImageView) localTvView
                    .findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.local_tv_icon_selector);
            ((ImageView) tvView.findViewById(R.id.home_slide_menu_item_icon))
                    .setImageResource(R.drawable.tvmenu_icon_selector);
            
            // The login row reports through MenuTrackingListener with the Menu location; no other
            // action is attached to it here.
            MenuTrackingListener menuItemListener = new MenuTrackingListener(getActivity(), "Menu");
            loginView.setOnClickListener(menuItemListener);
            // These three rows are always hidden here. gaOptOut and clearSessionCookie get no
            // label or handler, while the privacy policy row was fully wired above.
            gaOptOutView.setVisibility(View.GONE);
            clearSessionCookieView.setVisibility(View.GONE);
            privacyPolicyView.setVisibility(View.GONE);

            // Local TV is shown only when the showLocalTvs setting is exactly 1; any other value,
            // including 0, hides it.
            if (OTTClientApplication.getSettings().showLocalTvs != 1) {
                localTvView.setVisibility(View.GONE);
            } else {
                localTvView.setVisibility(View.VISIBLE);
            }
            
            packagesView.setVisibility(View.VISIBLE);
            radioView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Closes the drawer before the fragment pauses, so the user returns to the content rather
        // than an open menu.
        closeDrawer();
        super.onPause();
    }

    @Override
    public void onResume() {
        // headerView guards updateLoginLabel because loginView is set only when the header was
        // found. On every resume the offers are rebuilt from the shared menuItems, picking up a
        // menu loaded through another instance, and the packages submenu is collapsed.
        super.onResume();
        if (headerView != null) {
            updateLoginLabel();
        }
        refreshMenu();
        hidePackagesSubmenu();
    }

    protected abstract View getRootView();

    @SuppressWarnings("unchecked")
	protected void refreshMenu() {
        if (menuItems == null || dynamicOffersLayout == null) {
            return;
        }
        dynamicOffersLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater
                .from(getActivity());
        View menuItem;
        for(DrawerMenuItem dmi : menuItems) {
            // Converts the title to title case by lower-casing all of it in the US locale and
            // upper-casing the first character, so SOROZATOK becomes Sorozatok.
            String title = dmi.title.toLowerCase(Locale.US);
            title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
            menuItem = inflater.inflate(R.layout.home_slide_menu_item, null);
            TextView tv = (TextView) menuItem
                    .findViewById(R.id.home_slide_menu_item_text);
            tv.setText(title);
            boolean isSubMenu = true;
            // Known paths pick the header icon and keep the entry as a submenu. /tevek/ and
            // /cikkek/ get an icon but are then dropped, as is any unknown path or a null href,
            // because only submenu rows are added to the layout. /sport_2016/ also shows its title
            // fully upper-cased, overriding the title case set above.
            if (dmi.href != null) {
                if (dmi.href.equalsIgnoreCase("/filmek/")) {
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.tryit_button);
                } else if (dmi.href.equalsIgnoreCase("/tevek/")) {
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.local_tv_icon_selector);
                    isSubMenu = false;
                } else if (dmi.href.equalsIgnoreCase("/sorozatok/")) {
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.seriestrial_button);
                } else if (dmi.href.equalsIgnoreCase("/cikkek/")) {
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.cikkek);
                    isSubMenu = false;
                } else if (dmi.href.equalsIgnoreCase("/film-csomagok/moziklub")) {
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.moziklub_menu_button);
                } else if (dmi.href.equalsIgnoreCase("/foci_2018/")) {
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.menu_foci_2016_button);
                } else if (dmi.href.equalsIgnoreCase("/sport_2016/")) {
                    ((TextView) menuItem.findViewById(R.id.home_slide_menu_item_text))
                            .setText(title.toUpperCase(Locale.getDefault()));
                    ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_icon))
                            .setImageResource(R.drawable.menu_sport_2016_button);
                } else
                    isSubMenu = false;
            } else {
                isSubMenu = false;
            }
            if (isSubMenu) {
                // We have a sub menu, so the drop-down chevron is shown.
                ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_drop_down_icon))
                        .setImageResource(R.drawable.more_selector);
                ((ImageView) menuItem.findViewById(R.id.home_slide_menu_item_drop_down_icon))
                        .setVisibility(View.VISIBLE);
                // The header is added before its children, so the hidden child rows sit directly
                // below it in the container.
                dynamicOffersLayout.addView(menuItem);

                // inflate subitems for this menu item,
                // we will display them when the user clicks
                // on the header
                List<View> subItems = new ArrayList<View>();

                MenuItemType menuItemOrMenuItemGroup = dmi.menuItem;
                if (menuItemOrMenuItemGroup != null
                        && menuItemOrMenuItemGroup.menuItemOrMenuItemGroup != null
                        && !menuItemOrMenuItemGroup.menuItemOrMenuItemGroup.isEmpty()) {
                    for (MenuItemType level1 : menuItemOrMenuItemGroup.menuItemOrMenuItemGroup) {

                        View subItem = inflater.inflate(
                                R.layout.home_slide_menu_item, null);
                        // Children start hidden; MenuToggleClickListener on the header shows or
                        // hides them.
                        subItem.setVisibility(View.GONE);
                        // icon is not visible
                        subItem.findViewById(R.id.home_slide_menu_item_icon)
                                .setVisibility(View.INVISIBLE);
                        if(level1.title.equalsIgnoreCase(getActivity().getString(R.string.brazilia_2014))){
                            ((ImageView)subItem.findViewById(R.id.home_slide_menu_item_icon)).setImageResource(R.drawable.brasil_button);
                        }
                        ((TextView) subItem
                                .findViewById(R.id.home_slide_menu_item_text))
                                .setText(level1.title);

                        // The child href is stored as the view tag, besides being bound in the
                        // click handlers below.
                        subItem.setTag(level1.href);
                        Class<? extends Activity> activityClass;
                        // Routing by substring, checked in order: an href containing /film goes to
                        // the movie list, then /sorozat to the series list. For example,
                        // /film-csomagok/x contains /film and opens the movie list. Anything else
                        // asks BaseFragmentActivity for a page activity, and if that returns null,
                        // the row is shown with no click handler.
                        if (level1.href.contains("/film")) {
                            activityClass = MovieTypeListActivity.class;
                            bindListClick(level1, subItem, activityClass, 2);
                        } else if (level1.href.contains("/sorozat")) {
                            activityClass = SeriesTypeListActivity.class;
                            bindListClick(level1, subItem, activityClass, 2);
                        } else {
                            Class pageClass = BaseFragmentActivity.getActivityClassForHref(level1.href);
                            if (pageClass != null) {
                                bindPageClick(level1, subItem, pageClass);
                            }
                        }

                        subItems.add(subItem);
                        dynamicOffersLayout.addView(subItem);
                    }

                }
                // The header was already added above, so an empty group leaves a GONE row in the
                // container rather than no row.
                if (subItems.isEmpty()) {
                    // No sub items, hide the header item.
                    menuItem.setVisibility(View.GONE);
                } else {
                    // attach onClick
                    menuItem.setOnClickListener(new MenuToggleClickListener(
                            subItems));
                }
            }
        }
    }

    /**
     * Reads the session from the UserPersisterHelper singleton on each call. A logged-in user gets
     * Profilom followed by the user name; otherwise the login or registration label is shown.
     * loginView must already be set.
     */
    public void updateLoginLabel() {
        UserPersisterHelper persister = UserPersisterHelper.getInstance();
        if (persister.isUserSession()) {
            ((TextView) loginView.findViewById(R.id.home_slide_menu_item_text))
                    .setText("Profilom " + persister.getUserName());
        } else {
            ((TextView) loginView.findViewById(R.id.home_slide_menu_item_text))
                    .setText("Belépés/Regisztráció");
        }
    }

    /**
     * The drawer is the parent of the layout's slide menu; returns null when the layout has no
     * DrawerLayout. closeDrawer checks for this, and the key listener is attached only when this
     * returned a drawer.
     */
    protected DrawerLayout getDrawerLayout() {
        View menu = getRootView() != null ? getRootView().findViewById(R.id.slide_menu) : null;
        if (menu != null) {
            // drawerView is overwritten only when slide_menu is found, so a later lookup that
            // fails still returns the drawer found earlier.
            drawerView = (View) menu.getParent();
        }
        if (drawerView instanceof DrawerLayout) {
            return (DrawerLayout) drawerView;
        }
        return null;
    }

    /**
     * Closes the drawer if it is open.
     * 
     * @return True if drawer is closed due to this event, false if it was
     *         already closed
     */
    public boolean closeDrawer() {
        DrawerLayout drawer = getDrawerLayout();
        // Only the right-edge drawer is checked and closed; a drawer at any other edge is ignored
        // and the result is false.
        if (drawer != null && drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return false;
    }

    /**
     * Flips every child row on its own, and the chevron ends up matching the last child's new
     * state. The children are created hidden together and always flipped together, so they stay in
     * step. refreshMenu attaches this listener only when the list is non-empty.
     */
    private final static class MenuToggleClickListener implements
            View.OnClickListener {

        private final List<View> subItems;

        MenuToggleClickListener(List<View> subItems) {
            this.subItems = subItems;
        }

        @Override
        public void onClick(View v) {
            for (View menuItem : subItems) {
                if (menuItem.getVisibility() != View.VISIBLE) {
                    menuItem.setVisibility(View.VISIBLE);
                    ((ImageView) v
                            .findViewById(R.id.home_slide_menu_item_drop_down_icon))
                            .setImageResource(R.drawable.less_selector);
                } else {
                    menuItem.setVisibility(View.GONE);
                    ((ImageView) v
                            .findViewById(R.id.home_slide_menu_item_drop_down_icon))
                            .setImageResource(R.drawable.more_selector);
                }
            }

        }
    }

    /**
     * Closes the drawer when the top-left close icon is clicked.
     */
    protected final View.OnClickListener closeMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeDrawer();
        }
    };

    /**
     * An inner class rather than a static one, so it can call this fragment's closeDrawer before
     * the parent listener handles the click.
     */
    private class LinkClickListener extends ActivityLinkListener{

        LinkClickListener(Intent intent, Context context,
                          AnalyticsEvents.EventType infoLinkEventType, AnalyticsParams params) {
            super(intent, context, infoLinkEventType, params);
        }

        @Override
        public void onViewClick(View v){
            closeDrawer();
            super.onViewClick(v);
        }
    }

    /**
     * One offers entry: the matched child group, whose own children become the sub-rows, plus the
     * title and href of the top-level item that contained it.
     */
    private static class DrawerMenuItem {
        MenuItemType menuItem;
        String title;
        String href;

        public DrawerMenuItem(MenuItemType menuItem, String title, String href) {
            this.menuItem = menuItem;
            this.title = title;
            this.href = href;
        }

    }

    /**
     * Toggles the right drawer on the hardware MENU key and consumes that key. Every other key
     * returns false, so normal handling continues. It is attached only after getDrawerLayout
     * returned a drawer, so the drawer fetched here is expected to be non-null.
     */
    protected final View.OnKeyListener menuKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if(keyCode == KeyEvent.KEYCODE_MENU) {
				
				DrawerLayout drawer = getDrawerLayout();
				if (drawer.isDrawerOpen(Gravity.RIGHT)) {
					drawer.closeDrawer(Gravity.RIGHT);
				} else {
					drawer.openDrawer(Gravity.RIGHT);
				}
				return true;
			}
			return false;
		}
    	
    };

}
