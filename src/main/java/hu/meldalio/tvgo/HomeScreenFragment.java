/*
 * Builds and runs the home screen: it binds the menu buttons and counter icons, loads the front
 * page, and shows the items of its big-image panels in a swipeable recommendation pager with a
 * radio-button indicator. Every server reply arrives through handleCommandResult or
 * showCommandError and is routed by the "command" string in the Bundle. Those replies update the
 * favorites and rental counters, add live TV data to the EPG, resume a pending play, or finish a
 * logout. The fields recmCache, recmItems, recmPosition and recmExpired are shared between
 * onResume, handlePanels and fillRecmPager, which together decide whether the cached list is shown
 * or the front page is loaded again. onCreateView must run before onResume, because it binds the
 * views and creates playHelper.
 */
package hu.meldalio.tvgo;

import android.app.ProgressDialog;
import hu.meldalio.tvgo.ui.HomeScreenActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.dialog.AppStartMessageDialog;
import hu.meldalio.moziarena.dialog.FirstStartMobileNetWarnDialogFragment;
import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.moziarena.widget.ViewPagerScroller;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.LoginClickHandler;
import hu.meldalio.tvgo.listener.LoginNavigator;
import hu.meldalio.tvgo.listener.MenuTrackingListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.listener.SearchButtonListener;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.command.PanelCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.ResponseType;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.ContentActionHandler;
import hu.meldalio.tvgo.util.RecmPagerAdapter;
import hu.meldalio.tvgo.util.SessionHelper;
import hu.meldalio.tvgo.util.TimedCache;
import hu.meldalio.tvgo.widget.CounterIcon;
import hu.meldalio.tvgo.widget.IOmwTypeRecmView;
import hu.meldalio.tvgo.widget.ProfileTitle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Home screen page that shows the recommendation pager, the menu buttons and the favorites and
 * rentals counters, and reacts to login-click callbacks.
 */
public class HomeScreenFragment extends OmwPageFragment implements LoginClickHandler.Listener {

    /**
     * Current page of the recommendation pager.
     */
    private int recmPosition;

    @BindView(R.id.home_profiletitle)
    ProfileTitle profile;

    @BindView(R.id.home_recm_radiogroup)
    RadioGroup radioGroup;

    @BindView(R.id.home_recmPager)
    ViewPager recmPager;

    @BindView(R.id.home_menu_rent_items_counter)
    CounterIcon rentItems;

    @BindView(R.id.home_menu_favorite_items_counter)
    CounterIcon favorites;

    @BindView(R.id.home_recm_progress)
    ErrorHandlerProgressBar recmProgress;

    /**
     * Adapter for the ViewPager of the {@link IOmwContentItem}s
     */
    private RecmPagerAdapter recmAdapter;

    /**
     * Host activity, set in onResume only when it is an EPGBaseActivity; playHelper uses it to
     * refresh the EPG and add live TV entries.
     */
    private EPGBaseActivity epgActivity;

    /**
     * Created in onCreateView; plays live items, loads channels and keeps a pending play until the
     * channel list arrives.
     */
    private ContentActionHandler playHelper;

    /**
     * Id of the last big-image panel seen by handlePanels; onResume uses it to ask for a
     * background panel refresh.
     */
    private String frontPanelId;

    /**
     * The list currently shown in the pager; fillRecmPager reads it and onResume replaces it only
     * with a non-empty cached list.
     */
    private List<IOmwContentItem> recmItems;

    /**
     * Created on the first big-image panel, with a lifetime of getHomeItemsCache() minutes in
     * milliseconds, e.g. 5 gives 5 * 60 * 1000 = 300000 ms.
     */
    private TimedCache<List<IOmwContentItem>> recmCache;

    /**
     * Set in onResume from the cache's expiry state; fillRecmPager uses it to restart at page 0
     * and then clears it.
     */
    private boolean recmExpired;

    /**
     * The host activity, cast in onCreateView; it runs the login flow before it opens the
     * favorites or rentals screens.
     */
    private LoginNavigator loginNavigator;

    /**
     * Created by showLogoutProgress and dismissed when the logout command succeeds or fails.
     */
    private ProgressDialog logoutDialog;

    private boolean viewInflated;

    private LoginClickHandler loginClickHandler;

    /**
     * Sets up a menu button with a title and a logo.
     *
     * @param resId       ID of the button view inside the parent
     * @param titleId     Button title
     * @param logoId      Logo drawable resource ID
     * @param targetClass Activity to be opened, set null if there is no workflow
     * @return The button view
     */
    private View bindMenuButton(View parent, int resId, int titleId, int logoId, final Class targetClass) {
        // The view found by resId must contain home_menubutton_text and home_menubutton_icon
        // children, or the casts below fail on null.
        View view = parent.findViewById(resId);
        ((TextView) view.findViewById(R.id.home_menubutton_text)).setText(titleId);

        // With a null target no listener is set here, so the caller can attach its own, as the TV
        // button does.
        if (targetClass != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().startActivity(new Intent(getActivity(), targetClass));
                }
            });
        }

        ((ImageView) view.findViewById(R.id.home_menubutton_icon)).setImageResource(logoId);
        return view;
    }

    /**
     * Sets the favorites icon's backgrounds for the phone or the tablet layout.
     */
    private void setFavoriteBackgrounds(int favoSinglePortrait, int favoDoublePortrait, int favoSingleTablet, int favoDoubleTablet) {

        // The portrait_only boolean resource tells the phone layout from the tablet layout.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            //Set background for phone
            this.favorites.setSingleBg(ContextCompat.getDrawable(getActivity(), favoSinglePortrait));
            this.favorites.setDoubleBg(ContextCompat.getDrawable(getActivity(), favoDoublePortrait));

        } else {
            //Set background for tablet
            this.favorites.setSingleBg(ContextCompat.getDrawable(getActivity(), favoSingleTablet));
            this.favorites.setDoubleBg(ContextCompat.getDrawable(getActivity(), favoDoubleTablet));
        }

    }

    /**
     * Puts the content items of the big image panels into the recommendation cache
     * and shows them if the pager is still empty.
     */
    private void handlePanels(List<PanelType> panels) {

        // Every panel is checked, so with several big-image panels frontPanelId ends up holding
        // the last one's id, and the cache gets each panel's items in turn.
        for (PanelType panel : panels) {

            // Only big-image panels with non-null boxes and item lists are used; other panel types
            // are skipped.
            if (panel.type.equals(PanelTypeType.BIG_IMAGE.value()) && panel.boxes != null && panel.boxes.movieOrTrailerOrSeries != null) {
                this.frontPanelId = panel.id;
                ArrayList<Object> items = panel.boxes.movieOrTrailerOrSeries;
                List<IOmwContentItem> castedItems = new ArrayList<>();

                // The cache is created lazily, so it stays null until a big-image panel arrives;
                // onResume treats that as a reason to load the front page.
                if (recmCache == null) {
                    recmCache = new TimedCache<>(OTTClientApplication.getSettings().getHomeItemsCache() * 60 * 1000L, false);
                }

                // The panel list holds mixed objects, and any entry that is not an IOmwContentItem
                // is dropped.
                for (Object item : items) {

                    if (item instanceof IOmwContentItem) {
                        castedItems.add((IOmwContentItem) item);
                    }

                }

                // Filtering runs after the cast, so the cache and the pager only get items that
                // passed the adult filter.
                castedItems = AdultFilter.filterList(castedItems); //Removes adult items
                recmCache.put(castedItems);

                //Hide progress and failures
                recmProgress.hideAll();
                recmProgress.setVisibility(View.GONE);

                // The pager is filled only when it has no adapter or no pages yet. Otherwise the
                // new items stay in the cache until onResume reads them.
                if (recmAdapter == null || recmAdapter.getCount() == 0) {
                    recmItems = recmCache.get();
                    fillRecmPager();
                }
            }

        }
    }


    /**
     * Items that are not LiveTvType are ignored. A live item that is not airing now is not played,
     * and the pager pages are redrawn instead.
     */
    private void playLiveItem(IOmwContentItem item) {

        if (item instanceof LiveTvType) {

            LiveTvType live = (LiveTvType) item;

            if (live.isNow()) {
                playHelper.playLive(live, this, recmProgress, true, false);
            } else {
                recmAdapter.notifyDataSetChanged();
            }

        }

    }


    /**
     * There are two modes, chosen by the inherited featuredHref. When it is empty the icon is the
     * favorites counter; otherwise it links to the featured page with featuredTitle and no count.
     * refreshMenu calls this again, so the mode follows the current menu data.
     */
    private void setupFavoritesIcon() {

        if (favorites != null) {

            if (TextUtils.isEmpty(featuredHref)) {
                //"Normal" case. Favorites
                favorites.setName(getString(R.string.favorites));
                favorites.showCount();
                setFavoriteBackgrounds(R.drawable.favo_counter_icon_single_selector, R.drawable.favo_counter_icon_double_selector, R.drawable.favo_counter_icon_single_selector_tab, R.drawable.favo_counter_icon_double_selector_tab);

                favorites.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AnalyticsParams eventParams = AnalyticsParams.create()
                                .put(AnalyticsParams.ParamKey.FROM_LOCATION, "Main");
                        AnalyticsTracker.logEvent(AnalyticsEvents.NavigationEvent.FAVORITES, eventParams);

                        // A logged-in user goes straight to the favorites list; otherwise
                        // loginNavigator runs the login first with its own label.
                        if (UserPersisterHelper.getInstance().isUserSession()) { //Loggedin
                            getActivity().startActivity(new Intent(getActivity(), FavoriteActivity.class));
                        } else {
                            loginNavigator.loginAndOpen(FavoriteActivity.class, "Latelogin-Favorites");
                        }

                    }
                });

            } else {
                //Focis eset
                favorites.setName(featuredTitle);
                favorites.hideCount();
                setFavoriteBackgrounds(R.drawable.focilabda_white, R.drawable.focilabda_white, R.drawable.foci_2016_tab_main_selector, R.drawable.foci_2016_tab_main_selector);

                favorites.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity class that opens is chosen from the href itself.
                        openPage(featuredHref, BaseFragmentActivity.getActivityClassForHref(featuredHref));
                    }
                });

            }

        }

    }


    private void restoreRecmPosition() {
        // false jumps without the scroll animation, so a restored page appears directly.
        recmPager.setCurrentItem(recmPosition, false);
    }


    private void reloadRecm() {
        // Delegates to the inherited refreshUserLists, whose replies come back as
        // FavoriteListCommand and QueryMyContentCommand in handleCommandResult.
        refreshUserLists();
    }


    private void updateCounters() {
        // favoCount and myContentCount are inherited counts; invalidate makes both icons redraw
        // with the new numbers.
        favorites.setCount(favoCount);
        rentItems.setCount(myContentCount);
        favorites.invalidate();
        rentItems.invalidate();
    }


    /**
     * Fills the recommendation pager and its position indicator with the loaded items.
     */
    public void fillRecmPager() {
        // Called from handlePanels, onResume and the favorite or my-content results; with a null
        // or empty list nothing is changed.
        final List<IOmwContentItem> itemRefs = recmItems;
        if (itemRefs != null && !itemRefs.isEmpty()) {
            // Give isMyContent, isRecorded and isFavorite status
            updateItemsFlags(rentalContents, favoriteList, itemRefs);

            // Falls back to a lookup in rootView when the bound field is null.
            if (radioGroup == null) {
                radioGroup = (RadioGroup) rootView.findViewById(R.id.home_recm_radiogroup);
            }

            // The indicator is rebuilt with one button per item, e.g. 4 items give 4 buttons, so
            // indexes match pager positions.
            radioGroup.removeAllViews();

            // One radio button for each recommended item
            for (int i = 0; i < itemRefs.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setButtonDrawable(R.drawable.rb_selector);
                // The buttons are display-only; their checked state follows the pager through
                // onPageSelected.
                radioButton.setEnabled(false);
                radioButton.setClickable(false);
                radioButton.setPadding(UIHelper.convertDpToPx(getActivity(), 5), 0, 0, 0);
                radioGroup.addView(radioButton);
            }
            radioGroup.setPadding(UIHelper.convertDpToPx(getActivity(), 5), 0, 0, 0);

            // Adapter to be attached to recmPager
            recmAdapter = new RecmPagerAdapter(itemRefs, getActivity());
            recmAdapter.setPosterClickListener(new PosterClickListener(receiver, (BaseFragmentActivity) getActivity(), this));
            recmAdapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final IOmwContentItem item = (IOmwContentItem) view.getTag();
                    // Each page view carries its content item as its tag.
                    navigateToItem(item, "Main");
                }
            });

            recmAdapter.setItemClickListener(new IOmwTypeRecmView.ItemClickListener() {
                @Override
                public void onItemClick(IOmwContentItem item) {
                    playLiveItem(item);
                }
            });

            recmPager.setAdapter(recmAdapter);
            recmPager.setVisibility(View.VISIBLE);

            recmAdapter.notifyDataSetChanged();

            // Keeps the restored page in range and restarts a refreshed list at the start. For
            // example, recmPosition 5 with 3 items becomes 0, and so does any position after the
            // cache expired.
            if (recmPosition >= itemRefs.size() || recmExpired) {
                recmPosition = 0;
            }

            recmExpired = false;

            ((RadioButton) radioGroup.getChildAt(recmPosition)).setChecked(true);
            restoreRecmPosition();
        }
    }


    @Override
    public void showCommandError(int reqCode, Bundle data) {
        // The "command" string in the Bundle selects how an error is handled.
        final String command = data.getString("command");

        // A failed logout still tracks the event, clears user data and restarts the app, exactly
        // like a successful one.
        if ("LogoutCommand".equals(command)) {
            AnalyticsHelper.trackEvent("USER", "Logout", "from menu", null, getActivity());
            SessionHelper.clearUserData(getActivity());
            SessionHelper.restartApp(getActivity());
            if (logoutDialog != null) {
                logoutDialog.dismiss();
            }
        } else if ("PageCommand".equals(command)) {

            // A front page error is shown in the recommendation area with a retry button that
            // loads the front page again and shows the spinner.
            recmProgress.showError(buildErrorMessage(getActivity(), reqCode, data), getString(R.string.again), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadPage(PageCommand.PageID.FRONT_PAGE.getValue());
                    recmProgress.showProgress();
                }
            });
        } else {

            // For every other command the recommendation spinner and error are hidden before the
            // command-specific step.
            recmProgress.hideAll();
            recmProgress.setVisibility(View.GONE);

            if ("ContentListCommand".equals(command)) {
                // A failed content list still refreshes the EPG with whatever playHelper already
                // holds.
                playHelper.refreshEpg(epgActivity);
            } else if ("PanelCommand".equals(command)) {
                /* Errors of the panel refresh are ignored, the cached items stay visible */
            } else {
                // Errors of commands not handled here go to the superclass.
                super.showCommandError(reqCode, data);
            }

        }
    }


    @Override
    protected void renderPage(PageType pageData) {

        // A page without panels leaves the pager as it is.
        if (pageData.panel != null) {
            handlePanels(pageData.panel);
        }

    }


    @Override
    public String getPageName() {
        // No page name is reported for this fragment.
        return null;
    }


    @Override
    public void handleCommandResult(int resultCode, Bundle result) {
        // Only the FavoriteListCommand and QueryMyContentCommand branches with an empty list, and
        // the ContentListByExternalIdsCommand branch, fall through to updateCounters at the end;
        // all others return early.
        final String command = result.getString("command");

        if ("FavoriteListCommand".equals(command)) {
            // Super handling runs before the pager refresh and the favoriteList check below.
            super.handleCommandResult(resultCode, result);
            // Refresh the recommendation flags with the new list
            if (recmItems != null) {
                fillRecmPager();
            }

            // A non-empty list triggers loading its contents and returns without touching the
            // counters. An empty list sets the count to 0 and goes on to updateCounters.
            if (favoriteList != null && !favoriteList.isEmpty()) {
                loadFavoriteContents();
                return;
            }
            favoCount = 0;

        } else if ("QueryMyContentCommand".equals(command)) {
            super.handleCommandResult(resultCode, result);
            // Refresh the recommendation flags with the new list
            if (recmItems != null) {
                fillRecmPager();
            }

            // Same rule as for favorites: rental contents are loaded when present, and the count
            // becomes 0 otherwise.
            if (rentalContents != null && !rentalContents.isEmpty()) {
                loadMyContents();
                return;
            }
            myContentCount = 0;

        } else if ("ContentListByExternalIdsCommand".equals(command)) {
            // Falls through to updateCounters after the counts are handled.
            handleCountResult(result);
        } else if ("ContentListCommand".equals(command)) {

            MoveResponse response = result.getParcelable("result");

            if (response != null && response.contentResponseOrActionResponse != null) {
                for (ResponseType rp : response.contentResponseOrActionResponse) {

                    if (rp instanceof ContentResponseType) {
                        ContentResponseType crt = (ContentResponseType) rp;
                        // Live TV is added only from responses whose reqCode is 2.
                        if (crt.liveTv != null && response.reqCode == 2) {
                            playHelper.addLiveTv(epgActivity, crt.liveTv);
                        }
                    }

                }
            }
            // The EPG is refreshed even when the response is null or empty.
            playHelper.refreshEpg(epgActivity);
            return;
        } else if ("PanelCommand".equals(command)) {
            //reuse panels handling code
            MoveResponse response = result.getParcelable("result");

            // The panel refresh from onResume is handled by handlePanels, which caches the new
            // items and fills the pager only if it is still empty.
            if (response != null && response.contentResponseOrActionResponse != null) {
                for (ResponseType rp : response.contentResponseOrActionResponse) {

                    if (rp instanceof ContentResponseType) {
                        ContentResponseType crt = (ContentResponseType) rp;
                        if (crt.panel != null) {
                            handlePanels(crt.panel);
                        }
                    }

                }
            }
            return;
        } else if ("AllChannelCommand".equals(command)) {
            AllChannelResp channelResp = (AllChannelResp) result.get("result");

            // A null response or channel list returns early and leaves the spinner as it is.
            if (channelResp == null || channelResp.channellist == null) {
                return;
            }

            playHelper.channelList = channelResp.channellist;
            // If play() was interrupted by the absence of a channel list let's continue and not finish it
            if (playHelper.pendingPlay != null && channelResp.allowAutoPlay) {
                playHelper.playPending(playHelper.pendingPlay, this, recmProgress, playHelper.getPlayMode());
                playHelper.pendingPlay = null;
            }

            recmProgress.hideAll();
            recmProgress.setVisibility(View.GONE);
            return;
        } else if ("PlayCommand".equals(command)) {
            PlayResp playResp = (PlayResp) result.get("result");
            // The play response goes to playHelper with recmProgress for its status display, and
            // the spinner is hidden afterwards.
            this.playHelper.handlePlayResponse(playResp, this, recmProgress);

            recmProgress.hideAll();
            recmProgress.setVisibility(View.GONE);
            return;
        } else if ("LogoutCommand".equals(command)) {
            // The same logout steps as in showCommandError, so the result is the same whether
            // logout succeeded or failed.
            AnalyticsHelper.trackEvent("USER", "Logout", "from menu", null, getActivity());
            SessionHelper.clearUserData(getActivity());
            SessionHelper.restartApp(getActivity());
            if (logoutDialog != null) {
                logoutDialog.dismiss();
            }
            return;
        } else {
            // Commands not handled here go to the superclass, and the counters are not updated.
            super.handleCommandResult(resultCode, result);
            return;
        }

        // Reached only by the three branches named at the top of this method.
        updateCounters();
    }

    @Override
    public String getFragmentClassName() {
        return "Main";
    }


    public void detachLoginClickHandler() {
        // A null listener stops the handler from calling back into this fragment.
        if (loginClickHandler != null) {
            loginClickHandler.setListener(null);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // menuButton is inherited; it opens the drawer on the right side.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout().openDrawer(Gravity.RIGHT);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained fragments are not recreated on configuration changes, so the cache, items and
        // pager position survive a rotation.
        setRetainInstance(true);
        UserPersisterHelper userPersister = UserPersisterHelper.getInstance();

        // The mobile-data warning is shown while the persisted flag says it has not been shown
        // yet.
        if (!userPersister.getFirstStartUseMobileNetWarnShowed()) {
            FirstStartMobileNetWarnDialogFragment.newInstance(getString(R.string.play_use_dataconnection_warn),
                    getActivity().getString(R.string.first_start_mobile_net_warn_dialog_text)
            ).show(getFragmentManager(), "FirstStartMobileNetWarnDialogFragment");
        }

        // The start message is shown only when the settings hold one and the activity was not
        // started with a true "logout" extra.
        if (!TextUtils.isEmpty(OTTClientApplication.getSettings().appStartMsg) &&
                getActivity() != null &&
                getActivity().getIntent() != null &&
                !getActivity().getIntent().getBooleanExtra("logout", false)) {
            AppStartMessageDialog.displayMessage(OTTClientApplication.getSettings().appStartMsg, getFragmentManager(), OTTClientApplication.getSettings().appStartHref);
        }

        // For a user without a session the analytics user is reset and the traffic property is set
        // from the mobile-net setting.
        if (!userPersister.isUserSession()) {
            AnalyticsTracker.resetUser();
            AnalyticsTracker.setProperty(AnalyticsCategory.TRAFFIC, userPersister.getUseMobileNetCountly(userPersister.getUseMobileNet()));
        }

        AnalyticsHelper.trackEvent("USER", "HomeScreenStarted", null, null, getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept for the radioGroup lookup in fillRecmPager and for getRootView.
        final View view = rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // viewInflated is set here and not read in the code shown.
        viewInflated = true;

        // Binding must happen before playHelper.init and the other uses of the bound views below.
        ButterKnife.bind(this, rootView);

        //Helpers
        playHelper = new ContentActionHandler();
        playHelper.init(false, this, recmProgress, false);

        //Prevents slide menu to dim the background by the time opening
        this.getDrawerLayout().setScrimColor(Color.TRANSPARENT);

        super.progressBar = (ErrorHandlerProgressBar) view.findViewById(R.id.home_favo_progress);

        // The host activity must implement LoginNavigator, or this cast throws.
        loginNavigator = (LoginNavigator) getActivity();

        // Hidden until fillRecmPager has items to show.
        recmPager.setVisibility(View.INVISIBLE);

        // ViewPager's private mScroller field is swapped through reflection for a
        // ViewPagerScroller with a decelerating curve. If the field does not exist, the default
        // scroller stays.
        try {
            //Replaces the ViewPager's scroller to change its swipe animation
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);

            ViewPagerScroller scroller = new ViewPagerScroller(getActivity(), new DecelerateInterpolator());
            field.set(recmPager, scroller);
        } catch (IllegalAccessException e) {
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        recmPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Keeps recmPosition in step with the pager so fillRecmPager can restore it. A missing
            // indicator child throws inside the try and is ignored.
            @Override
            public void onPageSelected(int i) {
                recmPosition = i;

                try {
                    ((RadioButton) radioGroup.getChildAt(i)).setChecked(true);
                } catch (Exception e) {
                }
            }
        });

        // The search button is absent from some layouts, so it is only set up when found.
        CounterIcon icon = (CounterIcon) view.findViewById(R.id.home_search_button);

        if (icon != null) {
            icon.setName(getActivity().getString(R.string.keyword));
            icon.hideCount();
            icon.setSingleBg(ContextCompat.getDrawable(getActivity(), R.drawable.search_button));
            icon.setOnClickListener(new SearchButtonListener(getActivity()));
        }

        ((ImageView) view.findViewById(R.id.home_slidemenu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This drawer view closes the right-hand drawer that menuButton opens.
                getDrawerLayout().closeDrawer(Gravity.RIGHT);
            }
        });

        // Menu buttons
        bindMenuButton(view, R.id.home_menu_articles, R.string.articles, R.drawable.cikkek, ArticleTypeListActivity.class);
        bindMenuButton(view, R.id.home_menu_movies, R.string.movies, R.drawable.filmek, MovieTypeListActivity.class);
        bindMenuButton(view, R.id.home_menu_series, R.string.series, R.drawable.sorozatok, SeriesTypeListActivity.class);

        // The TV button gets a null target, so bindMenuButton adds no listener. The EPG screen
        // opens only when the host is a HomeScreenActivity.
        bindMenuButton(view, R.id.home_menu_tv, R.string.tvs, R.drawable.tv, null).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getActivity() instanceof HomeScreenActivity) {
                    ((HomeScreenActivity) getActivity()).openEpgScreen(null);
                }

            }
        });

        setupFavoritesIcon();

        // Same phone or tablet background rule as setFavoriteBackgrounds, applied to the rentals
        // counter.
        if (rentItems != null) {
            rentItems.setName(getActivity().getString(R.string.my_contents));

            if (getResources().getBoolean(R.bool.portrait_only)) {
                //Set background for phone
                rentItems.setSingleBg(ContextCompat.getDrawable(getActivity(), R.drawable.rent_counter_icon_single_selector));
                rentItems.setDoubleBg(ContextCompat.getDrawable(getActivity(), R.drawable.rent_counter_icon_double_selector));

            } else {
                //Set background for tablet
                rentItems.setSingleBg(ContextCompat.getDrawable(getActivity(), R.drawable.rent_counter_icon_single_selector_tab));
                rentItems.setDoubleBg(ContextCompat.getDrawable(getActivity(), R.drawable.rent_counter_icon_double_selector_tab));
            }

            rentItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AnalyticsParams eventParams = AnalyticsParams.create()
                            .put(AnalyticsParams.ParamKey.FROM_LOCATION, "Main");

                    AnalyticsTracker.logEvent(AnalyticsEvents.NavigationEvent.RENTALS, eventParams);

                    // A logged-in user opens the rentals list directly; otherwise the login flow
                    // runs first.
                    if (UserPersisterHelper.getInstance().isUserSession()) {//Loggedin
                        getActivity().startActivity(new Intent(getActivity(), RentedContentListActivity.class));
                    } else {
                        loginNavigator.loginAndOpen(RentedContentListActivity.class, "Latelogin-Rentals");
                    }
                }
            });
        }

        // Clicks on the profile title go to MenuTrackingListener with the "Main" location.
        profile.setOnClickListener(new MenuTrackingListener(getActivity(), "Main"));

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Refreshes the channels, then either shows the cached recommendations or loads the front
     * page, then refreshes the user lists and counters.
     */
    @Override
    public void onResume() {

        super.onResume();

        Calendar current;

        // Channels are reloaded only when the host is an EPGBaseActivity and playHelper reports
        // that a reload is needed for the current time.
        if (getActivity() instanceof EPGBaseActivity) {
            epgActivity = (EPGBaseActivity) getActivity();
            current = Calendar.getInstance();

            if (playHelper.isReloadNeeded(epgActivity, current, "HomeScreenFragment")) {
                playHelper.loadChannels(current, receiver, getActivity(), false);
            }
        }

        // The expiry flag is read before get() so fillRecmPager can reset the page position for a
        // fresh list.
        recmExpired = false;
        // items stays null when there is no cache or the cache returned null.
        List<IOmwContentItem> items = null;

        if (this.recmCache != null) {
            recmExpired = this.recmCache.isExpired();
            items = this.recmCache.get();
        }

        // Only a non-empty cached list replaces recmItems, so an older list stays on screen
        // otherwise.
        if (items != null && !items.isEmpty()) {
            this.recmItems = items;
        }

        // With no cache or nothing to show, the whole front page is loaded and the spinner is
        // shown; its result reaches renderPage and handlePanels.
        if (this.recmCache == null || this.recmItems == null || this.recmItems.isEmpty()) {
            //Load front page panel
            loadPage(PageCommand.PageID.FRONT_PAGE.getValue());

            recmProgress.showProgress();
            recmProgress.setVisibility(View.VISIBLE);
        } else {
            recmProgress.hideAll();
            recmProgress.setVisibility(View.GONE);
            fillRecmPager();

            // When the cache gave nothing but an older list is still on screen, only the front
            // panel is fetched again, and its reply reaches the PanelCommand branch of
            // handleCommandResult.
            if (items == null && !TextUtils.isEmpty(frontPanelId)) {
                //Update front page panel in background
                PanelCommand.getPanel(this.receiver, this.getContext(), frontPanelId, PageCommand.PageID.FRONT_PAGE);
            }
        }

        UserPersisterHelper userPersister = UserPersisterHelper.getInstance();

        // A logged-in user gets the favorite and rental lists reloaded; otherwise both counts are
        // shown as 0.
        if (userPersister.isUserSession()) {
            reloadRecm();
        } else {
            favoCount = 0;
            myContentCount = 0;
        }

        // Updates the counters with the current counts; the reloaded lists update them again when
        // their replies arrive.
        updateCounters();
        this.profile.updateLoginState(userPersister);
    }

    @Override
    protected void refreshMenu() {
        // After the superclass refreshes the menu, the favorites icon is rebuilt so it follows the
        // featured-link mode.
        super.refreshMenu();
        setupFavoritesIcon();
    }


    @Override
    protected View getRootView() {
        // rootView is the view inflated in onCreateView.
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void showLogoutProgress() {
        // The dialog cannot be cancelled by the user; it stays until the logout result or error
        // dismisses it.
        logoutDialog = new ProgressDialog(getActivity());
        logoutDialog.setTitle(getString(R.string.logout));
        logoutDialog.setMessage(getString(R.string.please_wait));
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);

        if (logoutDialog != null) {
            logoutDialog.show();
        }
    }

}
