/*
 * Draws a scrollable TV programme grid as a custom Android view: channel rows down the left, an
 * hour timeline across the top, programme boxes placed by day and start hour, and a "Most" button
 * that marks the current time. The horizontal position is a single value, timeOffset, which is the
 * x of today's midnight. layoutRows turns it into hour cells keyed by day and hour, and onDraw
 * places each programme from those cells. Channels and programmes arrive through addChannel,
 * addProgram and restoreState, are ordered by layoutPrograms and shown or hidden by
 * applyFilterSelection. Touches move the offsets directly and leave a pending tap, which the next
 * onDraw resolves before it draws; clicks, visible slots, filter taps and day changes go out
 * through EpgListener. Channel logos load on an AsyncTask that redraws the view when it finishes.
 */
package hu.zenrovio.android.epgviewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentBase;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.Typefaces;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EPGViewer extends View implements View.OnTouchListener {
    //EPG columns
    public int headerHeight = 60;
    /**
     * Width of the left channel column. The programme area, the midnight position set by
     * resetTimeOffset and the header filter box all start at this x. When the value comes from an
     * attribute, readAttributes adds two logoColumnWidth strips to it (80 px with the value 40).
     */
    public int channelColumnWidth = 100;
    //highlighted element
    public EpgImageItem selectedChannel = null;
    Calendar calendar;
    //scroll bounds
    int timeMin;
    /**
     * Together with timeMin, these are the bounds clampTimeScroll keeps timeOffset within.
     * computeScrollBounds sets them, and the first sized onDraw lowers timeMin once more.
     */
    int timeMax;
    //touch down position
    public int touchX, touchY;
    /**
     * Distance from the touch-down point during a drag. The horizontal part is applied to
     * timeOffset as it changes. The vertical part is only added on the fly in layoutChannels until
     * ACTION_UP commits it to verticalOffset.
     */
    public int dragDeltaX;
    public int dragDeltaY;
    /**
     * Change of the drag since the previous move event, in px. flingRunnable uses it as the
     * starting speed after release.
     */
    private int velocityX;
    private int velocityY;
    //offsets
    public int timeOffset;
    /**
     * Y of the first visible channel row's top. layoutChannels caps it at headerHeight, and
     * resetToNowScroll sets it to exactly that.
     */
    public int verticalOffset;
    int programBgColor;
    //colors
    private int magentaColor;
    private int magenta90Color;
    int channelColumnColor = -1;
    int timelineBackgroundColor = -1;
    int programBackgroundColor = -1;
    int spareColor = -1;
    int programTextColor = -1;
    int selectedProgramTextColor = -1;
    int separatorColor = -1;
    int gridColor = -1;
    private int secondaryColor = -1;
    private int timelineTextColor = -1;

    /**
     * Every known channel item. Its order is the row order, which layoutPrograms sorts. Each
     * item's visible flag is set by applyFilterSelection, and only visible items take up rows.
     */
    public ArrayList<EpgImageItem> channels;
    //pagecount days before today and after today
    public int pagesBefore;
    /**
     * Along with pagesBefore, the number of whole days the grid reaches from today: pagesBefore
     * days back and pagesAfter days ahead. computeScrollBounds turns them into timeMax and
     * timeMin, and layoutRows drops ticks outside this range.
     */
    public int pagesAfter;
    //top row timeline ticks
    private ArrayList<int[]> timelineTicks;
    //recycled sets of objects
    private ArrayList<EpgImageItem> visibleChannels;
    //scroll snapping
    private ArrayList<Integer> snapPoints;
    //helper objects
    private Paint paint;
    private TextPaint textPaint;
    boolean offsetApplied;

    //state tracking
    private boolean mostRightShown;
    /**
     * With mostRightShown, true only while the now button is drawn pinned to an edge because the
     * now line is off screen. isMostButtonTouched reacts to taps only in that state.
     */
    private boolean mostLeftShown;
    // bounds of the "now" button
    private int mostX1;
    private int mostY1;
    private int mostX2;
    private int mostY2;
    private Bitmap filterButtonBitmap;
    private int defaultItemSize = 100;
    //lock icon
    private Drawable lockIcon;
    private Bitmap nowButtonLeft;
    private Bitmap nowButtonRight;
    private Bitmap archiveIcon;

    private Bitmap infoIcon;

    private Bitmap nowButton;
    private Bitmap topShadow;
    private Bitmap rightShadow;

    private String coveredContentText;
    private Bitmap favoriteOnIcon;
    private Bitmap favoriteOffIcon;
    private Bitmap defaultBackground;
    private FavoriteComparator favoriteComparator;
    private ChannelNumberComparator channelNumberComparator;
    /**
     * Programmes of the row being drawn, looked up in programsByChannel with the channel's
     * description as the key.
     */
    private ArrayList<ProgramItem> rowPrograms;    //row currently being drawn

    private boolean hasSession;
    private String favoritesTitle;
    private String channelsTitle;
    private int viewHeight, viewWidth;

    private int rowBottom;
    private StartTimeComparator programStartComparator;
    private Filter channelFilter;
    /**
     * -1 shows favourites, 0 shows all channels, and n > 0 uses filter option n - 1.
     */
    private int selectedFilter = 0;
    private UserPersisterHelper userHelper;
    private boolean touching;
    private boolean headerTapped;
    /**
     * Set by handleTap for a tap in the programme area. The first programme under the touch point
     * clears it during the draw loop, so at most one click fires per tap.
     */
    private boolean pendingProgramTap;
    /**
     * Set by restoreState so that the next onAttachedToWindow keeps the restored offsets instead
     * of jumping to the current hour.
     */
    private boolean restoredFromState;
    private int touchSlop;
    private int prevDragX;
    private int prevDragY;
    /**
     * X of each hour cell laid out this frame, keyed by day * 24 + hour and rebuilt on every
     * layoutRows. For example, day 1 at 03:00 has key 27.
     */
    private SparseIntArray cellXByKey;
    /**
     * Programme lists keyed by channel. onDraw reads them with the channel's description, and
     * addChannel and addProgram create the lists.
     */
    private HashMap<String, ArrayList<ProgramItem>> programsByChannel;
    private Rect scratchRect;
    private String ellipsisFallback;
    private StaticLayout textLayout;
    /**
     * Day of the month seen at the last reset or layout. A different value in layoutRows triggers
     * the one-day shift.
     */
    private int lastDay;
    private int logoColumnWidth;
    private EpgListener epgListener;
    private Drawable channelLogoPlaceholder;
    private Drawable channelLogoFallback;
    /**
     * X of the current-time line, computed in layoutRows from timeOffset and the clock.
     * drawTimeline uses it to choose between the line and the edge buttons.
     */
    private int nowLineX;
    /**
     * Largest row bottom drawn so far in this frame. onDraw resets it to 0 and skips a programme
     * whose row ends above it.
     */
    private float rightmostPixelRow;
    private float programTextWidth;
    private ProgramItem selectedProgram = null;
    //text sizes
    private int timelineTextSize = 16;
    private int subtitleTextSize = 16;
    private int titleTextSize = 18;
    private int textPadding = 10;

    Handler uiHandler;
    int dayCounter = 0;
    //some time parameters
    int pixelsPerHour = 180;    //horizontal scale
    int channelRowHeight = 100;

    //pending tap position
    int tapX, tapY;
    boolean tapPending;
    float programLeft, programTop, programRight, programBottom;
    /**
     * Extra hour cells laid out beyond the view width. It also sets the left limit, -(bufferHours
     * - 2) * pixelsPerHour, which is -720 px with the defaults.
     */
    int bufferHours = 6;
    /**
     * Hour labels 0 to 23. Its length, 24, serves as hours per day everywhere, so one day is 24 *
     * pixelsPerHour wide (4320 px at 180 px per hour).
     */
    int[] hours = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23};
    Runnable minuteRefresher = new Runnable() {
        @Override
        public void run() {
            // invalidate also refreshes the calendar, so the now line and the expired state of
            // programmes advance. The runnable then reschedules itself through the helper;
            // onAttachedToWindow starts it and onDetachedFromWindow removes it.
            EPGViewer.this.invalidate();
            Utils.postRunnableToHandlerNextMinuteStart(uiHandler, this);
        }
    };
    //keeps scrolling after release with a decaying velocity
    Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Each step keeps 96% of the speed. The int cast truncates, so the speed reaches 0 in
            // a finite number of steps (for example 10, 9, 8, … and then 1 * 0.96 gives 0), which
            // ends the repost loop.
            velocityX = (int) (velocityX * 0.96);
            velocityY = (int) (velocityY * 0.96);
            TvgoLog.i("epgdraw", "vx:" + velocityX);
            TvgoLog.i("epgdraw", "vy:" + velocityY);
            timeOffset += velocityX;
            verticalOffset += velocityY;
            // Clamping on every step keeps the fling inside the scroll bounds. The offsets stop at
            // a bound while the speed keeps decaying to zero.
            clampVerticalScroll();
            clampTimeScroll();
            EPGViewer.this.invalidate();
            if (velocityX != 0 || velocityY != 0) {
                // Reposts about every 16 ms, roughly one step per display frame, until both speeds
                // are zero.
                uiHandler.postDelayed(EPGViewer.this.flingRunnable, 16L);
            }
        }
    };

    public EPGViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes runs initResources first, so both constructors end with the same
        // defaults, attribute overrides and scroll bounds.
        readAttributes(context, attrs);
    }

    public EPGViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Cuts text with an end ellipsis to fit maxWidth at textPaint's current size. If nothing fits,
     * TextUtils returns an empty result, and the ellipsis resource string is returned instead so a
     * narrow box still shows a marker.
     */
    private String ellipsizeText(String text, float maxWidth) {
        String result = TextUtils.ellipsize(text, textPaint, maxWidth, TextUtils.TruncateAt.END).toString();
        return TextUtils.isEmpty(result) ? ellipsisFallback : result;
    }

    /**
     * Stores the tap point for the next onDraw, which passes it to handleTap and then clears it.
     */
    private void setPendingTap(float x, float y) {
        tapPending = true;
        tapX = (int) x;
        tapY = (int) y;
    }

    private void notifySlotSelected(int day, int hour) {
        if (epgListener != null) {
            epgListener.onSlotSelected(day, hour);
        }
    }

    /**
     * Builds the paints, comparators, collections, strings, colours and bitmaps that the drawing
     * and touch code share. readAttributes calls this before reading XML attributes, so attribute
     * values override the defaults set here.
     */
    private void initResources(Context context) {

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        favoritesTitle = context.getString(R.string.epg_favorites);
        channelsTitle = context.getString(R.string.epg_channels);
        // Moves shorter than this distance, measured from the touch-down point, still count as a
        // tap in onTouch.
        touchSlop = configuration.getScaledTouchSlop();
        restoredFromState = false;
        userHelper = UserPersisterHelper.getInstance();
        programStartComparator = new StartTimeComparator();
        channelNumberComparator = new ChannelNumberComparator();
        favoriteComparator = new FavoriteComparator();
        scratchRect = new Rect();
        ellipsisFallback = getContext().getString(R.string.ellipsize);
        // getColor(int, Theme) exists only from API 23, so older devices use the single-argument
        // form.
        magentaColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.magenta, null) : getResources().getColor(R.color.magenta);
        magenta90Color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.magenta_90op);
        offsetApplied = false;
        pagesBefore = 1;
        pagesAfter = 2;
        // A no-argument Handler binds to the constructing thread's looper. The minute refresher
        // and the fling runnable both post to it.
        uiHandler = new Handler();
        paint = new Paint();
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // TextPaint(Paint) copies the anti-alias, filter and dither flags just set on paint.
        textPaint = new TextPaint(paint);
        textPaint.setTypeface(Typefaces.REGULAR);
        // The view listens to its own touches, and onTouch drives both scrolling and taps.
        setOnTouchListener(this);
        visibleChannels = new ArrayList<EpgImageItem>();
        timelineTicks = new ArrayList<int[]>();
        cellXByKey = new SparseIntArray();
        programsByChannel = new HashMap<>();
        channels = new ArrayList<EpgImageItem>();
        coveredContentText = getResources().getString(R.string.covered_content);

        // Initialize default values if they were not provided
        if (channelColumnColor == -1)
            channelColumnColor = -1;
        if (timelineBackgroundColor == -1)
            timelineBackgroundColor = -1;
        if (programBackgroundColor == -1)
            programBackgroundColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getResources().getColor(R.color.color_2E2C2F, null) : context.getResources().getColor(R.color.color_2E2C2F);
        if (programTextColor == -1)
            programTextColor = Color.BLACK;
        if (secondaryColor == -1)
            programTextColor = Color.BLACK;
        if (gridColor == -1)
            gridColor = Color.BLACK;
        if (separatorColor == -1)
            separatorColor = Color.BLACK;
        if (timelineTextColor == -1)
            timelineTextColor = Color.BLACK;
        if (channelLogoPlaceholder == null)
            this.channelLogoPlaceholder = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_launcher);
        if (channelLogoFallback == null)
            this.channelLogoFallback = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_launcher);
        if (lockIcon == null) {
            this.lockIcon = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.lock_on);
        }
        if (filterButtonBitmap == null) {
            this.filterButtonBitmap = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.epg_tablet_kedvenc_gomb)).getBitmap();
        }

        // Each of these drawables must be a BitmapDrawable, or the cast throws.
        this.nowButtonLeft = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.now_button_left)).getBitmap();
        this.nowButtonRight = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.now_button_right)).getBitmap();
        this.archiveIcon = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.archive)).getBitmap();
        this.infoIcon = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.information)).getBitmap();

        this.nowButton = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.now_button)).getBitmap();
        this.topShadow = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.epg_channel_bg_top_shadow)).getBitmap();
        this.rightShadow = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.epg_channel_bg_right_shadow)).getBitmap();

        this.favoriteOnIcon = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.favorite_on)).getBitmap();

        this.favoriteOffIcon = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.favorite_off)).getBitmap();
        this.defaultBackground = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.default_bg)).getBitmap();
        // Width of the favourite strip at the left and the archive strip at the right of the
        // channel column. The logo is drawn in the space between them.
        logoColumnWidth = 40;

        this.filterButtonBitmap = ((BitmapDrawable) androidx.core.content.ContextCompat.getDrawable(context, R.drawable.dropdown)).getBitmap();
    }

    /**
     * Applies XML attributes on top of the defaults from initResources, then derives the scroll
     * bounds from the final sizes.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        initResources(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EPGViewer);
        // getIndexCount only covers attributes actually given, so every other field keeps its
        // initialiser or its initResources value.
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    gridColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    channelColumnColor = typedArray.getColor(attr, -1);
                    break;
                case 2:
                    this.channelRowHeight = typedArray.getDimensionPixelSize(attr, 100);
                    break;
                case 3:
                    this.channelColumnWidth = typedArray.getDimensionPixelSize(attr, 100);
                    // The logo column needs room for the favourite and archive strips, so a 100 px
                    // attribute becomes 180 px.
                    this.channelColumnWidth += logoColumnWidth * 2;
                    break;
                case 4:
                    this.lockIcon = typedArray.getDrawable(attr);
                    break;
                case 5:
                    this.pagesBefore = typedArray.getInt(attr, 1);
                    break;
                case 6:
                    this.pagesAfter = typedArray.getInt(attr, 2);
                    break;
                case 7:
                    selectedProgramTextColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 8:
                    programBackgroundColor = typedArray.getColor(attr, -1);
                    break;
                case 9:
                    programTextColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 10:
                    this.subtitleTextSize = typedArray.getDimensionPixelSize(attr, 16);
                    // The title is always 4 px larger than the subtitle, so 16 px gives 20 px.
                    this.titleTextSize = this.subtitleTextSize + 4;
                    break;
                case 11:
                    separatorColor = typedArray.getColor(attr, -1);
                    break;
                case 12:
                    timelineTextColor = typedArray.getColor(attr, -1);
                    break;
                case 13:
                    this.headerHeight = typedArray.getDimensionPixelSize(attr, 60);
                    break;
                case 14:
                    this.timelineTextSize = typedArray.getDimensionPixelSize(attr, 16);
                    break;
                case 15:
                    this.pixelsPerHour = typedArray.getDimensionPixelSize(attr, 180);
                    break;
                case 16:
                    timelineBackgroundColor = typedArray.getColor(attr, -1);
                    break;
                case 17:
                    filterButtonBitmap = ((BitmapDrawable) typedArray.getDrawable(attr)).getBitmap();
                    break;
                default:
                    break;
            }
        }
        // A TypedArray must be recycled once it has been read.
        typedArray.recycle();
        // Runs last because the bounds depend on pixelsPerHour, channelColumnWidth, pagesBefore
        // and pagesAfter, all of which may have just changed.
        computeScrollBounds();
    }

    /**
     * Appends a channel and starts loading its logo. When the loop finds a matching existing item,
     * that item is used instead, and its logo is reloaded only if it has no image but has a title.
     * Either way the current filter is re-applied so the item gets a correct visible flag.
     */
    private void addChannelItem(EpgImageItem channel) {
        if (this.channels == null) {
            this.channels = new ArrayList<EpgImageItem>();
        }
        boolean isNew = true;
        for (EpgImageItem channelItem : this.channels) {
            if (channelItem.description == channel.description) {
                isNew = false;
                channel = channelItem;
                //skip adding channels that are already known
                break;
            }
        }
        if (isNew) {
            this.channels.add(channel);
            loadChannelCover(channel);
        } else if (channel.image == null && channel.title != null) {
            loadChannelCover(channel);
        }
        applyFilterSelection(selectedFilter, userHelper.hasValidSession());
    }

    /**
     * The bounds go into scratchRect, which drawBitmapInRect also overwrites. Callers must read
     * the result before the next bitmap draw.
     */
    private void measureText(String text) {
        textPaint.getTextBounds(text, 0, text.length(), scratchRect);
    }

    /**
     * Parameters are in the order bottom, left, top, right. All comparisons are strict, so a touch
     * exactly on an edge does not count.
     */
    private boolean isTouchInRect(int bottom, int left, int top, int right) {
        return touchX < right && touchX > left && touchY > top && touchY < bottom;
    }

    private void notifySlotVisible(int day, int hour) {
        if (epgListener != null) {
            epgListener.onSlotVisible(day, hour);
        }
    }

    /**
     * Filter -1 shows favourites (favorite) but only with a session; otherwise it falls back to 0.
     * Filter 0 shows every channel. A positive index n uses option n - 1 and shows channels whose
     * channelName equals its value. With no options, visibility stays as it was.
     */
    private void applyFilterSelection(int selectedFilterIndex, boolean hasSession) {
        if (selectedFilterIndex == -1) {
            if (hasSession) {
                for (EpgImageItem channel : channels)
                    channel.visible = channel.favorite;
            } else
                selectedFilterIndex = 0;
        }

        if (selectedFilterIndex >= 0) {
            if (selectedFilterIndex == 0) {
                for (EpgImageItem channel : channels)
                    channel.visible = true;
            } else if (channelFilter != null && channelFilter.options != null && channelFilter.options.size() > 0) {
                // Option n - 1, because index 0 means all channels. An index above options.size()
                // makes get throw.
                Filter.FilterItem opt = channelFilter.options.get(selectedFilterIndex - 1);
                if (opt != null) {
                    for (EpgImageItem channel : channels)
                        channel.visible = opt.value.equals(channel.channelName);
                }
            }
        }
    }

    /**
     * Requests the logo at the column width. The task fills channel.image in the background and
     * redraws the view afterwards.
     */
    private void loadChannelCover(EpgImageItem channel) {
        new CoverLoadTask(this.channelColumnWidth, this).execute(new EpgImageItem[]{channel});
    }

    /**
     * Uses the edges the last onDraw stored on the programme: coverScale as left, coverAlpha as
     * right, coverX as top and coverY as bottom. A programme skipped that frame has 0 for left and
     * right, so no touch matches it, and touches over the column or header are rejected.
     */
    private boolean isProgramTouched(ProgramItem currentProgram) {
        return touchX < currentProgram.coverAlpha && touchX > currentProgram.coverScale &&
                touchY > currentProgram.coverX && touchY < currentProgram.coverY && touchX > channelColumnWidth && touchY > headerHeight;
    }

    private String getSelectedFilterTitle() {
        // Valid only when selectedFilter is at least 1 and a filter with enough options is set.
        return channelFilter.options.get(selectedFilter - 1).title;
    }

    /**
     * Baseline that centres text vertically in the header: half the header plus half the text
     * size, minus 1. A 60 px header with 16 px text gives 30 + 8 - 1 = 37.
     */
    private float getTimelineTextStartPosY() {
        return headerHeight / 2 + (textPaint.getTextSize() / 2F) - 1;
    }

    /**
     * Works out the scroll range in whole days around today. With a 100 px column, 180 px per
     * hour, pagesBefore 1 and pagesAfter 2, timeMax is 100 + 4320 = 4420 and timeMin is 100 - 8640
     * = -8540.
     */
    private void computeScrollBounds() {
        resetToNowScroll(); // Go over every day from today to a limit

        if (pagesBefore < 0) pagesBefore = 0;
        for (int i = 0; i < pagesBefore; i++)
            advanceDay();
        timeMax = timeOffset;
        resetToNowScroll(); // Go over every day from today backwards to a limit

        if (pagesAfter < 0) pagesAfter = 0;
        for (int i = 0; i < pagesAfter; i++)
            retreatDay();
        timeMin = timeOffset;
        snapPoints = new ArrayList<Integer>();
        // Snap points run upward from timeMin in one-day steps up to timeMax. With the example
        // above they are -8540, -4220, 100 and 4420.
        while (timeOffset <= timeMax) {
            snapPoints.add(timeOffset);
            advanceDay();
        }

        // Ends back at today's midnight with the rows directly under the header.
        resetToNowScroll();
    }

    private void notifyFilterChanged() {
        if (epgListener != null) {
            epgListener.onFilterChanged(selectedFilter, channelFilter);
        }
    }

    private void notifyDayChanged() {
        if (this.epgListener != null) {
            this.epgListener.onDayChanged();
        }
    }

    /**
     * The bounds mostX1..mostY2 are only non-zero while an edge button is shown, and the flag test
     * ensures stale bounds are ignored otherwise.
     */
    private boolean isMostButtonTouched() {
        return (mostRightShown || mostLeftShown) && tapX > mostX1 && tapX < mostX2 && tapY > mostY1 && tapY < mostY2;
    }

    /**
     * After this, the start of the current hour sits at the left edge of the programme area.
     */
    private void resetToNow() {
        resetTimeOffset();
        scrollToCurrentHour();
    }

    private void advanceDay() {
        // A larger timeOffset moves the whole grid right by one day width, bringing earlier times
        // into view.
        timeOffset += hours.length * pixelsPerHour;
    }

    private void retreatDay() {
        timeOffset -= hours.length * pixelsPerHour;
    }

    private void scrollBackOneHour() {
        timeOffset -= pixelsPerHour;
    }

    /**
     * Draws text wrapped into the given box and clipped to it.
     *
     * @param canvas    The canvas drawn into
     * @param text      Text to draw
     * @param posX      The left edge of the box
     * @param posY      The top edge of the box
     * @param width     The right edge of the box
     * @param height    The bottom edge of the box
     * @param alignment The alignment of the text
     * @return number of drawn lines
     */
    public int drawWrappedText(Canvas canvas, String text, float posX, float posY, float width, float height, Layout.Alignment alignment) {
        // width and height are the right and bottom edges, not sizes. A box from 110 to 290 gives
        // a layout 178 px wide, and the text is clipped 1 px inside the box.
        int drawableWidth = (int) (width - posX - 2);
        int lineCount = 0;
        if (drawableWidth > 2 && text != null) {
            // No ellipsizing is requested here, so lines that do not fit are simply cut off by the
            // clip.
            textLayout = new StaticLayout(text, 0, text.length(), textPaint, drawableWidth, alignment, 1, 1, false, null, drawableWidth - 2);

            // save and restore keep the clip and translation from affecting anything drawn later.
            canvas.save();
            canvas.clipRect(posX + 1, posY + 1, width - 1, height - 1);
            canvas.translate(posX + 1, posY + 1);
            textLayout.draw(canvas);
            lineCount = textLayout.getLineCount();
            canvas.restore();
        }
        return lineCount;
    }

    /**
     * Closes every logo reference, which releases the pipeline's image, and clears the field. The
     * draw loop then requests each logo again when its row is next shown.
     */
    public void releaseCovers() {
        if (channels != null && channels.size() > 0) {
            for (EpgImageItem channel : channels) {
                if (channel.image != null) {
                    channel.image.close();
                    channel.image = null;
                }
            }
        }
    }

    /**
     * Scrolls back by multiple hours.
     *
     * @param hours how many hours to scroll
     */
    public void scrollHours(int hours) {
        // Each step moves the grid left by one hour width, bringing a later hour to the left edge.
        // A count of zero or less does nothing.
        for (int i = 0; i < hours; i++)
            scrollBackOneHour();
    }

    /**
     * Maintains a list of channels that are on the screen with their next Y position.
     * If the channels do not fill the screen they start right below the header.
     * Sets the result to 'visibleChannels' list.
     *
     * @param viewHeight             The height of the view
     * @param isAuthenticatedSession if the session is valid
     */
    public void layoutChannels(int viewHeight, boolean isAuthenticatedSession) {
        // Favourites need a session. Without one, the prefix increment changes selectedFilter from
        // -1 to 0 and shows every channel.
        if (!isAuthenticatedSession && selectedFilter == -1)
            applyFilterSelection(++selectedFilter, isAuthenticatedSession);
        // The vertical drag in progress is added here without being committed. With a 60 px
        // header, 100 px rows, 10 visible channels and a 700 px view, nextY is kept between -300
        // and 60, so the last row can end exactly at the bottom edge.
        int nextY = verticalOffset + dragDeltaY;
        if (nextY >= headerHeight)
            nextY = headerHeight;
        int contentHeight = computeContentHeight(0);
        if (viewHeight - headerHeight < contentHeight) {
            if (nextY < viewHeight - contentHeight && nextY < headerHeight)
                nextY = viewHeight - contentHeight;
        } else {
            if (nextY < headerHeight)
                nextY = headerHeight;
        }
        TvgoLog.i("NextPos", "" + nextY);
        visibleChannels.clear();
        for (int i = 0; i < channels.size(); i++) {
            EpgImageItem epgChannelItem = channels.get(i);
            if (epgChannelItem.visible) {
                // A row is kept if any part of it can appear: its top is below headerHeight -
                // channelRowHeight and above the view bottom. Hidden channels take up no space at
                // all.
                if (nextY > headerHeight - channelRowHeight - 0 && nextY < viewHeight + 0) {
                    epgChannelItem.rowTop = nextY;
                    visibleChannels.add(epgChannelItem);
                }
                nextY += channelRowHeight;
            }
        }
    }

    /**
     * Draw timeline on top.
     */
    public void drawTimeline(Canvas canvas) {
        if (timelineTicks == null || timelineTicks.isEmpty())
            return;
        // Moves the shared calendar to the first tick's day and then along with each tick. It
        // stays shifted until refreshCalendar runs again, which invalidate does.
        int lastD = timelineTicks.get(0)[0];
        if (lastD != 0)
            calendar.add(Calendar.DAY_OF_MONTH, lastD);

        // Draw each hour
        textPaint.setTextSize(timelineTextSize);
        textPaint.setColor(timelineTextColor);
        float textOffset = getTimelineTextStartPosY();
        float tOff = textOffset / 3F;

        for (int[] tick : timelineTicks) {

            paint.setColor(timelineBackgroundColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Each tick fills one hour width of header background, starting at its cell x.
            canvas.drawRect(tick[2], 0, tick[2] + pixelsPerHour, headerHeight, paint);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // The tick marks are a third of the label baseline long and sit at the top and bottom
            // edges of the header.
            canvas.drawLine(tick[2], 0, tick[2], tOff, paint);//draw top tick
            canvas.drawLine(tick[2], headerHeight - tOff, tick[2], headerHeight, paint);//draw bottom tick

            if (lastD != tick[0]) {
                int d = tick[0] - lastD;
                calendar.add(Calendar.DAY_OF_MONTH, d);
                lastD = tick[0];
            }
            // tick[1] is already 0 to 23, so the label reads like "7:00", with no leading zero.
            String hourText = hours[tick[1] % hours.length] + ":00";
            measureText(hourText);
            // A negative half of the label width, so the label is centred on the tick line.
            float textWidth = ((float) (scratchRect.right - scratchRect.left)) / 2F * -1;

            canvas.drawText(hourText, tick[2] + textWidth, textOffset, textPaint);
        }

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float strkWdth = paint.getStrokeWidth();
        String mostString = "Most";
        measureText(mostString);
        float textWidth = scratchRect.right - scratchRect.left;

        // The button's vertical bounds are derived from the label baseline and text size, and
        // every variant shares them.
        mostY1 = (int) (textOffset - timelineTextSize * 1.05F);
        mostY2 = (int) (timelineTextSize * 0.3F + textOffset);

        textPaint.setColor(Color.WHITE);
        // The current time lies right of the view, so an arrow button is pinned near the right
        // edge. A tap inside it calls resetToNow through handleTap.
        if (nowLineX >= viewWidth) {
            //draw most button at the right edge
            mostX1 = (int) (viewWidth - 40F - 1.1F * textWidth);
            mostX2 = (int) (viewWidth - 40F + 0.3F * textWidth);
            drawBitmapInRect(canvas, nowButtonRight, mostX1, mostY1, mostX2, mostY2, false);

            canvas.drawText(mostString, viewWidth - 40F - textWidth, textOffset, textPaint);

            mostRightShown = true;
        } else if (nowLineX <= channelColumnWidth) {
            mostX1 = (int) (channelColumnWidth + 40F - textWidth * 0.3F);
            mostX2 = (int) (channelColumnWidth + 40F + textWidth * 1.1F);
            drawBitmapInRect(canvas, nowButtonLeft, mostX1, mostY1, mostX2, mostY2, false);
            canvas.drawText(mostString, channelColumnWidth + 40F, textOffset, textPaint);

            mostLeftShown = true;
        } else {
            // The current time is on screen, so a magenta line runs from mid-header to the bottom
            // with a centred button. Zeroing the bounds and clearing both flags makes this variant
            // ignore taps.
            paint.setColor(magentaColor);
            paint.setStrokeWidth(4);
            canvas.drawLine(nowLineX, headerHeight / 2, nowLineX, viewHeight, paint);

            mostX1 = (int) (nowLineX - textWidth / 2F - textWidth * 0.1F);
            mostX2 = (int) (nowLineX + textWidth / 2F + textWidth * 0.1F);
            drawBitmapInRect(canvas, nowButton, mostX1, mostY1, mostX2, mostY2, false);

            canvas.drawText(mostString, mostX1 + textWidth * 0.1F, textOffset, textPaint);
            mostLeftShown = false;
            mostRightShown = false;
            mostX1 = 0;
            mostY1 = 0;
            mostX2 = 0;
            mostY2 = 0;
        }

        // Restores the stroke width the now line changed, so later grid lines keep their
        // thickness.
        paint.setStrokeWidth(strkWdth);
    }

    public void drawBitmapFitted(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2) {
        drawBitmapInRect(canvas, bitmap, x1, y1, x2, y2, true);
    }

    /**
     * With fitToRect false, the bitmap is stretched to the rectangle. With true, a larger bitmap
     * is scaled down, keeping its aspect ratio, and a smaller one keeps its natural size; either
     * way it is centred. For example, a 200x50 bitmap in a 100x50 box is 4:1 against 2:1, so it is
     * drawn 100x25 and offset 12 px down.
     */
    public void drawBitmapInRect(Canvas canvas, Bitmap bitmap, int x1, int y1, int x2, int y2, boolean fitToRect) {
        if (bitmap != null) {
            scratchRect.left = x1;
            scratchRect.top = y1;
            scratchRect.right = x2;
            scratchRect.bottom = y2;

            if (fitToRect) {
                if (bitmap.getWidth() > scratchRect.width() || bitmap.getHeight() > scratchRect.height()) {
                    float rw, rh;
                    rw = (x2 - x1);
                    rh = (y2 - y1);
                    float ratio = rw / rh;
                    if ((bitmap.getWidth() / (float) bitmap.getHeight()) > ratio) {
                        float f = rw / bitmap.getWidth();
                        scratchRect.bottom = (int) (y1 + bitmap.getHeight() * f);
                    } else {
                        float f = rh / bitmap.getHeight();
                        scratchRect.right = (int) (x1 + bitmap.getWidth() * f);
                    }
                } else {
                    scratchRect.bottom = (int) ((float) y1 + bitmap.getHeight());
                    scratchRect.right = (int) ((float) x1 + bitmap.getWidth());
                }

                int leftPadding = (x2 - scratchRect.right) / 2;
                int topPadding = (y2 - scratchRect.bottom) / 2;

                scratchRect.left += leftPadding;
                scratchRect.top += topPadding;
                scratchRect.right += leftPadding;
                scratchRect.bottom += topPadding;
            }
            canvas.drawBitmap(bitmap, null, scratchRect, paint);
        }
    }

    /**
     * Takes the offsets, maps, channels and selection from the snapshot as the same objects, then
     * applies favourite and subscription states from channelList. It must run before the view is
     * attached, because the flag it sets is read and cleared in onAttachedToWindow.
     */
    public void restoreState(EpgState epgState, List<Channel> channelList) {
        this.timeOffset = epgState.timeOffset;
        this.verticalOffset = epgState.verticalOffset;
        this.programsByChannel = epgState.programsByChannel;
        this.channels = epgState.channels;
        this.selectedChannel = epgState.selectedChannel;
        this.selectedProgram = epgState.selectedProgram;
        updateChannelStates(channelList);
        restoredFromState = true;
        channelFilter = epgState.filter;
    }

    /**
     * Adds a program to its channel's list, creating the channel if needed.
     *
     * @param program program to add
     */
    public void addProgram(ProgramItem program) {
        // Lists here are keyed by channelPosition. A new key also creates a placeholder channel
        // through addChannelItem and stores the new one-element list.
        ArrayList<ProgramItem> programs = programsByChannel.get(program.channelPosition);
        if (programs != null) {
            if (!programs.contains(program)) {
                programs.add(program);
            }
        } else {
            programs = new ArrayList<ProgramItem>();
            programs.add(program);
            EpgImageItem dummyChannel = new EpgImageItem(program.channelMemId, program.channelPosition);
            addChannelItem(dummyChannel);
            putPrograms(program.channelPosition, programs);
        }
    }

    /**
     * Add channel without programs.
     *
     * @param channelId       channel number
     * @param channelMemId    key of the channel's program list
     * @param description     logo to load
     * @param position        position value
     * @param sortingPosition sorting position value
     * @param isActive        whether the archive icon is shown
     * @param channelName     value matched against the channel filter
     */
    public void addChannel(String channelId, String channelMemId, String description, String position, Integer sortingPosition, boolean isActive, String channelName) {

        // A channel whose key already has a programme list is ignored, so repeated calls add no
        // duplicate rows.
        if (programsByChannel.get(channelMemId) == null) {
            EpgImageItem channelInfo = new EpgImageItem(channelId, channelMemId);
            channelInfo.subtitle = position;
            channelInfo.visible = true;
            channelInfo.title = description;
            channelInfo.position = sortingPosition;
            channelInfo.channelName = channelName;
            channelInfo.hasArchive = isActive;
            addChannelItem(channelInfo);
            // Stores an empty list so the draw loop finds a list for this key even before any
            // programme arrives.
            putPrograms(channelMemId, new ArrayList<ProgramItem>());
        }
    }

    /**
     * Add individual channel programs
     *
     * @param channelMemId the channel's key
     * @param programs     the list of added programs
     */
    public void putPrograms(String channelMemId, ArrayList<ProgramItem> programs) {
        programsByChannel.put(channelMemId, programs);
    }

    /**
     * Orders the channels by number and each channel's programs by day and start hour.
     */
    @SuppressWarnings("unchecked")
    public void layoutPrograms() {
        // Channels sort by numeric description and each list by day and then start hour. Call this
        // after adding data, because rows are drawn in list order.
        java.util.Collections.sort(channels, channelNumberComparator);
        for (ArrayList<ProgramItem> programs : programsByChannel.values())
            java.util.Collections.sort(programs, programStartComparator);
    }

    public void updateChannelStates(List<Channel> channels) {
        if (this.channels != null && channels != null) {
            for (Channel channel : channels) {
                for (EpgImageItem localChannel : this.channels) {
                    // Each local description must parse as an integer, or valueOf throws. A
                    // matching channel takes its favourite state (favorite) and subscription state
                    // (subscribed) from the list.
                    if (channel.channo.equals(Integer.valueOf(localChannel.description))) {
                        localChannel.favorite = channel.isfavorited == 1;
                        localChannel.subscribed = channel.issubscribed.intValue() == 1;
                    }
                }
            }
            applyFilterSelection(selectedFilter, userHelper.hasValidSession());
        }
        // Redraws even when either list is null.
        invalidate();
    }

    /**
     * updateChannelStates for the channel list of the older MEM entities.
     */
    public void setFavoriteChannels(List<hu.meldalio.moziarena.entity.Channel> channels) {
        if (this.channels != null && channels != null) {
            for (hu.meldalio.moziarena.entity.Channel channel : channels) {
                for (EpgImageItem localChannel : this.channels) {
                    if (channel.channo.equals(Integer.valueOf(localChannel.description))) {
                        // A missing flag counts as false here, unlike updateChannelStates, which
                        // reads the flags directly.
                        localChannel.favorite = channel.isfavorited != null && channel.isfavorited == 1;
                        localChannel.subscribed = channel.issubscribed != null && channel.issubscribed == 1;
                    }
                }
            }
            applyFilterSelection(selectedFilter, userHelper.hasValidSession());
        }
        invalidate();
    }

    /**
     * Moves one day later in time and snaps to the next day boundary. With snap points -8540,
     * -4220, 100 and 4420, an offset of -2420 becomes 1900 after advanceDay and lands on 4420.
     * With resetHours it is then pulled back by the current hour, to 1900 at 14:00.
     */
    public void snapForward(boolean resetHours) {
        advanceDay();
        for (int i = 0; i < snapPoints.size() - 1; i++)
            if (timeOffset > snapPoints.get(i) && timeOffset <= snapPoints.get(i + 1)) {
                timeOffset = snapPoints.get(i + 1);
                break;
            }
        clampTimeScroll();
        if (resetHours)
            scrollToCurrentHour();
        invalidate();
    }

    /**
     * Lays out the hour cells of the timeline and updates the "now" line position.
     *
     * @param width the width of the view
     * @return the hour index after the last laid out cell
     */
    public int layoutRows(int width) {
        // The cells needed are those filling the width plus bufferHours. A 1000 px view at 180 px
        // per hour gives 5 + 6 = 11.
        int visibleHours = width / pixelsPerHour + bufferHours;
        int dayWidth = hours.length * pixelsPerHour;
        dayCounter = 0;
        refreshCalendar();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // When the date rolls over while showing the grid, timeOffset moves by one day so the same
        // content stays in place. Every program's day index (day) drops by one, keeping
        // day 0 equal to today.
        if (day != lastDay) {
            // the date changed since the last layout: shift everything by one day
            timeOffset += dayWidth;
            lastDay = day;
            for (Map.Entry<String, ArrayList<ProgramItem>> entry : programsByChannel.entrySet()) {
                for (ProgramItem program : entry.getValue()) {
                    program.day--;
                }
            }
            notifyDayChanged();
        }
        // Normalises cellX into [-dayWidth, 0], counting whole days in dayCounter, so that cellX
        // is the midnight of day dayCounter. With timeOffset 100, cellX becomes -4220 and
        // dayCounter becomes -1.
        int cellX = timeOffset;
        while (cellX > 0) {
            cellX -= dayWidth;
            dayCounter--;
        }
        while (cellX < dayWidth * -1) {
            cellX += dayWidth;
            dayCounter++;
        }
        // Cells left of this limit are stepped over without being recorded (-720 px with the
        // defaults).
        int leftLimit = -(bufferHours - 2) * pixelsPerHour;
        int hourIndex;
        // When that midnight is within the limit, layout starts three hours earlier at 21:00 of
        // the previous day, so the hours just before midnight are not lost. For a cellX of -300,
        // the cells at -660, -480 and -120 become 22:00, 23:00 and 0:00 of the previous day.
        if (cellX <= 0 && cellX > leftLimit) {
            dayCounter--;
            cellX -= (bufferHours - 3) * pixelsPerHour;
            hourIndex = -3;
        } else {
            hourIndex = 0;
        }
        nowLineX = -1;
        timelineTicks.clear();
        cellXByKey.clear();
        int count = 0;
        while (count < visibleHours) {
            if (cellX > leftLimit) {
                // Maps a negative hourIndex back onto the clock, so -3 becomes 21. Crossing 0:00
                // advances dayCounter, so each tick carries its own day.
                int hourOfDay = (hourIndex < 0 ? hours.length + hourIndex : hourIndex) % hours.length;
                if (hourOfDay == 0) {
                    dayCounter++;
                }
                // Ticks outside the allowed day range get no cell, so programmes on those days are
                // never drawn.
                if (dayCounter >= -pagesBefore && dayCounter <= pagesAfter) {
                    int[] tick = {dayCounter, hourOfDay, cellX};
                    timelineTicks.add(tick);
                    cellXByKey.put(tick[0] * hours.length + tick[1], tick[2]);
                    // The cell that starts within one hour width of the left edge is reported as
                    // the selected slot.
                    if (tick[2] >= 0 && tick[2] < pixelsPerHour) {
                        notifySlotSelected(tick[0], tick[1]);
                    }
                }
                count++;
            }
            cellX += pixelsPerHour;
            hourIndex++;
        }
        // The current time offset from today's midnight. At 14:30 with timeOffset 100, this gives
        // 100 + 2520 + 90 = 2710.
        nowLineX = (int) (timeOffset + hour * pixelsPerHour + minute / 60F * pixelsPerHour);
        return hourIndex;
    }

    /**
     * Puts today's midnight at the column edge, records today's day for the rollover check and
     * moves the rows under the header.
     */
    public void resetToNowScroll() {
        resetTimeOffset();
        lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        verticalOffset = headerHeight;
    }

    /**
     * Snaps to the start of the day interval that holds timeOffset, without first moving by a day.
     * With the points above, -2420 lies in (-4220, 100] and becomes -4220.
     */
    public void snapBackward(boolean resetHours) {
        for (int i = 0; i < snapPoints.size() - 1; i++)
            if (timeOffset > snapPoints.get(i) && timeOffset <= snapPoints.get(i + 1)) {
                timeOffset = snapPoints.get(i);
                break;
            }
        if (resetHours)
            scrollToCurrentHour();
        clampTimeScroll();
        invalidate();
    }

    /**
     * Height of all visible rows plus an extra amount. Ten visible channels at 100 px with 0 extra
     * gives 1000.
     */
    public int computeContentHeight(int selectedProgramHeight) {
        int targetHeight = 0;
        for (EpgImageItem channel : channels)
            if (channel.visible) targetHeight++;
        targetHeight *= channelRowHeight;
        targetHeight += selectedProgramHeight;
        return targetHeight;
    }

    /**
     * Today's midnight is placed at the right edge of the channel column, which is where the
     * programme area starts.
     */
    public void resetTimeOffset() {
        refreshCalendar();
        timeOffset = channelColumnWidth;
    }

    /**
     * A fresh instance on each call, so reads always reflect the current time under the fragment
     * helper's settings.
     */
    protected void refreshCalendar() {
        calendar = Calendar.getInstance();
        CmsEpgFragmentBase.configureCalendar(calendar);
    }

    /**
     * Starting from whatever offset is current, moves the grid left by the current hour count, so
     * 14:xx moves it by 2520 px at 180 px per hour.
     */
    public void scrollToCurrentHour() {
        refreshCalendar();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        scrollHours(currentHour);
    }

    /**
     * Reports every laid-out tick on every frame, but only when some channel row is on screen.
     */
    public void notifyVisibleSlots() {
        if (visibleChannels == null || visibleChannels.isEmpty())
            return;
        for (int i = 0; i < timelineTicks.size(); i++) {
            notifySlotVisible(timelineTicks.get(i)[0], timelineTicks.get(i)[1]);
        }
    }

    /**
     * Checks the tap in priority order: the header filter box, then the now button, then the
     * programme area, and finally the channel column. It runs before layoutChannels in onDraw, so
     * the channel rows tested are those laid out on the previous frame.
     */
    public void handleTap() {
        if (tapX > 0 && tapX < channelColumnWidth && tapY > 0 && tapY < headerHeight) {
            headerTapped = true;
        } else if (isMostButtonTouched()) {
            resetToNow();
        } else if (tapX > channelColumnWidth && tapY > headerHeight) {
            pendingProgramTap = true;
        } else {
            for (int i = 0; i < visibleChannels.size(); i++) {
                EpgImageItem epgChannelItemInfo = visibleChannels.get(i);
                if (tapY > epgChannelItemInfo.rowTop && tapY < epgChannelItemInfo.rowTop + channelRowHeight)
                    selectedChannel = epgChannelItemInfo;
                // Within the channel row, x decides the action: the logo area right of
                // logoColumnWidth opens the channel, and the strip left of it toggles the
                // favourite.
                if (tapX > logoColumnWidth && tapX <= channelColumnWidth && tapY > epgChannelItemInfo.rowTop && tapY < epgChannelItemInfo.rowTop + channelRowHeight) {
                    epgListener.onChannelClick(epgChannelItemInfo);
                } else if (tapX > 0 && tapX <= logoColumnWidth && tapY > epgChannelItemInfo.rowTop && tapY < epgChannelItemInfo.rowTop + channelRowHeight) {
                    epgListener.onChannelFavoriteToggled(epgChannelItemInfo);
                }

            }

        }
    }

    /**
     * Releases the logos first, so the snapshot shares the same maps and channel objects but no
     * image references.
     */
    public EpgState getEpgState() {
        releaseCovers();
        return new EpgState(timeOffset, verticalOffset, programsByChannel, channels, selectedChannel, selectedProgram, channelFilter);
    }

    /**
     * For example, a 700 px view and 1000 px of rows keep verticalOffset between -300 and 60. When
     * the rows fit, the value can be pushed below the header, and layoutChannels then pins the
     * rows back to headerHeight.
     */
    public void clampVerticalScroll() {
        int contentHeight = computeContentHeight(0);
        if (verticalOffset > headerHeight)
            verticalOffset = headerHeight;
        if (verticalOffset < viewHeight - contentHeight)
            verticalOffset = viewHeight - contentHeight;
    }

    public void clampTimeScroll() {
        if (timeOffset < timeMin)
            timeOffset = timeMin;
        if (timeOffset > timeMax)
            timeOffset = timeMax;
    }

    @Override
    public void invalidate() {
        // Refreshing here gives every redraw, whether requested by callers or the runnables, the
        // current time for the now line and the expired checks.
        this.refreshCalendar();
        super.invalidate();
    }

    /**
     * Setup recurrent tick timer and focus on current hour.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The minute refresher starts with the window. Unless restoreState ran, the grid jumps to
        // today and scrolls to the current hour; clearing the flag means a later reattach does
        // reset.
        uiHandler.post(minuteRefresher);
        if (!restoredFromState) {
            this.resetToNowScroll();
            scrollToCurrentHour();
        }
        this.restoredFromState = false;
    }

    /**
     * Remove pending ticks and scroll runnables
     */
    @Override
    protected void onDetachedFromWindow() {
        // Stops both self-reposting runnables, which otherwise keep posting to the handler.
        uiHandler.removeCallbacks(this.minuteRefresher);
        uiHandler.removeCallbacks(this.flingRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has stored a non-zero size.
        if (viewHeight > 0 && viewWidth > 0) {
            hasSession = userHelper.hasValidSession();
            if (!offsetApplied) {
                // Run once, after the width is known, this extends the left bound so that the last
                // day's late hours can reach the right edge. A 1000 px view with a 100 px column
                // lowers timeMin by 4320 - 1000 + 100 = 3420.
                this.timeMin -= hours.length * pixelsPerHour - viewWidth + channelColumnWidth;
                offsetApplied = true;
            }
            rightmostPixelRow = 0;
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            drawBitmapInRect(canvas, defaultBackground, 0, 0, viewWidth, viewHeight, false);
            // The tap is resolved before layout, so a pendingProgramTap it sets is consumed by
            // this same frame's programme loop.
            if (this.tapPending) {
                handleTap();
            }

            layoutChannels(viewHeight, hasSession);
            layoutRows(viewWidth);
            notifyVisibleSlots();
            // The current time as fractional hours, so 14:30 gives 14.5. It is compared with each
            // programme's endHour.
            float now = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60F;
            int i;

            //draw programs
            for (EpgImageItem visibleChannel : visibleChannels) {
                programTop = visibleChannel.rowTop;
                programBottom = channelRowHeight + programTop;

                // For a row entirely outside the programme area, only its grid lines and channel
                // column are drawn, and its programmes are skipped.
                if (programTop > viewHeight || programBottom < headerHeight) {
                    rowBottom = visibleChannel.rowTop + channelRowHeight;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(gridColor);
                    canvas.drawLine(0, visibleChannel.rowTop, viewWidth, visibleChannel.rowTop, paint);
                    canvas.drawLine(0, rowBottom, viewWidth, rowBottom, paint);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setColor(channelColumnColor);
                    canvas.drawRect(0, visibleChannel.rowTop, channelColumnWidth, rowBottom, paint);
                    paint.setColor(programTextColor);
                    int rowEnd = visibleChannel.rowTop + channelRowHeight;

                    if (visibleChannel.image != null) {
                        com.facebook.imagepipeline.image.CloseableImage img = visibleChannel.image.get();
                        if (img instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                            Bitmap bmp = ((com.facebook.imagepipeline.image.CloseableBitmap) img).getUnderlyingBitmap();
                            if (bmp != null && !bmp.isRecycled()) {
                                drawBitmapFitted(canvas, bmp, logoColumnWidth, visibleChannel.rowTop + 1, channelColumnWidth - logoColumnWidth, rowEnd - 1);
                            }
                        }
                    } else {
                        loadChannelCover(visibleChannel);
                    }
                    if (visibleChannel.hasArchive) {
                        drawBitmapFitted(canvas, archiveIcon, channelColumnWidth - logoColumnWidth + 5, visibleChannel.rowTop + 1, channelColumnWidth - 5, rowEnd - 1);
                    }
                    if (hasSession) {
                        drawBitmapFitted(canvas, visibleChannel.favorite ? favoriteOnIcon : favoriteOffIcon, 8, visibleChannel.rowTop + 1, logoColumnWidth - 5, rowEnd - 1);
                    }
                    continue;
                }

                rowPrograms = programsByChannel.get(visibleChannel.description);

                for (i = 0; i < rowPrograms.size(); i++) {
                    ProgramItem currentProgram = rowPrograms.get(i);
                    // Programs are located through the hour cell of their day and start hour. The
                    // key is day * 24 + hour, and -20000 is returned when that cell
                    // was not laid out this frame. Laid-out cells never lie left of -(bufferHours
                    // - 2) * pixelsPerHour (-720 px with the defaults), so any value above -5000
                    // is a real position and anything lower skips the program.
                    programLeft = cellXByKey.get(currentProgram.day * hours.length + currentProgram.hour, -20000);
                    if (programLeft > -5000) {
                        // Moves from the start of the hour cell to the exact start time. A 20:30
                        // start in the 20:00 cell adds 0.5 * 180 = 90 px.
                        programLeft += (currentProgram.startHour - currentProgram.hour) * pixelsPerHour;
                        programRight = programLeft + currentProgram.durationHours * pixelsPerHour;
                        // The programme is fully off screen horizontally. Zeroing its stored left
                        // and right edges makes isProgramTouched reject it.
                        if (programRight < 0 || programLeft > viewWidth) {
                            currentProgram.coverScale = 0;
                            currentProgram.coverAlpha = 0;
                            continue;
                        }
                        if (programBottom < rightmostPixelRow) {
                            currentProgram.coverScale = 0;
                            currentProgram.coverAlpha = 0;
                            continue;
                        }

                        // Records this row's bottom, so another programme in the same row, which
                        // has the same bottom, passes the check above.
                        rightmostPixelRow = programBottom;

                        boolean coverRequired = currentProgram.isCoverRequired();
                        boolean isCurrentProgram = false;
                        boolean isExpired = false;
                        // A programme is current when the now line falls within its box. Otherwise
                        // it is expired if it is on an earlier day, or on today and ends before
                        // the current time.
                        if (nowLineX != -1 && nowLineX >= (int) programLeft && nowLineX < (int) programRight)
                            isCurrentProgram = true;
                        else if (currentProgram.day < 0 || (currentProgram.day == 0 && currentProgram.endHour < now)) {

                            isExpired = true;
                        }
                        currentProgram.nowAiring = isCurrentProgram;
                        currentProgram.finished = isExpired;
                        // Stores the drawn edges so that isProgramTouched can test touches against
                        // them later.
                        currentProgram.coverScale = programLeft;
                        currentProgram.coverAlpha = programRight;
                        currentProgram.coverX = programTop;
                        currentProgram.coverY = programBottom;

                        textPaint.setColor(programTextColor);
                        // Blacked-out programmes, and expired programmes without an archive, use
                        // the selected text colour.
                        if (currentProgram.blackOut || (isExpired && !currentProgram.archive)) {
                            textPaint.setColor(selectedProgramTextColor);
                        }
                        String displayedTitle = currentProgram.contentName;
                        if (coverRequired) {
                            displayedTitle = coveredContentText;
                        }
                        textPaint.setTextSize(titleTextSize);
                        measureText(displayedTitle);
                        // Bottom of the title area: top plus title size plus two paddings, so a
                        // row at 160 with an 18 px title and 10 px padding gives 198.
                        int titleBottom = (int) (programTop + titleTextSize + textPadding + textPadding);
                        boolean inBounds = isProgramTouched(currentProgram);

                        Bitmap infoBtn = null;
                        boolean touched = false;
                        int infoX1 = 0, infoY1 = 0, infoX2 = 0;
                        // An icon follows the title for blacked-out or archived programmes, or for
                        // any programme on an unsubscribed channel while logged in.
                        if (currentProgram.isBlackOut() || currentProgram.isArchive() || (!visibleChannel.subscribed && hasSession)) {
                            infoX1 = (int) (programLeft + textPadding + scratchRect.width() + textPadding);
                            infoX2 = titleTextSize + infoX1;

                            // The icon is pushed left so it ends one padding inside the box. With
                            // a right edge of 400, an 18 px icon spans 372 to 390.
                            if (infoX2 >= currentProgram.coverAlpha - textPadding) {
                                infoX2 = (int) (currentProgram.coverAlpha - textPadding);
                                infoX1 = infoX2 - titleTextSize;
                            }
                            infoY1 = (int) (programTop + textPadding);

                            // The archive icon is used only when the programme is not blacked out
                            // and the channel is either subscribed or viewed without a session.
                            // Only the info icon is tappable, and its tap consumes the pending tap
                            // so onProgramClick does not fire as well.
                            if (!currentProgram.isBlackOut() && (visibleChannel.subscribed || !hasSession)) {
                                infoBtn = archiveIcon;
                            } else {
                                infoBtn = infoIcon;
                                if (inBounds) {
                                    touched = isTouchInRect(titleBottom, infoX1, infoY1, infoX2);
                                    if (pendingProgramTap && touched) {
                                        epgListener.onBlackOutTapped(currentProgram.isBlackOut());
                                        pendingProgramTap = false;
                                    }
                                }
                            }
                        }
                        // A tap anywhere else on the box counts as a programme click and remembers
                        // the programme as selected.
                        if (pendingProgramTap && inBounds) {
                            epgListener.onProgramClick(currentProgram);
                            selectedProgram = currentProgram;
                            pendingProgramTap = false;
                        }
                        programBgColor = programBackgroundColor;
                        // While a finger is down on the box, it turns magenta, unless the finger
                        // is on the info icon.
                        if (touching && inBounds && !touched) {
                            programBgColor = magentaColor;
                        }
                        // Only the current programme and a pressed programme get a fill. Other
                        // boxes show the background through.
                        if (currentProgram.nowAiring || programBgColor != programBackgroundColor) {
                            paint.setColor(programBgColor);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(programLeft + 1, programTop + 1, programRight - 1, programBottom - 1, paint);
                        }
                        paint.setColor(gridColor);
                        paint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(programLeft, programTop + 1, programLeft, programBottom - 1, paint);
                        canvas.drawLine(programRight, programTop + 1, programRight, programBottom - 1, paint);
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);

                        programTextWidth = programRight - textPadding - textPadding - programLeft;
                        float titleWidth = programTextWidth;
                        if (infoBtn != null) {
                            // The title width is narrowed by the icon width plus one padding, so
                            // the ellipsized title ends before the icon.
                            titleWidth = titleWidth - infoX2 + infoX1 - textPadding;
                        }
                        displayedTitle = ellipsizeText(displayedTitle, titleWidth);
                        drawWrappedText(canvas, displayedTitle, programLeft + textPadding, programTop + textPadding, programLeft + textPadding + programTextWidth, titleBottom, Layout.Alignment.ALIGN_NORMAL);
                        // The icon is drawn only if it fits fully inside the padded box, so it is
                        // hidden on short programmes.
                        if (infoBtn != null && infoX1 > programLeft + textPadding && infoX2 < programRight - textPadding) {
                            paint.setColor(Color.WHITE);
                            drawBitmapFitted(canvas, infoBtn, infoX1, infoY1, infoX2, titleBottom);
                        }

                        // The start time is zero-padded, so 9:05 reads "09:05", and a tag, if any,
                        // follows as "09:05 | tag".
                        String timeString = "" + (currentProgram.hour < 10 ? "0" + currentProgram.hour : currentProgram.hour) + ":" + (currentProgram.minute < 10 ? "0" + currentProgram.minute : currentProgram.minute);
                        if (currentProgram.tag != null)
                            timeString += " | " + currentProgram.tag;
                        // Draw time span underneath
                        timeString = ellipsizeText(timeString, programTextWidth);

                        textPaint.setTextSize(subtitleTextSize);
                        drawWrappedText(canvas, timeString, programLeft + textPadding, titleBottom, programRight - textPadding, titleBottom + titleTextSize + textPadding, Layout.Alignment.ALIGN_NORMAL);
                    }
                }

                // The row border and channel column are drawn after the programmes, so the column
                // covers programme boxes scrolled left under it.
                rowBottom = visibleChannel.rowTop + channelRowHeight;

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(gridColor);
                canvas.drawLine(0, visibleChannel.rowTop, viewWidth, visibleChannel.rowTop, paint);
                canvas.drawLine(0, rowBottom, viewWidth, rowBottom, paint);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(channelColumnColor);
                canvas.drawRect(0, visibleChannel.rowTop, channelColumnWidth, rowBottom, paint);
                paint.setColor(programTextColor);
                int rowEnd = visibleChannel.rowTop + channelRowHeight;
                if (visibleChannel.image != null) {
                    com.facebook.imagepipeline.image.CloseableImage img = visibleChannel.image.get();
                    if (img instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                        Bitmap bmp = ((com.facebook.imagepipeline.image.CloseableBitmap) img).getUnderlyingBitmap();
                        if (bmp != null && !bmp.isRecycled()) {
                            drawBitmapFitted(canvas, bmp, logoColumnWidth, visibleChannel.rowTop + 1, channelColumnWidth - logoColumnWidth, rowEnd - 1);
                        }
                    }
                } else {
                    loadChannelCover(visibleChannel);
                }
                if (visibleChannel.hasArchive) {
                    drawBitmapFitted(canvas, archiveIcon, channelColumnWidth - logoColumnWidth + 5, visibleChannel.rowTop + 1, channelColumnWidth - 5, rowEnd - 1);
                }
                if (hasSession) {
                    drawBitmapFitted(canvas, visibleChannel.favorite ? favoriteOnIcon : favoriteOffIcon, 8, visibleChannel.rowTop + 1, logoColumnWidth - 5, rowEnd - 1);
                }
            }
            // The timeline is drawn after all rows, so the header covers rows scrolled up under
            // it.
            drawTimeline(canvas);

            // Reset tap positions after tap is processed
            if (tapPending) {
                // Clearing the coordinates after the frame stops the same tap from firing again,
                // and stops isProgramTouched from matching on later frames.
                touchX = 0;
                touchY = 0;
                tapX = 0;
                tapY = 0;
                if (headerTapped) {
                    notifyFilterChanged();
                    headerTapped = false;
                }
            }
            tapPending = false;

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The header filter box is shown in magenta while a finger rests on it.
            paint.setColor(touching && touchX > 0 && touchX < channelColumnWidth && touchY > 0 && touchY < headerHeight ? magentaColor : channelColumnColor);

            canvas.drawRect(0, 0, channelColumnWidth, headerHeight, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(channelColumnColor);
            canvas.drawRect(0, 0, channelColumnWidth, headerHeight, paint);
            if (filterButtonBitmap != null) {

                // The label follows selectedFilter: favourites with a session at -1, all channels
                // at 0, or the option title otherwise.
                String filterTitle = hasSession && selectedFilter == -1 ? favoritesTitle : (selectedFilter == 0 ? channelsTitle : getSelectedFilterTitle());
                measureText(filterTitle);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(filterTitle, channelColumnWidth / 2 - scratchRect.width() / 2 - 5, getTimelineTextStartPosY(), textPaint);
                drawBitmapFitted(canvas, filterButtonBitmap, scratchRect.right + 10, 1, channelColumnWidth - 1, headerHeight - 1);
            }
            // A narrow shadow strip along the column's right edge runs the full view height.
            drawBitmapInRect(canvas, rightShadow, channelColumnWidth, 0, channelColumnWidth + 5, viewHeight, false);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the measured size, which the drawing, layout and vertical clamping read.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //catch single click
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch clears any drag and fling speed and marks a possible tap. Any fling in
            // progress is halted because its speeds are zeroed.
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            dragDeltaX = 0;
            dragDeltaY = 0;
            velocityX = 0;
            velocityY = 0;
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Movement within the slop is ignored. The touch stays a tap candidate, and no redraw
            // is requested.
            if (!(touchSlop < Math.abs(event.getX() - touchX))
                    && !(touchSlop < Math.abs(event.getY() - touchY))) {
                return true;
            }
            // A drag that starts in the header filter box does not scroll.
            if (!(touchX < channelColumnWidth && touchX > 0 && touchY > 0 && touchY < headerHeight)) {
                prevDragX = dragDeltaX;
                prevDragY = dragDeltaY;
                dragDeltaX = (int) (event.getX() - touchX);
                dragDeltaY = (int) (event.getY() - touchY);
                velocityX = dragDeltaX - prevDragX;
                velocityY = dragDeltaY - prevDragY;

                // Horizontal scrolling follows the finger on each move. Vertical movement stays in
                // dragDeltaY until release.
                timeOffset += dragDeltaX - prevDragX;
                clampTimeScroll();
            }

            // Any move beyond the slop cancels the tap.
            touching = false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Release commits the vertical drag and clamps both axes before a tap is recorded.
                verticalOffset += dragDeltaY;
                clampVerticalScroll();
                clampTimeScroll();
                dragDeltaX = 0;
                dragDeltaY = 0;
                prevDragX = 0;
                if (touching)
                    setPendingTap(touchX, touchY);
                touching = false;
                this.invalidate();
                // The speed of the last move event carries on as a fling.
                if (velocityX != 0 || velocityY != 0) {
                    uiHandler.postDelayed(this.flingRunnable, 16);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                dragDeltaX = 0;
                dragDeltaY = 0;
                prevDragX = 0;
                touching = false;
                this.invalidate();
            }
            // Every event is consumed, so no other listener sees it.
            return true;
        }
        invalidate();
        return true;
    }

    public void setChannelFilters(Filter filter) {
        channelFilter = filter;
    }

    public void setOnEpgListener(EpgListener listener) {
        epgListener = listener;
    }

    /**
     * Stores the choice and applies it to the channels at once. Index rules are those of
     * applyFilterSelection.
     */
    public void setSelectedFilter(int fs) {
        selectedFilter = fs;
        applyFilterSelection(fs, userHelper.hasValidSession());
        invalidate();
    }

    /**
     * Callbacks the view makes from drawing and tap handling. onSlotVisible fires for every
     * laid-out hour on every frame, and onSlotSelected fires for the cell at the left edge.
     */
    public interface EpgListener {
        void onProgramClick(ProgramItem program);

        void onBlackOutTapped(boolean isBlackOut);

        void onChannelClick(EpgImageItem channel);

        void onChannelFavoriteToggled(EpgImageItem channel);

        void onSlotSelected(int day, int hour);

        void onSlotVisible(int day, int hour);

        void onDayChanged();

        void onFilterChanged(int selection, Filter filter);
    }

    /**
     * Snapshot returned by getEpgState and applied by restoreState. It holds the live maps and
     * items, not copies. Its constructor is private, so only getEpgState creates one.
     */
    public static class EpgState {
        private int timeOffset;
        private int verticalOffset;
        public HashMap<String, ArrayList<ProgramItem>> programsByChannel;
        private ArrayList<EpgImageItem> channels;
        public EpgImageItem selectedChannel;
        public ProgramItem selectedProgram;
        private Filter filter;

        private EpgState(int timeOffset, int verticalOffset, HashMap<String, ArrayList<ProgramItem>> programsByChannel, ArrayList<EpgImageItem> channels, EpgImageItem selectedChannel, ProgramItem selectedProgram, Filter filter) {
            this.timeOffset = timeOffset;
            this.verticalOffset = verticalOffset;
            this.programsByChannel = programsByChannel;
            this.channels = channels;
            this.selectedChannel = selectedChannel;
            this.selectedProgram = selectedProgram;
            this.filter = filter;
        }
    }

    /**
     * Orders favourites before the others and treats two of the same kind as equal.
     */
    private static final class FavoriteComparator implements Comparator {
        public int compareFavorite(EpgImageItem lhs, EpgImageItem rhs) {
            return lhs.favorite == rhs.favorite ? 0 : (lhs.favorite ? -1 : 1);
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareFavorite((EpgImageItem) lhs, (EpgImageItem) rhs);
        }
    }

    /**
     * Orders channels numerically by description: "3" comes before "12". Empty descriptions go
     * last, and a non-numeric first description sorts after the other.
     */
    private static final class ChannelNumberComparator implements Comparator {
        public int compareChannelNumber(EpgImageItem obj1, EpgImageItem obj2) {
            if (TextUtils.isEmpty(obj1.description) && TextUtils.isEmpty(obj2.description))
                return 0;
            else if (TextUtils.isEmpty(obj1.description))
                return 1;
            else if (TextUtils.isEmpty(obj2.description))
                return -1;
            Integer a, b;
            try {
                a = Integer.valueOf(obj1.description);
            } catch (NumberFormatException e) {
                return 1;
            }
            try {
                b = Integer.valueOf(obj2.description);
            } catch (NumberFormatException e) {
                return -1;
            }
            return a.compareTo(b);
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareChannelNumber((EpgImageItem) lhs, (EpgImageItem) rhs);
        }
    }

    /**
     * Orders programmes by day index and then by fractional start hour, which the draw loop relies
     * on for row order.
     */
    private static final class StartTimeComparator implements Comparator {
        public int compareStartTime(ProgramItem obj1, ProgramItem obj2) {
            if (obj1.day < obj2.day) {
                return -1;
            } else if (obj1.day > obj2.day) {
                return 1;
            } else {
                return Float.compare(obj1.startHour, obj2.startHour);
            }
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareStartTime((ProgramItem) lhs, (ProgramItem) rhs);
        }
    }

    /**
     * Source of logo images as closeable references. The caller owns what it returns and must
     * close it.
     */
    interface CoverProvider {
        /**
         * Loads a channel logo image.
         *
         * @param epgId key of the image to load
         * @param width the requested width
         * @return Result container
         */
        com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> loadCover(String epgId, int width);
    }

    /**
     * Background task that loads logos for the items passed to execute, then asks the view to
     * redraw.
     */
    private static class CoverLoadTask extends AsyncTask {
        CoverProvider coverProvider;
        int coverWidth;
        WeakReference<EPGViewer> viewerRef;

        CoverLoadTask(int width, EPGViewer viewer) {
            coverProvider = new FrescoImageLoader();
            coverWidth = width;
            // A weak reference, so a pending task does not keep a detached view in memory.
            viewerRef = new WeakReference<>(viewer);
        }

        protected Void loadCovers(EpgImageItem... channels) {
            for (EpgImageItem channelItem : channels) {
                if (!TextUtils.isEmpty(channelItem.title)) {
                    com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> loaded = coverProvider.loadCover(channelItem.title, coverWidth);
                    // If another load has already filled the image, the new reference is closed,
                    // so only one reference per channel is ever held.
                    if (channelItem.image == null)
                        channelItem.image = loaded;
                    else if (loaded != null)
                        loaded.close();
                }
            }
            return null;
        }

        /**
         * The redraw is posted 300 ms later and is skipped if the view has already been collected.
         */
        protected void onCoversLoaded(Void result) {
            super.onPostExecute(result);
            if (viewerRef != null) {
                final EPGViewer viewer = viewerRef.get();
                if (viewer != null) {
                    viewer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewer.invalidate();
                        }
                    }, 300);
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] channels) {
            // The cast works because loadChannelCover passes an EpgImageItem[] as the varargs
            // array.
            return loadCovers((EpgImageItem[]) channels);
        }

        @Override
        protected void onPostExecute(Object result) {
            onCoversLoaded((Void) result);
        }
    }
}
