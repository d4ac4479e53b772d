/*
 * Builds Intents and starts Activities for the screens the app navigates to, picking a portrait or
 * landscape Activity class through createIntent by OTTClientApplication.isPhone(). openCmsPage
 * routes a loaded CMS page by its pageTemplate, or for a single-widget page by that widget's type,
 * to one of the CMS screens, passing the page in the extras under CmsConstants.PAGE_DATA_KEY.
 * Pages with nothing to show go to the not-found screen. Overlay screens all go to OverlayActivity
 * with an int "fragmentToLoad" extra. The class keeps no state, and most entry points do nothing
 * when the Context is null.
 */
package hu.meldalio.tvgo.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.ui.HomeScreenActivity;
import hu.meldalio.tvgo.ui.MobileWifiSettingsActivity;
import hu.meldalio.tvgo.ui.MyContentsActivity;
import hu.meldalio.tvgo.ui.OverlayActivity;
import hu.meldalio.tvgo.ui.PageNotFoundActivity;
import hu.meldalio.tvgo.ui.SettingsActivity;
import hu.meldalio.tvgo.ui.SubscriptionsActivity;
import hu.meldalio.tvgo.ui.WriteToUsActivity;
import hu.meldalio.tvgo.ui.cms.CmsArticleDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsEpgActivity;
import hu.meldalio.tvgo.ui.cms.CmsEpisodeDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsGeneralPageActivity;
import hu.meldalio.tvgo.ui.cms.CmsInfoActivity;
import hu.meldalio.tvgo.ui.cms.CmsItemListPageActivity;
import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsMainCategoryActivity;
import hu.meldalio.tvgo.ui.cms.CmsSeasonDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsSeriesDetailsActivity;
import hu.meldalio.tvgo.ui.cms.CmsVodDetailsActivity;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;
import hu.meldalio.tvgo.ui.land.HomeScreenActivityLand;
import hu.meldalio.tvgo.ui.land.MobileWifiSettingsActivityLand;
import hu.meldalio.tvgo.ui.land.MyContentsActivityLand;
import hu.meldalio.tvgo.ui.land.PageNotFoundActivityLand;
import hu.meldalio.tvgo.ui.land.SearchCmsActivityLand;
import hu.meldalio.tvgo.ui.land.SettingsActivityLand;
import hu.meldalio.tvgo.ui.land.SubscriptionsActivityLand;
import hu.meldalio.tvgo.ui.land.WriteToUsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsArticleDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsEpgActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsEpisodeDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsGeneralPageActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsInfoActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsItemListPageActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsLiveDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsMainCategoryActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsSeasonDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsSeriesDetailsActivityLand;
import hu.meldalio.tvgo.ui.land.cms.CmsVodDetailsActivityLand;
import hu.meldalio.tvgo.ui.settings.SettingsDetailsActivity;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/**
 * Class Navigator takes care of navigation from one activity to another.
 */
public class Navigator {

    // Phones get the portrait screens, other devices the landscape variants.
    private Intent createIntent(Context context, Class<? extends Activity> clsPort, Class<? extends Activity> clsLand) {
        return OTTClientApplication.isPhone() ? new Intent(context, clsPort) : new Intent(context, clsLand);
    }

    /**
     * Starts the chosen CMS screen. When pageData is null no extras are added at all, so args are
     * dropped as well.
     */
    private void startCmsActivity(Context context, PageResponse.Data pageData, Class<? extends Activity> clsPort, Class<? extends Activity> clsLand, Bundle args) {

        Intent intent = createIntent(context, clsPort, clsLand);

        if (pageData != null) {
            putPageExtras(pageData, intent, args);
        }

        context.startActivity(intent);
    }

    private void openInfoPage(Context context, PageResponse.Data pageData, Bundle args) {
        // Each open* helper of this kind ignores a null context and otherwise starts its screen
        // through startCmsActivity.
        if (context != null) {
            startCmsActivity(context, pageData, CmsInfoActivity.class, CmsInfoActivityLand.class, args);
        }
    }

    /**
     * Returns true unless at least one widget has a non-empty widgetItems list. Null pageData,
     * null or empty widgets, and widgets whose items are all null or empty all count as no items.
     * Example: widgets [A with 0 items, B with 3 items] stop at B and return false.
     */
    private boolean hasNoWidgetItems(PageResponse.Data pageData) {
        boolean noWidgetItemsInPage = true;
        if (pageData != null && pageData.widgets != null) {
            if (pageData.widgets.size() > 0) {
                for (Widget widget : pageData.widgets) {
                    if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
                        noWidgetItemsInPage = false;
                        break;
                    }
                }
            }
        }

        return noWidgetItemsInPage;
    }

    private void openEpisodeDetails(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsEpisodeDetailsActivity.class, CmsEpisodeDetailsActivityLand.class, args);
        }
    }

    private void openSeasonDetails(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsSeasonDetailsActivity.class, CmsSeasonDetailsActivityLand.class, args);
        }
    }

    private void openSeriesDetails(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsSeriesDetailsActivity.class, CmsSeriesDetailsActivityLand.class, args);
        }
    }

    private void openLiveDetails(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsLiveDetailsActivity.class, CmsLiveDetailsActivityLand.class, args);
        }
    }

    public void openHome(Context context) {
        // Opens the home screen with no action and no extras.
        openHomeScreen(context, null, null);
    }

    public void openSettings(Context context, int fragmentId, Bundle args) {
        if (context != null) {
            Intent intent = createIntent(context, SettingsActivity.class, SettingsActivityLand.class);
            if (args != null) {
                intent.putExtras(args);
            }
            // Put after args, so it replaces any "settings_details" value the Bundle carried.
            intent.putExtra("settings_details", fragmentId);
            context.startActivity(intent);
        }
    }

    public void openCmsPage(PageResponse.Data pageData, Context context, String detailsHref, Bundle args) {
        // Logs the page title, or the word null when no page was given.
        TvgoLog.i(getClass().getName(), "Start loaded CMS page: " + (pageData == null ? "null" : pageData.title));

        if (context != null) {
            // A page that is null, has no template, or has no widget items anywhere opens the
            // not-found screen whatever its template. Only pages that pass all three checks reach
            // the switch.
            if (pageData != null && pageData.pageTemplate != null && !hasNoWidgetItems(pageData)) {
                switch (pageData.pageTemplate) {
                    case INFO:
                        openInfoPage(context, pageData, args);
                        break;

                    case TV:
                    case OFFER_PAGE:
                    case CUSTOM:
                        openMainCategory(context, pageData, args);
                        break;

                    case MOVIE_LIST_BY_CATEGORY:
                    case MOVIE_LIST_BY_GENRE:
                    case MOVIE_LIST_BY_AGERATING:
                    case SERIES_LIST_BY_CATEGORY:
                    case SERIES_LIST_BY_GENRE:
                    case ARTICLE_LIST_BY_TOPIC:
                    case LINK_LIST_BY_TYPE:
                    case LIVE_TV_LIST_BY_GENRE:
                    case LIVE_TV_LIST_BY_CHANNEL:
                        openItemListPage(context, pageData, args);
                        break;

                    case MOVIE_DETAIL:
                        openVodDetails(context, pageData, args);
                        break;

                    case ARTICLE_DETAIL:
                        openArticleDetails(context, pageData, args);
                        break;

                    case SERIES_DETAIL:
                        openSeriesDetails(context, pageData, args);
                        break;

                    case SEASON_DETAIL:
                        openSeasonDetails(context, pageData, args);
                        break;

                    case EPISODE_DETAIL:
                        openEpisodeDetails(context, pageData, args);
                        break;

                    case LIVETV_DETAIL:
                        openLiveDetails(context, pageData, args);
                        break;

                    // The EPG screen gets neither pageData nor args.
                    case TV_EPG:
                        openCmsEpg(context);
                        break;

                    case HOME:
                        // The caller's Bundle gets the page added to it in place. A new Bundle is
                        // created only when none was passed.
                        if (args == null) {
                            args = new Bundle();
                        }
                        args.putParcelable(CmsConstants.PAGE_DATA_KEY, pageData);
                        // detailsHref becomes the Intent action of the home screen.
                        openHomeScreen(context, detailsHref, args);
                        break;

                    default:
                        // Any other template: a page with exactly one widget of a list type opens
                        // the item list page, anything else opens the general page. Example: one
                        // MOVIE_LIST widget gives the item list page, while two widgets, or one
                        // widget of another type, give the general page.
                        Widget onlyWidget = null;


                        if (pageData.widgets != null && pageData.widgets.size() == 1) {
                            Widget widget = pageData.widgets.get(0);
                            // A null widget.type would throw NullPointerException at this enum
                            // switch.
                            switch (widget.type) {
                                case MOVIE_LIST:
                                case MOVIE_LIST_BY_PAGE:
                                case ARTICLE_LIST:
                                case ARTICLE_LIST_BY_PAGE:
                                case LIVE_TV_LIST:
                                case LIVE_TV_LIST_BY_PAGE:
                                case SERIES_LIST:
                                case SERIES_LIST_BY_PAGE:
                                case LINK_LIST_BY_PAGE:
                                    onlyWidget = widget;
                                    break;

                                default:
                                    // other widget types open the general page
                            }
                        }

                        if (onlyWidget != null) {
                            openItemListPage(context, pageData, args);
                        } else {
                            openGeneralPage(context, pageData, args);
                        }
                }
            } else {
                openPageNotFound(context);
            }
        }
    }

    /**
     * Stores pageData under CmsConstants.PAGE_DATA_KEY in args and copies args into the Intent. A
     * non-null args is changed in place, so the caller sees the added key.
     */
    public void putPageExtras(PageResponse.Data pageData, Intent intent, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putParcelable(CmsConstants.PAGE_DATA_KEY, pageData);
        intent.putExtras(args);
    }

    private void openMainCategory(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsMainCategoryActivity.class, CmsMainCategoryActivityLand.class, args);
        }
    }

    private void openItemListPage(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsItemListPageActivity.class, CmsItemListPageActivityLand.class, args);
        }
    }

    private void openGeneralPage(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsGeneralPageActivity.class, CmsGeneralPageActivityLand.class, args);
        }
    }

    private void openArticleDetails(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsArticleDetailsActivity.class, CmsArticleDetailsActivityLand.class, args);
        }
    }

    private void openVodDetails(Context context, PageResponse.Data pageData, Bundle args) {
        if (context != null) {
            startCmsActivity(context, pageData, CmsVodDetailsActivity.class, CmsVodDetailsActivityLand.class, args);
        }
    }

    /**
     * Starts the player screen with the stream and content data as extras. user is dereferenced
     * without a null check, and neither context nor user is checked before use.
     */
    public void openVisualOnPlayer(String url, int streamType, String title, int bmTimeToLoad, String contentID,
                                   String channelPosition, UserPersisterHelper user, Integer omwChannelId, long liveTvStartTime,
                                   String category, String href, String showIdOmwType, Context context) {

        Intent i = new Intent(context, VisualOnPlayerViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("type", streamType);
        i.putExtra("contenttitle", title);
        i.putExtra("VCASAddress", user.getVCASAddress());
        i.putExtra("VMXCompany", user.getVMXCompany());
        i.putExtra("contentID", contentID);
        i.putExtra("BMTime", bmTimeToLoad);
        // Channel position and omwChannelId are only sent for streamType 2, and only when not
        // null.
        if(channelPosition != null && streamType == 2){
            i.putExtra("channelPosition",channelPosition);
        }

        if (omwChannelId != null && streamType == 2) {
            i.putExtra("omwChannelId", omwChannelId);
        }

        // These optional extras are left out when null rather than stored as null.
        if (category != null) {
            i.putExtra("category", category);
        }

        if (href != null) {
            i.putExtra("href", href);
        }

        if (showIdOmwType != null) {
            i.putExtra("omw_type", showIdOmwType);
        }
        // A positive start time is moved back by 60 * 1000 before it is sent, and zero or negative
        // values pass unchanged. Example: 1000000 becomes 940000.
        i.putExtra("liveTvStartTime", liveTvStartTime > 0 ? liveTvStartTime - 60 * 1000 : liveTvStartTime);
        context.startActivity(i);
    }

    /**
     * The "query" extra carries searchString as given, null included.
     */
    public void openSearch(Context context, String searchString) {
        if (context != null) {
            Intent intent = createIntent(context, SearchCmsActivity.class, SearchCmsActivityLand.class);
            intent.putExtra("query", searchString);
            context.startActivity(intent);
        }
    }

    public void openHomeScreen(Context context, String detailsHref, Bundle args) {
        if (context != null) {
            Intent intent = createIntent(context, HomeScreenActivity.class, HomeScreenActivityLand.class);
            // A null detailsHref leaves the Intent with no action.
            intent.setAction(detailsHref);
            if (args != null) {
                intent.putExtras(args);
            }
            context.startActivity(intent);
        }
    }

    public void openDefaultFragment(Context context) {
        // The ints given to startFragmentActivity become the "fragmentToLoad" value that
        // OverlayActivity receives.
        startFragmentActivity(context, 0, null);
    }

    public void openFragmentOne(Context context) {
        startFragmentActivity(context, 1, null);
    }

    public void openSettingsDetails(Context context, int fragmentId, Bundle args) {
        if (context != null) {
            // Phones open the separate details screen. Other devices open the settings screen
            // itself with the same fragmentId and args.
            if (OTTClientApplication.isPhone()) {
                Intent intent = new Intent(context, SettingsDetailsActivity.class);
                if (args != null) {
                    intent.putExtras(args);
                }
                intent.putExtra("settings_details", fragmentId);
                context.startActivity(intent);
            } else {
                openSettings(context, fragmentId, args);
            }
        }
    }

    public void openFragment(Context context, Bundle args) {
        startFragmentActivity(context, 3, args);
    }

    public void openFragmentWithBundle(Context context, Bundle args) {
        startFragmentActivity(context, 4, args);
    }

    public void openForResult(FragmentActivity activity, Bundle bundle, int resultRequest) {
        if (activity != null) {
            // Always loads fragment 0 and returns the result to activity under resultRequest.
            Intent intent = createFragmentIntent(activity, 0, bundle);
            activity.startActivityForResult(intent, resultRequest);
        }
    }

    public void openUrl(Context context, String url) {
        // context and url are not null-checked. The parsed url goes to whatever Activity handles
        // ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public Intent createFragmentIntent(Context context, int fragment, Bundle args) {
        Intent intent = createOverlayIntent(context);

        if (args != null) {
            intent.putExtras(args);
        }

        // Put after args, so it overrides any "fragmentToLoad" value in the Bundle.
        intent.putExtra("fragmentToLoad", fragment);

        return intent;
    }

    private Intent createOverlayIntent(Context context) {
        // Overlay screens use the same Activity on phones and on other devices.
        return new Intent(context, OverlayActivity.class);
    }

    private void startFragmentActivity(Context context, int fragment, Bundle args) {
        if (context != null) {
            // Builds the same Intent as createFragmentIntent and starts it only when context is
            // not null.
            context.startActivity(createFragmentIntent(context, fragment, args));
        }
    }

    public void openCmsEpg(Context context) {
        if (context != null) {
            Intent intent = createIntent(context, CmsEpgActivity.class, CmsEpgActivityLand.class);
            context.startActivity(intent);
        }
    }

    public void openSubscriptions(Context context, String svodPkgId) {
        if (context != null) {
            Intent intent = createIntent(context, SubscriptionsActivity.class, SubscriptionsActivityLand.class);
            // Without a package id the subscriptions screen opens with no extra.
            if (svodPkgId != null) {
                intent.putExtra("svodPkgId", svodPkgId);
            }
            context.startActivity(intent);
        }
    }

    public void openMobileWifiSettings(Context context) {
        // Does nothing when called from a MobileWifiSettingsActivity, so that screen is not
        // started on top of itself.
        if (context != null && !(context instanceof MobileWifiSettingsActivity)) {
            Intent intent = createIntent(context, MobileWifiSettingsActivity.class, MobileWifiSettingsActivityLand.class);
            context.startActivity(intent);
        }
    }

    public void openSplash(Context context, String href) {
        // context must not be null here, since nothing checks it before the Intent is built.
        Intent intent = new Intent(context, SplashActivity.class);
        if (href != null) {
            intent.putExtra("href", href);
        }
        context.startActivity(intent);
    }

    /**
     * openCmsPage falls back to this for pages it cannot show.
     */
    public void openPageNotFound(Context context) {
        if (context != null) {
            Intent intent = createIntent(context, PageNotFoundActivity.class, PageNotFoundActivityLand.class);
            context.startActivity(intent);
        }
    }

    public void openWriteToUs(Context context) {
        if (context != null) {
            Intent intent = createIntent(context, WriteToUsActivity.class, WriteToUsActivityLand.class);
            context.startActivity(intent);
        }
    }

    public void openMyContents(Context context) {
        if (context != null) {
            Intent intent = createIntent(context, MyContentsActivity.class, MyContentsActivityLand.class);
            context.startActivity(intent);
        }
    }

    // The names the CMS screens call these by.
    public void openNotFound(Context context) {
        openPageNotFound(context);
    }

    public void openPage(PageResponse.Data pageData, Context context, String detailsHref, Bundle args) {
        // Same routing and same in-place changes to args as openCmsPage.
        openCmsPage(pageData, context, detailsHref, args);
    }

    public void restartWithDeepLink(Context context, String href) {
        // Restarts from the splash screen, passing href along only when it is not null.
        openSplash(context, href);
    }

    public void openEpg(Context context) {
        openCmsEpg(context);
    }

    public void openRegistration(Context context) {
        openFragmentOne(context);
    }

    /**
     * This is not the private createIntent that takes two Activity classes. This overload builds
     * an OverlayActivity Intent with "fragmentToLoad" set to fragment.
     */
    public Intent createIntent(Context context, int fragment, Bundle args) {
        return createFragmentIntent(context, fragment, args);
    }

    /** A keyword of a description: its search results. */
    public void openSection(Context context, String keyword) {
        openSearch(context, keyword);
    }

    public void handle(PageResponse.Data pageData, Intent intent, Bundle args) {
        // Adds the page to args and intent exactly as putPageExtras does, including the change to
        // a caller's non-null args.
        putPageExtras(pageData, intent, args);
    }
}
