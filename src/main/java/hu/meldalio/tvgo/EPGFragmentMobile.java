/*
 * Mobile program guide screen: a seek bar picks a time inside a time segment, the fragment asks
 * ContentActionHandler for the live programs around that time, and a RecyclerView shows one row
 * per channel plus an optional recommendation row. Requests leave through loadProgramsForDate and
 * related controller calls, and replies return through handleCommandResult, which filters the
 * channels, sorts them and rebuilds the adapter. selectedCalendar holds the chosen instant and
 * segmentCalendar the start of its segment; changes of time go through updateSelectedTime or the
 * seek listener, and getPageName recomputes the day, segment and neighbour labels from both. A
 * handler-driven runnable refreshes row progress and the header.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.entity.AuthorizationResp;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.ChannelType;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.ResponseType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ContentActionHandler;
import hu.meldalio.tvgo.util.EpgTimeHelper;
import hu.meldalio.tvgo.util.ProgramAdapter;
import hu.meldalio.tvgo.util.ProgressCalculator;
import hu.meldalio.tvgo.util.RefreshHandler;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.RecoItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

//The EPG for mobile layout
public class EPGFragmentMobile extends DrawerMenuFragment implements EpgActionHandler, RecoItemView.RecoItemListener {

    /**
     * Label texts for the neighbouring segments, computed in getPageName and pushed to the seek
     * bar titles by updateSegmentTexts.
     */
    protected String prevSegmentLabel;
    protected String nextSegmentLabel;
    /**
     * Shortcut views for jumping back to the current time; updateSegmentButtons sets their
     * visibility and both share nowClickListener.
     */
    @BindView(R.id.epg_seekbar_now_right)
    TextView nowRight;
    @BindView(R.id.epg_seekbar_now_left)
    TextView nowLeft;
    @BindView(R.id.epg_seekbar_title_left)
    TextView prevSegmentText;
    @BindView(R.id.epg_seekbar_title_right)
    TextView nextSegmentText;
    @BindView(R.id.epg_seekbar_title_center)
    TextView timeText;
    @BindView(R.id.epg_seekbar)
    SeekBar seekBar;
    @BindView(R.id.epg_list)
    RecyclerView programList;
    /**
     * Set by updateRangeBounds; when true the matching segment title is hidden, so the user cannot
     * step past the allowed window.
     */
    protected boolean nextOutOfRange;
    protected boolean prevOutOfRange;
    /**
     * Calendar-derived values cached by getPageName on every header update; segment indices run
     * 0..2 per day, as the wrap logic there assumes, and the prev and next fields describe the
     * segments eight hours before and after.
     */
    int todayDayOfYear;
    int selectedDayOfYear;
    int selectedHour;
    int currentHour;
    int selectedHourSegment;
    int currentHourSegment;
    int prevDay;
    int prevSegment;
    int prevHour;
    int nextDay;
    int nextSegment;
    int nextHour;
    /**
     * Analytics keys, filled only while AnalyticsTracker is enabled, so otherwise they stay null
     * or hold older values.
     */
    String prevSegmentKey;
    String nextSegmentKey;
    String nowSegmentKey;
    protected ContentActionHandler epgController;
    protected UserPersisterHelper userPersister;
    /**
     * Created on the first refreshChannelList and reused afterwards; released in onDestroy.
     */
    private ProgramAdapter programAdapter;
    private ImageButton favoritesButton;
    /**
     * Filtered and sorted channel rows; setLiveChannels clears and refills the same list instance,
     * and saveState writes it to the instance state bundle.
     */
    private ArrayList<LiveTvType> liveChannels;
    protected ProgressCalculator progressCalculator;
    protected EpgTimeHelper epgTimeHelper;
    /**
     * Applied in this order in refreshChannelList: position first, then favorites.
     */
    private final Comparator<? super LiveTvType> channelPositionComparator = LiveTvType.getChannelPositionComparator();
    private final Comparator<? super LiveTvType> favoriteComparator = new FavoriteChannelComparator();
    /**
     * Index where the recommendation row is inserted, or -1 when no panel is known.
     */
    private int recoPosition;
    /**
     * Last panel whose scenarioId matched the TV page scenario; later content list replies only
     * replace it, never clear it.
     */
    private PanelType tvgoPanel;
    /**
     * Window of eight hours on either side of segmentCalendar, rebuilt by updateRangeBounds and
     * compared against now.
     */
    private Calendar rangeStart;
    private Calendar rangeEnd;
    /**
     * Favorite ids read from the controller after the channel list arrives; passed to
     * applyFavorites before the favorite sort.
     */
    private ArrayList<String> favoriteChannelIds;
    /**
     * Current time, refreshed by several methods right before use; the refresh runnable passes it
     * to the scheduler.
     */
    protected Calendar nowCalendar;
    private View.OnClickListener dateChooserListener;
    private AlphaAnimation blinkAnimation;
    private View.OnClickListener nowClickListener;
    private EPGBaseActivity baseActivity;
    /**
     * Request code that ties the date chooser launch to its result in onActivityResult.
     */
    private final static int DATE_CHOOSER_RQ = 124;
    protected Header header;
    /**
     * The instant the user picked; segmentCalendar is the start of the segment containing it,
     * derived by updateBaseCalendar.
     */
    protected Calendar selectedCalendar;
    protected Calendar segmentCalendar;
    /**
     * Holds a RefreshHandler once initHelpers has run; null before that, which scheduleRefresh and
     * onDestroy check.
     */
    protected Handler handler = null;
    /**
     * Each run updates program progress and the header, then hands itself to
     * ActivityRouter.scheduleNextUpdate for the next run.
     */
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (EPGFragmentMobile.this.programAdapter != null) {
                EPGFragmentMobile.this.programAdapter.updateProgress();
            }

            updateHeader();

            ActivityRouter.scheduleNextUpdate(nowCalendar, EPGFragmentMobile.this.handler, this);
        }
    };
    /**
     * Bundle keys shared by saveState and the restore path in onCreateView.
     */
    protected static final String BUNDLE_KEY_CALENDAR = "calendar";
    protected static final String BUNDLE_KEY_PROGRAMS = "programs";
    protected ErrorHandlerProgressBar epgProgressBar;

    /**
     * Built lazily once and reused on every header update; the chooser starts from the current
     * segment start and its answer comes back under DATE_CHOOSER_RQ.
     */
    private View.OnClickListener getDateChooserListener() {
        if (dateChooserListener == null) {
            dateChooserListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), EPGMobileDateChooserActivity.class);
                    intent.putExtra("time", segmentCalendar.getTimeInMillis());
                    startActivityForResult(intent, DATE_CHOOSER_RQ);
                }
            };
        }
        return dateChooserListener;
    }

    /**
     * Minutes from the segment start to the given time, truncated by integer division; with a
     * segment start of 08:00 and 10:30 selected it gives 150, which becomes the seek bar progress.
     */
    private int minutesFromBase(Calendar calendar) {
        return (int) ((calendar.getTimeInMillis() - segmentCalendar.getTimeInMillis()) / 1000 / 60);
    }

    /**
     * Rebuilds the adapter data from liveChannels: position sort, optional favorite grouping,
     * controller preparation, then the recommendation row. Does nothing until liveChannels exists.
     */
    private void refreshChannelList() {
        if (liveChannels != null) {
            // Must run before addRecoItem, which relies on recoPosition reflecting the current
            // panel.
            updateRecoPosition();

            Collections.sort(liveChannels, channelPositionComparator);

            // Collections.sort is stable, so sorting by favorite after sorting by position moves
            // favorites to the top while keeping position order inside each group.
            if (userPersister.isUserSession() && userPersister.getOrderEpgChannelsByFavo()) {
                epgController.applyFavorites(favoriteChannelIds, liveChannels);

                Collections.sort(liveChannels, favoriteComparator);
            }

            epgController.prepareChannels(baseActivity, liveChannels);

            List<Object> data = new ArrayList<>();

            data.addAll(liveChannels);

            addRecoItem(data);

            // The adapter is created once; later calls swap its items in place.
            if (programAdapter == null) {
                programAdapter = new ProgramAdapter(data, getActivity(), this, progressCalculator, this);
                programList.setAdapter(programAdapter);
            }
            else {
                int itemCount = programAdapter.getItemCount();
                programAdapter.setItems(data);
                // An unchanged count lets the adapter report a range change instead of a full
                // reset; a count change, such as the recommendation row appearing, needs
                // notifyDataSetChanged.
                if (itemCount == data.size()) {
                    programAdapter.notifyItemRangeChanged(0, data.size());
                }
                else {
                    programAdapter.notifyDataSetChanged();
                }
            }

            // Restarts the refresh runnable so progress matches the new rows.
            EPGFragmentMobile.this.scheduleRefresh();
        }
    }

    /**
     * Returns null when analytics is off. Otherwise the index counts segments from today: selected
     * tomorrow in segment 2 gives 2 + 1 * 3 = 5, and a past day gives a negative day part.
     */
    private String getAnalyticsInterval() {
        String intervalVal = null;

        if (AnalyticsTracker.isEnabled()) {
            int day = selectedDayOfYear - todayDayOfYear;
            int intervalIndex = selectedHourSegment + day * 3;
            intervalVal = String.valueOf(intervalIndex);
        }
        return intervalVal;
    }

    /**
     * Must run before updateBaseCalendar and any controller call; onCreateView calls it after
     * restoring selectedCalendar.
     */
    public void initHelpers() {
        epgController = new ContentActionHandler();
        userPersister = UserPersisterHelper.getInstance();
        handler = new RefreshHandler(this);
        progressCalculator = new ProgressCalculator();
        epgTimeHelper = new EpgTimeHelper();
    }

    /**
     * Must follow every change to selectedCalendar, since minutesFromBase, getTimeAtMinutes and
     * updateRangeBounds all measure from segmentCalendar.
     */
    public void updateBaseCalendar() {
        segmentCalendar = epgTimeHelper.getSegmentStart(selectedCalendar);
    }

    /**
     * Reset to -1 first so a missing panel disables the recommendation row.
     */
    public void updateRecoPosition() {
        recoPosition = -1;

        if (tvgoPanel != null) {
            recoPosition = tvgoPanel.recoMobilePosition;
        }
    }

    /**
     * Pending posts of the runnable are removed first, so repeated calls do not start parallel
     * refresh chains.
     */
    public void scheduleRefresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);
        }
    }

    /**
     * Rebuilds the window around segmentCalendar, then sets prevOutOfRange when
     * EpgTimeHelper.dayDifference from now to the window start is below -3, and nextOutOfRange
     * when it is above 7 for the window end.
     */
    public void updateRangeBounds() {
        nowCalendar = Calendar.getInstance();

        // The Calendar objects are reused across calls and only reset to segmentCalendar's time.
        if (rangeStart == null) {
            rangeStart = Calendar.getInstance();
        }
        rangeStart.setTimeInMillis(segmentCalendar.getTimeInMillis());
        rangeStart.add(Calendar.HOUR_OF_DAY, -8);
        if (rangeEnd == null) {
            rangeEnd = Calendar.getInstance();
        }
        rangeEnd.setTimeInMillis(segmentCalendar.getTimeInMillis());
        rangeEnd.add(Calendar.HOUR_OF_DAY, 8);

        prevOutOfRange = false;
        if (EpgTimeHelper.dayDifference(nowCalendar, rangeStart) < -3) {
            prevOutOfRange = true;
        }
        nextOutOfRange = false;
        if (EpgTimeHelper.dayDifference(nowCalendar, rangeEnd) > 7) {
            nextOutOfRange = true;
        }
    }

    @Override
    public boolean isUserSession() {
        return userPersister.isUserSession();
    }

    @Override
    public boolean isOtt() {
        return userPersister.isOtt();
    }

    public void refreshAdapterItems() {
        if (programAdapter != null) {
            programAdapter.refreshItems();
        }
    }

    public boolean hasAdapterContent() {
        return programAdapter != null && programAdapter.hasContent();
    }

    /**
     * Every command error hides the progress indicator first.
     */
    @Override
    public void showCommandError(int rsAction, Bundle data) {
        epgProgressBar.hideAll();
        epgProgressBar.setVisibility(View.GONE);

        String action = data.getString("command");

        // A failed authorization retries the pending play through the controller and skips the
        // superclass error handling.
        if ("AuthorizationCommand".equals(action)) {
            String errorCode = data.getString("errorcode");
            epgController.retryPendingPlay(epgController.pendingPlayItem, this);
        }
        else {
            // A content list failure is reported to the controller and still passes to the
            // superclass.
            if ("ContentListCommand".equals(action)) {
                epgController.onContentListError(baseActivity);
            }
            super.showCommandError(rsAction, data);
        }
    }

    /**
     * Moves the selection by whole hours; with recalculate true it then snaps to the segment
     * start. If segments began at 00, 08 and 16, 10:30 shifted by 8 would become 18:30 and then
     * 16:00.
     */
    public void shiftByHours(int hours, boolean recalculate) {
        selectedCalendar.add(Calendar.HOUR_OF_DAY, hours);
        updateSelectedTime(recalculate);
    }


    /**
     * Used for absolute jumps such as now or the date chooser result; recalculate false keeps the
     * exact minute.
     */
    public void setTimeAndRefresh(long time, boolean recalculate) {
        selectedCalendar.setTimeInMillis(time);
        updateSelectedTime(recalculate);
    }

    /**
     * Shows the previous title near the left tenth of the bar and the next title near the right
     * tenth. With a max of 480, progress up to 48 shows previous, from 432 shows next, and
     * anything between hides both.
     */
    public void updateSegmentsFromSeek(SeekBar seekBar) {
        if (seekBar != null) {
            int progress = seekBar.getProgress();
            int max = seekBar.getMax();

            if (progress <= max * 0.1f) {
                updateSegmentButtons(true, false);
            }
            else if (progress >= max * 0.9f) {
                updateSegmentButtons(false, true);
            }
            else {
                updateSegmentButtons(false, false);
            }
        }
    }

    /**
     * Plays the channel live with both boolean options off, unlike onWatchClick and
     * onProgramClicked, which pass true first.
     */
    @Override
    public void onLiveTvSelected(final LiveTvType channel) {
        epgController.playLiveTv(channel, this, epgProgressBar, false, false);
    }

    /**
     * Header and segment titles are refreshed before the request, so labels follow the new time
     * while loading; the reply arrives through receiver in handleCommandResult.
     */
    public void loadProgramsForDate(Calendar calendar) {
        updateHeader();
        updateSegmentsFromSeek(seekBar);

        epgProgressBar.showProgress();
        epgProgressBar.setVisibility(View.VISIBLE);

        epgController.loadPrograms(calendar, receiver, getActivity(), true);
    }

    /**
     * Creates or clears the list and keeps only LiveTvType rows whose own id, channel, channel id
     * and channel position are all non-null; null input leaves the list empty. Also hides the
     * progress indicator.
     */
    public void setLiveChannels(List<? extends IOmwContentItem> programs) {
        epgProgressBar.hideAll();
        epgProgressBar.setVisibility(View.GONE);

        if (liveChannels == null) {
            liveChannels = new ArrayList<>();
        }
        else {
            liveChannels.clear();
        }
        if (programs != null) {
            for (IOmwContentItem programLocation : programs) {
                if (programLocation instanceof LiveTvType) {
                    LiveTvType liveTv = (LiveTvType) programLocation;
                    if (liveTv.externalId != null && liveTv.channel != null && liveTv.channel.externalId != null && liveTv.channel.position != null) {
                        liveChannels.add(liveTv);
                    }
                }
            }
        }
    }

    public void setViewVisibility(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Recomputes the range first so the out-of-range flags match the current segment. Out-of-range
     * titles are hidden and stop blinking; otherwise the argument decides visibility and blinking.
     */
    public void updateSegmentButtons(boolean prevSegment, boolean nextSegment) {
        updateRangeBounds();

        if (prevSegmentText != null) {
            if (!prevOutOfRange) {
                setViewVisibility(prevSegment, prevSegmentText);
                if (prevSegment) {
                    prevSegmentText.startAnimation(blinkAnimation);
                }
                else {
                    prevSegmentText.clearAnimation();
                }
            }
            else {
                prevSegmentText.clearAnimation();
                setViewVisibility(false, prevSegmentText);
            }

            if (nowRight != null) {
                // The now shortcut beside the previous title shows only when that title is shown
                // and neither it nor the header reads "most", the label the click handlers treat
                // as a jump to the current time.
                boolean showNowRight = (prevSegment && !(prevSegmentText.getText().toString().equalsIgnoreCase("most"))) && !header.getTitle().equalsIgnoreCase("most");
                setViewVisibility(showNowRight, nowRight);
            }
        }

        if (nextSegmentText != null) {
            if (!nextOutOfRange) {
                setViewVisibility(nextSegment, nextSegmentText);
                if (nextSegment) {
                    nextSegmentText.startAnimation(blinkAnimation);
                }
                else {
                    nextSegmentText.clearAnimation();
                }
            }
            else {
                nextSegmentText.clearAnimation();
                setViewVisibility(false, nextSegmentText);
            }

            if (nowLeft != null) {
                // Same rule as nowRight, on the next side.
                boolean showNowLeft = (nextSegment && !(nextSegmentText.getText().toString().equalsIgnoreCase("most")) && !header.getTitle().equalsIgnoreCase("most"));
                setViewVisibility(showNowLeft, nowLeft);
            }
        }
    }

    /**
     * The controller's boolean answer is returned to the caller unchanged.
     */
    @Override
    public boolean onChannelFavoriteChanged(Integer userChannelId) {
        return epgController.changeFavorite(userChannelId);
    }

    @Override
    public void onWatchClick(IOmwContentItem content) {
        if (content instanceof LiveTvType) {
            LiveTvType item = (LiveTvType) content;
            epgController.playLiveTv(item, this, epgProgressBar, true, false);
        }
    }

    /**
     * Besides returning the header title, this recomputes the cached day, hour and segment fields,
     * the neighbour labels and keys, and pushes the labels to the seek bar. Returns an empty
     * string when detached.
     */
    @Override
    public String getPageName() {
        if (getActivity() != null) {
            nowCalendar = Calendar.getInstance();
            Calendar prevCalendar = Calendar.getInstance();
            prevCalendar.setTimeInMillis(segmentCalendar.getTimeInMillis());

            todayDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
            selectedDayOfYear = segmentCalendar.get(Calendar.DAY_OF_YEAR);
            selectedHour = segmentCalendar.get(Calendar.HOUR_OF_DAY);
            currentHour = nowCalendar.get(Calendar.HOUR_OF_DAY);

            selectedHourSegment = 0;
            currentHourSegment = 0;

            selectedHourSegment = epgTimeHelper.getSegment(selectedHour);
            currentHourSegment = epgTimeHelper.getSegment(currentHour);

            if (AnalyticsTracker.isEnabled()) {
                nowSegmentKey = epgTimeHelper.getSegmentKey(todayDayOfYear, selectedDayOfYear, currentHourSegment, selectedHourSegment, currentHour, selectedHour, getActivity());
            }

            //Set back to prev
            prevDay = selectedDayOfYear;
            // The previous segment is one index back and eight hours earlier; from segment 0 at
            // 02:00 it wraps to segment 2 of the previous day at 18:00, and prevCalendar moves
            // back a day for the label.
            prevSegment = selectedHourSegment - 1;
            prevHour = selectedHour - 8;

            if (prevSegment < 0) {
                prevSegment = 2;
                prevDay--;
                prevCalendar.add(Calendar.DAY_OF_MONTH, -1);
            }

            if (prevHour < 0) {
                prevHour += 24;
            }

            prevSegmentLabel = epgTimeHelper.getSegmentLabel(todayDayOfYear, prevDay, currentHourSegment, prevSegment, currentHour, prevHour, prevCalendar, getActivity());
            if (AnalyticsTracker.isEnabled()) {
                prevSegmentKey = epgTimeHelper.getSegmentKey(todayDayOfYear, prevDay, currentHourSegment, prevSegment, currentHour, prevHour, getActivity());
            }

            //Go to next
            prevCalendar.setTimeInMillis(segmentCalendar.getTimeInMillis());
            nextDay = selectedDayOfYear;
            // The next segment mirrors that rule: from segment 2 at 20:00 it wraps to segment 0 of
            // the next day at 04:00.
            nextSegment = selectedHourSegment + 1;
            nextHour = selectedHour + 8;

            if (nextSegment > 2) {
                nextSegment = 0;
                nextDay++;
                prevCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            if (nextHour > 23) {
                nextHour -= 24;
            }

            nextSegmentLabel = epgTimeHelper.getSegmentLabel(todayDayOfYear, nextDay, currentHourSegment, nextSegment, currentHour, nextHour, prevCalendar, getActivity());
            if (AnalyticsTracker.isEnabled()) {
                nextSegmentKey = epgTimeHelper.getSegmentKey(todayDayOfYear, nextDay, currentHourSegment, nextSegment, currentHour, nextHour, getActivity());
            }

            // Labels are pushed before returning so the seek bar titles match the header.
            updateSegmentTexts();

            return epgTimeHelper.getSegmentLabel(todayDayOfYear, selectedDayOfYear, currentHourSegment, selectedHourSegment, currentHour, selectedHour, segmentCalendar, getActivity());
        }
        else {
            return "";
        }
    }

    /**
     * Hides the progress indicator before the superclass handles the error.
     */
    @Override
    protected void handleErrorResponse(int rsAction, Bundle data) {
        epgProgressBar.hideAll();
        epgProgressBar.setVisibility(View.GONE);

        super.handleErrorResponse(rsAction, data);
    }

    /**
     * A program airing now plays directly; otherwise the channel's programs are requested from the
     * current time and the progress indicator stays up until the reply.
     */
    @Override
    public void onProgramClicked(LiveTvType program) {
        if (program.isNow()) {
            epgController.playLiveTv(program, this, epgProgressBar, true, false);
        }
        else {
            epgProgressBar.showProgress();
            epgProgressBar.setVisibility(View.VISIBLE);

            epgController.loadChannelPrograms(Calendar.getInstance(), receiver, getActivity(), program.getChannelOmwId());
        }
    }

    /**
     * Inserts the recommendation row at recoPosition when it fits in a non-empty list, else
     * appends it. With ten channel rows, position 3 puts it fourth and position 15 puts it last.
     */
    public void addRecoItem(List<Object> data) {
        // recoPosition is -1 unless a panel is set, because updateRecoPosition runs first in
        // refreshChannelList. A non-negative value therefore implies tvgoPanel is not null.
        if (recoPosition >= 0 && tvgoPanel.boxes != null && tvgoPanel.boxes.movieOrTrailerOrSeries != null && !tvgoPanel.boxes.movieOrTrailerOrSeries.isEmpty()) {

            if (!data.isEmpty() && data.size() >= recoPosition) {
                data.add(recoPosition, new ProgramAdapter.RecoItemRow(tvgoPanel, R.drawable.teve_szurke));
            }
            else {
                data.add(new ProgramAdapter.RecoItemRow(tvgoPanel, R.drawable.teve_szurke));
            }

        }
    }

    /**
     * Inverse of minutesFromBase: 150 minutes after an 08:00 segment start gives 10:30.
     */
    public Date getTimeAtMinutes(int minutes) {
        long ms = segmentCalendar.getTimeInMillis() + minutes * 60 * 1000;
        return new Date(ms);
    }

    /**
     * Opens the per-channel screen at the selected time, not the segment start.
     */
    @Override
    public void openChannel(String channelNumber) {
        Intent intent = new Intent(getActivity(), EPGChannelsActivityMobile.class);
        intent.putExtra("channel", channelNumber);
        intent.putExtra("time", selectedCalendar.getTimeInMillis());
        startActivity(intent);
    }

    /**
     * Dispatches replies by their "command" string; unknown commands go to the superclass.
     */
    @Override
    public void handleCommandResult(int rsAction, Bundle data) {
        String action = data.getString("command");

        if ("AllChannelCommand".equals(action)) {
            // Stores the channel list on the controller, where refreshChannelList and refreshView
            // read it.
            AllChannelResp channels = (AllChannelResp) data.get("result");

            if (channels != null && channels.channellist != null) {
                epgController.channels = channels.channellist;
                favoriteChannelIds = epgController.getFavoriteChannelIds();

                refreshChannelList();

                // Autoplay happens only when the reply allows it; the pending item is cleared
                // afterwards so it plays once.
                if (epgController.pendingPlayItem != null && channels.allowAutoPlay) {
                    epgController.playPendingItem(epgController.pendingPlayItem, this, epgProgressBar, epgController.getPlayOptions());
                    epgController.pendingPlayItem = null;
                }
                else {
                    epgProgressBar.hideAll();
                    epgProgressBar.setVisibility(View.GONE);
                }
            }
        }
        else if ("ContentListCommand".equals(action)) {
            MoveResponse moveResponse = data.getParcelable("result");

            if (moveResponse != null && moveResponse.contentResponseOrActionResponse != null) {
                // Request code 3 plays the first live item of each content response instead of
                // rebuilding the list.
                if (moveResponse.reqCode == 3) {
                    for (ResponseType inResp : moveResponse.contentResponseOrActionResponse) {
                        if (inResp instanceof ContentResponseType) {
                            ContentResponseType contentResp = (ContentResponseType) inResp;

                            if (contentResp.liveTv != null) {
                                epgController.playLiveTv(contentResp.liveTv.get(0), this, epgProgressBar, true, false);
                            }
                        }
                    }

                }
                else {
                    // Clearing first means a reply without live items leaves an empty list rather
                    // than old rows.
                    setLiveChannels(null);
                    boolean gotLiveTv = false;
                    boolean hasReco = false;

                    for (ResponseType inResp : moveResponse.contentResponseOrActionResponse) {
                        if (inResp instanceof ContentResponseType) {
                            ContentResponseType contentResp = (ContentResponseType) inResp;

                            if (contentResp.liveTv != null) {
                                setLiveChannels(contentResp.liveTv);
                                gotLiveTv = true;
                            }
                            else if (contentResp.panel != null) {
                                for (PanelType panelType : contentResp.panel) {
                                    if (panelType.scenarioId.equals(ContentListCommand.ScenarioId.TVGO_TV_PAGE.name())) {
                                        tvgoPanel = panelType;
                                        hasReco = true;
                                    }
                                }
                            }
                        }
                    }

                    if (!gotLiveTv && !hasReco) {
                        epgProgressBar.hideAll();
                        epgProgressBar.setVisibility(View.GONE);
                    }

                    refreshChannelList();

                    // With a user session and no channel list yet, the channel list is requested
                    // so favorites can be applied when it arrives.
                    if (userPersister.isUserSession()) {
                        if (epgController.channels == null || epgController.channels.isEmpty()) {
                            epgController.refreshChannels(false, this, epgProgressBar, false);
                        }
                    }
                }
            }
        }
        else if ("AuthorizationCommand".equals(action)) {
            AuthorizationResp authResp = (AuthorizationResp) data.get("result");
            epgController.handleAuthorization(authResp, this);
        }
        else if ("PlayCommand".equals(action)) {
            PlayResp playResponse = (PlayResp) data.get("result");
            epgController.handlePlayResponse(playResponse, this, epgProgressBar);
        }
        else if ("ContentDetailCommand".equals(action)) {
            ContentDetailResp detailResp = (ContentDetailResp) data.get("result");
            epgController.handleContentDetail(detailResp, this, false, epgProgressBar);
        }
        else if ("GetBookmarkCommand".equals(action)) {
            QueryBookmarkResp bookmarkResp = data.getParcelable("result");
            epgController.handleBookmark(bookmarkResp, this);
        }
        else {
            super.handleCommandResult(rsAction, data);
        }
    }

    /**
     * Saves the selected instant and the current channel rows; onCreateView restores both.
     */
    public void saveState(Bundle data) {
        data.putLong(BUNDLE_KEY_CALENDAR, selectedCalendar.getTimeInMillis());
        data.putParcelableArrayList(BUNDLE_KEY_PROGRAMS, liveChannels);
    }

    /**
     * Order matters: the segment start must be recomputed before snapping and before the seek bar
     * position is measured from it.
     */
    public void updateSelectedTime(boolean recalculate) {
        updateBaseCalendar();
        if (recalculate) {
            selectedCalendar.setTimeInMillis(segmentCalendar.getTimeInMillis());
        }


        // Set programmatically, so fromUser is false and the seek listener leaves selectedCalendar
        // alone.
        seekBar.setProgress(minutesFromBase(selectedCalendar));
        timeText.setText(ActivityRouter.getTimeFormat().format(selectedCalendar.getTime()));
        loadProgramsForDate(selectedCalendar);
    }

    /**
     * The chooser's time falls back to the segment start if the extra is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DATE_CHOOSER_RQ && resultCode == Activity.RESULT_OK) {
            long selectedTime = data.getLongExtra("time", segmentCalendar.getTimeInMillis());

            setTimeAndRefresh(selectedTime, false);

            // Tracking runs after the refresh because loadProgramsForDate recomputes nowSegmentKey
            // and the selected day that getAnalyticsInterval reads.
            AnalyticsParams analyticsParams = AnalyticsParams.create().put(AnalyticsParams.ParamKey.TIME_OF_DAY, nowSegmentKey).put(AnalyticsParams.ParamKey.INTERVAL, getAnalyticsInterval());
            AnalyticsTracker.track(AnalyticsEvents.ActionEvent.SET_DATE, analyticsParams);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before any listener setup; header and progress bar are looked up
        // directly.
        rootView = inflater.inflate(R.layout.epg_fragment_mobile, container, false);

        ButterKnife.bind(this, rootView);

        header = (Header) rootView.findViewById(R.id.epg_header);
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));

        epgProgressBar = (ErrorHandlerProgressBar) rootView.findViewById(R.id.epg_progress);

        // Starts at now unless a saved time exists, and is then passed to handleLaunchIntent.
        selectedCalendar = Calendar.getInstance();

        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_CALENDAR)) {
            selectedCalendar.setTimeInMillis(savedInstanceState.getLong(BUNDLE_KEY_CALENDAR));
        }

        initHelpers();

        if (getActivity() instanceof EPGBaseActivity) {
            baseActivity = (EPGBaseActivity) getActivity();
        }
        // Its result decides whether a restored screen reloads programs.
        boolean auth = epgController.handleLaunchIntent(baseActivity, selectedCalendar, "EPGFragmentMobile");

        // Fades between half and full opacity every 500 ms, reversing without end; used on the
        // visible segment titles.
        blinkAnimation = new AlphaAnimation(0.5f, 1.0f);

        blinkAnimation.setDuration(500); // duration - half a second
        blinkAnimation.setStartOffset(20);

        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE); // the animation will repeat forever


        // One listener for both now shortcuts: jump to the current time without snapping.
        nowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowCalendar = Calendar.getInstance();
                setTimeAndRefresh(nowCalendar.getTimeInMillis(), false);
            }
        };

        nowLeft.setOnClickListener(nowClickListener);
        nowRight.setOnClickListener(nowClickListener);

        // Needs epgTimeHelper from initHelpers and must precede the first minutesFromBase call.
        updateBaseCalendar();

        // A title reading "most" jumps to now; any other title steps back eight hours and snaps to
        // the segment start.
        prevSegmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {

                    TextView prevText = (TextView) view;
                    if (prevText.getText().toString().equalsIgnoreCase("most")) {
                        nowCalendar = Calendar.getInstance();
                        setTimeAndRefresh(nowCalendar.getTimeInMillis(), false);
                    }

                    else {
                        shiftByHours(-8, true);
                    }

                }
            }
        });

        // Same rule, going forward eight hours.
        nextSegmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {

                    TextView nextText = (TextView) view;
                    if (nextText.getText().toString().equalsIgnoreCase("most")) {
                        nowCalendar = Calendar.getInstance();
                        setTimeAndRefresh(nowCalendar.getTimeInMillis(), false);
                    }
                    else {
                        shiftByHours(8, true);
                    }
                }
            }
        });

        seekBar.setProgress(minutesFromBase(selectedCalendar));
        timeText.setText(ActivityRouter.getTimeFormat().format(selectedCalendar.getTime()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Time at the start of a drag, used to report its direction.
            long selectedTimeInMillis;

            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Only user drags change the selection; programmatic progress updates are ignored.
                if (fromUser) {
                    Date newDate = getTimeAtMinutes(progress);
                    timeText.setText(ActivityRouter.getTimeFormat().format(newDate));
                    selectedCalendar.setTime(newDate);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
                selectedTimeInMillis = selectedCalendar.getTimeInMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Equal times count as right.
                String direction = selectedCalendar.getTimeInMillis() < selectedTimeInMillis ? "left" : "right";
                AnalyticsParams analyticsParams = AnalyticsParams.create().put(AnalyticsParams.ParamKey.DIRECTION, direction).put(AnalyticsParams.ParamKey.INTERVAL, getAnalyticsInterval()).put(AnalyticsParams.ParamKey.EXACT_TIME, ActivityRouter.getExactTimeFormat().format(selectedCalendar.getTime()));
                AnalyticsTracker.track(AnalyticsEvents.ActionEvent.SET_SLIDER, analyticsParams);

                // Programs load once on release rather than on every step of the drag.
                loadProgramsForDate(selectedCalendar);
            }

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        programList.setLayoutManager(layoutManager);

        favoritesButton = (ImageButton) rootView.findViewById(R.id.epg_favorites_button);
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.FAVORITE_CHANNELS);
                Intent intent = new Intent(getActivity(), EPGFavoritesActivity.class);
                startActivity(intent);
            }
        });

        // A restored channel list is shown at once; programs are reloaded only when
        // handleLaunchIntent returned true.
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_KEY_PROGRAMS)) {
            liveChannels = savedInstanceState.getParcelableArrayList(BUNDLE_KEY_PROGRAMS);
            refreshChannelList();

            updateHeader();
            updateSegmentsFromSeek(seekBar);

            if (auth) {
                loadProgramsForDate(selectedCalendar);
            }
        }
        else {
            epgController.handleLaunchIntent(baseActivity, selectedCalendar, "EPGFragmentMobile");
            // Without saved rows, programs for the selected time are always requested.
            loadProgramsForDate(selectedCalendar);
        }
        return rootView;
    }

    /**
     * Stops the refresh runnable so it cannot touch views after destruction, then releases the
     * adapter.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        if (programAdapter != null) {
            programAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on every resume: restarts refreshes, shows favorites only in a user session, and asks
     * for channels, flagging when the cached list is empty.
     */
    public void refreshView() {
        scheduleRefresh();

        if (favoritesButton != null) {
            if (userPersister != null && userPersister.isUserSession()) {
                favoritesButton.setVisibility(View.VISIBLE);
            }
            else {
                favoritesButton.setVisibility(View.GONE);
            }
        }

        // Empty means either no list or zero entries.
        boolean empty = this.epgController.channels == null || this.epgController.channels.size() == 0;
        epgController.refreshChannels(false, this, epgProgressBar, empty);
    }

    public void updateSegmentTexts() {
        if (prevSegmentText != null) {
            prevSegmentText.setText(prevSegmentLabel);
        }

        if (nextSegmentText != null) {
            nextSegmentText.setText(nextSegmentLabel);
        }
    }

    /**
     * getPageName has side effects, so each header update also recomputes segment labels and
     * cached fields.
     */
    public void updateHeader() {
        header.showTitleWithArrow(getPageName(), getDateChooserListener(), true);
    }


    @Override
    protected View getRootView() {
        return rootView;
    }


    /**
     * Orders channels by position with null positions last; two nulls compare equal.
     */
    static final class ChannelPositionComparator implements Comparator {
        public int comparePosition(ChannelType c1, ChannelType c2) {
            if (c1.position == null && c2.position == null) {
                return 0;
            }

            if (c1.position == null) {
                return 1;
            }
            if (c2.position == null) {
                return -1;
            }

            return c1.position.compareTo(c2.position);
        }

        @Override
        public int compare(Object first, Object second) {
            return this.comparePosition((ChannelType) first, (ChannelType) second);
        }
    }

    /**
     * Favorites (isFavorite == 1) sort first; every other pair compares equal, so a stable sort
     * keeps their earlier order.
     */
    public static final class FavoriteChannelComparator implements Comparator {
        public int compareFavorite(LiveTvType c1, LiveTvType c2) {
            boolean favor1 = c1.channel.isFavorite == 1;
            boolean favor2 = c2.channel.isFavorite == 1;

            if (favor1 == favor2) {
                return 0;
            }

            if (favor1) {
                return -1;
            }
            else {
                return 1;
            }
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareFavorite((LiveTvType) first, (LiveTvType) second);
        }
    }
}
