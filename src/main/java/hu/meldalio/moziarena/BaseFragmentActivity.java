/*
 * Base activity that routes users to content screens, gates actions behind login, starts video
 * playback and hooks analytics and crash reporting into the lifecycle. Hrefs and content items map
 * to a ContentType, and buildContentIntent turns a type plus href into a target activity, flags,
 * extras and an optional analytics cache event; the open helpers start whatever intent comes back.
 * Login-gated work is stored as a screen class name or a Runnable, login starts with request code
 * 1, and onActivityResult builds a replay action that onPostResume posts once a user session
 * exists. Video starts pass through a mobile data check that can park the launch in a field until
 * the warning dialog's OK callback. Lifecycle overrides open and close analytics sessions, toggle
 * usage tracking and keep a flag recording whether instance state has been saved.
 */
package hu.meldalio.moziarena;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import hu.meldalio.moziarena.dialog.MobileNetDeniedDialogFragment;
import hu.meldalio.moziarena.dialog.MobileNetWarnDialogFragment;
import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.ArticleTypeListActivity;
import hu.meldalio.tvgo.EPGActivity;
import hu.meldalio.tvgo.EPGActivityMobile;
import hu.meldalio.tvgo.MovieTypeListActivity;
import hu.meldalio.tvgo.OmwPageActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.SeriesTypeListActivity;
import hu.meldalio.tvgo.activity.BaseActivity;
import hu.meldalio.tvgo.listener.LoginNavigator;
import hu.meldalio.tvgo.login.LoginCallbacks;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.base.VisualOnPlayerViewActivity;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.content.details.ArticleDetailsActivity;
import hu.meldalio.tvgo.content.details.LiveTvDetailsActivity;
import hu.meldalio.tvgo.content.details.MovieDetailsActivity;
import hu.meldalio.tvgo.content.details.SeriesDetailsActivity;
import hu.meldalio.tvgo.content.details.SeriesEpisodeDetailsActivity;
import hu.meldalio.tvgo.content.sport.EventSummariesActivity;
import hu.meldalio.tvgo.content.sport.FinalResultsActivity;
import hu.meldalio.tvgo.content.sport.Foci2016Activity;
import hu.meldalio.tvgo.content.sport.GroupResultsActivity;
import hu.meldalio.tvgo.content.sport.LiveGamesActivity;
import hu.meldalio.tvgo.content.sport.MedalTableActivity;
import hu.meldalio.tvgo.content.sport.MedalWinnersListsActivity;
import hu.meldalio.tvgo.content.sport.PrevEventsActivity;
import hu.meldalio.tvgo.content.sport.PrevGamesActivity;
import hu.meldalio.tvgo.content.sport.Sport2016Activity;
import hu.meldalio.tvgo.omw.entity.ArticleType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.LocalTvType;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.RadioType;
import hu.meldalio.tvgo.omw.entity.SerieTypeType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.omw.entity.SpecialAdvertisementType;
import hu.meldalio.tvgo.omw.entity.TrailerType;
import hu.meldalio.tvgo.notification.NotificationChecker;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.FontHelper;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.Tracking;
import net.hockeyapp.android.UpdateManager;

/**
 * Extends the shared base activity of the same simple name from another package and answers the
 * mobile data dialog and login navigation callbacks itself, so subclasses inherit routing, login
 * and playback helpers.
 */
public abstract class BaseFragmentActivity extends hu.meldalio.tvgo.base.BaseFragmentActivity implements MobileNetWarnDialogFragment.Listener, LoginCallbacks,
        LoginNavigator, BaseActivity {

    public boolean loginNeeded = false;
    /**
     * Kinds of content the router can open; a value comes from a parsed content item or from an
     * href and picks the target activity in buildContentIntent.
     */
    public enum ContentType {
        MOVIE, SERIES, SERIES_EPISODE, ARTICLE, TRAILER, LIVE_TV, SPECIAL_ADVERT, RADIO, LOCAL_TV;

        /**
         * Tests the item's runtime class in turn; a null item or an unlisted class yields null. A
         * SeriesType counts as SERIES_EPISODE only when its type field equals EPISODE, so a null
         * type falls back to SERIES.
         */
        public static ContentType fromContentItem(IOmwContentItem item) {
            if (item instanceof MovieType) {
                return MOVIE;
            }

            if (item instanceof SeriesType) {
                SeriesType seriesType = (SeriesType)item;
                if (seriesType.type != null && seriesType.type.equals(SerieTypeType.EPISODE)) {
                    return SERIES_EPISODE;
                }

                return SERIES;
            }

            if (item instanceof ArticleType) {
                return ARTICLE;
            }

            if (item instanceof TrailerType) {
                return TRAILER;
            }

            if (item instanceof LiveTvType) {
                return LIVE_TV;
            }

            if (item instanceof SpecialAdvertisementType) {
                return SPECIAL_ADVERT;
            }

            if (item instanceof RadioType) {
                return RADIO;
            }

            if (item instanceof LocalTvType) {
                return LOCAL_TV;
            }
            return null;
        }

        /**
         * Looks for each segment anywhere in the href, not just at its start, and the first match
         * wins: "/x/film/y/cikk/" gives MOVIE. Null, empty or unmatched hrefs give null, and
         * "/sorozat-epizod/" does not contain "/sorozat/", so episodes and series never collide.
         */
        public static ContentType fromHref(String href) {
            if (!TextUtils.isEmpty(href)) {
                if (href.contains("/film/")) {
                    return ContentType.MOVIE;
                } else if (href.contains("/cikk/")) {
                    return ContentType.ARTICLE;
                } else if (href.contains("/teve/")) {
                    return ContentType.LIVE_TV;
                } else if (href.contains("/sorozat-epizod/")) {
                    return ContentType.SERIES_EPISODE;
                } else if (href.contains("/sorozat/")) {
                    return ContentType.SERIES;
                }
            }

            return null;
        }
    }

    /**
     * Returning true makes the crash manager send stored reports without asking the user first.
     */
    private static final class AutoUploadCrashListener extends CrashManagerListener {
        @Override
        public boolean shouldAutoUploadCrashes() {
            return true;
        }
    }

    /**
     * Request code handed to the Play Services error dialog; it differs from the login code 1 and
     * the callback code 999 that onActivityResult handles.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 99;

    /**
     * Created in runPendingAction just before the pending action is posted, and cleared by that
     * action when it runs.
     */
    private Handler resumeHandler;
    /**
     * Fully qualified class name of the screen to open after login; when non-empty it takes
     * priority over pendingCallback in onActivityResult.
     */
    private String pendingActivityName;
    /**
     * Action to run after a successful login when no screen name is pending; cleared once it has
     * run.
     */
    private Runnable pendingCallback;
    /**
     * Whether onPostResume may post the pending action; startLoginWithAction sets it from runNow
     * and each replayed action sets it back to true.
     */
    private boolean shouldRunOnResume;

    /**
     * Built in onActivityResult after a successful login and posted from runPendingAction only
     * while a user session exists.
     */
    private Runnable pendingResumeAction;

    /**
     * Video start parked while the mobile data warning dialog is shown; run by onOkClicked,
     * dropped by onCancelClicked or when mobile data use is denied.
     */
    private volatile Runnable pendingMobileNetAction;

    /**
     * True between onSaveInstanceState and the next onCreate or onResumeFragments; read through
     * isStateSaved.
     */
    private boolean stateSaved;

    public BaseFragmentActivity() {
    }

    /**
     * Factory method to build the intent of the activity that handles the content designated by the provided href parameter.
     * @param fromContext context of current activity
     * @param type one of the supported ContentType
     * @param href content specific href
     * @return Intent that represent specific activity that can handle correspond data
     */
    public static Intent buildContentIntent(Context fromContext, ContentType type, String href, String normalizedLink, boolean saveCache, String fromLoc) {
        // Event and params are chosen per content type and sent only in the common tail below,
        // after an intent was built.
        AnalyticsParams params = null;
        AnalyticsEvents.ActionEvent cacheEvent = null;

        if (href != null && fromContext != null) {
            Intent intent = null;
            // The five detail types break to the common tail that tracks the cache event and adds
            // the href and from extras; SPECIAL_ADVERT, RADIO and LOCAL_TV return from inside the
            // switch.
            switch(type) {
                case MOVIE:
                    // With saveCache false no cache event is tracked, but the intent is still
                    // built.
                    cacheEvent = saveCache ? AnalyticsEvents.ActionEvent.CONTENT_DETAIL : null;
                    intent = new Intent(fromContext, MovieDetailsActivity.class);
                    applyNewTaskFlags(intent);
                    break;
                case SERIES:
                    cacheEvent = saveCache ? AnalyticsEvents.ActionEvent.CONTENT_DETAIL : null;
                    intent = new Intent(fromContext, SeriesDetailsActivity.class);
                    applyNewTaskFlags(intent);
                    break;
                case SERIES_EPISODE:
                    cacheEvent = saveCache ? AnalyticsEvents.ActionEvent.CONTENT_DETAIL : null;
                    intent = new Intent(fromContext, SeriesEpisodeDetailsActivity.class);
                    applyNewTaskFlags(intent);
                    break;
                case ARTICLE:
                    cacheEvent = saveCache ? AnalyticsEvents.ActionEvent.ARTICLE_DETAIL : null;
                    intent = new Intent(fromContext, ArticleDetailsActivity.class);
                    applyNewTaskFlags(intent);
                    break;
                case LIVE_TV:
                    cacheEvent = saveCache ? AnalyticsEvents.ActionEvent.PROGRAMINFO : null;
                    // Live TV is the only detail type whose cache event carries params: the source
                    // location and the href.
                    params = saveCache ? AnalyticsParams.create().
                                            put(AnalyticsParams.ParamKey.FROM_LOCATION, fromLoc).
                                            put(AnalyticsParams.ParamKey.HREF, href) : null;
                    intent = new Intent(fromContext, LiveTvDetailsActivity.class);
                    applyNewTaskFlags(intent);
                    break;
                case SPECIAL_ADVERT:
                    // Special adverts are returned as built, without the common extras and tracking
                    if (href.startsWith("http")) {
                        intent = ActivityRouter.buildIntentForUrl(href);
                        if (intent != null && fromContext.getPackageManager().resolveActivity(intent, 0) == null) {
                            intent = null;
                        }
                    } else if (href.startsWith("/foci_2018/") || href.startsWith("/sport_2016/")) {
                        Class<? extends OmwPageActivity> nextActivityClass = BaseFragmentActivity.getActivityClassForHref(href);
                        if(nextActivityClass != null) {
                            intent = new Intent(fromContext, nextActivityClass);
                            intent.putExtra("href", href);
                        }
                    } else {
                        // Other hrefs first try a list or sport page activity, passing whether the
                        // href is a list and using normalizedLink as the title.
                        Class<? extends OmwPageActivity> nextActivityClass = BaseFragmentActivity.getActivityClassForHref(href);
                        if(nextActivityClass != null) {
                            intent = new Intent(fromContext, nextActivityClass);
                            intent.putExtra("isfinallist", isListHref(href));

                            intent.putExtra("href", href);
                            intent.putExtra("title", normalizedLink);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("tvgo:/" + href));
                            applyNewTaskFlags(intent);
                            if (fromContext.getPackageManager().resolveActivity(intent, 0) == null) {
                                intent = null;
                            } else {
                                if (saveCache) {
                                    ContentType ct = ContentType.fromHref(href);
                                    if (ct == ContentType.ARTICLE) {
                                        cacheEvent = AnalyticsEvents.ActionEvent.ARTICLE_DETAIL;
                                    } else if (ct == ContentType.LIVE_TV) {
                                        cacheEvent = AnalyticsEvents.ActionEvent.PROGRAMINFO;
                                        params = AnalyticsParams.create().
                                                put(AnalyticsParams.ParamKey.FROM_LOCATION, fromLoc).
                                                put(AnalyticsParams.ParamKey.HREF, href);
                                    } else {
                                        cacheEvent = AnalyticsEvents.ActionEvent.CONTENT_DETAIL;
                                    }
                                }
                            }
                        }
                    }
                    return intent;
                case RADIO:
                case LOCAL_TV:
                {
                    // Radio and local TV hrefs are routed as URLs and returned without the href
                    // and from extras; an intent no activity resolves becomes null.
                    intent = ActivityRouter.buildIntentForUrl(href);
                    if (fromContext.getPackageManager().resolveActivity(intent, 0) == null) {
                        intent = null;
                    }
                    return intent;
                }
            }

            // Common tail for the detail types: track the chosen cache event, if any, then attach
            // href and from.
            if (intent != null) {
                if (cacheEvent != null) {
                    AnalyticsTracker.trackCacheEvent(cacheEvent, params);
                }
                intent.putExtra("href", href);
                intent.putExtra("from", fromLoc);
            }

            return intent;
        }

        return null;
    }

    /**
     * Order matters: case-sensitive prefix checks run first, then the two hub hrefs must match
     * exactly, ignoring case, so "/foci_2018/csoport-lista/a" gives GroupResultsActivity while
     * only "/foci_2018/" itself gives Foci2016Activity. Null, empty or unmatched hrefs give null.
     */
    public static Class<? extends OmwPageActivity> getActivityClassForHref(String href) {
        if (!TextUtils.isEmpty(href)) {
            if (href.startsWith("/sport_2016/eremtablazat")) {
                return MedalTableActivity.class;
            } else if (href.startsWith("/foci_2018/csoport-lista")) {
                return GroupResultsActivity.class;
            } else if (href.startsWith("/foci_2018/merkozes-lista")) {
                return FinalResultsActivity.class;
            } else if (href.startsWith("/foci_2018/elo-kozvetites") || href.startsWith("/sport_2016/elo-kozvetites")) {
                return LiveGamesActivity.class;
            } else if (href.startsWith("/foci_2018/korabbi-merkozesek")) {
                return PrevGamesActivity.class;
            } else if (href.startsWith("/sport_2016/ermesek-lista")) {
                return MedalWinnersListsActivity.class;
            } else if (href.startsWith("/sport_2016/elmult_3_nap_esemenyei")) {
                return PrevEventsActivity.class;
            } else if (href.startsWith("/sport_2016/napi_osszefoglalok")) {
                return EventSummariesActivity.class;
            } else if (href.equalsIgnoreCase("/foci_2018/")) {
                return Foci2016Activity.class;
            } else if (href.equalsIgnoreCase("/sport_2016/")) {
                return Sport2016Activity.class;
            } else if (href.startsWith("/filmek")
                    || href.startsWith("/film-lista")
                    || href.startsWith("/film-tematikus")) {
                return MovieTypeListActivity.class;
            } else if (href.startsWith("/sorozatok")
                    || href.startsWith("/sorozat-lista")
                    || href.startsWith("/sorozat-tematikus")) {
                return SeriesTypeListActivity.class;
            } else if (href.startsWith("/cikkek")
                    || href.startsWith("/cikk-lista")
                    || href.startsWith("/cikk-tematikus")) {
                return ArticleTypeListActivity.class;
            }
        }

        return null;
    }

    public static void lockPortraitIfNeeded(Activity activity) {
        // Locks portrait when the portrait_only resource is true or the screen size counts as
        // normal; otherwise the orientation is left as it is.
        if (activity.getResources().getBoolean(R.bool.portrait_only) || UIHelper.isScreenSizeNormal(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public static void applyNewTaskFlags(Intent intent) {
        if (intent != null) {
            // setFlags replaces any flags already on the intent. From API 24 an existing instance
            // is reused and the activities above it are cleared; below that an existing instance
            // is only brought to the front. A null intent is ignored.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
        }
    }

    private void startLateLogin(Intent intent) {
        // Tracks a login navigation event from location LateLogin, then starts login with request
        // code 1, which onActivityResult treats as the login result.
        AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, "LateLogin");
        AnalyticsTracker.trackEvent(AnalyticsEvents.NavigationEvent.LOGIN, params);

        startActivityForResult(intent, 1);
    }

    /**
     * Check if provided href or field is valid link to some content type page.
     */
    public static boolean isContentHref(String href) {
        // True only when fromHref recognises a content segment, so a null or unmatched href gives
        // false.
        ContentType type = ContentType.fromHref(href);
        return href != null && type != null;
    }

    private static boolean isListHref(String href) {
        // Needs the trailing slash: "/film-lista/x" is a list, "/film-lista" is not. The href must
        // not be null.
        return href.contains("-lista/");
    }


    /**
     * Ellenőrzi, hogy a Google Play Services elérhető-e. Ha nem, hibadialógust mutat, vagy bezárja az activity-t.
     *
     **/
    private boolean checkPlayServices() {
        // Returns true only on SUCCESS. A resolvable error shows the Play Services dialog and any
        // other error finishes this activity; both failure paths return false.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("TVGO", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    private void initCrashReporting() {
        OTTClientApplication.CrashReportLevel level = OTTClientApplication.getCrashLogLevel();
        // Relies on the declaration order of CrashReportLevel: CRASHLOG_ONLY and every later level
        // register crash reporting, which happens on each onResume.
        if (level.ordinal() >= OTTClientApplication.CrashReportLevel.CRASHLOG_ONLY.ordinal()) {
            CrashManager.register(this, "YOUR_HOCKEYAPP_APP_ID", new AutoUploadCrashListener());
        }
    }

    private void setupUpdateChecks() {
        // Update checks register only at the all-log level and are unregistered in onDestroy
        // through onYesClicked.
        if(OTTClientApplication.isAllLogLevel()){
            UpdateManager.register(this, "YOUR_HOCKEYAPP_APP_ID");
        }
    }

    private void onYesClicked() {
        UpdateManager.unregister();
    }

    /**
     * Helper method to open content page specified by ContentType and contents href
     * @param contentType ContentType of the href
     * @param href content detail page url
     * @param from previous page that request this content
     */
    public void openContentWithBundle(ContentType contentType, String href, Bundle params, String from) {
        // Passes an empty title and asks for cache tracking; the bundle goes under the params key
        // only when an intent was built, and nothing starts when buildContentIntent returns null.
        Intent intent = buildContentIntent(this, contentType, href, "", true, from);
        if (params != null && intent != null) {
            intent.putExtra("params", params);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Helper method to open content page specified by ContentType and contents href
     * @param contentType ContentType of the href
     * @param href content detail page url
     * @param from previous page that request this content
     */
    public void openContentByHref(ContentType contentType, String href, String from) {
        openContentWithBundle(contentType, href, null, from);
    }

    /**
     * Helper method to open content page specified by ContentType and on the contents can be determined from the provided IOmwContentItem
     */
    public void openContentItem(IOmwContentItem item, String from) {
        ContentType type = ContentType.fromContentItem(item);
        // The type comes from the item's class and the title from its content name; nothing starts
        // when no intent is built.
        Intent intent = buildContentIntent(this, type, item.getHref(), item.getContentName(), true, from);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** Opens a list or sport screen for the href, telling it where it was opened from. */
    public void startContentActivity(Class<?> screenClass, String href, String from) {
        Intent intent = new Intent(this, screenClass);
        intent.putExtra("href", href);
        intent.putExtra("from", from);
        startActivity(intent);
    }

    public void openScreen(Class<?> screenClass) {
        if (screenClass != null) {
            Intent intent = new Intent(this, screenClass);
            startActivity(intent);
        }
    }

    public void startScreenOrIntent(Class screenClass, Intent intent) {
        // When this activity is not already an instance of screenClass, both start as one stack
        // with intent on top, so Back from intent lands on screenClass; otherwise intent starts
        // alone.
        if (screenClass != null && !screenClass.isInstance(this)) {
            Intent i = new Intent(this, screenClass);
            Intent[] intentsToStart = {i, intent};
            startActivities(intentsToStart);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void startLoginFor(Class<?> screenClass, String fromLoc) {
        Intent intent = new Intent(this, ActivityRouter.getLateLoginActivity());
        intent.putExtra("fragmentToLoad", 1);
        intent.putExtra("islate", true);
        intent.putExtra("latelogin_from", fromLoc);
        if (screenClass != null) {
            // Remembers the screen by class name for onActivityResult, and shouldRunOnResume lets
            // onPostResume open it after a successful login.
            pendingActivityName = screenClass.getName();
        }
        shouldRunOnResume = true;
        startLateLogin(intent);
    }

    @Override
    public void loginAndOpen(Class<?> screenClass, String fromLoc) {
        startLoginFor(screenClass, fromLoc);
    }

    @Override
    public void runWithLogin(Runnable action, boolean runNow, String fromLoc) {
        startLoginWithAction(action, runNow, fromLoc);
    }

    public void runWithLogin(Runnable action, String fromLoc) {
        // Two-argument form defers the action: runNow is false.
        startLoginThen(action, fromLoc);
    }

    /** Runs the action at once for a logged in user, otherwise after the login it asks for. */
    public void runAfterLogin(Runnable action, String fromLoc) {
        if (UserPersisterHelper.getInstance().isUserSession()) {
            action.run();
        } else {
            startLoginWithAction(action, true, fromLoc);
        }
    }

    public void openContent(ContentType contentType, String href, Bundle params, String from) {
        openContentWithBundle(contentType, href, params, from);
    }

    public void openContent(ContentType contentType, String href, String from) {
        openContentByHref(contentType, href, from);
    }

    /**
     * Same behaviour as the three-argument openContent; both reach openContentByHref.
     */
    public void openLink(ContentType contentType, String href, String from) {
        openContentByHref(contentType, href, from);
    }

    public void startLoginThen(Runnable action, String fromLoc) {
        // With runNow false the action is stored after login but onPostResume does not post it; it
        // runs only once runPendingAction is called while shouldRunOnResume is false.
        startLoginWithAction(action, false, fromLoc);
    }

    @Override
    public void startLoginWithAction(Runnable action, boolean runNow, String fromLoc) {
        // pendingActivityName is left untouched, so this action runs after login only when no
        // screen name is pending at that moment.
        Intent intent = new Intent(this, ActivityRouter.getLateLoginActivity());
        intent.putExtra("fragmentToLoad", 1);
        intent.putExtra("islate", true);
        pendingCallback = action;
        shouldRunOnResume = runNow;
        startLateLogin(intent);
    }

    public void startVideoPlayer(String videoUrl, int videoType, String title, int bookmarkedTime, String contentId, String channelPosition, UserPersisterHelper userHelper, String omwChannelId, long liveTvStartTime, String category, String href, String omw_type) {
        // Builds and starts the player intent directly with no network check; channel position and
        // channel id go on only for videoType 2, other optional strings only when non-null.
        Intent vodPlayerIntent = new Intent(this, VisualOnPlayerViewActivity.class);

        vodPlayerIntent.putExtra("url", videoUrl);
        vodPlayerIntent.putExtra("type", videoType);
        vodPlayerIntent.putExtra("contenttitle", title);
        vodPlayerIntent.putExtra("VCASAddress", userHelper.getVCASAddress());
        vodPlayerIntent.putExtra("VMXCompany", userHelper.getVMXCompany());
        vodPlayerIntent.putExtra("contentID", contentId);
        vodPlayerIntent.putExtra("BMTime", bookmarkedTime);

        if (channelPosition != null && videoType == 2) {
            vodPlayerIntent.putExtra("channelPosition", channelPosition);
        }
        if (omwChannelId != null && videoType == 2) {
            vodPlayerIntent.putExtra("omwChannelId", omwChannelId);
        }
        if (category != null) {
            vodPlayerIntent.putExtra("category", category);
        }
        if (href != null) {
            vodPlayerIntent.putExtra("href", href);
        }
        if (omw_type != null) {
            vodPlayerIntent.putExtra("omw_type", omw_type);
        }
        // Example: 3,600,000 becomes 3,540,000; zero or negative times pass unchanged.
        if (liveTvStartTime > 0) {
            liveTvStartTime -= 60000; // -1 perc eltolás
        }
        vodPlayerIntent.putExtra("liveTvStartTime", liveTvStartTime);
        startActivity(vodPlayerIntent);
    }

    public void startVideoWithMobileNetCheck(final String videoUrl, final int videoType, final String title, final int bookmarkedTime, final String contentId, final String channelPosition, final String omwChannelId, final long liveTvStartTime, final String category, final String href, final String omw_type) {
        final UserPersisterHelper userHelper = UserPersisterHelper.getInstance();
        // getUseMobileNet 0 plays at once, 1 shows a warning and parks the launch in
        // pendingMobileNetAction, any other value shows a denial dialog and drops it. Off mobile
        // data the video always starts at once.
        if (userHelper.getUseMobileNet() != 0 && ActivityRouter.isMobileNetConnected(this)) {
            if (userHelper.getUseMobileNet() == 1) {
                pendingMobileNetAction = new Runnable() {
                    @Override
                    public void run() {
                        startVideoPlayer(videoUrl, videoType, title, bookmarkedTime, contentId, channelPosition, userHelper, omwChannelId, liveTvStartTime, category, href, omw_type);
                    }
                };
                DialogFragment fragment = MobileNetWarnDialogFragment.newWarningInstance();
                fragment.show(getSupportFragmentManager(), "MobileNetWarnDialogFragment");
            } else {
                pendingMobileNetAction = null;
                DialogFragment fragment = MobileNetDeniedDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), "MobileNetDeniedDialogFragment");
            }
        } else {
            startVideoPlayer(videoUrl, videoType, title, bookmarkedTime, contentId, channelPosition, userHelper, omwChannelId, liveTvStartTime, category, href, omw_type);
        }
    }

    public void startVideo(String videoUrl, int videoType, String title, int bookmarkedTime, String contentId, String category, String href, String omw_type) {
        // Starts without live TV fields: no channel position or id and a start time of 0.
        startVideoWithMobileNetCheck(videoUrl, videoType, title, bookmarkedTime, contentId, null, null, 0, category, href, omw_type);
    }

    public void startVideoAtTime(String videoUrl, int videoType, String title, String contentId, String channelPosition, String omwChannelId, long time) {
        // No resume position, category, href or type tag; time becomes the live TV start, shifted
        // one minute earlier by startVideoPlayer when positive.
        startVideoWithMobileNetCheck(videoUrl, videoType, title, 0, contentId, channelPosition, omwChannelId, time, null, null, null);
    }

    protected void startEpgAt(String isoTime, long huaweiChannelId, Class<?> screenClass) {
        Intent intent;

        // portrait_only selects the phone EPG screen; start time and channel extras go on only
        // when both are set, and openEpgScreen passes neither.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            intent = new Intent(this, EPGActivityMobile.class);
        } else {
            intent = new Intent(this, EPGActivity.class);
        }

        if (isoTime != null && huaweiChannelId > 0) {
            intent.putExtra("movieStartTime", isoTime);
            intent.putExtra("huaweiChannelID", huaweiChannelId);
        }

        startScreenOrIntent(screenClass, intent);
    }

    public void startVideaVideo(String videoUrl, String title, String contentId, String category, String href) {
        // Uses the fixed video type 200 and type tag VIDEA, with no resume position or live TV
        // fields.
        startVideoWithMobileNetCheck(videoUrl, 200, title, 0, contentId, null, null, 0, category, href, "VIDEA");
    }

    protected boolean redirectContentToSplash(Intent intent, ContentType type, Activity activity) {
        // Redirects only when NotificationChecker reports inactive, forwarding the type and href
        // to the splash screen under a detail action; returns whether it redirected.
        boolean result = !NotificationChecker.isActive(activity);
        if (result) {
            Intent destIntent = new Intent(BaseFragmentActivity.this, SplashActivity.class);
            destIntent.putExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_TYPE", type);
            String href = intent.getStringExtra("href");
            if (href == null) {
                href = OTTClientFragment.resolveTvgoLink(BaseFragmentActivity.this, href);
            }
            destIntent.putExtra("hu.meldalio.tvgo.INTENT_CONTENT_DETAIL_HREF", href);
            destIntent.setAction("hu.meldalio.tvgo.INTENT_ACTION_DETAIL");
            startActivity(destIntent);
        }
        return result;
    }

    protected boolean redirectToSplash(Intent intent, ContentType type, Activity activity) {
        return redirectContentToSplash(intent, type, activity);
    }

    protected boolean redirectToSplash(Intent intent, String action, Activity activity) {
        // Same gate as the content variant, but forwards the given action with a packageHref extra
        // instead of content details.
        boolean result = !NotificationChecker.isActive(activity);
        if (result) {
            Intent destIntent = new Intent(BaseFragmentActivity.this, SplashActivity.class);
            String href = "";
            destIntent.putExtra("packageHref", OTTClientFragment.resolveTvgoLink(BaseFragmentActivity.this, href));
            destIntent.setAction(action);
            startActivity(destIntent);
        }
        return result;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        stateSaved = false;
    }

    public void openEpgScreen(Class<?> screenClass) {
        startEpgAt(null, 0, screenClass);
    }

    protected void onCallbackResult(boolean success) {

    }

    protected synchronized boolean isStateSaved() {
        // Synchronized read of the flag set in onSaveInstanceState and cleared in onCreate and
        // onResumeFragments.
        return stateSaved;
    }

    public void lockPortrait() {
        lockPortraitIfNeeded(this);
    }

    public void runPendingAction() {
        UserPersisterHelper userHelper = UserPersisterHelper.getInstance();
        // Posts rather than runs, so the action executes after the current resume pass; without a
        // pending action or a user session nothing happens and the action stays stored for a later
        // call.
        if (pendingResumeAction != null && userHelper.isUserSession()) {
            resumeHandler = new Handler();
            resumeHandler.post(pendingResumeAction);
        }
    }

    @Override
    public void onOkClicked() {
        // Runs the parked video start after a short loading toast, then clears it so a second OK
        // does nothing.
        if (pendingMobileNetAction != null) {
            Toast.makeText(this, R.string.loading_2, Toast.LENGTH_SHORT).show();
            pendingMobileNetAction.run();
            pendingMobileNetAction = null;
        }
    }

    @Override
    public void onCancelClicked() {
        pendingMobileNetAction = null;
    }

    public boolean isSessionAllowed() {
        // Returns true here; subclasses may override it.
        return true;
    }

    protected void onLoginCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the login started by startLateLogin and 999 feeds onCallbackResult; other
        // codes only reach super.
        switch(requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // A stored screen name wins over pendingCallback: the action opens that class
                    // by reflection, and an unknown name is only logged.
                    if (!TextUtils.isEmpty(pendingActivityName)) {
                        pendingResumeAction = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    openScreen(Class.forName(pendingActivityName));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                pendingActivityName = null;

                                // resumeHandler is non-null here because runPendingAction sets it
                                // before posting; the action then clears its own references and
                                // restores shouldRunOnResume to true for later logins.
                                resumeHandler.removeCallbacks(pendingResumeAction);
                                resumeHandler = null;
                                pendingResumeAction = null;
                                shouldRunOnResume = true;
                            }
                        };
                    } else {
                        pendingResumeAction = new Runnable() {
                            @Override
                            public void run() {
                                if (pendingCallback != null) {
                                    pendingCallback.run();
                                }

                                pendingCallback = null;
                                resumeHandler.removeCallbacks(pendingResumeAction);
                                resumeHandler = null;
                                pendingResumeAction = null;
                                shouldRunOnResume = true;
                            }
                        };
                    }
                } else {
                    // Any non-OK result goes to the onLoginCancelled hook; pending state stays as
                    // it was.
                    onLoginCancelled();
                }
                break;
            case 999:
                onCallbackResult(resultCode == RESULT_OK);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics is initialised before anything else so onStart can open a session.
        AnalyticsTracker.init(this);
        stateSaved = false;

        checkPlayServices();
        lockPortrait();
        // Default lets onPostResume replay a pending action; crash reporting is registered later
        // in onResume.
        shouldRunOnResume = true;

        FontHelper.init(getApplicationContext());
        setupUpdateChecks();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    @Override
    protected void onDestroy() {
        onYesClicked();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Usage tracking pairs with startUsage in onResume under the same log level check.
        if (OTTClientApplication.isAllLogLevel()) {
            Tracking.stopUsage(this);
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // On return from login onActivityResult has already run, so the action it built is
        // available here.
        if (shouldRunOnResume) {
            runPendingAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration repeats on every resume while the crash level allows it.
        initCrashReporting();
        if (OTTClientApplication.isAllLogLevel()) {
            Tracking.startUsage(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Both onSaveInstanceState overloads set the flag before super saves state.
        stateSaved = true;
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.startSession(this);
    }

    @Override
    protected void onStop() {
        // endSession can throw IllegalStateException when no session was started; the exception is
        // logged so super.onStop still runs.
        try {
            AnalyticsTracker.endSession(this);
        } catch (IllegalStateException e) {
            Log.e("Countly", "Can't call onStop() before onStart()");
        }
        super.onStop();
    }
}
