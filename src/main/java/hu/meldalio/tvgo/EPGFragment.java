/*
 * Shows a scrollable program guide: it requests channel programs from the content service in
 * windows of hours, feeds the replies into the EPG viewer, and opens a popup with play and detail
 * actions for a tapped program, beside recommendation panels. A static day-by-hour table records
 * whether each hour is unrequested, pending or loaded. loadHourSlots marks hours pending,
 * addProgram promotes them, and the clearing methods revert the pending ones. Command replies
 * arrive in handleCommandResult, keyed by command name, and go to the grid loaders, the reco
 * panels or the shared action handler. The table, its date and the saved viewer state are static,
 * so they outlive the fragment.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.zenrovio.android.epgviewer.EPGViewer;
import hu.zenrovio.android.epgviewer.EpgImageItem;
import hu.zenrovio.android.epgviewer.EpgProgramEntry;
import hu.zenrovio.android.epgviewer.ProgramItem;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.FavoManagementCommand;
import hu.meldalio.moziarena.entity.AllChannelResp;
import hu.meldalio.moziarena.entity.AuthorizationResp;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.HttpConnector;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.SearchButtonListener;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.ChannelType;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.ImageType;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.ResponseType;
import hu.meldalio.tvgo.util.ProgressCalculator;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ContentPanel;
import hu.meldalio.tvgo.util.ContentActionHandler;
import hu.meldalio.tvgo.util.EpgTimeHelper;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.widget.EPGProgramListItemView;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.RecoItemView;
import hu.meldalio.tvgo.widget.RecoItemViewLive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Also serves as the listener for live recommendation tiles, whose watch taps arrive in
 * onWatchClick.
 */
public class EPGFragment extends ContentListFragment implements RecoItemView.RecoItemListener {

    /**
     * Holds the horizontal tile row built for the TV reco panel; updateRunnable walks only its
     * children when moving live timelines.
     */
    protected LinearLayout recoRow;
    protected Handler handler;
    /**
     * The instant chosen in the grid or in the date chooser, kept exact.
     */
    protected Calendar selectedTime;
    /**
     * selectedTime passed through timeHelper.alignToStep; the header title and the date chooser
     * read this one, so it must be set before getPageName runs.
     */
    protected Calendar adjustedTime;

    UserPersisterHelper userPersister;

    /**
     * Day on which the grid table was last built or shifted; onCreateView compares its day of year
     * with today's to know how many rows to shift.
     */
    private static Calendar gridDate;
    /**
     * Viewer state saved by onPause and moveToTime; being static it survives the fragment, and
     * onResume restores it instead of reloading.
     */
    private static EPGViewer.EpgState savedEpgState;
    // Per day and hour: 0 = not loaded, 1 = loading, 2 = loaded
    private static int[][] scheduleGrid;
    /**
     * Program whose popup is open or was last opened; the play, detail and AllChannelCommand
     * handling act on it.
     */
    protected EpgProgramEntry selectedProgram;
    private ContentActionHandler actionHandler;
    private ImageView posterImage;
    private View imageLayout;
    private View posterPlayLayout;
    private EPGProgramListItemView compactInfoView;

    private TextView shortInfoText;
    private TextView descriptionText;
    private View bottomPlayLayout;
    private ProgressCalculator availabilityChecker;
    /**
     * Width in pixels of the program popup, read from resources and used to keep the popup inside
     * the viewer's right edge.
     */
    private int popupWidth;
    /**
     * Margin applied on all four sides of every reco tile.
     */
    private int recoMargin;
    private TextView bottomInfoText;
    private View.OnClickListener dateChooserListener;
    private View infoPageLink;
    /**
     * Reco panels are picked from a ContentListCommand reply by scenario id; while either one is
     * null, loadChannelPrograms asks with its last flag true.
     */
    private PanelType moviesPanel;
    private PanelType tvPanel;
    private EPGViewer.EpgListener epgListener;
    private EpgTimeHelper timeHelper;
    private EPGBaseActivity baseActivity;

    @BindView(R.id.epg)
    EPGViewer epg;
    @BindView(R.id.header)
    Header header;
    @BindView(R.id.popupLayout)
    FrameLayout popupLayout;
    @BindView(R.id.popupLayoutContent)
    View popupLayoutContent;
    @BindView(R.id.progress)
    ErrorHandlerProgressBar progress;
    @BindView(R.id.recoScrollerContent)
    LinearLayout recoScrollerContent;

    /**
     * Plays whatever program the popup currently shows; both popup play buttons share this
     * listener.
     */
    private final View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            actionHandler.playProgram(selectedProgram, EPGFragment.this, progress,
                    false, true);

        }
    };

    /**
     * Starts the favorites screen only for a logged-in session; without one the filter tap does
     * nothing.
     */
    private void openFavorites() {
        if (userPersister.isUserSession())
            startActivity(new Intent(getActivity(), EPGFavoritesActivity.class));
    }

    @Override
    public ContentListAdapter createAdapter(FragmentActivity activity, ArrayList<ContentPanel> categoryList, HashMap<String, List<IOmwContentItem>> itemsMap) {
        return null;
    }

    /**
     * Requests the hour now running on today's row, which sits at index pagesBefore in the grid,
     * unless that hour is already pending or loaded; loadHourSlots widens the request around it.
     */
    @Override
    protected void loadDefaultContent() {

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);

        if (scheduleGrid[epg.pagesBefore][hour] == 0) {
            loadHourSlots(0, hour);
        }
    }

    /**
     * Requests programs for a window of up to eight hours around the given hour of the day that is
     * index days from today, marking each hour in it as pending before the request goes out.
     * Progress visibility acts as the gate: while progress shows, the call does nothing, so only
     * one window loads at a time.
     */
    public void loadHourSlots(int index, int hour) {
        if (progress.getVisibility() != View.VISIBLE) {

            progress.showProgress();
            progress.setVisibility(View.VISIBLE);

            // Starts from the requested day and hour at the top of the hour; the loops below move
            // this calendar to the window's edges.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, index);
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            if (HttpConnector.PROFILE_ENABLED)
                Log.i("HttpConnectorProfile", "Index: " + index + ", hour: " + hour);

            // Mark up to 4 free hours before the requested one
            int calc = epg.pagesBefore + index;
            int before = 0;
            int c = hour;

            // Walks back from hour minus one, crossing into the previous row when c wraps to 23,
            // and stops at the first hour that is off the grid or not 0. Without a stop c ends on
            // the fourth hour marked, so hour 10 with all free starts the window at 06:00. With
            // hour 8 already loaded, 9 is marked and the window starts at 09:00.
            for (int i = 0; i < 4; i++) {
                c--;
                if (c == -1) {
                    c = 23;
                    calc--;
                    before--;
                }

                if (calc < 0 || calc >= scheduleGrid.length || scheduleGrid[calc][c] != 0) {
                    // A stop steps c forward again onto the last hour marked, or onto the
                    // requested hour when none was. If the blocked hour was 23 of the previous
                    // row, c returns to 0 and before to 0, so the window starts at 00:00 of the
                    // requested day.
                    c++;
                    if (c == 24) {
                        c = 0;
                        before++;
                    }
                    break;
                } else {
                    scheduleGrid[calc][c] = 1;
                }
            }

            // before is 0 or -1, moving the calendar back a day when the window starts on the
            // previous row.
            cal.add(Calendar.DAY_OF_YEAR, before);
            cal.set(Calendar.HOUR_OF_DAY, c);

            String from = ActivityRouter.getApiDateFormat().format(cal.getTime());

            // Mark up to 4 free hours from the requested one on
            calc = epg.pagesBefore + index;
            int after = 0;
            c = hour;
            // Marks the requested hour and up to three after it, rolling into the next row past
            // 23; c ends one past the last hour marked. With hour 10 and all free, hours 10 to 13
            // are marked and c ends at 14.
            for (int i = 0; i < 4; i++) {
                if (calc < 0 || calc >= scheduleGrid.length || scheduleGrid[calc][c] != 0) {
                    break;
                } else {
                    scheduleGrid[calc][c] = 1;
                    c++;
                    if (c == 24) {
                        c = 0;
                        calc++;
                        after++;
                    }
                }
            }

            // The calendar is still offset by before days, so adding after - before lands on the
            // day of c. Subtracting a millisecond makes the end the last instant of the last
            // marked hour: 13:59:59.999 in the example, for a request of 06:00 to 13:59:59.999.
            cal.set(Calendar.HOUR_OF_DAY, c);
            cal.add(Calendar.DAY_OF_YEAR, after - before);
            cal.add(Calendar.MILLISECOND, -1);
            String to = ActivityRouter.getApiDateFormat().format(cal.getTime());

            // When the requested hour is already taken and nothing earlier was marked, from is
            // that hour and to is one millisecond before it. The comparison then fails, and the
            // progress shown above is taken down without a request.
            if (from.compareToIgnoreCase(to) < 0) {
                loadChannelPrograms(from, to, 0);
            } else {
                progress.hideAll();
                progress.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Truncates each instant's epoch milliseconds to whole days separately and subtracts, so the
     * result counts UTC-midnight boundaries between the two instants rather than elapsed 24-hour
     * spans. For example, 23:00 and 01:00 on the next UTC day give 1 though they are two hours
     * apart. Either argument null gives 0.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        if (day1 == null || day2 == null)
            return 0;
        return (int) (day2.getTimeInMillis() / (24 * 60 * 60 * 1000) - day1.getTimeInMillis()
                / (24 * 60 * 60 * 1000));
    }

    /**
     * Builds one reco panel under parentLayout: a vertical container holding the header and a
     * horizontal row with one tile per content item in the panel's boxes; other entries are
     * skipped. Returns the tile row, not the container. Returns null, adding nothing, when the
     * panel has no boxes.
     */
    private LinearLayout addRecoPanel(PanelType type, LinearLayout parentLayout, int iconRes) {
        if (type == null || type.boxes == null || type.boxes.movieOrTrailerOrSeries == null)
            return null;

        LinearLayout pLayout = new LinearLayout(getActivity());

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.addView(pLayout, params);

        addRecoHeader(pLayout, type.title, iconRes);

        LinearLayout.LayoutParams recoLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recoLayoutParams.setMargins(recoMargin, recoMargin, recoMargin, recoMargin);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.BOTTOM);

        pLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (final Object o : type.boxes.movieOrTrailerOrSeries) {
            if (o instanceof IOmwContentItem) {
                // Live items get the live tile, which also reports watch taps through
                // onWatchClick; both tile kinds open the item with the "EPG-Reco" source tag.
                if (o instanceof LiveTvType) {
                    RecoItemViewLive riv = new RecoItemViewLive(getActivity());
                    riv.setItem((LiveTvType) o);
                    layout.addView(riv, recoLayoutParams);
                    riv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            navigateToItem((IOmwContentItem) o, "EPG-Reco");
                        }
                    });
                    riv.setListener(this);
                } else {
                    RecoItemView riv = new RecoItemView(getActivity());
                    riv.setItem((IOmwContentItem) o);
                    layout.addView(riv, recoLayoutParams);
                    riv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            navigateToItem((IOmwContentItem) o, "EPG-Reco");
                        }
                    });
                }
            }
        }

        return layout;
    }

    /**
     * Resets pending hours (state 1) to 0 from fromTime on fromDay through toTime on toDay, both
     * ends inclusive; loaded hours are untouched and middle days are cleared whole. When fromDay
     * is greater than toDay no row is touched, and on a single day a fromTime after toTime clears
     * nothing.
     */
    private void clearSlots(int fromDay, int fromTime, int toDay, int toTime) {
        if (fromDay == toDay) {
            for (int i = fromTime; i <= toTime; i++) {
                if (scheduleGrid[fromDay][i] == 1)
                    scheduleGrid[fromDay][i] = 0;
            }
        } else {
            for (int i = fromDay; i <= toDay; i++) {
                if (i == fromDay) {
                    for (int i2 = fromTime; i2 < 24; i2++) {
                        if (scheduleGrid[i][i2] == 1) {
                            scheduleGrid[i][i2] = 0;
                        }
                    }
                } else {
                    if (i == toDay) {
                        for (int i2 = 0; i2 <= toTime; i2++) {
                            if (scheduleGrid[i][i2] == 1) {
                                scheduleGrid[i][i2] = 0;
                            }
                        }
                    } else {
                        for (int i2 = 0; i2 < 24; i2++) {
                            if (scheduleGrid[i][i2] == 1) {
                                scheduleGrid[i][i2] = 0;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Moves the EPG to the given instant. The viewer is stepped one day at a time by the
     * calendar days from today, a new year included, then scrolled to the hour. The resulting
     * state becomes the saved state.
     */
    private void moveToTime(long millis) {
        epg.resetTimeOffset();

        if (selectedTime == null)
            selectedTime = Calendar.getInstance();

        selectedTime.setTimeInMillis(millis);
        // The aligned copy feeds the header title and the date chooser; selectedTime keeps the
        // exact instant.
        adjustedTime = timeHelper.alignToStep(selectedTime);

        Calendar now = Calendar.getInstance();
        int diff = EpgTimeHelper.dayDifference(now, selectedTime);
        while (diff > 0) {
            epg.snapBackward(false);
            diff--;
        }
        while (diff < 0) {
            epg.snapForward(false);
            diff++;
        }
        int hour = selectedTime.get(Calendar.HOUR_OF_DAY);

        epg.scrollHours(hour);
        epg.clampTimeScroll();
        // Saving here means a later onResume restores the moved view rather than the earlier one.
        EPGFragment.savedEpgState = epg.getEpgState();
        epg.invalidate();
    }

    /**
     * Finishes a grid load. It shifts range, the day span the added programs reached, into grid
     * row indexes in place, optionally clears hours still pending, relays out and redraws with the
     * current favorites, and hides progress.
     */
    private void updateEpgView(final long offset, int from, int to,
                               final int[] range, boolean call_targetTime) {
        range[0] += epg.pagesBefore;
        range[1] += epg.pagesBefore;
        // Hours still pending when the final reply arrives had no program starting in them, so
        // they go back to 0. If no program was added, the span stays {100, -100}, the shifted
        // first row is above the last, and clearSlots touches nothing.
        if (call_targetTime)
            clearSlots(range[0], from, range[1], to);
        epg.layoutPrograms();
        epg.setFavoriteChannels(actionHandler.favoriteChannels);
        epg.invalidate();

        progress.hideAll();
        progress.setVisibility(View.GONE);
    }

    /**
     * Requests one page of channels and their programs between from and to, starting at channel
     * offset. The page size 5 matches the offset + 5 step that handleCommandResult uses for the
     * next page. The last flag is true while either reco panel is still unknown.
     */
    private void loadChannelPrograms(String from, String to, int offset) {
        ContentListCommand.getChannelProgramList(receiver, getActivity(), null, null, offset,
                5, 1000, from, to, "normal", tvPanel == null || moviesPanel == null
        );
    }

    /**
     * Turns one live item into a viewer entry and adds it when its day falls inside the grid.
     * start is today's midnight and tmp a calendar reused across calls. daySpan is widened to the
     * lowest and highest day added; with checkReco, the start hour's slot moves from pending to
     * loaded.
     */
    private void addProgram(int[] daySpan, Calendar start, Calendar tmp, ChannelType channel,
                            LiveTvType p, boolean checkReco) {
        if (p.externalId == null)
            return;

        EpgProgramEntry program = new EpgProgramEntry();
        program.item = p;
        // Duration in fractional hours: a 90-minute program gives 1.5, so one starting at 14:30
        // has startHour 14.5 and endHour 16.0.
        float duration = p.endDate.getTime() - p.startDate.getTime();
        duration /= (1000 * 60 * 60);
        program.durationHours = duration;
        program.startTime = p.getStartTime();

        tmp.setTime(p.startDate);
        program.hour = tmp.get(Calendar.HOUR_OF_DAY);
        program.minute = tmp.get(Calendar.MINUTE);
        program.startHour = program.hour + program.minute / 60f;
        program.endHour = program.startHour + program.durationHours;
        // day comes from daysBetween against today's midnight: a program dated tomorrow gives 1,
        // and one dated yesterday gives -1.
        tmp.set(Calendar.HOUR_OF_DAY, 0);
        tmp.set(Calendar.MINUTE, 0);
        program.day = daysBetween(start, tmp);
        program.mtOnly = p.isMTOnly();

        // Days run from -pagesBefore to pagesAfter, which map to grid rows 0 to length - 1 once
        // shifted by pagesBefore. Items outside that range are dropped and do not widen daySpan.
        if (program.day >= -epg.pagesBefore && program.day < (EPGFragment.scheduleGrid.length - epg.pagesBefore)) {
            program.channelPosition = String.valueOf(channel.position);
            program.channelOmwId = channel.id != null ? Integer.valueOf(channel.id) : null;
            if (channel.externalId != null)
                program.channelMemId = channel.externalId.toString();
            program.contentName = p.title;
            program.contentId = "" + p.externalId;
            // archive and blackOut are true only for the value 1; null counts as false.
            program.archive = p.archive != null && p.archive == 1;
            program.blackOut = p.blackout != null && p.blackout == 1;
            // The image URL is built with the 1.67 factor and stays null when the item has no
            // image source.
            program.imageUrl = p.getImageSrc() != null ? ImageLoader.buildURLForEpg(
                    p.getImageSrc(), 1.67f) : null;
            program.href = p.href;
            program.ageRating = p.getAgeRate();

            epg.addProgram(program);

            if (program.day < daySpan[0])
                daySpan[0] = program.day;

            if (program.day > daySpan[1])
                daySpan[1] = program.day;

            // Only the start hour is promoted, and only if it was pending: a loaded hour stays 2
            // and an unrequested one stays 0.
            if (checkReco) {
                if (EPGFragment.scheduleGrid[program.day + epg.pagesBefore][program.hour] == 1)
                    EPGFragment.scheduleGrid[program.day + epg.pagesBefore][program.hour] = 2;
            }
        }

    }

    /**
     * Closing also drops the padding positionPopup set and redraws the viewer, whose timeOffset
     * may have moved when the popup opened.
     */
    public void hidePopup() {
        popupLayout.setVisibility(View.GONE);
        popupLayoutContent.setPadding(0, 0, 0, 0);
        EPGFragment.this.epg.invalidate();
    }

    public void reloadEpg() {
        loadDefaultContent();
    }

    /**
     * Reverts every pending hour to 0 on all rows. Loaded hours stay, so only requests that are
     * not yet answered are made again.
     */
    public void clearAllSlots() {
        for (int i = 0; i < EPGFragment.scheduleGrid.length; i++) {
            for (int i2 = 0; i2 < 24; i2++) {
                if (EPGFragment.scheduleGrid[i][i2] == 1)
                    EPGFragment.scheduleGrid[i][i2] = 0;
            }
        }
    }

    /**
     * Returns true when it closed a visible popup, and false when none was showing.
     */
    public boolean hidePopupIfVisible() {
        if (popupLayout.getVisibility() == View.VISIBLE) {
            hidePopup();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removing first keeps at most one queued run of updateRunnable, which reschedules itself
     * while it has something to update. Before onCreateView sets the handler, nothing happens.
     */
    public void scheduleRecoUpdate() {
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    @Override
    protected void setupAdapter(FragmentActivity activity) {

    }

    @Override
    protected void onViewReady(View contentView) {
        super.onViewReady(contentView);
    }

    /**
     * Rebuilds both reco panels from scratch, TV first and then movies, and restarts the timeline
     * updates. The TV row is kept in recoRow for updateRunnable.
     */
    private void refreshReco() {
        recoScrollerContent.removeAllViews();
        if (tvPanel != null) {
            recoRow = addRecoPanel(tvPanel, recoScrollerContent, R.drawable.teve_szurke);
        }
        if (moviesPanel != null) {
            addRecoPanel(moviesPanel, recoScrollerContent, R.drawable.filmek_szurke);
        }
        scheduleRecoUpdate();
    }

    /**
     * Given a parent, inflate attaches the header and returns the parent itself, so the lookups
     * search that parent. Each panel has its own container, so they find this panel's header.
     */
    public void addRecoHeader(ViewGroup parentLayout, String title, int iconRes) {
        View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.reco_list_header,
                parentLayout);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.reco_list_header_icon);
        imageView.setImageResource(iconRes);
        ((TextView) rowView.findViewById(R.id.reco_list_header_text)).setText(title);
    }

    /**
     * Fills and positions the popup for a tapped program, running the body only through
     * checkAdultCover with the entry's age rating. The horizontal position comes from coverScale
     * and the vertical one from coverX.
     */
    public void showProgramPopup(final EpgProgramEntry entry) {
        checkAdultCover(new Runnable() {
            @Override
            public void run() {
                final int targetLeft;
                selectedProgram = entry;
                final LiveTvType program = selectedProgram.item;
                final int targetTop = (int) entry.coverX;

                // If coverScale falls under the channel column, the popup starts at the column
                // edge and the viewer's timeOffset grows by the hidden amount: a column of 120 and
                // a coverScale of 80 give left 120 and add 40. Past width - popupWidth, the popup
                // is pinned to the right edge.
                if (entry.coverScale < epg.channelColumnWidth) {
                    targetLeft = epg.channelColumnWidth;
                    epg.timeOffset += (int) (epg.channelColumnWidth - entry.coverScale);
                    epg.invalidate();
                }
                else if (entry.coverScale > epg.getWidth() - popupWidth) {
                    targetLeft = epg.getWidth() - popupWidth;
                } else {
                    targetLeft = (int) entry.coverScale;
                }

                popupLayout.setPadding(targetLeft, targetTop, 0, 0);
                // Kept invisible while its content changes; positionPopup makes it visible once
                // the posted run executes.
                popupLayout.setVisibility(View.INVISIBLE);

                // All three action views start hidden and are reopened below only by the branch
                // that applies.
                bottomInfoText.setVisibility(View.GONE);
                bottomPlayLayout.setVisibility(View.GONE);
                posterPlayLayout.setVisibility(View.GONE);

                boolean hasAccess = false;
                if (userPersister.isUserSession()) {
                    hasAccess = actionHandler.hasChannelAccess(entry.getChannelMEMId());
                }

                if (hasAccess) {
                    // Within this class the flag is only ever set, never cleared, so one
                    // accessible channel makes later no-access messages take the in-package text.
                    OTTClientFragment.hasVideoChannel = true;
                }

                if (entry.cover != null) {
                    posterImage.setImageDrawable(entry.cover);
                    imageLayout.setVisibility(View.VISIBLE);

                } else {
                    if (entry.imageUrl != null && entry.imageUrl.length() > 0) {
                        OTTClientApplication.getImageLoader().DisplayImage(
                                entry.imageUrl.replace("*width*", String.valueOf(posterImage.getWidth())),
                                posterImage);
                        imageLayout.setVisibility(View.VISIBLE);
                    } else {
                        imageLayout.setVisibility(View.GONE);
                    }
                }

                // The play buttons show only when the user has channel access or no session (a
                // play then asks for the login), the program is not blacked out, and it is either
                // running or has a negative remaining time with archive == 1. The poster button is
                // used when a poster is visible, and the bottom button otherwise.
                if (!hasAccess && userPersister.isUserSession()) {
                    if (!program.isBlackOut()) {
                        // For a logged-in user without access, both play buttons stay hidden in
                        // every case. Only a running or archived program shows a message, chosen
                        // by OTT mode, MT-only content and the video-channel flag.
                        if (!availabilityChecker.isRunning(program)
                                && !(availabilityChecker.getRemainingTime(program) < 0 && program.archive == 1)) {
                            posterPlayLayout.setVisibility(View.GONE);
                            bottomPlayLayout.setVisibility(View.GONE);
                        } else {
                            posterPlayLayout.setVisibility(View.GONE);
                            bottomPlayLayout.setVisibility(View.GONE);

                            // User information
                            if (userPersister.isOtt() && program.isMTOnly()) {
                                // ... OTT disabled
                                bottomInfoText.setText(R.string.channel_mt_users_only_lets_subscribe);
                                bottomInfoText.setVisibility(View.VISIBLE);
                                bottomInfoText.setOnClickListener(null);
                            } else if (!OTTClientFragment.hasVideoChannel) {
                                // ... no video subscription
                                bottomInfoText.setVisibility(View.VISIBLE);
                                bottomInfoText.setText(R.string.no_channel_access_ott_open);
                                bottomInfoText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PopUpActivity.launchLoginRegister(getActivity());
                                    }
                                });
                            } else {
                                bottomInfoText.setVisibility(View.VISIBLE);
                                bottomInfoText.setText(R.string.no_channel_access_in_package_ott_open);
                                bottomInfoText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PopUpActivity.launchLoginRegister(getActivity());
                                    }
                                });
                            }
                        }
                    } else {
                        bottomInfoText.setVisibility(View.VISIBLE);
                        bottomInfoText.setText(R.string.livetv_not_available_black_out);
                    }
                } else {
                    if (!program.isBlackOut()) {
                        if (availabilityChecker.isRunning(program)
                                || (availabilityChecker.getRemainingTime(program) < 0 && program.archive == 1)) {
                            // A visible poster gets the overlay play button, and otherwise the
                            // bottom one is used, so exactly one of them shows.
                            if (imageLayout.getVisibility() == View.VISIBLE) {
                                posterPlayLayout.setVisibility(View.VISIBLE);
                                bottomPlayLayout.setVisibility(View.GONE);
                            } else {
                                bottomPlayLayout.setVisibility(View.VISIBLE);
                                posterPlayLayout.setVisibility(View.GONE);
                            }
                        } else {
                            posterPlayLayout.setVisibility(View.GONE);
                            bottomPlayLayout.setVisibility(View.GONE);
                        }
                    } else {
                        bottomInfoText.setVisibility(View.VISIBLE);
                        bottomInfoText.setText(R.string.livetv_not_available_black_out);
                    }
                }

                // Take the channel logo from the EPG channel list when the item has no channel
                if (program.channel == null) {
                    program.channel = new ChannelType();
                    program.channel.image = new ImageType();
                    if (program.channel.image.src == null) {
                        // There is no break, so when several channel entries share the position
                        // the last one wins. The logo source is the part of its title after the
                        // first "/1.0/".
                        for (EpgImageItem ac : epg.channels) {
                            if (program.channelId != null
                                    && ac.position != null
                                    && String.valueOf(program.channelId)
                                    .equals(String.valueOf(ac.position))) {
                                program.channel.image.src = ac.title
                                        .split("/1\\.0/")[1];
                            }
                        }
                    }
                }
                compactInfoView.setItem(program);
                String dur = "";
                if (program.getDurations().isEmpty() == false && program.getDurations().get(0) != null) {
                    // Durations are in seconds, and any leftover seconds round the minutes up:
                    // 5430 s gives 90 min 30 s and the text "'91".
                    int[] t = OTTHelper.convertSecToMinSec(program
                            .getDurations().get(0));

                    if (t[1] > 0) {
                        t[0]++;
                    }

                    dur = "'" + t[0];
                }
                // The year is appended in parentheses only when nonzero and not already in the
                // base text, followed by a space and the duration. For example, base text "Drama",
                // year 2010 and 5430 s give "Drama(2010) '91".
                shortInfoText
                        .setText(((program.getBaseInfoText() == null) ? "" : program
                                .getBaseInfoText())
                                + ((program.getReleaseYear() != 0 && (program
                                .baseInfoText == null || !program.baseInfoText
                                .contains("" + program.getReleaseYear()))) ? "("
                                + program.getReleaseYear() + ")"
                                : "")
                                + " "
                                + dur);
                shortInfoText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(getContext(), AdultFilter.getRateImage(program.ageRating)), null);

                descriptionText.setText(program.getLead());

                // Restarts updateRunnable, which now sees a popup that is not gone and keeps the
                // compact view's progress moving.
                scheduleRecoUpdate();
                // Positioning is posted, so it runs after the views filled above have been handed
                // to layout.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        positionPopup(entry, targetLeft, targetTop, 0);
                    }
                });

            }
        }, entry.ageRating);
    }

    /**
     * Places the popup using padding: left and top move the content, and the bottom padding,
     * passed in as height, limits how far it extends. The content height read here is the one from
     * the last layout.
     */
    public void positionPopup(EpgProgramEntry entry, int targetLeft, int targetTop, int height) {
        popupLayoutContent.measure(View.MeasureSpec.EXACTLY, 0);
        int msurHeight = popupLayoutContent.getHeight();

        // Crop down too
        if ((int) (entry.coverX + msurHeight) > epg.getHeight()) {
            // When the popup would run past the viewer's bottom, it is moved to end at coverY, and
            // the bottom padding takes the space below that point.
            targetTop = ((int) entry.coverY) - msurHeight;
            height = epg.getHeight() - (int) entry.coverY;
        }

        // Crop up if needed
        if (targetTop < epg.headerHeight) {
            // When it would start above the header, it is pinned under the header and the bottom
            // padding keeps what remains. For a viewer 1000 high, a header of 100 and content of
            // 700, that padding is 200, and 0 when it comes out negative.
            targetTop = epg.headerHeight;
            int tmpHeight = epg.getHeight() - msurHeight - epg.headerHeight;
            height = tmpHeight >= 0 ? tmpHeight : 0;
        }

        popupLayout.setPadding(targetLeft, targetTop, 0, height);

        ScrollView sv = (ScrollView) popupLayout
                .findViewById(R.id.epgPopUpLayoutContentScroller);

        // Each opening starts the description scroll at the top.
        sv.scrollTo(0, 0);

        popupLayout.requestLayout();

        popupLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValueChanged(String result, String key) {

    }

    /**
     * Adds live items from a ContentListCommand reply to the viewer, registering each item's
     * channel first, and then finishes the load with clearing. Items that lack an external id, or
     * a channel with an external id and a position, are skipped. The channel's image is
     * dereferenced, so it must be present.
     */
    public void loadLiveTvItems(List<? extends IOmwContentItem> items, String start, String end) {
        // Hour numbers parsed from the reply's start and end; clearSlots uses them on the first
        // and last rows of the span.
        int from = ActivityRouter.parseHour(start);
        int to = ActivityRouter.parseHour(end);
        // Sentinels outside any day index: addProgram lowers the first and raises the second as
        // programs are added.
        int[] daySpan = new int[] { 100, -100 };
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        Calendar tempCal = Calendar.getInstance();
        for (final IOmwContentItem item : items) {
            if (item instanceof LiveTvType) {
                LiveTvType liveItem = (LiveTvType) item;
                if (liveItem.externalId != null) {
                    if (liveItem.channel != null && liveItem.channel.externalId != null && liveItem.channel.position != null) {
                        epg.addChannel(String.valueOf(liveItem.channel.externalId),
                                String.valueOf(liveItem.channel.position),
                                ImageLoader.buildURLForEpg(liveItem.channel.image.src,
                                        1f), liveItem.channel.image.title,
                                Integer.valueOf(liveItem.channel.id), false, liveItem.channel.channeltype);

                        addProgram(daySpan, startCal, tempCal, liveItem.channel, liveItem, true);
                    }
                }
            }
        }
        updateEpgView(0, from, to, daySpan, true);
    }

    /**
     * Registers each channel and adds all of its programs. isEpgRequest marks the final page of a
     * paged load, and only then are start hours promoted and pending hours cleared.
     */
    public void loadChannels(List<ChannelType> channels, String start, String end,
                             boolean isEpgRequest) {
        int from = ActivityRouter.parseHour(start);
        int to = ActivityRouter.parseHour(end);
        int[] daySpan = new int[] { 100, -100 };

        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        Calendar tempCal = Calendar.getInstance();

        if (epg.channels != null) {
            epg.channels.isEmpty();
        }

        for (final ChannelType channel : channels) {
            epg.addChannel(String.valueOf(channel.externalId), String.valueOf(channel.position),
                    ImageLoader.buildURLForEpg(channel.image.src, 1f),
                    channel.image.title, Integer.valueOf(channel.id), false, channel.channeltype);
            for (LiveTvType p : channel.channelPrograms) {
                addProgram(daySpan, startCal, tempCal, channel, p, isEpgRequest);

            }
        }

        updateEpgView(0, from, to, daySpan, isEpgRequest);
    }

    /**
     * A panel counts as content only when its type equals the LIVE_TV_LIST value; a null type does
     * not match.
     */
    @Override
    protected boolean isContentPanel(PanelType panelType) {
        return panelType.type != null && panelType.type.equals(PanelTypeType.LIVE_TV_LIST.value());
    }

    @Override
    public void refreshItems() {

    }

    /**
     * Watch taps from live reco tiles play the item directly; other item types are ignored.
     */
    @Override
    public void onWatchClick(IOmwContentItem item) {
        if (item instanceof LiveTvType) {
            LiveTvType p = (LiveTvType) item;
            actionHandler.playLiveTv(p, this, progress, true, false);
        }
    }

    public void onReloadRequested(String target) {
        reloadEpg();
    }

    /**
     * Builds the header title from the day of year and step index of now and of adjustedTime.
     * adjustedTime must already be set, by a slot selection or by moveToTime.
     */
    @Override
    public String getPageName() {
        Calendar currentDate = Calendar.getInstance();
        int selectedDOY = adjustedTime.get(Calendar.DAY_OF_YEAR);
        int selectedHOD = adjustedTime.get(Calendar.HOUR_OF_DAY);
        int currentDOY = currentDate.get(Calendar.DAY_OF_YEAR);
        int currentHOD = currentDate.get(Calendar.HOUR_OF_DAY);
        int stepIndexCurrent = timeHelper.getStepIndex(currentHOD);
        int stepIndexSelected = timeHelper.getStepIndex(selectedHOD);
        return timeHelper.formatTitle(currentDOY, selectedDOY, stepIndexCurrent, stepIndexSelected,
                currentHOD, selectedHOD, adjustedTime, getActivity());
    }

    /**
     * Progress is hidden before the base handling, so a failed command does not leave it showing
     * and blocking loadHourSlots.
     */
    @Override
    protected void handleErrorResponse(int commandId, Bundle data) {
        progress.hideAll();
        progress.setVisibility(View.GONE);
        super.handleErrorResponse(commandId, data);
    }

    /**
     * A failed ContentListCommand reverts all pending hours so they can be requested again. A
     * failed AuthorizationCommand retries the pending play and skips the base error display.
     */
    @Override
    public void showCommandError(int commandId, Bundle data) {
        String lastCommand = data.getString("command");
        progress.hideAll();
        progress.setVisibility(View.GONE);
        if ("ContentListCommand".equals(lastCommand)) {
            clearAllSlots();
        } else if ("AuthorizationCommand".equals(lastCommand)) {
            data.getString("errorcode");
            actionHandler.retryAuthorization(actionHandler.pendingPlay, this);
            return;
        }
        super.showCommandError(commandId, data);
    }

    /**
     * Routes a finished command by the name stored under "command" in the bundle; unknown names go
     * to the base class.
     */
    @Override
    public void handleCommandResult(int commandId, Bundle data) {

        String lastCommand = data.getString("command");
        if ("AllChannelCommand".equals(lastCommand)) {
            final AllChannelResp channelResp = (AllChannelResp) data
                    .get("result");

            // Refreshes the favorites in the viewer and redraws an open popup so its access state
            // matches. It continues a play that was waiting for the list when the reply allows it,
            // and the pending play is cleared once continued.
            if (channelResp != null) {
                if (channelResp.channellist != null) {
                    actionHandler.favoriteChannels = channelResp.channellist;
                    epg.setFavoriteChannels(actionHandler.favoriteChannels);
                    if (popupLayout.getVisibility() == View.VISIBLE) {
                        if (selectedProgram != null)
                            showProgramPopup(selectedProgram);
                    }

                    if (actionHandler.pendingPlay != null && channelResp.allowAutoPlay) {

                        actionHandler.continuePlay(actionHandler.pendingPlay, this, progress, actionHandler.getPlaybackMode());
                        actionHandler.pendingPlay = null;
                    } else {

                        progress.hideAll();
                        progress.setVisibility(View.GONE);
                    }
                }



            }
        } else if ("AuthorizationCommand".equals(lastCommand)) {
            AuthorizationResp response = (AuthorizationResp) data
                    .get("result");

            actionHandler.onAuthorizationResult(response, this);

        } else if ("PlayCommand".equals(lastCommand)) {
            PlayResp response = (PlayResp) data.get("result");
            actionHandler.onPlayResult(response, this, progress);

        } else if ("ContentDetailCommand".equals(lastCommand)) {
            ContentDetailResp response = (ContentDetailResp) data
                    .get("result");
            actionHandler.onContentDetailResult(response, this, true, progress);

        } else if ("GetBookmarkCommand".equals(lastCommand)) {

            QueryBookmarkResp resp = data.getParcelable("result");
            actionHandler.onBookmarkResult(resp, this);

        } else if ("FavoManagementCommand".equals(lastCommand)) {

            // A favorite change is answered by requesting the channel list again; that reply lands
            // in the AllChannelCommand branch.
            actionHandler.requestChannelList(false, this, progress, false);
        } else if ("ContentListCommand".equals(lastCommand)) {
            MoveResponse response = data.getParcelable("result");
            if (response != null) {
                if (response.contentResponseOrActionResponse != null) {

                    for (ResponseType type : response.contentResponseOrActionResponse) {

                        if (type instanceof ContentResponseType) {
                            ContentResponseType contentType = (ContentResponseType) type;
                            if (contentType.liveTv != null) {
                                // reqCode 2 passes the list to the base activity, reqCode 3 plays
                                // the first item, and any other code fills the grid.
                                if (response.reqCode == 2) {
                                    actionHandler.handleLiveTvList(baseActivity,
                                            contentType.liveTv);
                                } else if (response.reqCode == 3) {
                                    actionHandler.playLiveTv(contentType.liveTv.get(0), this,
                                            progress, true, false);
                                } else {
                                    loadLiveTvItems(contentType.liveTv, response.start,
                                            response.end);
                                }
                            } else if (contentType.panel != null) {
                                for (PanelType panelType : contentType.panel) {
                                    // Panels are kept by scenario id; those matching neither page
                                    // are ignored.
                                    if (panelType.scenarioId.equals(ContentListCommand.ScenarioId.TVGO_MOVIES_PAGE.name())) {
                                        moviesPanel = panelType;
                                    } else if (panelType.scenarioId.equals(ContentListCommand.ScenarioId.TVGO_TV_PAGE.name())) {
                                        tvPanel = panelType;
                                    }
                                }
                            } else if (contentType.channel != null) {
                                boolean lastPage = true;

                                // The next page is requested before this one is loaded, so
                                // lastPage is true only on the page that reaches total. With total
                                // 12 and limit 5, offsets 0 and 5 ask for more and offset 10 is
                                // the last.
                                if (contentType.total > contentType.limit + contentType.offset) {
                                    loadChannelPrograms(response.start, response.end, contentType.offset + 5);
                                    lastPage = false;
                                }

                                loadChannels(contentType.channel, response.start,
                                        response.end, lastPage);
                            } else {
                                progress.hideAll();
                                progress.setVisibility(View.GONE);
                            }
                        }

                    }

                    // Runs once per ContentListCommand reply that has a response list, rebuilding
                    // the panels even when this reply carried none.
                    refreshReco();

                }
            }
        } else {
            super.handleCommandResult(commandId, data);
        }

    }

    public void initSlotGrid() {
        // Rows cover pagesBefore days back, today and pagesAfter days ahead, with every hour at 0.
        // Row pagesBefore is today, and gridDate records the day the grid was built.
        scheduleGrid = new int[epg.pagesBefore + epg.pagesAfter + 1][24];
        gridDate = Calendar.getInstance();
    }

    /**
     * Moves the grid by dd days so that row pagesBefore again means today. For dd > 0, each row
     * takes the one dd later and the last dd rows start empty: with 7 rows and dd 1, row 0 takes
     * row 1 and row 6 is new. Negative dd moves rows the other way. A shift as large as the grid
     * rebuilds it, and 0 leaves it unchanged.
     */
    public void shiftGrid(int dd, boolean useSavedState) {
        if (EPGFragment.scheduleGrid != null) {
            if (dd > 0 && dd < EPGFragment.scheduleGrid.length) {
                // Copying in ascending order reads each source row before it is overwritten; the
                // negative case runs in descending order for the same reason.
                for (int i = 0; i < EPGFragment.scheduleGrid.length; i++) {
                    if (i < (EPGFragment.scheduleGrid.length - dd)) {
                        EPGFragment.scheduleGrid[i] = EPGFragment.scheduleGrid[i
                                + dd];
                    } else {
                        EPGFragment.scheduleGrid[i] = new int[] { 0, 0, 0, 0, 0,
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                0, 0, 0 };
                    }
                }
            } else if (dd < 0 && dd > -EPGFragment.scheduleGrid.length) {
                for (int i = EPGFragment.scheduleGrid.length - 1; i >= 0; i--) {
                    if ((i) >= -dd) {
                        EPGFragment.scheduleGrid[i] = EPGFragment.scheduleGrid[i
                                + dd];
                    } else {
                        EPGFragment.scheduleGrid[i] = new int[] { 0, 0, 0, 0, 0,
                                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                0, 0, 0 };
                    }
                }
            } else {
                if (dd != 0)
                    initSlotGrid();
            }

            // Saved programs have their day index moved by the same amount and are dropped once
            // outside -pagesBefore to pagesAfter, so a restored view matches the shifted grid.
            if (useSavedState && EPGFragment.savedEpgState != null) {
                for (String key : savedEpgState.programsByChannel.keySet()) {
                    Iterator<ProgramItem> it = savedEpgState.programsByChannel
                            .get(key).iterator();
                    while (it.hasNext()) {
                        ProgramItem pe = it.next();
                        pe.day -= dd;
                        if (pe.day < -epg.pagesBefore || pe.day > epg.pagesAfter)
                            it.remove();
                    }
                }
            }
            EPGFragment.gridDate = Calendar.getInstance();
        }
    }

    @Override
    protected CharSequence getAllContentButtonText() {
        return null;
    }

    /**
     * Request code 124 is the date chooser started by getDateChooserListener. An OK result jumps
     * the viewer to the returned time, falling back to adjustedTime when the extra is absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1000:
                break;

            case 124:
                if (resultCode == Activity.RESULT_OK) {
                    long millis = data.getLongExtra("time",
                            adjustedTime.getTimeInMillis());
                    moveToTime(millis);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it tvPanel and moviesPanel, across configuration changes.
        setRetainInstance(true);
    }

    /**
     * Binds the popup views and viewer callbacks, requests the channel list, and prepares the
     * static grid. loadHourSlots and the listeners use the progress, epg and actionHandler set up
     * here, so no loading can start before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (ContentListActivity) getActivity();
        actionHandler = new ContentActionHandler();
        availabilityChecker = new ProgressCalculator();
        timeHelper = new EpgTimeHelper();

        handler = new Handler();
        popupWidth = getResources().getDimensionPixelSize(
                R.dimen.epg_popup_width);
        rootView = inflater.inflate(R.layout.epg_fragment, container, false);

        ButterKnife.bind(this, rootView);

        recoMargin = getResources().getDimensionPixelSize(R.dimen.def_quarter_padding);

        // A tap on the popup's outer layout, outside its content, closes it.
        popupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hidePopup();

            }
        });

        // Consumes clicks so they do not close the popup
        popupLayoutContent.setOnClickListener(new ClickConsumer());

        imageLayout = popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutImageLayout);

        posterImage = (ImageView) popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutPoster);

        posterPlayLayout = popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutPosterPlayLayout);
        posterPlayLayout.setOnClickListener(playClickListener);

        compactInfoView = (EPGProgramListItemView) popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutCompactInfoLayout);
        compactInfoView.channelLogo.setPadding(0, 0, 0, 0);
        compactInfoView.channelName
                .setTextAppearance(getActivity(),
                        R.style.textGrayNormalSize6);
        shortInfoText = (TextView) popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutShortInfoText);
        descriptionText = (TextView) popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutDescriptionText);

        bottomPlayLayout = popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutBottomPlayLayout);
        bottomPlayLayout.setOnClickListener(playClickListener);

        bottomInfoText = (TextView) popupLayoutContent
                .findViewById(R.id.epgPopUpLayoutBottomInfoText);

        infoPageLink = popupLayoutContent.findViewById(R.id.epgPopUpLayoutInfoPageLink);
        infoPageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionHandler.openProgramDetails(selectedProgram, EPGFragment.this);
            }
        });

        userPersister = UserPersisterHelper.getInstance();

        header.setLeftButton(R.drawable.back, new BackClickListener(
                 getActivity()));


        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));

        progress.setVisibility(View.GONE);

        if(!getResources().getBoolean(R.bool.portrait_only)){
            header.setLeftToRightButton(R.drawable.search_up, new SearchButtonListener(getActivity()));
        }

        header.setBackgroundResource(R.drawable.dotted_texture_dark_large_bmp);

        this.epgListener = new EPGViewer.EpgListener() {

            @Override
            public void onDayChanged() {
                // A day change moves the grid by one row and leaves the saved state as it is.
                shiftGrid(1, false);
            }

            @Override
            public void onProgramClick(ProgramItem program) {
                showProgramPopup((EpgProgramEntry) program);
            }

            @Override
            public void onSlotVisible(int dayIndex, int time) {
                // A slot scrolled into view is loaded only when its day is on the grid and its
                // hour is still 0; loadHourSlots itself does nothing while progress shows.
                int calc = epg.pagesBefore + dayIndex;

                if (calc >= 0 && calc < EPGFragment.scheduleGrid.length && EPGFragment.scheduleGrid[calc][time] == 0) {
                    loadHourSlots(dayIndex, time);
                }
            }

            @Override
            public void onChannelClick(EpgImageItem channel) {

                progress.showProgress();
                progress.setVisibility(View.VISIBLE);
                // A channel tap requests that channel's programs from now, keyed by its position.
                actionHandler.requestChannelPrograms(Calendar.getInstance(), receiver, getActivity(),
                        String.valueOf(channel.position));

            }

            @Override
            public void onFilterChanged(int selection, Filter filter) {
                openFavorites();
            }

            @Override
            public void onSlotSelected(int dayIndex, int time) {
                // Sets the selected hour on the chosen day and shows it in the header, whose arrow
                // opens the date chooser.
                selectedTime = Calendar.getInstance();
                selectedTime.add(Calendar.DAY_OF_YEAR, dayIndex);
                selectedTime.set(Calendar.HOUR_OF_DAY, time);
                adjustedTime = timeHelper.alignToStep(selectedTime);
                header.showTitleWithArrow(getPageName(), getDateChooserListener(), true);
            }

            @Override
            public void onBlackOutTapped(boolean isBlackOut) {
                Toast.makeText(getActivity(), isBlackOut ? R.string.livetv_not_available_black_out
                        : R.string.no_channel_access_in_package_ott_open, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onChannelFavoriteToggled(EpgImageItem channel) {
                // The result comes back as FavoManagementCommand, which reloads the channel list.
                progress.setVisibility(View.VISIBLE);
                if (channel.favorite)
                    FavoManagementCommand.removeFromFavorites(channel.key, "CHANNEL", receiver, getActivity(), null, null);
                else
                    FavoManagementCommand.addToFavorites(channel.key, "CHANNEL", receiver, getActivity(), null, null);
            }

        };

        this.epg.setOnEpgListener(this.epgListener);
        if (getActivity() instanceof EPGBaseActivity)
            baseActivity = (EPGBaseActivity) getActivity();
        actionHandler.requestChannelList(false, this, progress, false);

        // The static grid survives the fragment. On a later creation, pending marks are dropped
        // and the rows shift by the change in day of year since gridDate, with saved programs
        // shifted to match.
        if (EPGFragment.scheduleGrid == null) {
            initSlotGrid();
        } else {
            clearAllSlots();
            shiftGrid(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    - EPGFragment.gridDate.get(Calendar.DAY_OF_YEAR), true);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the self-rescheduling update so it does not keep running after the fragment is
        // destroyed.
        if (handler != null)
            handler.removeCallbacks(updateRunnable);

        super.onDestroy();
    }

    @Override
    public void onParentalTestCanceled() {
        super.onParentalTestCanceled();
        progress.hideAll();
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // The viewer state is saved to the static field, then pending hours revert so that hours
        // whose reply has not arrived are requested again later.
        savedEpgState = epg.getEpgState();
        clearAllSlots();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        final Calendar now = Calendar.getInstance();

        // A saved state is shown at once, with a reload only when it holds no channels; without a
        // saved state, the current hour is requested.
        if (EPGFragment.savedEpgState != null) {
            progress.hideAll();
            progress.setVisibility(View.GONE);
            epg.restoreState(EPGFragment.savedEpgState, null);
            if (epg.channels == null || epg.channels.size() == 0) {
                reloadEpg();
            }
        } else {
            reloadEpg();

        }
        if (userPersister.isUserSession()) {

            // The last argument is true when no favorite channels are known yet.
            actionHandler.requestChannelList(false, this, progress, actionHandler.favoriteChannels == null || actionHandler.favoriteChannels.size() == 0);
        }

        // Known panels are rebuilt; otherwise, when a saved state was restored, the panels are
        // requested on their own.
        if (tvPanel != null || moviesPanel != null) {
            refreshReco();
        } else if (savedEpgState != null) {
            ContentListCommand.getRecoPanelsForEpg(receiver, getActivity());
        }

        epg.invalidate();

        // shouldRequestPrograms decides, from the base activity and the current time, whether the
        // programs running now are fetched.
        if (actionHandler.shouldRequestPrograms(baseActivity, now, "EPGFragment")) {

            actionHandler.requestCurrentPrograms(now, receiver, getActivity(), false);
        }
    }

    /**
     * Created once and reused; each click opens the date chooser with adjustedTime and request
     * code 124, which onActivityResult answers.
     */
    private View.OnClickListener getDateChooserListener() {
        if (dateChooserListener == null) {
            dateChooserListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent dtIntent = new Intent(getActivity(), EPGMobileDateChooserActivity.class);
                    dtIntent.putExtra("time",
                            adjustedTime.getTimeInMillis());
                    startActivityForResult(dtIntent, 124);

                }
            };
        }
        return dateChooserListener;
    }

    @Override
    protected boolean supportsTrailers() {
        return false;
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * Refreshes the popup's progress and the live reco tiles' timelines. It reschedules itself
     * through postNextUpdate only while one of them is present, so the loop ends once the popup is
     * gone and the TV row is empty.
     */
    protected Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {

            if (popupLayout.getVisibility() != View.GONE) {
                compactInfoView.updateProgress(availabilityChecker);
            }

            if (recoRow != null && recoRow.getChildCount() > 0) {
                for (int i = 0; i < recoRow.getChildCount(); i++) {
                    View child = recoRow.getChildAt(i);
                    // Only live tiles have timelines to move; other tiles are skipped.
                    if (child instanceof RecoItemViewLive) {
                        ((RecoItemView) child).updateTimeline(availabilityChecker);
                    }
                }
            }

            if ((recoRow != null && recoRow.getChildCount() > 0)
                    || (popupLayout.getVisibility() != View.GONE)) {
                ActivityRouter.postNextUpdate(handler, this);
            }
        }
    };

    /**
     * Empty listener on the popup content, so taps inside the content stop there instead of
     * reaching popupLayout, whose listener closes the popup.
     */
    private static final class ClickConsumer implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
