/*
 * Plays live channels and on-demand or archive content in a full-screen VisualOn player view. Its
 * state is kept in the launching Intent's extras, which it keeps rewriting. onCreate reads the
 * type and source extras, wires the player's event listener and, for live type 2, starts loading
 * channels and the EPG. onResume starts playback, the program scheduler and a repeating
 * authorization check; onPause and stopPlayback save a bookmark and report watch-time analytics.
 * For live playback the pageLoader observer handles channel switches (reqCode 3), the channel list
 * used for previous/next names (reqCode 2) and the program schedule that programScheduler walks.
 * Both runnables share one Handler, so onPause removes them before onResume posts them again.
 */
package hu.meldalio.tvgo.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.DeviceInfo;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.api.account.CheckPinCallback;
import hu.meldalio.tvgo.api.account.ForgottenPinTokenCallback;
import hu.meldalio.tvgo.api.repository.CheckAuthToPlayApi;
import hu.meldalio.tvgo.api.repository.CheckPinApi;
import hu.meldalio.tvgo.api.repository.ForgottenPinTokenApi;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.dialog.CloseDialog;
import hu.meldalio.tvgo.dialog.InformationDialog;
import hu.meldalio.tvgo.dialog.IpWarningDialog;
import hu.meldalio.tvgo.dialog.NewPinDialog;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.dialog.ParentalTestDialog;
import hu.meldalio.tvgo.dialog.PlayerSecurityDialog;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.query.BookmarkRecordViewModel;
import hu.meldalio.tvgo.memapi.query.BookmarkViewModel;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.memapi.query.PlaybackViewModel;
import hu.meldalio.tvgo.playback.PlayerEventReporter;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.AdultFilter;
import hu.meldalio.tvgo.util.EPGManager;
import hu.meldalio.tvgo.util.ParentalTestListener;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;
import hu.meldalio.visualon.VisualOnPlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;

import security.crypto.cipher.StringCipher;

import ixraRa.swagger.client.model.CheckAuthToPlayRequest;
import ixraRa.swagger.client.model.CheckAuthToPlayResponse;
import ixraRa.swagger.client.model.CheckPinResponse;
import ixraRa.swagger.client.model.ForgottenPinTokenResponse;

/**
 * Implements the API, dialog and parental-test listener interfaces so all of those results come
 * back to this activity; onVod, onPlaybill, onError, onAuthorized and onParentalTestCanceled have
 * empty bodies, so those results are ignored here.
 */
public class VisualOnPlayerViewActivity extends CmsLoaderActivity implements CheckAuthToPlayCallback.CheckAuthToPlayListener, CheckPinCallback.CheckPinListener,
    ForgottenPinTokenCallback.ForgottenPinTokenListener, InformationDialog.OnNextListener, CloseDialog.CloseListener, AllChannelCallback.Listener, PlayCallback.Listener,
    ParentalTestListener {
    /**
     * Computed once when the class loads: on API 19 and above it is 4102 combined with 1,
     * otherwise just 1. UiVisibilityListener and UiHideTask compare the view's current visibility
     * with this exact value to decide whether the UI has left full-screen.
     */
    private static final int fullscreenUiFlags = ((Build.VERSION.SDK_INT >= 19) ? 4102 : 0) | 1;
    /**
     * Key bytes passed to StringCipher.create in onCreate when the settings' encrypted user list
     * is decrypted.
     */
    private static final byte[] cipherKey = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Bound by ButterKnife in onCreate only when the screen is on, and set to null in onDestroy,
     * which is why nearly every use is null-checked.
     */
    @BindView(R.id.hls_video_view)
    VisualOnPlayerView vid;
    PlaybackViewModel playbackViewModel;
    BookmarkRecordViewModel bookmarkRecordViewModel;
    BookmarkViewModel bookmarkViewModel;
    PlayCallback playResponseListener;
    LivePlayViewModel livePlayViewModel;
    ChannelListViewModel channelListViewModel;
    AllChannelCallback allChannelCallback;
    CheckAuthToPlayCallback authPlayController;
    CheckAuthToPlayApi channelApi;
    CheckPinCallback pinCheckListener;
    CheckPinApi checkPinApi;
    ForgottenPinTokenCallback forgottenPinListener;
    ForgottenPinTokenApi forgottenPinTokenApi;
    /**
     * Created in onCreate only when a playback source exists; UiVisibilityListener posts it and
     * onDestroy cancels it.
     */
    VisualOnPlayerViewActivity.UiHideTask hideUiTask;
    /**
     * Position in whole seconds. It is multiplied by 1000 for seekTo and for the duration check in
     * saveBookmark, and stored in the "BMTime" extra for non-live playback.
     */
    private int bookmarkTime;
    /**
     * Starts true and becomes false only when the decrypted user list contains the current user
     * name; it controls the extra window flag and VisualOnPlayerView.setSecure.
     */
    private boolean secureMode = true;
    private PowerManager powerManager;
    private String contentId;
    private String channelPosition;
    private String category;
    private String href;
    private String omwType;
    /**
     * Read from the "type" extra with default 1. The code treats 2 as live (LIVE in
     * checkAuthToPlay), 1 as VOD and 4 as archive (the playbackViewModel start/stop calls), and
     * 200 as a type that needs no VCAS/VMX extras and sets no DRM address.
     */
    private int playType;
    /**
     * Current channel's upcoming programs, rebuilt from page results whose reqCode is neither 2
     * nor 3; queueIndex points at the program currently on air.
     */
    private LinkedList<WidgetItemWrapper> programQueue;
    private int queueIndex;
    /**
     * Both timestamps are SystemClock.elapsedRealtime milliseconds. Zero means not running, and
     * reportPlaybackStats then skips the matching report.
     */
    private long lastStatsTimestamp;
    private long resumeTimestamp;
    /**
     * Non-null only while a hide task is pending, so it also serves as the "already scheduled"
     * flag for UiVisibilityListener.
     */
    private Handler uiHideHandler;
    private ParentalTestDialog parentalPasswordDialog;
    private boolean closedByUser = false;
    /**
     * Action held back by runAfterParentalCheck until onPinValid runs it once.
     */
    private Runnable pendingAction;
    /**
     * Prevents a second live-list load while one is in flight; it is cleared when a reqCode 3 page
     * result arrives and in onPause.
     */
    private boolean loadingLiveList;
    private ArrayList<String> favoriteChannelIds;
    private Integer channelId;
    /**
     * Channels sorted by channel position; currentIndex, previousIndex and nextIndex index into
     * this list and wrap around at both ends.
     */
    private ArrayList<WidgetItemWrapper> channelWrappers;
    private int currentIndex;
    private int previousIndex;
    private int nextIndex;
    EPGManager epgManager;
    private Handler handler;
    private WidgetItemWrapper currentWrapper;
    /**
     * Sorts by channel position ascending and puts wrappers with a null position last. Example:
     * positions 5, null, 2 sort to 2, 5, null.
     */
    private final Comparator channelPositionComparator = new Comparator() {
        public int compareByChannelPosition(WidgetItemWrapper lhs, WidgetItemWrapper rhs) {
            if (lhs.getChannelPosition() == null && rhs.getChannelPosition() == null) {
                return 0;
            } else if (lhs.getChannelPosition() == null) {
                return 1;
            } else {
                return rhs.getChannelPosition() == null ? -1 : lhs.getChannelPosition().compareTo(rhs.getChannelPosition());
            }
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return this.compareByChannelPosition((WidgetItemWrapper) lhs, (WidgetItemWrapper) rhs);
        }
    };

    /**
     * The hasObservers guard registers the observer only once, so repeated keep-alive calls do not
     * stack observers; each call still sends a new request, and its result goes to
     * authPlayController.
     */
    private void checkAuthToPlay() {
        if (!channelApi.getResult().hasObservers()) {
            channelApi.getResult().observe(this, new Observer<ApiResult<CheckAuthToPlayResponse>>() {
                @Override
                public void onChanged(ApiResult<CheckAuthToPlayResponse> result) {
                    authPlayController.handleResult(result);
                }
            });
        }

        // Only type 2 is sent as LIVE; every other type, including archive and 200, is sent as
        // VOD.
        channelApi.checkAuthToPlay(playType == 2 ? CheckAuthToPlayRequest.PlayTypeEnum.LIVE : CheckAuthToPlayRequest.PlayTypeEnum.VOD);
    }

    private boolean isVodPlayback() {
        return playType != 2;
    }

    /**
     * Requires a non-empty "url" plus either both VCASAddress and VMXCompany or type 200. Example:
     * url set, VCASAddress missing, type 200 gives true; the same extras with type 1 give false.
     */
    private boolean hasPlaybackSource() {
        return (getIntent() != null)
            && (!TextUtils.isEmpty(getIntent().getStringExtra("url")) && (!TextUtils.isEmpty(getIntent().getStringExtra("VCASAddress")) && !TextUtils.isEmpty(getIntent().getStringExtra("VMXCompany")) || playType == 200));
    }

    private final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // Schedules one hide 5 s after the UI leaves full-screen; the null check on
            // uiHideHandler stops further visibility changes from queueing more tasks.
            if (visibility != fullscreenUiFlags && (uiHideHandler == null)) {
                uiHideHandler = new Handler();
                uiHideHandler.postDelayed(hideUiTask, 5000L);
            }

        }
    }

    /**
     * Makes two independent reports. The session since the last resume is reported once it exceeds
     * 30 s: as channel stats for live, otherwise as non-linear stats. Example: resumed 45 s ago on
     * live with the last program boundary 20 s ago, channel stats get 45 s and no linear report is
     * sent.
     */
    private void reportPlaybackStats() {
        long currentTimestamp = SystemClock.elapsedRealtime();
        long elapsed = currentTimestamp - this.resumeTimestamp;
        long elapsedFromLast = currentTimestamp - this.lastStatsTimestamp;
        if (elapsed > 30000L && this.resumeTimestamp > 0L) {
            if (playType == 2) {
                reportChannelStats(elapsed);
            } else {
                reportNonLinearStats(elapsed);
            }
        }

        // For live only, the time since the last program boundary is reported for the program at
        // queueIndex, when that index is inside the queue.
        if (elapsedFromLast > 30000L && this.lastStatsTimestamp > 0L && playType == 2) {
            if (this.programQueue != null && !this.programQueue.isEmpty()) {
                if (this.queueIndex >= 0 && this.queueIndex < this.programQueue.size()) {
                    WidgetItemWrapper wrapper = this.programQueue.get(this.queueIndex);
                    reportLinearStats(elapsedFromLast, wrapper.getFirstGenre(), wrapper.getUrl(), wrapper.getTitle());
                }
            }
        }
    }

    /**
     * The "ispaused" extra makes this run once per pause: onPause and stopPlayback both call it,
     * and only the first call saves. onResume sets the extra back to false.
     */
    private void savePausePosition() {
        UserPersisterHelper instance = UserPersisterHelper.getInstance();
        Intent intent = this.getIntent();
        if (!intent.getBooleanExtra("ispaused", false)) {
            // Player position is in milliseconds and may be null; it is truncated to seconds.
            // Example: 93500 ms gives 93, null gives 0.
            this.bookmarkTime = this.vid.getCurrentPosition() != null ? (int) (this.vid.getCurrentPosition() / 1000L) : 0;
            if (this.isVodPlayback()) {
                intent.putExtra("BMTime", this.bookmarkTime);
            }

            intent.putExtra("ispaused", true);
            // Written back to the Intent so onResume and onSaveInstanceState see the saved
            // bookmark and paused flag.
            this.setIntent(intent);
            this.saveBookmark(instance, this.bookmarkTime, true);
        }
    }

    private void markStartTimes() {
        this.resumeTimestamp = SystemClock.elapsedRealtime();
        this.lastStatsTimestamp = SystemClock.elapsedRealtime();
    }

    private void resetTimestamps() {
        this.resumeTimestamp = 0L;
        this.lastStatsTimestamp = 0L;
    }

    /**
     * Null category or href becomes "-" so the event always carries both parameters.
     */
    private EventParams buildStatsEvent(String category, String href) {
        return EventParams.create()
            .addParam(EventParam.TITLE, getIntent().getStringExtra("contenttitle"))
            .addParam(EventParam.CONNECTION_TYPE, DeviceInfo.getConnectionType(this))
            .addParam(EventParam.DEVICE_TYPE, DeviceInfo.getDeviceType(this))
            .addParam(EventParam.CATEGORY, category == null ? "-" : category)
            .addParam(EventParam.HREF, href == null ? "-" : href);
    }

    private void reportNonLinearStats(long elapsed) {
        EventParams params = this.buildStatsEvent(this.category, this.href);
        // Counts as bookmarked when playback resumed from a non-zero position and the type is not
        // 200.
        boolean isBookmarked = this.bookmarkTime != 0 && this.playType != 200;
        params.addParam(EventParam.BOOKMARKED, isBookmarked ? "Yes" : "No");
        params.addParam(EventParam.OMW_TYPE, omwType);
        // Integer division turns milliseconds into whole seconds. Example: 45900 ms is sent as 45.
        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.NONLINEAR_STATISTICS, params, 0d, elapsed / 1000);
    }

    private void reportLinearStats(long elapsed, String genre, String program, String programName) {
        EventParams params = this.buildStatsEvent(genre, program);
        // Adds the program name, or "-" when it is null, as TITLE.
        params.addParam(EventParam.TITLE, programName == null ? "-" : programName);
        params.addParam(EventParam.CHANNEL_NAME, getIntent().getStringExtra("contenttitle"));
        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.LINEAR_STATISTICS, params, 0d, elapsed / 1000);
    }

    /**
     * Acts only for VOD (1) or archive (4) with a content id and a valid session; archive entries
     * use entryType 3 and VOD entries 0. A position strictly inside the duration is recorded
     * unless the user closed the player; otherwise the bookmark is deleted when isFinished is set.
     * Example: 120 s of a 3,600,000 ms title is recorded, while 3600 s is deleted.
     */
    private void saveBookmark(UserPersisterHelper userPersisterHelper, int bookmarkTime, boolean isFinished) {
        if ((playType == 1 || playType == 4) && (contentId != null) && userPersisterHelper.hasValidSession()) {
            int entryType = 0;
            if (playType == 4) {
                entryType = 3;
            }

            // The 1000L literal makes the multiplication long, so large positions cannot overflow
            // int before the comparison with the duration.
            if (!closedByUser && bookmarkTime > 0 && bookmarkTime * 1000L < vid.getDuration()) {
                bookmarkRecordViewModel.sendRecord(bookmarkTime, contentId, entryType);
            } else if (isFinished) {
                bookmarkViewModel.deleteBookmark(contentId, entryType);
            }
        }
    }

    /**
     * Linear search by channel id. An unknown id leaves currentIndex at 0, and the neighbours wrap
     * around. Example: 10 channels with current index 0 gives previous 9 and next 1; with a single
     * channel both neighbours are 0.
     */
    private void selectChannelById(Integer id) {
        if (channelWrappers != null && vid != null) {
            channelId = id;
            currentIndex = 0;

            for (int i = 0; i < channelWrappers.size(); i++) {
                if (channelWrappers.get(i).getChannelId().equals(channelId)) {
                    currentIndex = i;
                    break;
                }
            }

            previousIndex = currentIndex - 1;
            nextIndex = currentIndex + 1;
            if (previousIndex < 0) {
                previousIndex = channelWrappers.size() - 1;
            }

            if (nextIndex >= channelWrappers.size()) {
                nextIndex = 0;
            }

            // Gives the player the titles of the neighbouring channels for its previous/next
            // controls.
            this.vid.setChannelNames(channelWrappers.get(previousIndex).getChannelTitle(), channelWrappers.get(nextIndex).getChannelTitle());
        }
    }

    /**
     * Returns true whenever a channel list exists, even if a load is already running, and starts a
     * new load only when none is in flight. onResume falls back to openAndPlay only when this
     * returns false.
     */
    private boolean ensureLiveTvListLoaded(int selectedIndex) {
        if (channelWrappers != null) {
            if (!loadingLiveList) {
                showProgress();
                loadingLiveList = true;
                epgManager.getLiveTvListAtTimeByChannel(Calendar.getInstance(), this, channelWrappers.get(selectedIndex).getChannelId());
            }

            return true;
        } else {
            return false;
        }
    }

    private void reportChannelStats(long elapsed) {
        EventParams params = EventParams.create()
            .addParam(EventParam.CHANNEL_NAME, getIntent().getStringExtra("contenttitle"))
            .addParam(EventParam.CONNECTION_TYPE, DeviceInfo.getConnectionType(this))
            .addParam(EventParam.DEVICE_TYPE, DeviceInfo.getDeviceType(this));
        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.CHANNEL_STATISTICS, params, 0d, elapsed / 1000);
    }

    /**
     * Moves lastStatsTimestamp to now every time, so the next program is measured from this
     * boundary; programs watched for 30 s or less are dropped.
     */
    private void reportWatchedProgram(WidgetItemWrapper wrapper) {
        long currentTimestamp = SystemClock.elapsedRealtime();
        long elapsed = currentTimestamp - lastStatsTimestamp;
        lastStatsTimestamp = currentTimestamp;
        if (elapsed > 30000L) {
            reportLinearStats(elapsed, wrapper.getFirstGenre(), wrapper.getUrl(), wrapper.getTitle());
        }

    }

    @Override
    public void hideProgress() {
        if (vid != null) {
            vid.hideProgress();
        }

    }

    @Override
    public void showProgress() {
        if (vid != null) {
            vid.showProgress();
        }

    }

    /**
     * Restarts the queue at index 0 and asks for 25 EPG entries of the "omwChannelId" channel from
     * "liveTvStartTime". A missing start time gives the epoch date 0.
     */
    public void loadChannelPrograms() {
        queueIndex = 0;
        Date fromTime = new Date(getIntent().getLongExtra("liveTvStartTime", 0L));
        pageLoader.loadEpgRange(Utils.getCmsFullTimeFormat().format(fromTime), null, 25, 0, getIntent().getIntExtra("omwChannelId", 0), null, null);
    }

    /**
     * Saves the pause position, tells the backend which kind of playback stopped, then releases
     * the player. The back key and onPlaybackEnded both use it.
     */
    public void stopPlayback() {
        if (this.vid != null) {
            this.savePausePosition();
            if (playType == 2 && channelPosition != null) {
                playbackViewModel.stopLive(channelPosition);
            }

            if (playType == 4) {
                playbackViewModel.stopArchivePlay(contentId);
            }

            if (playType == 1) {
                playbackViewModel.stopVodPlay(contentId);
            }

            this.vid.releasePlayer();
        }
    }

    @Override
    protected void observeLoader() {
        if (!pageLoader.getPageData().hasObservers()) { // check if not observed yet
            pageLoader.getPageData().observe(this, new Observer<ApiResult<PageResponse.Data>>() {
                @Override
                public void onChanged(ApiResult<PageResponse.Data> result) {
                    if (result.isSuccess() && result.data != null) {
                        // reqCode 3 carries the program now on air for a newly chosen channel and
                        // switches playback to it.
                        if (result.data.reqCode == 3) {
                            WidgetItem scheduleWidget = null;
                            if (result.data.widgets != null && result.data.widgets.size() > 0) {
                                Widget widget = result.data.widgets.get(0);
                                if (widget != null && widget.widgetItems != null && widget.widgetItems.size() > 0) {
                                    scheduleWidget = widget.widgetItems.get(0);
                                }

                                // Cleared first so a response without a usable live program
                                // switches nothing.
                                currentWrapper = null;
                                if (scheduleWidget != null && scheduleWidget.channelPrograms != null && scheduleWidget.channelPrograms.liveTvs != null
                                    && scheduleWidget.channelPrograms.liveTvs.size() > 0) {
                                    currentWrapper = WidgetItemWrapper.create(scheduleWidget.channelPrograms.liveTvs.get(0), CmsConstants.ImageRatio.WIDE);
                                }

                                if (currentWrapper != null) {
                                    // Stats for the old channel must be reported before
                                    // resetTimestamps; in the other order the zero timestamps
                                    // would suppress the report.
                                    reportPlaybackStats();
                                    resetTimestamps();
                                    programQueue = null;
                                    handler.removeCallbacks(programScheduler);
                                    Intent intent = VisualOnPlayerViewActivity.this.getIntent();
                                    // The old position is kept for switchChannels before
                                    // channelPosition is overwritten.
                                    String oldPosition = channelPosition;
                                    channelPosition = currentWrapper.getChannelPosition().toString();
                                    Date startDate = currentWrapper.getStartTime();
                                    intent.putExtra("liveTvStartTime", startDate != null ? startDate.getTime() : 0L);
                                    intent.putExtra("omwChannelId", currentWrapper.getChannelId());
                                    intent.putExtra("channelPosition", channelPosition);
                                    // Drops the old stream URL; onChannel stores the new one when
                                    // its response arrives.
                                    intent.removeExtra("url");
                                    intent.putExtra("contenttitle", currentWrapper.getChannelTitle());
                                    intent.putExtra("contentID", currentWrapper.getChannelExternalId());
                                    if (playType == 2) {
                                        playbackViewModel.switchChannels(oldPosition, channelPosition);
                                    }

                                    setIntent(intent);

                                    // Stops the current stream and shows the loading state while
                                    // the new channel starts.
                                    if (vid != null) {
                                        vid.stopPlayer();
                                        updateTitleIfCurrent(currentWrapper);
                                        vid.showLoadingState();
                                    }

                                    // Updates the neighbour names for the new channel before the
                                    // EPG manager starts it.
                                    selectChannelById(currentWrapper.getChannelId());
                                    epgManager.startPlayingChannelFromPlayer(currentWrapper, VisualOnPlayerViewActivity.this, true);
                                }
                            }

                            // Cleared even when the response had no widgets, so a later channel
                            // change can start a new load.
                            loadingLiveList = false;
                        } else if (result.data.reqCode == 2) {
                            Widget widget = result.data.widgets != null && !result.data.widgets.isEmpty() ? result.data.widgets.get(0) : null;
                            if (widget != null && widget.widgetItems != null && widget.widgetItems.size() > 0) {
                                channelWrappers = new ArrayList<>();
                                for (WidgetItem item : widget.widgetItems) {
                                    if (item != null && item.channelPrograms != null && item.channelPrograms.liveTvs != null && item.channelPrograms.liveTvs.size() > 0) {
                                        channelWrappers.add(WidgetItemWrapper.create(item.channelPrograms.liveTvs.get(0), CmsConstants.ImageRatio.WIDE));
                                    }
                                }
                                Collections.sort(channelWrappers, channelPositionComparator);
                                UserPersisterHelper.getInstance();
                                selectChannelById(getIntent().getIntExtra("omwChannelId", 0));
                            }
                        } else {
                            // Any other reqCode carries the current channel's schedule, which
                            // replaces programQueue and restarts programScheduler at once.
                            Widget widget = result.data.widgets != null && !result.data.widgets.isEmpty() ? result.data.widgets.get(0) : null;
                            if (widget != null && widget.widgetItems != null && widget.widgetItems.size() > 0) {
                                WidgetItem scheduleWidget = widget.widgetItems.get(0);
                                if (scheduleWidget != null && scheduleWidget.channelPrograms != null && scheduleWidget.channelPrograms.liveTvs != null
                                    && scheduleWidget.channelPrograms.liveTvs.size() > 0) {
                                    programQueue = new LinkedList<>();

                                    for (WidgetItem item : scheduleWidget.channelPrograms.liveTvs) {
                                        programQueue.add(WidgetItemWrapper.create(item, CmsConstants.ImageRatio.WIDE));
                                    }
                                }

                                // Removing before posting keeps a single scheduler chain running
                                // on the shared handler.
                                handler.removeCallbacks(programScheduler);
                                handler.post(programScheduler);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Creates a fresh dialog each time. An IllegalStateException from show is caught and ignored,
     * and the dialog is then not shown.
     */
    public void showParentalPasswordDialog() {
        try {
            this.parentalPasswordDialog = new ParentalTestDialog();
            this.parentalPasswordDialog.show(getSupportFragmentManager(), "TestParentalPasswordDialog");
        } catch (IllegalStateException e) {
        }
    }

    public String getContentTitle() {
        return getIntent().getStringExtra("contenttitle");
    }

    /**
     * Runs the deferred action at most once: it is cleared after running and stays null when
     * nothing was pending.
     */
    @Override
    public void onPinValid() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
        }

        this.pendingAction = null;
    }

    @Override
    public void onTokenReceived() {
        NotificationDialog.newMessageInstance(this.getString(R.string.new_pin_sent_info)).show(this.getSupportFragmentManager(), "NotificationDialog");
    }

    /**
     * Only runs once "liveTvStartTime" is set. It scans from queueIndex for the program with start
     * <= now < end, updates the title, reports the previous program if the index moved, and
     * reposts itself for that program's end. Example: at 20:10 with [19:00-20:00, 20:00-21:00] and
     * queueIndex 0, index 1 matches, program 0 is reported and the next run is 50 minutes later.
     */
    private Runnable programScheduler = new Runnable() {
        public void run() {
            long liveTvStartTime = getIntent().getLongExtra("liveTvStartTime", 0L);
            Date now;
            if (liveTvStartTime > 0L) {
                Date start;
                if (programQueue != null && programQueue.size() != 0) {
                    now = new Date();
                    boolean found = false;

                    for (int i = queueIndex; i < programQueue.size(); ++i) {
                        WidgetItemWrapper wrapper = programQueue.get(i);
                        start = wrapper.getStartTime();
                        // A start equal to now counts as started, while the end must be strictly
                        // after now, so a program is not matched at its own end time.
                        if ((start.getTime() == now.getTime() || start.before(now)) && wrapper.getEndTime().after(now)) {
                            found = true;
                            if (vid != null) {
                                updateTitleIfCurrent(wrapper);
                            }

                            // Reports only when the scan moved past queueIndex, so re-checking the
                            // same program reports nothing.
                            if (i > queueIndex && queueIndex >= 0 && queueIndex < programQueue.size()) {
                                WidgetItemWrapper lastProgram = programQueue.get(queueIndex);
                                reportWatchedProgram(lastProgram);
                            }

                            queueIndex = i;
                            // The delay is the time left in the current program, so the next run
                            // lands on the next boundary.
                            handler.postDelayed(programScheduler, wrapper.getEndTime().getTime() - now.getTime());
                            break;
                        }
                    }

                    // When no queued program covers now, the next fetch starts at the end of the
                    // last queued program and the queue is loaded again.
                    if (!found) {
                        if (programQueue != null) {
                            Intent intent = VisualOnPlayerViewActivity.this.getIntent();
                            intent.putExtra("liveTvStartTime", programQueue.getLast().getEndTime().getTime());
                            setIntent(intent);
                        }

                        programQueue = null;
                        loadChannelPrograms();
                    }
                } else {
                    // With no queue yet, the schedule is loaded first; the page result restarts
                    // this runnable.
                    loadChannelPrograms();
                }
            }

        }
    };
    // Re-checks the play authorization every 20 minutes
    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            checkAuthToPlay();
            // Reposts itself, so after the first post from onResume it keeps running until onPause
            // removes it.
            handler.postDelayed(keepAliveRunnable, 1200000L);
        }
    };

    /**
     * Joins the content title and the program title. Example: "Channel" and "News" give "Channel:
     * News" from the player and "Channel - News" otherwise; updateTitleIfCurrent passes false.
     */
    public String buildProgramTitle(WidgetItemWrapper wrapper, boolean fromPlayer) {
        String separator = fromPlayer ? ": " : " - ";
        return this.getContentTitle() + separator + wrapper.getTitle();
    }

    /**
     * Landscape gets the full-screen flags; any other orientation gets low-profile only.
     */
    public void applyOrientationUiVisibility(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            vid.setSystemUiVisibility(fullscreenUiFlags);
        } else {
            vid.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }

    }

    /**
     * Only programs of the channel now shown, matched by channel title against "contenttitle", may
     * change the player title.
     */
    protected void updateTitleIfCurrent(WidgetItemWrapper wrapper) {
        if (this.getContentTitle() != null && this.getContentTitle().equals(wrapper.getChannelTitle())) {
            this.vid.setTitle(this.buildProgramTitle(wrapper, false));
        }

    }

    /**
     * Stores the channel list and refreshes favourites. A program waiting in programToPlay starts
     * only when the response allows auto-play, and is then cleared so it plays once.
     */
    @Override
    public void onAllChannels(AllChannelResp result) {
        if (result != null && result.channellist != null) {
            this.epgManager.memChannels = result.channellist;
            this.favoriteChannelIds = this.epgManager.updateFavoChannelIds();
            if (this.epgManager.programToPlay != null && result.allowAutoPlay) {
                this.epgManager.startPlayingChannelFromPlayer(this.epgManager.programToPlay, this, true);
                this.epgManager.programToPlay = null;
            }
        }

    }

    @Override
    public void onVod(PlayResp result) {
    }

    /**
     * Runs the action at once unless the item is visible, the session is valid, parental settings
     * exist and AdultFilter flags the item for the age limit; in that case the action waits for a
     * valid PIN. A null runnable that is not held back does nothing.
     */
    public <T> void runAfterParentalCheck(Runnable runnable, T item, boolean isVisible) {
        UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
        if (item != null && isVisible && userPersisterHelper.hasValidSession() && OTTClientApplication.parentalSettings != null) {
            if (AdultFilter.isAdultContent(item, OTTClientApplication.parentalSettings.ageLimit)) {
                this.pendingAction = runnable;
                this.showParentalPasswordDialog();
                return;
            }
        }

        if (runnable != null) {
            runnable.run();
        }

    }

    public void showMessageDialog(String message) {
        NotificationDialog.newMessageInstance(message).show(getSupportFragmentManager(), VisualOnPlayerViewActivity.class.getSimpleName());
    }

    @Override
    public void onCheckAuthError(String message, Integer authCode) {
        IpWarningDialog.show(message, authCode, getSupportFragmentManager());
    }

    @Override
    public void onAuthorized() {
    }

    /**
     * Opens the subscriptions screen before finishing the player.
     */
    @Override
    public void onNext() {
        this.openSubscriptions(null);
        this.finish();
    }

    @Override
    public void onClose() {
        this.finish();
    }

    /**
     * Navigates and finishes only when the current settings have a details URL.
     */
    @Override
    public void onDetails() {
        if (OTTClientApplication.getCurrentSettings() != null) {
            String url = OTTClientApplication.getCurrentSettings().detailsUrl;
            if (url != null) {
                this.navigateTo(url);
                this.finish();
            }
        }

    }

    @Override
    public void onPlaybill(PlayResp result) {
    }

    /**
     * Shows the stored PIN dialog again with the error; parentalPasswordDialog must already be set
     * by showParentalPasswordDialog or restoreParentalPasswordDialog.
     */
    @Override
    public void onPinError(String msg) {
        this.parentalPasswordDialog.show(this.getSupportFragmentManager(), "TestParentalPasswordDialog");
        this.parentalPasswordDialog.showError(msg);
    }

    @Override
    public void onChannel(PlayResp result) {
        // Only URLs containing "|" are handled, and the part before the first "|" is the stream.
        // Example: "a.m3u8|x" plays "a.m3u8"; URLs without "|" are ignored.
        if (result.url.contains("|")) {
            String correctUrl = result.url.split("\\|")[0];
            Intent intent = this.getIntent();
            intent.putExtra("url", correctUrl);
            this.setIntent(intent);
            // The schedule check runs 5 s later, and timing restarts for the new channel just
            // before playback starts.
            this.handler.postDelayed(this.programScheduler, 5000L);
            this.vid.setVideoPath(correctUrl);
            this.markStartTimes();
            this.vid.startPlayback(false);
        }

    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void getNewPin() {
        // Registers the observer only once; each result hides the progress indicator before the
        // listener handles it.
        if (this.forgottenPinTokenApi.getResult() != null && !this.forgottenPinTokenApi.getResult().hasObservers()) {
            this.forgottenPinTokenApi.getResult().observe(this, new Observer<ApiResult<ForgottenPinTokenResponse>>() {
                @Override
                public void onChanged(ApiResult<ForgottenPinTokenResponse> result) {
                    VisualOnPlayerViewActivity.this.hideProgress();
                    if (forgottenPinListener != null) {
                        forgottenPinListener.handleResult(result);
                    }
                }
            });
        }

        this.forgottenPinTokenApi.requestForgottenPinToken();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The handler must exist before onResume posts programScheduler and keepAliveRunnable.
        this.handler = new Handler();
        this.secureMode = true;
        // Secure mode is cleared only when settings carry an encrypted user list, the session is
        // valid and the decrypted text contains the user name.
        if (OTTClientApplication.getCurrentSettings() != null && OTTClientApplication.getCurrentSettings().encryptedUserList != null) {
            UserPersisterHelper instance = UserPersisterHelper.getInstance();
            if (instance.hasValidSession()) {
                StringCipher cipher = StringCipher.create("CIPHER_KEY_PLACEHOLDER", "CIPHER_SALT_PLACEHOLDER", cipherKey);
                if (cipher != null) {
                    String text = cipher.decrypt(OTTClientApplication.getCurrentSettings().encryptedUserList);
                    if (text != null && text.contains(instance.getUserName())) {
                        this.secureMode = false;
                    }
                }
            }
        }

        this.playType = intent.getIntExtra("type", 1);
        this.powerManager = (PowerManager) this.getSystemService("power");
        // All window and player setup depends on the screen being on; otherwise no layout is set
        // and vid stays null.
        if (this.powerManager != null && this.powerManager.isScreenOn()) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (this.secureMode) {
                // This extra window flag is added only while secureMode is still true.
                this.getWindow().addFlags(8192);
            }

            VisualOnPlayerView.setSecure(this.secureMode);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            this.getWindow().setFormat(PixelFormat.UNKNOWN);
            this.setContentView(R.layout.visualon_video_view);
            ButterKnife.bind(this);
            // A saved Intent replaces the launching one before any extra is read, so the saved
            // bookmark and channel survive recreation.
            if (savedInstanceState != null) {
                Intent resumeIntent = (Intent) savedInstanceState.getParcelable("intent");
                if (resumeIntent != null) {
                    this.setIntent(resumeIntent);
                }
            }

            // Without a playable source the layout is shown but no player is configured.
            if (this.hasPlaybackSource()) {
                bookmarkRecordViewModel.reset();
                bookmarkViewModel.reset();
                playbackViewModel.reset();
                // Registers the live-play observer only once.
                if (!livePlayViewModel.getResult().hasObservers()) {
                    livePlayViewModel.getResult().observe(this, new Observer<ApiResult<PlayResp>>() {
                        @Override
                        public void onChanged(ApiResult<PlayResp> result) {
                            playResponseListener.handleResult(result);
                        }
                    });
                }

                this.livePlayViewModel.observe(this, this.playResponseListener, this.authPlayController);
                if (savedInstanceState != null) {
                    this.vid.restoreState(savedInstanceState);
                }

                this.vid.setDebug(false);
                this.vid.setUseAssetSettings(true);
                this.vid.setEventListener(new PlayerEventReporter(this) {
                    @Override
                    public void onFinishRequested() {
                        // Marks a user close so saveBookmark deletes the bookmark instead of
                        // recording it.
                        VisualOnPlayerViewActivity.this.closedByUser = true;
                        VisualOnPlayerViewActivity.this.finish();
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        super.onError(message, errorCode);
                        // Builds the text shown to the user. Example: message "timeout" with code
                        // 42 shows the default error text followed by " [timeout, 42]".
                        String errorDetails = message + ", " + errorCode;
                        String defaultMessage = VisualOnPlayerViewActivity.this.getString(R.string.player_error_default);
                        String visibleMessage = defaultMessage + " [" + errorDetails + "]";

                        try {
                            EventParams params = EventParams.create()
                                .addParam(EventParam.ERROR_CODE, errorDetails)
                                .addParam(EventParam.ERROR_TEXT, defaultMessage);
                            if (VisualOnPlayerViewActivity.this.playType == 2) {
                                AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.TV_ERROR, params);
                            } else {
                                AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.VOD_ERROR, params);
                            }

                            VisualOnPlayerViewActivity.this.showMessageDialog(visibleMessage);
                        } catch (Exception e) {
                            Toast.makeText(VisualOnPlayerViewActivity.this, visibleMessage, Toast.LENGTH_SHORT).show();
                        }

                        Log.e("HlsPlayerViewActivity", "Error: " + message + ", " + errorCode);
                    }

                    @Override
                    @SuppressLint({"NewApi"})
                    public boolean canShowControls(boolean showControls) {
                        // Controls are allowed only when requested and the default display's flags
                        // have the bit with value 2 set.
                        return showControls && (VisualOnPlayerViewActivity.this.getWindowManager().getDefaultDisplay().getFlags() & 2) == 2;
                    }

                    @Override
                    public boolean isFullscreen() {
                        // For non-live playback with a saved bookmark, shows the continue toast,
                        // seeks to the bookmark in milliseconds and returns true; otherwise
                        // returns false.
                        if (VisualOnPlayerViewActivity.this.isVodPlayback() && VisualOnPlayerViewActivity.this.bookmarkTime > 0 && VisualOnPlayerViewActivity.this.vid != null) {
                            TvgoLog.i("HlsPlayerViewActivity", "Bookmark seek");
                            Toast.makeText(VisualOnPlayerViewActivity.this, VisualOnPlayerViewActivity.this.getResources().getString(R.string.continue_player), Toast.LENGTH_LONG).show();
                            VisualOnPlayerViewActivity.this.vid.seekTo(VisualOnPlayerViewActivity.this.bookmarkTime * 1000L);
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    protected void reportDeviceRooted() {
                        super.reportDeviceRooted();
                        // Shows the security warning and then releases the player so playback does
                        // not continue.
                        UserPersisterHelper instance = UserPersisterHelper.getInstance();

                        try {
                            if (instance.getDeviceRootedCount() > 1) {
                                PlayerSecurityDialog.newInstance(VisualOnPlayerViewActivity.this.getString(R.string.warning), VisualOnPlayerViewActivity.this.getString(R.string.player_security_exception))
                                    .show(VisualOnPlayerViewActivity.this.getSupportFragmentManager(), "RootedDeviceWarnDialogFragment");
                            } else {
                                PlayerSecurityDialog.newInstance(VisualOnPlayerViewActivity.this.getString(R.string.warning), VisualOnPlayerViewActivity.this.getString(R.string.player_security_exception))
                                    .show(VisualOnPlayerViewActivity.this.getSupportFragmentManager(), "RootedDeviceWarnDialogFragment");
                            }
                        } catch (IllegalStateException e) {
                            TvgoLog.e("HlsPlayerViewActivity", "onRooted error", e);
                        }

                        if (VisualOnPlayerViewActivity.this.vid != null) {
                            VisualOnPlayerViewActivity.this.vid.releasePlayer();
                        }

                    }

                    @Override
                    public void onVideoStarted() {
                        super.onVideoStarted();
                    }

                    @Override
                    public void onVideoPaused() {
                        super.onVideoPaused();
                    }

                    @Override
                    public void onVideoResumed() {
                        // Resume loads the live list for the next channel, and stop loads it for
                        // the previous one.
                        VisualOnPlayerViewActivity.this.ensureLiveTvListLoaded(nextIndex);
                    }

                    @Override
                    public void onVideoStopped() {
                        VisualOnPlayerViewActivity.this.ensureLiveTvListLoaded(previousIndex);
                    }

                    @Override
                    public void onPlaybackEnded() {
                        // Saves the position and notifies the backend before the activity
                        // finishes.
                        VisualOnPlayerViewActivity.this.stopPlayback();
                        VisualOnPlayerViewActivity.this.finish();
                    }
                });
                // Sets the initial UI visibility for the current orientation and starts watching
                // for the UI leaving full-screen.
                this.hideUiTask = new VisualOnPlayerViewActivity.UiHideTask(this);
                this.applyOrientationUiVisibility(this.getResources().getConfiguration());
                this.vid.setOnSystemUiVisibilityChangeListener((new VisualOnPlayerViewActivity.UiVisibilityListener()));
                TvgoLog.d("HlsPlayerViewActivity", "VCAS Server: " + this.getIntent().getStringExtra("VCASAddress"));
                TvgoLog.d("HlsPlayerViewActivity", "VMX Company: " + this.getIntent().getStringExtra("VMXCompany"));
                // Type 200 plays without setting a DRM address.
                if (this.playType != 200) {
                    this.vid.setDrmAddress(this.getIntent().getStringExtra("VCASAddress"));
                }

                // The second argument tells the controller whether playback is non-live.
                this.vid.initController(this.getIntent().getStringExtra("contenttitle"), this.isVodPlayback(), true);
                this.vid.setDefaultTypeFace(ResourcesCompat.getFont(this, R.font.telegrotesknext_reg));
                this.vid.setAssetOptionsTypeFace(ResourcesCompat.getFont(this, R.font.telegrotesknext_bo));
                this.contentId = this.getIntent().getStringExtra("contentID");
                this.category = this.getIntent().getStringExtra("category");
                this.href = this.getIntent().getStringExtra("href");
                this.omwType = this.getIntent().getStringExtra("omw_type");
                // The pre-movie toast appears only on a fresh start, not when returning from a
                // pause.
                if (!this.getIntent().getBooleanExtra("ispaused", false)) {
                    Toast movieToast = Toast.makeText(this, R.string.pre_movie_msg, Toast.LENGTH_LONG);
                    View layout = this.getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) this.findViewById(R.id.toast_layout_root));
                    TextView textView = (TextView) layout.findViewById(R.id.text);
                    textView.setText(this.getString(R.string.pre_movie_msg));
                    movieToast.setView(layout);
                    movieToast.show();
                }

                // Live playback also loads the channel list and the live program list through the
                // EPG manager; their results arrive as page results or onAllChannels.
                if (this.playType == 2) {
                    this.channelPosition = this.getIntent().getStringExtra("channelPosition");
                    this.epgManager.setup(this.channelListViewModel, this.allChannelCallback, this.livePlayViewModel, this.playResponseListener, this.pageLoader);
                    this.epgManager.getChannels(false, false, this);
                    this.epgManager.getLiveTvListAtTime(Calendar.getInstance(), this);
                }

                // Hardware decoding follows the user's stored preference and is set before the
                // video path.
                this.vid.setHwDecodingEnabled(UserPersisterHelper.getInstance().isHwDecoderEnabled());
                this.vid.setVideoPath(this.getIntent().getStringExtra("url"));
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Releases and nulls vid so later callbacks skip their player work, and cancels any
        // pending hide task.
        if (this.vid != null) {
            this.vid.releasePlayer();
            this.vid = null;
        }

        if ((this.uiHideHandler != null) && (this.hideUiTask != null)) {
            this.uiHideHandler.removeCallbacks(this.hideUiTask);
        }

        this.hideUiTask = null;
        this.uiHideHandler = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first stops playback, which saves the bookmark and notifies the backend, then lets
        // the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.stopPlayback();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewPinCanceled(boolean keepPin) {
        this.showParentalPasswordDialog();
    }

    @Override
    public void onParentalTestCanceled() {
    }

    @Override
    protected void onPause() {
        TvgoLog.d("HlsPlayerViewActivity", "pausing video player");
        // Clears the load guard so a load that never finished cannot block the next one.
        this.loadingLiveList = false;
        if (this.vid != null) {
            this.savePausePosition();
            // Live streams are stopped while other types are only paused, so they can resume from
            // the same place.
            if (this.playType == 2) {
                this.vid.stopPlayer();
            } else {
                this.vid.pausePlayer();
            }
        }

        // Both runnables are removed before pausing; onResume posts them again.
        handler.removeCallbacks(programScheduler);
        handler.removeCallbacks(keepAliveRunnable);
        // Reports the time watched since the last resume before the activity pauses.
        reportPlaybackStats();
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.powerManager != null && this.powerManager.isScreenOn()) {
            Intent intent = this.getIntent();
            // Re-reads the type, because a channel switch or restored state may have changed the
            // Intent.
            this.playType = intent.getIntExtra("type", 1);
            // Non-live playback of type 1 or 4, or any paused non-live playback, resumes from the
            // saved "BMTime"; everything else starts at 0.
            if (isVodPlayback() && (this.playType == 1 || this.playType == 4 || intent.getBooleanExtra("ispaused", false))) {
                this.bookmarkTime = this.getIntent().getIntExtra("BMTime", 0);
            } else {
                this.bookmarkTime = 0;
            }

            TvgoLog.i("HlsPlayerViewActivity", "BM to start: " + this.bookmarkTime);
            if (this.playType == 2) {
                handler.removeCallbacks(programScheduler);
                handler.post(programScheduler);
            }

            handler.removeCallbacks(keepAliveRunnable);
            // The first authorization check runs 20 minutes after resuming, not at once.
            handler.postDelayed(keepAliveRunnable, 1200000L);
            if (this.vid != null) {
                // A stopped live stream reloads the live list when channels are known, otherwise
                // it reopens; other stopped playback reopens unless it was paused, and paused
                // playback resumes.
                if (!this.vid.isPlaying() && this.playType == 2) {
                    if (!this.ensureLiveTvListLoaded(this.currentIndex)) {
                        this.vid.openAndPlay();
                    }
                } else if (!this.vid.isPlaying() && !intent.getBooleanExtra("ispaused", false)) {
                    this.vid.openAndPlay();
                } else {
                    this.vid.resumePlayer();
                }
            }

            // Clearing the paused flag lets the next onPause or stopPlayback save the position
            // again.
            intent.putExtra("ispaused", false);
            this.setIntent(intent);
            this.playbackViewModel.reset();
            if (this.playType == 2 && this.channelPosition != null) {
                this.playbackViewModel.startLive(this.channelPosition);
            }

            if (this.playType == 4) {
                this.playbackViewModel.startArchivePlay(this.contentId);
            }

            if (this.playType == 1) {
                this.playbackViewModel.startVodPlay(this.contentId);
            }
        }

        // Runs even when the screen is off, so timing always restarts on resume.
        this.markStartTimes();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a bookmark of -1 triggers a position read here; the value is stored in seconds, and
        // null becomes 0.
        if (this.bookmarkTime == -1 && this.vid != null) {
            this.bookmarkTime = this.vid.getCurrentPosition() == null ? 0 : (int) (this.vid.getCurrentPosition() / 1000L);
            Intent intent = this.getIntent();
            if (this.isVodPlayback()) {
                intent.putExtra("BMTime", this.bookmarkTime);
            }

            intent.putExtra("ispaused", true);
            this.setIntent(intent);
        }

        // The whole Intent is saved so onCreate can restore every extra after recreation.
        outState.putParcelable("intent", this.getIntent());
        if (this.vid != null) {
            this.vid.saveState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Releases the player when the activity stops because of a configuration change.
        if (this.getChangingConfigurations() > 0 && this.vid != null) {
            this.vid.releasePlayer();
        }

        super.onStop();
    }

    /** After recreation the field is null, so the open PIN dialog is found again by its tag. */
    private void restoreParentalPasswordDialog() {
        if (this.parentalPasswordDialog == null) {
            Fragment parentalPasswordDFragment = this.getSupportFragmentManager().findFragmentByTag("TestParentalPasswordDialog");
            if (parentalPasswordDFragment instanceof ParentalTestDialog) {
                this.parentalPasswordDialog = (ParentalTestDialog) parentalPasswordDFragment;
            }
        }
    }

    @Override
    public void openNewPinDialog(boolean isBackPressed) {
        // Dismisses any open PIN dialog, found again if needed, before showing the new-PIN dialog.
        restoreParentalPasswordDialog();

        if (this.parentalPasswordDialog != null) {
            this.parentalPasswordDialog.dismiss();
        }

        NewPinDialog newPinDialog = new NewPinDialog();
        newPinDialog.show(this.getSupportFragmentManager(), "NewPinDialog");
    }

    @Override
    public void testParentalPass(String parentalPass) {
        // Re-attaches the PIN dialog so onPinError can show its error after recreation.
        restoreParentalPasswordDialog();
        // Registers the observer only once; each result hides the progress indicator first.
        if (this.checkPinApi.getResult() != null && !this.checkPinApi.getResult().hasObservers()) {
            this.checkPinApi.getResult().observe(this, new Observer<ApiResult<CheckPinResponse>>() {
                @Override
                public void onChanged(ApiResult<CheckPinResponse> result) {
                    VisualOnPlayerViewActivity.this.hideProgress();
                    if (pinCheckListener != null) {
                        pinCheckListener.handleResult(result);
                    }

                }
            });
        }
        this.checkPinApi.checkPin(parentalPass);
    }

    /**
     * Posted by UiVisibilityListener 5 s after the UI leaves full-screen; it restores the
     * orientation's visibility and clears the scheduled state.
     */
    private class UiHideTask implements Runnable {
        WeakReference<VisualOnPlayerViewActivity> activityRef;

        private UiHideTask(VisualOnPlayerViewActivity activity) {
            // Holds the activity through a weak reference; run does nothing once the reference is
            // cleared.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            VisualOnPlayerViewActivity activity = this.activityRef.get();
            if (activity != null) {
                // Reapplies visibility only if the view is still not in full-screen.
                if (activity.vid != null && activity.vid.getSystemUiVisibility() != fullscreenUiFlags) {
                    activity.applyOrientationUiVisibility(activity.getResources().getConfiguration());
                }

                if (uiHideHandler != null && hideUiTask != null) {
                    uiHideHandler.removeCallbacks(hideUiTask);
                }

                // Clearing the handler lets UiVisibilityListener schedule the next hide.
                uiHideHandler = null;
            }
        }
    }
}
