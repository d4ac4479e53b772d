/*
 * Runs a play as a chain of MEM commands whose answers go to the fragment's receiver and come back
 * through the result methods below. A live programme goes playLiveTv, continuePlay, PlayCommand,
 * onPlayResult; an archive programme goes GetBookmarkCommand, onBookmarkResult,
 * ContentDetailCommand, onContentDetailResult, PlayCommand, onPlayResult. The steps share the
 * fields, so one instance must serve a whole chain: the channel lists, the waiting programme, the
 * archive programme with its bookmark offset, and whether errors are shown. The launch path runs
 * shouldRequestPrograms, requestCurrentPrograms, handleLiveTvList, then refreshEpg.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Toast;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.GetBookmarkCommand;
import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.moziarena.entity.AuthorizationResp;
import hu.meldalio.moziarena.entity.Channel;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.entity.UserBookmark;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.EPGBaseActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.zenrovio.android.epgviewer.EpgProgramEntry;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playing from the older EPG and home screens (the MEM commands' counterpart of EPGManager): a
 * programme on now plays on its channel when the user may watch it, a finished archive programme
 * from its bookmark; a guest logs in first. The channel list is loaded first when needed, and the
 * play waits for it. A programme that another app's EPG asked for (EPGBaseActivity's start time
 * and channel) is looked up and opened. The screens name the steps differently; each name is
 * here.
 */
public class ContentActionHandler {

    /** The channels of the MEM server, under each screen's name for them. */
    public List<Channel> favoriteChannels;
    public List<Channel> channels;
    public List<Channel> channelList;

    /** The programme waiting for the channel list or an authorization, under each screen's name. */
    public LiveTvType pendingPlay;
    public LiveTvType pendingPlayItem;

    /**
     * The programme another app's EPG asked for, found by handleLiveTvList and opened and cleared
     * by refreshEpg.
     */
    private LiveTvType launchProgram;
    /**
     * The archive programme being played; set before the bookmark request so onBookmarkResult can
     * match its content id, and read again by onPlayResult for its href.
     */
    private LiveTvType archiveProgram;
    /**
     * The offset parsed from the matching bookmark's rangeTime and passed to startVideo for an
     * archive play; 0 when no bookmark matched.
     */
    private int bookmarkTime;
    /**
     * The showErrors of the last playLiveTv, reused by the later callbacks that have no such
     * argument.
     */
    private boolean showErrorMessage;

    /**
     * The first non-null list in the order favoriteChannels, channels, channelList is used even
     * when it is empty; null only when all three are null.
     */
    private List<Channel> knownChannels() {
        return favoriteChannels != null ? favoriteChannels : channels != null ? channels : channelList;
    }

    /**
     * Linear search by MEM id; null when there is no list, the id is null or no channel matches.
     */
    private Channel channelOf(String memId) {
        List<Channel> list = knownChannels();
        if (list != null && memId != null) {
            for (Channel channel : list) {
                if (memId.equals(channel.id)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * Both names are written together so a screen reading either one sees the same programme.
     */
    private void setPending(LiveTvType item) {
        pendingPlay = item;
        pendingPlayItem = item;
    }

    /**
     * Null tolerant; an ErrorHandlerProgressBar also gets its own hideAll before the view is set
     * to gone.
     */
    private static void hide(View progress) {
        if (progress instanceof ErrorHandlerProgressBar) {
            ((ErrorHandlerProgressBar) progress).hideAll();
        }
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    // region channels
    /** Loads the channel list; with autoPlay a waiting programme plays when it arrives. */
    public void requestChannelList(boolean showProgress, OTTClientFragment fragment, View progress, boolean autoPlay) {
        // Without a valid session or an attached activity nothing is sent and nothing is shown, so
        // a waiting programme keeps waiting.
        if (UserPersisterHelper.getInstance().hasValidSession() && fragment.getActivity() != null) {
            // Only an ErrorHandlerProgressBar is shown; any other progress view is left as it is.
            if (showProgress && progress instanceof ErrorHandlerProgressBar) {
                ((ErrorHandlerProgressBar) progress).showProgress();
                progress.setVisibility(View.VISIBLE);
            }
            // The answer goes to the fragment's receiver, and autoPlay travels with the request.
            AllChannelCommand.getAllChannels(fragment.receiver, fragment.getActivity(), autoPlay);
        }
    }

    public void refreshChannels(boolean showProgress, OTTClientFragment fragment, View progress, boolean autoPlay) {
        requestChannelList(showProgress, fragment, progress, autoPlay);
    }

    public void init(boolean showProgress, OTTClientFragment fragment, View progress, boolean autoPlay) {
        requestChannelList(showProgress, fragment, progress, autoPlay);
    }

    public boolean hasChannelAccess(String memChannelId) {
        Channel channel = channelOf(memChannelId);
        // Access needs a known channel whose issubscribed is set and non-zero, so an unknown id or
        // a missing flag counts as no access.
        return channel != null && channel.issubscribed != null && channel.issubscribed != 0;
    }

    /** The ids of the favourite channels. */
    public ArrayList<String> getFavoriteChannelIds() {
        ArrayList<String> ids = new ArrayList<>();
        List<Channel> list = knownChannels();
        if (list != null) {
            for (Channel channel : list) {
                // Only a value of exactly 1 counts; null or any other value is left out.
                if (channel.isfavorited != null && channel.isfavorited == 1) {
                    ids.add(channel.id);
                }
            }
        }
        return ids;
    }

    /** Marks the programmes of the favourite channels. */
    public void applyFavorites(List<String> favoriteIds, List<LiveTvType> programs) {
        if (programs == null) {
            return;
        }
        for (LiveTvType program : programs) {
            // The mark goes on the programme's own channel object, not on the list's Channel: 1
            // when its MEM id is in favoriteIds, otherwise 0, and a null favoriteIds clears every
            // mark.
            if (program.channel != null) {
                program.channel.isFavorite = favoriteIds != null && favoriteIds.contains(program.getChannelMEMId()) ? 1 : 0;
            }
        }
    }

    /** Turns the channel's favourite mark over in the list; true when it became a favourite. */
    public boolean changeFavorite(Integer channelId) {
        // A null id finds no channel and returns false without changing anything.
        Channel channel = channelOf(channelId == null ? null : channelId.toString());
        if (channel == null) {
            return false;
        }
        // Only 1 turns into 0; 0, null or any other value such as 2 turns into 1.
        channel.isfavorited = channel.isfavorited != null && channel.isfavorited == 1 ? 0 : 1;
        return channel.isfavorited == 1;
    }
    // endregion

    // region playing
    /**
     * A blacked out programme only tells so (with showErrors); one on now plays on its channel, a
     * finished archive one from its bookmark. A guest logs in first.
     */
    public void playLiveTv(final LiveTvType item, final OTTClientFragment fragment, final View progress,
            final boolean showErrors, boolean fromPopup) {
        // A null item or a detached fragment is ignored; the fragment's activity must be a
        // BaseFragmentActivity for the cast below.
        if (item == null || fragment.getActivity() == null) {
            return;
        }
        // Stored before any branch so the later callbacks show or hide their errors as this call
        // asked.
        showErrorMessage = showErrors;
        final BaseFragmentActivity activity = (BaseFragmentActivity) fragment.getActivity();
        // Branch order matters: a blacked out programme never plays even when on now, and a
        // programme that is neither on now nor a finished archive one does nothing.
        if (item.isBlackOut()) {
            if (showErrors) {
                Toast.makeText(activity, R.string.epg_blackout_info, Toast.LENGTH_LONG).show();
            }
        } else if (item.isNow()) {
            // FROM_LOCATION is fixed to EPG for every live play started here.
            AnalyticsTracker.track(AnalyticsEvents.ActionEvent.PLAY_PROGRAM, AnalyticsParams.create()
                    .put(AnalyticsParams.ParamKey.HREF, item.getHref())
                    .put(AnalyticsParams.ParamKey.TITLE, item.getContentName())
                    .put(AnalyticsParams.ParamKey.CHANNEL_NAME, item.getChannelTitle())
                    .put(AnalyticsParams.ParamKey.FROM_LOCATION, "EPG"));
            if (UserPersisterHelper.getInstance().hasValidSession()) {
                continuePlay(item, fragment, progress, showErrors);
            } else {
                // After the login the programme is not played directly: it is parked as pending
                // and a new channel list is requested with autoPlay instead of calling
                // continuePlay at once.
                activity.startLoginWithAction(new Runnable() {
                    @Override
                    public void run() {
                        setPending(item);
                        requestChannelList(true, fragment, progress, true);
                    }
                }, true, "Latelogin-PlayLiveTV");
            }
        } else if (item.isArchive() && item.isFinished()) {
            AnalyticsTracker.track(AnalyticsEvents.ActionEvent.CONTENT_PLAY);
            if (UserPersisterHelper.getInstance().hasValidSession()) {
                Toast.makeText(activity, R.string.loading_2, Toast.LENGTH_LONG).show();
                // Set before the request so onBookmarkResult has a programme to match when the
                // answer comes.
                archiveProgram = item;
                GetBookmarkCommand.getBookMarks(fragment.receiver, activity);
            } else {
                activity.startLoginWithAction(new Runnable() {
                    @Override
                    public void run() {
                        archiveProgram = item;
                        GetBookmarkCommand.getBookMarks(fragment.receiver, activity);
                    }
                }, true, "Latelogin-PlayArchive");
            }
        }
    }

    public void playLive(LiveTvType item, OTTClientFragment fragment, View progress, boolean showErrors, boolean fromPopup) {
        playLiveTv(item, fragment, progress, showErrors, fromPopup);
    }

    /** The programme of the EPG grid's popup. */
    public void playProgram(EpgProgramEntry entry, OTTClientFragment fragment, View progress, boolean showErrors,
            boolean fromPopup) {
        if (entry != null) {
            // A null entry is ignored here, and a null entry.item is ignored by playLiveTv.
            playLiveTv(entry.item, fragment, progress, showErrors, fromPopup);
        }
    }

    /** After the adult check: the programme plays on its channel, or waits for the channel list. */
    public void continuePlay(final LiveTvType item, final OTTClientFragment fragment, final View progress,
            final boolean showErrors) {
        // checkAdultItem receives the work as a Runnable along with the item, so the channel and
        // access checks below run only when it invokes that Runnable.
        fragment.checkAdultItem(new Runnable() {
            @Override
            public void run() {
                Context context = fragment.getActivity();
                // The callback may run after the fragment detached, so the activity is read again
                // here.
                if (context == null) {
                    return;
                }
                // A missing or empty list parks the programme and fetches the channels with
                // autoPlay, so the play resumes from the channel answer.
                if (knownChannels() == null || knownChannels().isEmpty()) {
                    setPending(item);
                    requestChannelList(true, fragment, progress, true);
                } else if (hasChannelAccess(item.getChannelMEMId())) {
                    Toast.makeText(context, R.string.loading_2, Toast.LENGTH_SHORT).show();
                    // The channel is looked up again by MEM id and played with the programme's OMW
                    // channel id and start time, which come back in the play answer for
                    // startVideoAtTime.
                    PlayCommand.playLiveTVChannel(channelOf(item.getChannelMEMId()), fragment.receiver, context,
                            item.getChannelOmwId(), item.getStartTime());
                } else {
                    // Without access the progress is hidden here because no answer will come to
                    // hide it.
                    hide(progress);
                    if (showErrors) {
                        Toast.makeText(context, R.string.no_channel_access, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, item, true);
    }

    public void playPendingItem(LiveTvType item, OTTClientFragment fragment, View progress, boolean showErrors) {
        continuePlay(item, fragment, progress, showErrors);
    }

    public void playPending(LiveTvType item, OTTClientFragment fragment, View progress, boolean showErrors) {
        continuePlay(item, fragment, progress, showErrors);
    }

    /** Whether the waiting play shows its errors (as asked when it started). */
    public boolean getPlaybackMode() {
        // Set by playLiveTv; false until the first play.
        return showErrorMessage;
    }

    public boolean getPlayOptions() {
        return showErrorMessage;
    }

    public boolean getPlayMode() {
        return showErrorMessage;
    }

    /** The stream's answer: a channel plays from its start time, an archive programme from its bookmark. */
    public void onPlayResult(PlayResp response, OTTClientFragment fragment, View progress) {
        // Hidden first so the progress goes away even when the answer is rejected below.
        hide(progress);
        // Only a retcode of 0 with a url and a BaseFragmentActivity starts playback; anything else
        // is dropped without a message.
        if (response == null || response.retcode == null || response.retcode != 0 || response.url == null
                || !(fragment.getActivity() instanceof BaseFragmentActivity)) {
            return;
        }
        BaseFragmentActivity activity = (BaseFragmentActivity) fragment.getActivity();
        // Name and id come from the playbill when present, otherwise from the channel; the name
        // falls back to empty text and the id to null.
        String name = response.playbill != null ? response.playbill.name : response.channel != null ? response.channel.name : "";
        String id = response.playbill != null ? response.playbill.id : response.channel != null ? response.channel.id : null;
        if (response.type == PlayCommand.PLAYTYPE_LIVETV) {
            String channelNo = response.channel != null && response.channel.channo != null ? response.channel.channo.toString() : null;
            // Only the part before the first pipe is used as the stream url, e.g. "u|x" gives "u";
            // a url without a pipe is used whole.
            String url = response.url.contains("|") ? response.url.split("\\|")[0] : response.url;
            activity.startVideoAtTime(url, PlayCommand.PLAYTYPE_LIVETV, name, id, channelNo, response.omwChannelId, response.startTime);
        } else {
            // Any other type is treated as archive: it starts at bookmarkTime and carries
            // archiveProgram's href, or null when there is none.
            activity.startVideo(response.url, PlayCommand.PLAYTYPE_ARCHIVE, name, bookmarkTime, id, "Live",
                    archiveProgram != null ? archiveProgram.getHref() : null, "LIVE_TV");
        }
    }

    public void handlePlayResponse(PlayResp response, OTTClientFragment fragment, View progress) {
        onPlayResult(response, fragment, progress);
    }

    /** An authorized content: the waiting programme plays. */
    public void onAuthorizationResult(AuthorizationResp response, OTTClientFragment fragment) {
        // pendingPlay is preferred; pendingPlayItem only matters when it alone was set.
        LiveTvType item = pendingPlay != null ? pendingPlay : pendingPlayItem;
        // Cleared before replaying, so a repeated answer cannot start the same programme twice.
        setPending(null);
        // retcode is compared as text and only "0" plays; the replay has no progress view to hide.
        if (item != null && response != null && "0".equals(response.retcode)) {
            continuePlay(item, fragment, null, showErrorMessage);
        }
    }

    public void handleAuthorization(AuthorizationResp response, OTTClientFragment fragment) {
        onAuthorizationResult(response, fragment);
    }

    /** A failed authorization: the programme is tried once more. */
    public void retryAuthorization(LiveTvType item, OTTClientFragment fragment) {
        // Plays the given item, not the parked one, which is discarded.
        setPending(null);
        if (item != null) {
            continuePlay(item, fragment, null, showErrorMessage);
        }
    }

    public void retryPendingPlay(LiveTvType item, OTTClientFragment fragment) {
        retryAuthorization(item, fragment);
    }

    /** The user's bookmarks: the archive programme continues where it was left, then its details are asked for. */
    public void onBookmarkResult(QueryBookmarkResp response, OTTClientFragment fragment) {
        // Only answers for a play started by playLiveTv are handled; archiveProgram stays set
        // afterwards so onPlayResult can read its href.
        if (archiveProgram == null || fragment.getActivity() == null) {
            return;
        }
        // Reset first so the offset of an earlier programme is never reused.
        bookmarkTime = 0;
        if (response != null && response.bookmarkList != null) {
            for (UserBookmark bookmark : response.bookmarkList) {
                // Matched by content id; when several bookmarks match, the last one in the list
                // wins.
                if (archiveProgram.getContentId() != null && archiveProgram.getContentId().equals(bookmark.contentId)
                        && bookmark.rangeTime != null) {
                    try {
                        // For example "120" gives 120, while text that is not an integer gives 0,
                        // so playback starts from the beginning.
                        bookmarkTime = Integer.parseInt(bookmark.rangeTime);
                    } catch (NumberFormatException e) {
                        bookmarkTime = 0;
                    }
                }
            }
        }
        // Asked for even when no bookmark matched; the answer arrives in onContentDetailResult.
        ContentDetailCommand.getProgramDetails(archiveProgram.getContentId(), fragment.receiver, fragment.getActivity());
    }

    public void handleBookmark(QueryBookmarkResp response, OTTClientFragment fragment) {
        onBookmarkResult(response, fragment);
    }

    /** The archive programme's details: its recording plays. */
    public void onContentDetailResult(ContentDetailResp response, OTTClientFragment fragment, boolean showErrors,
            View progress) {
        // Only the first playbill of the details is played; an empty answer or a detached fragment
        // just hides the progress.
        if (response != null && response.playbilllist != null && !response.playbilllist.isEmpty()
                && fragment.getActivity() != null) {
            PlayCommand.playArchiveTVProgram(response.playbilllist.get(0), fragment.receiver, fragment.getActivity());
        } else {
            hide(progress);
        }
    }

    public void handleContentDetail(ContentDetailResp response, OTTClientFragment fragment, boolean showErrors,
            View progress) {
        onContentDetailResult(response, fragment, showErrors, progress);
    }

    public void openProgramDetails(EpgProgramEntry entry, OTTClientFragment fragment) {
        // Opens the programme page with EPG as its origin; any other activity type is ignored.
        if (entry != null && entry.item != null && fragment.getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) fragment.getActivity()).openContentItem(entry.item, "EPG");
        }
    }
    // endregion

    // region programmes, and the programme another app asked for
    /** The programmes on now (or at the given time) on every channel. */
    public void requestCurrentPrograms(Calendar time, ResultReceiver receiver, Context context, boolean reportStartEnd) {
        // The time is formatted with ActivityRouter's date format, and the request code lets the
        // receiver tell this list from the one-channel list.
        ContentListCommand.getLiveTvListAtTime(receiver, context, ActivityRouter.getDateFormat().format(time.getTime()),
                null, EPGManager.REQ_TV_LIST_AT_TIME, reportStartEnd);
    }

    public void loadPrograms(Calendar time, ResultReceiver receiver, Context context, boolean reportStartEnd) {
        requestCurrentPrograms(time, receiver, context, reportStartEnd);
    }

    public void loadChannels(Calendar time, ResultReceiver receiver, Context context, boolean reportStartEnd) {
        requestCurrentPrograms(time, receiver, context, reportStartEnd);
    }

    /** The programmes of one channel from the given time. */
    public void requestChannelPrograms(Calendar time, ResultReceiver receiver, Context context, String omwChannelId) {
        // Same date format as above; REQ_CHANNEL_PROGRAM_AT_TIME tags the answer and omwChannelId
        // limits it to one channel.
        ContentListCommand.getLiveTvListAtTimeByChannel(receiver, context, ActivityRouter.getDateFormat().format(time.getTime()),
                null, EPGManager.REQ_CHANNEL_PROGRAM_AT_TIME, omwChannelId);
    }

    public void loadChannelPrograms(Calendar time, ResultReceiver receiver, Context context, String omwChannelId) {
        requestChannelPrograms(time, receiver, context, omwChannelId);
    }

    /** Whether another app asked for a programme; the time is set to its start. */
    public boolean shouldRequestPrograms(EPGBaseActivity activity, Calendar time, String from) {
        // A missing start time means no programme was asked for.
        if (activity == null || activity.movieStartTime == null) {
            return false;
        }
        try {
            // On success the caller's Calendar is changed in place to the programme's start, ready
            // for requestCurrentPrograms.
            time.setTime(ActivityRouter.getDateFormat().parse(activity.movieStartTime));
        } catch (ParseException e) {
            // An unparsable start time counts as no request, and time keeps its previous value.
            return false;
        }
        return true;
    }

    public boolean handleLaunchIntent(EPGBaseActivity activity, Calendar time, String from) {
        return shouldRequestPrograms(activity, time, from);
    }

    public boolean isReloadNeeded(EPGBaseActivity activity, Calendar time, String from) {
        return shouldRequestPrograms(activity, time, from);
    }

    /** Finds the asked programme among the programmes at its time, by its channel. */
    public void handleLiveTvList(EPGBaseActivity activity, List<LiveTvType> programs) {
        // A channel id of zero or less means no channel was asked for.
        if (activity == null || activity.huaweiChannelId <= 0 || programs == null) {
            return;
        }
        for (LiveTvType program : programs) {
            // The int id is compared as text with each programme's MEM channel id; with several
            // matches the last one is kept, and an earlier launchProgram is replaced only on a
            // match.
            if (String.valueOf(activity.huaweiChannelId).equals(program.getChannelMEMId())) {
                launchProgram = program;
            }
        }
    }

    public void prepareChannels(EPGBaseActivity activity, List<LiveTvType> programs) {
        handleLiveTvList(activity, programs);
    }

    public void addLiveTv(EPGBaseActivity activity, List<LiveTvType> programs) {
        handleLiveTvList(activity, programs);
    }

    /** The asked programme, when found, opens on its page; the request is done either way. */
    public void refreshEpg(EPGBaseActivity activity) {
        if (activity != null) {
            // Nothing opens when no programme matched, yet the extras are still cleared so the
            // request is handled only once.
            if (launchProgram != null) {
                activity.openContentItem(launchProgram, "EPG");
            }
            activity.clearIntentExtras();
        }
        // Reset even with a null activity, so a later refresh never reopens the same programme.
        launchProgram = null;
    }

    public void onContentListError(EPGBaseActivity activity) {
        // Cleared first so refreshEpg only clears the extras and opens nothing.
        launchProgram = null;
        refreshEpg(activity);
    }
    // endregion
}
