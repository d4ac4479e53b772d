/*
 * Fills a landscape EPGViewer guide with channels and programs, fetching programs lazily in hour
 * ranges as parts of the grid come into view. reserveSlots marks hours in hourSlotGrid and asks
 * pageViewModel for the matching range. The page observer keeps requesting further pages until the
 * widget total is reached, and each page goes through addWidgetItems and addProgram and ends in
 * applyChannelRange. The grid, the saved viewer state and the grid's build time are static, so
 * they outlive a fragment instance: onPause saves and releases, while onCreateView and onResume
 * shift, restore and refill.
 */
package hu.meldalio.tvgo.ui.land.cms;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import hu.zenrovio.android.epgviewer.EPGViewer;
import hu.zenrovio.android.epgviewer.EpgImageItem;
import hu.zenrovio.android.epgviewer.ProgramItem;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentBase;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItem;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItemLand;
import hu.meldalio.tvgo.ui.widget.CmsEpgFilter;
import hu.meldalio.tvgo.util.EPGManager;
import hu.meldalio.tvgo.util.EPGTimeSegmentHandler;
import hu.meldalio.tvgo.util.EpgTimeHelper;
import hu.meldalio.tvgo.util.ImageUrlBuilder;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CmsEpgFragmentLand extends CmsEpgFragmentBase implements FavoMgmtCallback.Listener, PlayCallback.Listener, CmsEpgFilter.FilterListener {
    private EPGViewer.EpgListener epgListener;
    /**
     * Holds one row per day and 24 hour cells, with row pagesBefore standing for today. A cell is
     * 0 when the hour is free to request, 1 once reserveSlots has reserved it, and 2 when a
     * program starting in that hour arrived on a final page. clearGrid and clearSlotRange only
     * turn 1 back into 0, so a 2 survives them.
     */
    private static int[][] hourSlotGrid;
    /**
     * Viewer state saved in onPause and restored in onResume; shiftGrid can move its program days
     * in step with the grid rows.
     */
    private static EPGViewer.EpgState epgState;
    /**
     * Records when hourSlotGrid was last built or shifted; onCreateView shifts the grid by the
     * days between this time and now.
     */
    private static Calendar gridCreatedAt;
    private UserPersisterHelper userPersister;
    EPGTimeSegmentHandler timeSegmentHandler;
    private Calendar segmentCalendar;

    @Override
    protected void setupPager() {
    }

    @BindView(R.id.cms_epg_epgviewer)
    EPGViewer epgViewer;
    @BindView(R.id.cms_epg_day_selector_scroller)
    HorizontalScrollView horizontalDayScroller;
    @BindView(R.id.epg_filter)
    CmsEpgFilter epgFilter;

    /**
     * Total item count of the last loaded widget, or -1 until a page arrives; it is passed to the
     * filter as the channel total.
     */
    private int widgetTotal = -1;

    /**
     * Turns reserved hours (1) back to 0 from startSlot on row startGroup through endSlot on row
     * endGroup, both ends included. For example, rows 3 to 5 with slots 20 and 2 clear hours 20-23
     * of row 3, all of row 4 and hours 0-2 of row 5. When startGroup is greater than endGroup,
     * nothing is cleared.
     */
    private void clearSlotRange(int startGroup, int startSlot, int endGroup, int endSlot) {
        if (startGroup == endGroup) { // egy napon belül változtam a tartomány
            for (int slot = startSlot; slot <= endSlot; ++slot) { // végig lépegetek rajta, hogy felszabdítsam a lefoglalásokat
                if (hourSlotGrid[startGroup][slot] == 1) {
                    hourSlotGrid[startGroup][slot] = 0;
                }
            }
        } else { // hosszabb a kiterjedés: 2, 3 ... nap alatt
            for (int g = startGroup; g <= endGroup; ++ g) { // végig lépegetem a napokon az egyesével
                if (g == startGroup) { // első csoport: végigmegyek, a megadott indexről a nap végéig
                    for (int slot = startSlot; slot < 24; ++slot) { // felszabadítom az időmegadás szerinti elemet (és után)
                        if (hourSlotGrid[g][slot] == 1) {
                            hourSlotGrid[g][slot] = 0;
                        }
                    }
                } else if (g == endGroup) { // utolsó csoport: végigmegyek, nap elejétől a megadott indexig
                    for (int slot = 0; slot <= endSlot; ++slot) { // felszabadítom az idömegadás szerinti elem előttit (beleértve)
                        if (hourSlotGrid[g][slot] == 1) {
                            hourSlotGrid[g][slot] = 0;
                        }
                    }
                } else { // köztes csoport: végig megyek az egészen
                    for (int slot = 0; slot < 24; ++slot) {
                        if (hourSlotGrid[g][slot] == 1) {
                            hourSlotGrid[g][slot] = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * groupRange arrives as day offsets and is turned into row indices by adding pagesBefore. On a
     * final page (reset), reserved hours in that span that got no program start are released. The
     * method then refreshes channel states and hides the progress indicator, whose visibility
     * reserveSlots checks before sending a request.
     */
    private void applyChannelRange(long timeOffset, int fromHour, int toHour, int[] groupRange, boolean reset) {
        groupRange[0] += epgViewer.pagesBefore;
        groupRange[1] += epgViewer.pagesBefore;
        if (reset) {
            clearSlotRange(groupRange[0], fromHour, groupRange[1], toHour);
        }
        epgViewer.updateChannelStates(epgManager.memChannels);
        hideProgress();
    }

    /**
     * The constant 5 is passed next to the paging offset, and the page observer advances the
     * offset by the same 5 for the next page.
     */
    private void showTimeRange(String from, String to, int offset) {
        pageViewModel.loadEpgRange(from, to, 5, offset, null, null, null);
    }

    /**
     * Turns one CMS program into a ProgramItem, adds it to the viewer and widens groupRange, kept
     * in day offsets, to cover its day. calendar is the reference midnight and programCal is
     * scratch space. A program without an external id, or one whose day falls outside the viewer
     * window, is skipped and leaves groupRange unchanged.
     */
    private void addProgram(int[] groupRange, Calendar calendar, Calendar programCal, WidgetItem channel, WidgetItem rawProgram, boolean shareLast) {

        if (rawProgram == null || rawProgram.externalId == null) {
            return;
        }

        ProgramItem processedProgram = new ProgramItem();

        // Times are fractional hours, and startTime and endTime must both be set. A program from
        // 20:30 to 22:00 gets durationHours 5,400,000 / 3,600,000 = 1.5, startHour 20 + 30/60 =
        // 20.5 and endHour 22.0.
        processedProgram.durationHours = rawProgram.endTime.getTime() - rawProgram.startTime.getTime();
        processedProgram.durationHours /= 3600000f;
        processedProgram.startTime = rawProgram.startTime.getTime();
        programCal.setTime(rawProgram.startTime);
        processedProgram.hour = programCal.get(Calendar.HOUR_OF_DAY);
        processedProgram.minute = programCal.get(Calendar.MINUTE);
        processedProgram.startHour = processedProgram.hour + processedProgram.minute / 60.0f;
        processedProgram.endHour = processedProgram.startHour + processedProgram.durationHours;

        // Truncated to the start of the day so that day counts whole days from the
        // reference day in calendar.
        programCal.set(Calendar.HOUR_OF_DAY, 0);
        programCal.set(Calendar.MINUTE, 0);
        processedProgram.day = daysBetween(calendar, programCal);

        processedProgram.tag = rawProgram.genres != null && rawProgram.genres.size() > 0 ? rawProgram.genres.get(0) :"";

        // The grid has pagesBefore + pagesAfter + 1 rows, so the accepted days run from
        // -pagesBefore to pagesAfter. With 7 and 7, that is -7 through 7 across 15 rows.
        if (processedProgram.day < -epgViewer.pagesBefore || processedProgram.day >= hourSlotGrid.length - epgViewer.pagesBefore) {
            return;
        }

        processedProgram.channelPosition = channel.position;
        processedProgram.channelOmwId = channel.id;

        if (channel.externalId != null) {
            processedProgram.channelMemId = String.valueOf(channel.externalId);
        }

        processedProgram.contentName = rawProgram.title;
        processedProgram.contentId = "" + rawProgram.externalId;
        processedProgram.archive = rawProgram.isArchive != null && rawProgram.isArchive;
        processedProgram.blackOut = rawProgram.isBlackout != null && rawProgram.isBlackout;
        processedProgram.imageUrl = rawProgram.image != null && rawProgram.image.src != null ? ImageUrlBuilder.buildURLForEpg(rawProgram.image.src) : null;
        processedProgram.href = rawProgram.url;
        WidgetItemWrapper wrapper = WidgetItemWrapper.create(rawProgram, CmsConstants.ImageRatio.WIDE);
        processedProgram.ageRating = wrapper.getAgeRate();
        epgViewer.addProgram(processedProgram);

        // addWidgetItems starts groupRange at {100, -100}, so the first accepted program sets both
        // ends.
        if (processedProgram.day < groupRange[0]) {
            groupRange[0] = processedProgram.day;
        }
        if (processedProgram.day > groupRange[1]) {
            groupRange[1] = processedProgram.day;
        }

        // On a final page, a reserved hour that now holds a program start becomes 2. This keeps it
        // from being released by applyChannelRange and later clearGrid calls.
        if (shareLast && hourSlotGrid[processedProgram.day + epgViewer.pagesBefore][processedProgram.hour] == 1) {
            hourSlotGrid[processedProgram.day + epgViewer.pagesBefore][processedProgram.hour] = 2;
        }
    }

    /**
     * Requests the hours around now through reserveSlots unless today's row already marks this hour.
     */
    private void markCurrentHour() {
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hourSlotGrid[epgViewer.pagesBefore][currentHour] == 0) {
            reserveSlots(0, currentHour);
        }
    }

    /**
     * Restores the saved viewer state when one exists, taking the channel list from
     * channelRepository when it has one. The current hour is requested when nothing was saved or
     * the restored viewer has no channels. Channels are refreshed only with a valid session.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (epgState != null) {
            hideProgress();

            if (channelRepository.getLiveData().getValue() != null
                    && channelRepository.getLiveData().getValue().data != null
                    && channelRepository.getLiveData().getValue().data.channellist != null) {
                epgManager.memChannels = channelRepository.getLiveData().getValue().data.channellist;
            }

            epgViewer.restoreState(epgState, epgManager.memChannels);

            if (epgViewer.channels == null || epgViewer.channels.size() == 0) {
                markCurrentHour();
            }
        } else {
            markCurrentHour();
        }
        if(userPersister.hasValidSession())
            epgManager.getChannels(false, false, this);
    }

    @Override
    public void onPause() {
        // State is captured before clearGrid, and shiftGrid keeps its day values in step
        // with the rows.
        epgState = epgViewer.getEpgState();
        clearGrid();
        super.onPause();
    }

    /**
     * Counts UTC day boundaries by dividing epoch milliseconds by 86,400,000 and subtracting; the
     * result is negative when day2 is earlier and 0 when either calendar is null. Instants 1.5 and
     * 3.2 days after the epoch give 3 - 1 = 2.
     */
    public int daysBetween(Calendar day1, Calendar day2) {
        if(day1 == null || day2 == null)
            return 0;
        long f1 = day1.getTimeInMillis() / 86400000L;
        long f2 = day2.getTimeInMillis() / 86400000L;
        return (int) (f2 - f1);
    }

    /**
     * Wires the EPG manager, the viewer and filter listeners and the page observer. It then
     * prepares the static grid: a new one on first use, otherwise the existing one with pending
     * reservations released and rows shifted by the days since it was built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        userPersister = UserPersisterHelper.getInstance();

        epgManager.setup(channelRepository, memApiClient, sessionManager, streamManager, pageViewModel);
        epgListener = new EPGViewer.EpgListener() {
            @Override
            public void onDayChanged() {
                // A new day moves every row one step toward index 0 and appends an empty row; the
                // saved epgState is left as it is.
                buildDaySelector();
                shiftGrid(1, false);
            }

            @Override
            public void onSlotVisible(int groupOffset, int slotOffset) {
                // groupOffset counts days from today, so pagesBefore is added to get the row. Rows
                // outside the grid and hours already reserved or loaded trigger no request.
                int groupOffsetAdjusted = groupOffset + epgViewer.pagesBefore;
                if (groupOffsetAdjusted >= 0 && groupOffsetAdjusted < hourSlotGrid.length &&
                        hourSlotGrid[groupOffsetAdjusted][slotOffset] == 0) {
                    reserveSlots(groupOffset, slotOffset);
                }
            }

            @Override
            public void onFilterChanged(int numOfChannels, Filter filterModel) {
                // The channel total is widgetTotal once a page has set it; otherwise it is the
                // viewer's channel count, or -1 when the viewer has no channels.
                epgFilter.toggle(numOfChannels, filterModel, widgetTotal >= 0 ? widgetTotal : (epgViewer.channels != null && epgViewer.channels.size() > 0 ? epgViewer.channels.size() : -1), CmsEpgFragmentLand.this.getFavoriteChannelCount());
            }

            @Override
            public void onChannelClick(EpgImageItem channelItem) {
                showProgress();
                epgManager.getLiveTvListAtTimeByChannel(Calendar.getInstance(), getActivity(), channelItem.position);
            }

            @Override
            public void onProgramClick(ProgramItem programItem) {

                checkCoverAndRun(new Runnable() {
                    @Override
                    public void run() {
                        openUrl(programItem.href);
                    }
                }, null, programItem);
            }

            @Override
            public void onBlackOutTapped(boolean showException) {
                epgManager.showInfo(getActivity(), showException, channelRepository.hasSubscribed(), getFragmentManager(), CmsEpgFragmentLand.this);
            }

            @Override
            public void onSlotSelected(int day, int hour) {
                // selectedDay becomes today plus day days at the given hour, keeping the current
                // minutes and seconds.
                selectedDay = Calendar.getInstance();
                selectedDay.add(Calendar.DAY_OF_YEAR, day);
                selectedDay.set(Calendar.HOUR_OF_DAY, hour);
                updateDaySelectors();
                TvgoLog.i(getScreenName(), "day: " + day + " hour: " + hour);
                segmentCalendar = timeSegmentHandler.calculateFrom(selectedDay);
            }

            @Override
            public void onChannelFavoriteToggled(EpgImageItem epgImageItem){
                epgManager.toggleChannelFavoState(epgImageItem.favorite, epgImageItem.key, favoriteViewModel, favoriteCallback, CmsEpgFragmentLand.this, epgImageItem.subtitle);
            }
        };
        epgViewer.setOnEpgListener(epgListener);
        epgFilter.setFilterListener(this);

        initSelectedDay();
        buildDaySelector();
        // The observer is added only when pageData has none yet, so a recreated view does not add
        // a second observer that would process each page twice.
        if (pageViewModel.getPageData() != null && !pageViewModel.getPageData().hasObservers()) {
            pageViewModel.getPageData().observe(this, new Observer<ApiResult<PageResponse.Data>>() {
                @Override
                public void onChanged(ApiResult<PageResponse.Data> result) {
                    boolean loaded = false;
                    // A failed or empty result releases all pending reservations and hides
                    // progress, so those hours can be requested again.
                    if (result.isSuccess() && result.data != null && result.data.widgets != null && result.data.widgets.size() > 0) {
                        Widget widget = result.data.widgets.get(0);
                        // Results tagged REQ_CHANNEL_PROGRAM_AT_TIME start playback instead of
                        // filling the grid.
                        if (result.data.reqCode == EPGManager.REQ_CHANNEL_PROGRAM_AT_TIME) {
                            epgManager.startPlayChannelProgramAtTime(widget, CmsEpgFragmentLand.this);
                        } else {
                            // The next page is requested before this one is added. With total 12,
                            // limit 5 and offset 0, 12 <= 5 fails and offset 5 follows, then
                            // offset 10. At offset 10, 12 <= 15 holds, so that page is final and
                            // is added with reset true.
                            loaded = widget.total <= widget.limit + widget.offset;
                            if (!loaded) {
                                int atTime = 5 + widget.offset;
                                showTimeRange(result.data.from, result.data.to, atTime);
                            }
                            widgetTotal = widget.total;
                            epgViewer.setChannelFilters(widget.filterItems);
                            addWidgetItems(widget.widgetItems, result.data.from, result.data.to, loaded);
                        }
                    } else {
                        clearGrid();
                        hideProgress();
                    }
                }

            });
        }
        sessionManager.observe(this, streamManager, apiClient);

        if (hourSlotGrid == null) {
            resetGrid();
        } else {
            // Reservations left by the previous instance are released first. Rows and saved
            // program days then move by the day count EpgTimeHelper.dayDifference reports since
            // gridCreatedAt.
            clearGrid();
            int dayDiff = 0;
            dayDiff += EpgTimeHelper.dayDifference(gridCreatedAt, Calendar.getInstance());
            shiftGrid(dayDiff, true);
        }
        return result;
    }

    /**
     * Reserves free hours around dayOffset (days from today) and slotOffset (hour 0-23), then
     * requests that range; nothing happens while progress is showing. It claims up to four hours
     * back and up to four hours forward, counting slotOffset itself. Each walk stops at the first
     * hour that is not free or lies outside the grid, and either walk can cross midnight into the
     * neighbouring row.
     */
    public void reserveSlots(int dayOffset, int slotOffset) {
        if (!isProgressVisible()) {
            showProgress();

            Calendar calendar = Calendar.getInstance();
            configureCalendar(calendar);
            calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
            calendar.set(Calendar.HOUR_OF_DAY, slotOffset);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            int daysBack = 0;
            int fromHour = slotOffset;
            int groupOffsetAdjusted = dayOffset + epgViewer.pagesBefore;
            // visszafelé legfeljebb 4 órát foglalok le
            for (int i = 0; i < 4; ++i) {
                --fromHour;
                if (fromHour == -1) {
                    fromHour = 23;
                    --groupOffsetAdjusted;
                    --daysBack;
                }

                if (groupOffsetAdjusted >= 0 && groupOffsetAdjusted < hourSlotGrid.length &&
                        hourSlotGrid[groupOffsetAdjusted][fromHour] == 0) {
                    hourSlotGrid[groupOffsetAdjusted][fromHour] = 1;
                } else {
                    // The walk stopped on an hour it could not take, so fromHour moves forward to
                    // the last hour claimed. For slotOffset 1, with hour 0 free and hour 23 of the
                    // previous day taken, fromHour returns to 0 and daysBack goes back from -1 to
                    // 0.
                    fromHour++; // eggyel itt vissza kell mennem
                    if (fromHour == 24) {
                        daysBack++;
                        fromHour = 0;
                    }
                    break;
                }
            }
            // The calendar is still on the target day, so this yields the range start. For
            // slotOffset 2 with the four hours before it free, the start is 22:00 of the previous
            // day.
            calendar.add(Calendar.DAY_OF_YEAR, daysBack);
            calendar.set(Calendar.HOUR_OF_DAY, fromHour);

            Date fromDate = calendar.getTime();

            // előre legfeljebb 4 órát foglalok le, a megadott órától kezdve
            int shiftForward = 0;
            // When this walk ends, slotOffset is the first hour not claimed, on the day
            // shiftForward days after the target.
            groupOffsetAdjusted = dayOffset + epgViewer.pagesBefore;
            for (int i = 0; i < 4; ++i) {
                if (groupOffsetAdjusted >= 0 && groupOffsetAdjusted < hourSlotGrid.length &&
                        hourSlotGrid[groupOffsetAdjusted][slotOffset] == 0) {
                    hourSlotGrid[groupOffsetAdjusted][slotOffset] = 1;
                } else {
                    break;
                }
                slotOffset++;
                if (slotOffset == 24) {
                    ++groupOffsetAdjusted;
                    ++shiftForward;
                    slotOffset = 0;
                }
            }

            // lefoglaltuk a helyeket a gridben; már csak azt kell megmondani, hogy melyik időpontokat kérdeztük le
            calendar.set(Calendar.HOUR_OF_DAY, slotOffset);
            // The calendar sits on target day plus daysBack, so adding shiftForward - daysBack
            // lands on target day plus shiftForward. For slotOffset 22 with all hours free, hours
            // 22, 23, 0 and 1 are claimed, and the end becomes 01:59:59.999 of the next day.
            calendar.add(Calendar.DAY_OF_YEAR, shiftForward - daysBack);
            calendar.add(Calendar.MILLISECOND, -1); // 59.999-re állítom
            Date toDate = calendar.getTime();

            String strFromDate = Utils.getCmsFullTimeFormat().format(fromDate);
            String strToDate = Utils.getCmsFullTimeFormat().format(toDate);
            // When no hour was claimed, both ends come from slotOffset and the end lies 1 ms
            // before the start, so no request is sent.
            if (fromDate.before(toDate)) {
                showTimeRange(strFromDate, strToDate, 0);
            } else {
                hideProgress();
            }
        }
    }

    /**
     * Moves day rows by groupDiff. A positive diff drops the first rows and appends empty ones,
     * and a negative diff inserts empty rows at the front. A diff of 0 leaves the rows alone, and
     * a diff as large as the grid in either direction rebuilds it empty. With 15 rows and
     * groupDiff 2, row 0 takes old row 2, row 12 takes old row 14, and rows 13 and 14 become
     * empty. gridCreatedAt is then set to now whenever a grid exists.
     */
    public void shiftGrid(int groupDiff, boolean shiftEpgState) {

        if (hourSlotGrid != null) {

            if (groupDiff <= 0 || groupDiff >= hourSlotGrid.length) {
                if (groupDiff >= 0 || groupDiff <= -hourSlotGrid.length) {
                    if (groupDiff != 0) {
                        resetGrid();
                    }
                } else {
                    // Walking from the last row down reads each source row before it is
                    // overwritten; with groupDiff -1, row 14 takes row 13 and row 0 gets a new
                    // empty row.
                    for (int i = hourSlotGrid.length - 1; i >= 0; --i) {
                        if (i >= -groupDiff) {
                            hourSlotGrid[i] = hourSlotGrid[i + groupDiff];
                        } else {
                            hourSlotGrid[i] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,};
                        }
                    }
                }
            } else {
                for (int i = 0; i < hourSlotGrid.length; ++i) {
                    if (i < hourSlotGrid.length - groupDiff) {
                        hourSlotGrid[i] = hourSlotGrid[i + groupDiff];
                    } else {
                        hourSlotGrid[i] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    }
                }
            }

            // Saved programs get their day lowered by groupDiff and are dropped once outside
            // -pagesBefore to pagesAfter, the same window addProgram accepts.
            if (shiftEpgState && epgState != null) {
                for (String channelKey : epgState.programsByChannel.keySet()) {
                    List<ProgramItem> programs = epgState.programsByChannel.get(channelKey);
                    for (Iterator<ProgramItem> programIter = programs.iterator(); programIter.hasNext(); ) {
                        ProgramItem program = programIter.next();
                        program.day -= groupDiff;
                        if (program.day < -epgViewer.pagesBefore || program.day > epgViewer.pagesAfter) {
                            programIter.remove(); // kiesett a megjelenített napok közül
                        }
                    }
                }
            }

            gridCreatedAt = Calendar.getInstance();
        }
    }

    /**
     * Resets the time offset, then snaps the viewer once for each day between today and the
     * selected day, in the direction given by the sign. Finally it scrolls to the selected hour
     * and clamps.
     */
    @Override
    protected void onDaySelected(long timeInMillis) {
        epgViewer.resetTimeOffset();
        if (selectedDay == null)
            selectedDay = Calendar.getInstance();

        selectedDay.setTimeInMillis(timeInMillis);
        segmentCalendar = timeSegmentHandler.calculateFrom(selectedDay);

        Calendar today = Calendar.getInstance();
        int dayOffset = EpgTimeHelper.dayDifference(today, selectedDay);
        while (dayOffset > 0) {
            epgViewer.snapBackward(false);
            --dayOffset;
        }
        while (dayOffset < 0) {
            epgViewer.snapForward(false);
            ++dayOffset;
        }
        int hour = selectedDay.get(Calendar.HOUR_OF_DAY);
        epgViewer.scrollHours(hour);
        epgViewer.clampTimeScroll();
        epgViewer.invalidate();
    }

    /**
     * Only a non-empty list replaces memChannels, so a null or empty one keeps the previous list;
     * the base class still receives every response.
     */
    @Override
    public void onAllChannels(AllChannelResp channelResp) {
        if (channelResp.channellist != null && channelResp.channellist.size() > 0) {
            epgManager.memChannels = channelResp.channellist;
            epgViewer.updateChannelStates(epgManager.memChannels);
        }
        super.onAllChannels(channelResp);
    }

    @Override
    public void onVod(PlayResp result) {
    }

    /**
     * Adds one page of channels and their live programs to the viewer, then always calls
     * applyChannelRange, even for a null or empty list. Each channel must carry an icon and
     * channelPrograms.liveTvs. fromHour and toHour are the hours of the requested range ends, used
     * when reserved hours are released.
     */
    public void addWidgetItems(List<WidgetItem> channels, String fromDate, String toDate, boolean reset) {
        int fromHour = Utils.getHourFromFullTimeFormat(fromDate);
        int toHour = Utils.getHourFromFullTimeFormat(toDate);

        int[] groupRange = new int[]{100, -100};
        // Reference day for program day numbers: today at 00:00 after configureCalendar.
        Calendar calendar = Calendar.getInstance();
        configureCalendar(calendar);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Calendar programCal = Calendar.getInstance();

        if (channels != null && channels.size() > 0) {
            for (WidgetItem channel : channels) {
                epgViewer.addChannel(String.valueOf(channel.externalId), channel.position, ImageUrlBuilder.buildURLForEpg(channel.icon.src), channel.icon.title, channel.id, channel.isArchive != null ? channel.isArchive : false, channel.channelType);

                for (WidgetItem program : channel.channelPrograms.liveTvs) {
                    addProgram(groupRange, calendar, programCal, channel, program, reset);
                }
            }
        }
        applyChannelRange(0, fromHour, toHour, groupRange, reset);
    }

    @Override
    protected int getItemPadding() {
        return getDimensionPixels(R.dimen.def_small_padding);
    }

    @Override
    protected CmsEpgDaySelectorItem createDaySelectorItem() {
        return new CmsEpgDaySelectorItemLand(getContext());
    }

    @Override
    protected LinearLayout.LayoutParams createDayListParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Releases every reserved hour (1) in all rows and keeps loaded hours (2), so the released
     * hours are requested again when visible; the grid must already exist.
     */
    public void clearGrid() {
        for (int i = 0; i < hourSlotGrid.length; ++i) {
            for (int j = 0; j < 24; ++j) {
                if (hourSlotGrid[i][j] == 1) {
                    hourSlotGrid[i][j] = 0;
                }
            }
        }
    }

    /**
     * Builds a zero-filled grid of pagesBefore + pagesAfter + 1 day rows by 24 hours and records
     * when it was built.
     */
    public void resetGrid() {
        hourSlotGrid = new int[epgViewer.pagesBefore + epgViewer.pagesAfter + 1][24];
        gridCreatedAt = Calendar.getInstance();
    }


    @Override
    public void onFilterSelected(int position) {
        epgFilter.setVisibility(View.GONE);
        epgViewer.setSelectedFilter(position);
    }

    @Override
    public void onDone() {
        epgManager.getChannels(false, false, this);
    }

    @Override
    public String getScreenName() {
        return "CmsEpgLand";
    }

    @Override
    public boolean supportsSearch() {
        return Utils.hideViewWithResult(epgFilter);
    }

    /**
     * Playbill and channel play responses both go to epgManager.parsePlayResp, with this fragment
     * as the listener.
     */
    @Override
    public void onPlaybill(PlayResp result) {
        epgManager.parsePlayResp(result, this);
    }
    /**
     * Scrolls the day strip so the selected item is in view; the rectangle spans the item's width
     * at zero height.
     */
    @Override
    protected void bindDaySelector(CmsEpgDaySelectorItem selectorItem) {
        if (selectorItem.isDaySelected())
            horizontalDayScroller.requestChildRectangleOnScreen(selectorItem, new Rect(0, 0, selectorItem.getMeasuredWidth(), 0), true);
    }

    @Override
    public void onChannel(PlayResp result) {
        epgManager.parsePlayResp(result, this);
    }
}
