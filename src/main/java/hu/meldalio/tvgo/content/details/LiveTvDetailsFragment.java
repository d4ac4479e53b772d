/*
 * Shows the detail page of one live TV program. It compares the program's start and end times with
 * the clock to decide whether the program is live, archived or neither, and combines that with the
 * user's session and owned channels to show a watch button, a purchase or subscription message, or
 * nothing. renderPanel receives the page panels, binds the first LIVE_TV item, starts a repeating
 * timeline refresh while the program is on air, and fills the related-program grids. In portrait
 * layouts a sticky bar slides in once the title row scrolls out of view. The lowest-price lookup
 * chains a program-details request into an authorization request, and play clicks are tracked and
 * pass an adult check before the channel play command runs.
 */
package hu.meldalio.tvgo.content.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.AuthorizationCommand;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.moziarena.entity.AuthorizationResp;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.PlayBill;
import hu.meldalio.moziarena.entity.Product;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.Utils;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.util.EpgTimeHelper;
import hu.meldalio.tvgo.util.ProgressCalculator;
import hu.meldalio.tvgo.widget.ObservableScrollView;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends ContentDetailsFragment and reads and writes its inherited fields (contentItem, rootView,
 * header, bigPoster, receiver and the purchase views); most overrides call super and then adjust
 * the live TV parts.
 */
public class LiveTvDetailsFragment extends ContentDetailsFragment {

    /**
     * Works out the time left and draws progress into a magenta/gray image pair; it serves both
     * the main and the sticky timelines, and its isOnAir result gates the sticky header.
     */
    private ProgressCalculator timelineHelper;

    /**
     * Progress bar pair for the main timeline, always passed together to updateProgress.
     */
    private ImageView timelineMagenta;
    private ImageView timelineGray;

    private View timeline;
    private View timelineLayout;
    private TextView timeLeftText;
    private TextView startTimeText;

    /**
     * The sticky views stay null when the inflated layout has no content_detail_sticky_layout, so
     * each use checks for null first.
     */
    private ImageView stickyPlayImage;
    private View stickyLayout;
    private TextView stickyStartTimeText;
    private TextView stickyTimeLeftText;
    private TextView stickyProgramTitle;
    private ImageView stickyTimelineMagenta;
    private ImageView stickyTimelineGray;

    private ImageView channelLogo;
    private View channelLogoNameLayout;
    private TextView channelName;
    private View dropdownContentTitle;

    private LinearLayout relatedLiveTvs1Layout;
    private LinearLayout relatedLiveTvs2Layout;

    /**
     * The program the timeline tracks; showLiveTvTimeline sets it and timeUpdater reads it on
     * every tick, so the updater must not run before that assignment.
     */
    private LiveTvType liveTvItem;
    private EpgTimeHelper timeCalculator;

    /**
     * True only after showWatchButton ran during the latest showContentDetails pass; the scroll
     * listener shows the sticky header only while this holds.
     */
    private boolean stickyEnabled;
    /**
     * Whether the sticky header is currently shown; it keeps the slide animations from restarting
     * on every scroll event.
     */
    protected boolean stickyVisible;

    private int channelLogoWidth;

    /**
     * Created when a live program's timeline starts; null means no refresh is scheduled, which
     * lets showLiveTvTimeline start a single loop.
     */
    private Handler handler = null;
    /**
     * Refresh loop: while time remains (or always in portrait layouts) it redraws the timeline,
     * otherwise it hides the timeline layout; then it refreshes the header title and reschedules
     * itself on the same handler until onDestroyView removes it.
     */
    private final Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            // Example: in a landscape layout, once getTimeLeft reaches 0 the whole timeline layout
            // is hidden, but the ticks continue so the title still updates.
            if (timelineHelper.getTimeLeft(liveTvItem) > 0 || getResources().getBoolean(R.bool.portrait_only)) {
                updateTimeline();
            } else {
                timelineLayout.setVisibility(View.GONE);
            }
            updateTitle();

            ActivityRouter.scheduleUpdate(handler, this);
        }
    };

    /**
     * Redraws both progress bars and both texts, and returns true while time is left. The sticky
     * bar is drawn from the same item so both bars stay in step.
     */
    private boolean updateTimeline() {
        long timeLeft = timelineHelper.updateProgress(liveTvItem, timelineMagenta, timelineGray);
        if (stickyTimelineMagenta != null && stickyTimelineGray != null)
            timelineHelper.updateProgress(liveTvItem, stickyTimelineMagenta, stickyTimelineGray);

        if (timeLeft > 0) {
            // The time left is put into an HTML string resource and rendered as spannable text;
            // the sticky countdown gets the same text.
            timeLeftText.setText(Html.fromHtml(getResources().getString(
                    R.string.movie_detail_timeline_text, Long.valueOf(timeLeft))), TextView.BufferType.SPANNABLE);
            if (stickyTimeLeftText != null)
                stickyTimeLeftText.setText(Html.fromHtml(getResources().getString(
                        R.string.movie_detail_timeline_text, Long.valueOf(timeLeft))), TextView.BufferType.SPANNABLE);

            startTimeText.setText(ActivityRouter.getTimeFormat().format(liveTvItem.startDate));
            if (stickyStartTimeText != null)
                stickyStartTimeText.setText(ActivityRouter.getTimeFormat().format(liveTvItem.startDate));
            return true;
        } else {
            // With no time left, the bar and countdown are hidden and the start text switches from
            // a clock time to a month, day and time format.
            timeline.setVisibility(View.INVISIBLE);
            timeLeftText.setVisibility(View.INVISIBLE);
            startTimeText.setText(Utils.getTextMonthDayTimeFormat().format(liveTvItem.startDate));
            return false;
        }
    }

    @Override
    protected int getPlayType() {
        return 4;
    }

    @Override
    protected String getSort() {
        // The sort value comes from the application-wide recoEnvironment setting, not from the
        // content.
        return OTTClientApplication.recoEnvironment.getValue();
    }

    @Override
    public void resetItemLists() {
        // Super resets its lists first; the two live TV view-holder lists are then replaced, so
        // renderPanel's grids start empty.
        super.resetItemLists();

        liveTvChannelItemViews = new ArrayList<ContentListAdapter.ContentItemViewHolder>();
        liveTvGroupItemViews = new ArrayList<ContentListAdapter.ContentItemViewHolder>();
    }

    @Override
    public void fetchVodDetails() {
        // Details are requested by ownedContentId, and the response reaches handleCommandResult
        // through receiver.
        ContentDetailCommand.getProgramDetails(ownedContentId, receiver, getActivity());
    }

    @Override
    public void queryLowestPrice() {
        // Skipped when no tvodId is known. The trailing 2 is the same value handleCommandResult
        // checks as reqCode to recognise this lookup's response and start authorization.
        if (tvodId != null)
            ContentDetailCommand.getProgramDetails(tvodId, receiver, getActivity(), 2);
    }

    @Override
    public void hideDetailViews() {
        // After super hides the detail views, the custom button row is made visible again if it
        // has been bound.
        super.hideDetailViews();
        if (customButtonView != null) {
            customButtonView.setVisibility(View.VISIBLE);
        }
    }

    protected void setupStickyHeader() {
        // The sticky header is wired only for portrait layouts; in other layouts
        // observableScrollView and the slide animations are not set here.
        boolean isPortrait = getActivity().getResources().getBoolean(R.bool.portrait_only);
        if (isPortrait) {
            observableScrollView = (ObservableScrollView) rootView
                    .findViewById(R.id.content_details_scrollview);
            scrollListener = new ObservableScrollView.ScrollViewListener() {

                @Override
                public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // Acts only while the program is on air and a watch button has enabled the
                    // sticky view. The title row's visibility within the scroll view's hit
                    // rectangle decides: out of view shows the sticky bar with the slide-in
                    // animation, back in view hides it with slide-out.
                    if (contentItem != null) {
                        if ((timelineHelper.isOnAir((LiveTvType) contentItem)) && stickyEnabled) {
                            Rect scrollBounds = new Rect();
                            scrollView.getHitRect(scrollBounds);

                            if (!dropdownContentTitle.getLocalVisibleRect(scrollBounds)) {
                                // These early returns keep a bar that is already shown or hidden
                                // from animating again on each scroll step.
                                if (stickyVisible)
                                    return;
                                stickyLayout.clearAnimation();
                                stickyLayout.startAnimation(mSlideInAnimation);
                                stickyLayout.setVisibility(View.VISIBLE);
                                stickyVisible = true;
                            } else {
                                if (!stickyVisible)
                                    return;
                                stickyLayout.clearAnimation();
                                stickyLayout.startAnimation(mSlideOutAnimation);
                                stickyLayout.setVisibility(View.GONE);
                                stickyVisible = false;
                            }
                        }
                    }
                }
            };

            observableScrollView.setScrollViewListener(scrollListener);
            // dropdownContentTitle is assigned after the listener is installed; the listener reads
            // the field only when a scroll happens.
            dropdownContentTitle = rootView.findViewById(R.id.dropdown_content_title);
            floatingPurchaseLayout = rootView.findViewById(R.id.purchase_content_layout);
            mSlideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.livetv_detail_sticky_in);
            mSlideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.livetv_detail_sticky_out);
        }
    }

    /**
     * Picks the sticky play click behaviour from the current session: direct play for a logged-in
     * user, login first otherwise. onResume calls it again so a login made elsewhere takes effect.
     * It casts contentItem, so the item must be a LiveTvType.
     */
    public void resetPendingState() {
        if (stickyPlayImage != null) {
            if (mUserPersisterHelper.isUserSession()) {
                stickyPlayImage.setOnClickListener(new PlayClickListener((LiveTvType) contentItem));
            } else {
                stickyPlayImage.setOnClickListener(new LoginThenPlayClickListener((LiveTvType) contentItem));
            }
        }
    }

    /**
     * Updates the title on the header
     */
    public void updateTitle() {
        // The title is the relative program time from getPageName, which is null when no content
        // is set.
        header.setTitle(getPageName());
    }

    @Override
    public PosterView bindContent(IOmwContentItem contentItem, View view) {
        // Only live TV items get the channel row, the channel name, the logo and the sticky title;
        // every item then goes through super.bindContent, whose poster is returned.
        if (contentItem instanceof LiveTvType) {

            if (channelLogoNameLayout != null) {
                channelLogoNameLayout.setVisibility(View.VISIBLE);
            }

            if (channelName != null && (((LiveTvType) contentItem).channel != null)) {
                channelName.setText(((LiveTvType) contentItem).channel.title);
            }

            // load channel image
            if (((LiveTvType) contentItem).channel != null && ((LiveTvType) contentItem).channel.image != null) {
                final ImageLoader imageLoader = OTTClientApplication.getImageLoader();
                // The logo URL is built for the pixel width read in onCreateView, so onCreateView
                // must have run first.
                String url = ImageLoader.buildURL(((LiveTvType) contentItem).channel.image.src, channelLogoWidth,
                        1.78f, channelLogo);
                imageLoader.DisplayImage(url, channelLogo);
            }

            if (stickyProgramTitle != null) {
                stickyProgramTitle.setText(contentItem.getContentName());
            }
        }
        return super.bindContent(contentItem, view);
    }

    @Override
    public void showCommandError(int reqCode, Bundle bndl) {
        // For PlayCommand errors, the EPG-opened flow logs a play-error stat, and an error code
        // containing no_channel_access is consumed here without reaching super's error display;
        // all other errors fall through to super.
        if ("PlayCommand".equals(bndl.getString("command"))) {
            String errorDetailCode = bndl.getString("errorcode");
            if ("EXT_EPG_OPEN_LIVETV".equals(orderStatsSource)) {
                sendOrderStats("Start_livetv_play_error", getContentTitle());
            }
            if (errorDetailCode.contains("no_channel_access")) {
                return;
            }
        }
        super.showCommandError(reqCode, bndl);
    }

    @Override
    protected void putTvodId(Intent i, String tvodId) {
        // The tvod id is stored under the playbill-specific extra key.
        i.putExtra("tvodIdPlayBill", tvodId);
    }

    /**
     * Stats label used as this screen's default playback source.
     */
    protected String getDefaultPlaybackSource() {
        return "Start_livetv_login_error";
    }

    @Override
    public void showContentDetails(View rootView, IOmwContentItem contentItem) {
        // The flags start pessimistic (not playable, no channel access, not on air) and the checks
        // below can only relax them. stickyEnabled is cleared so that only a watch button shown in
        // this pass turns the sticky bar back on.
        boolean isPlayable = false;
        boolean noChannelAccess = true;
        boolean onAir = false;
        boolean isBlackOut = false;
        stickyEnabled = false;
        UserPersisterHelper up = UserPersisterHelper.getInstance();

        if (contentItem instanceof LiveTvType) {
            LiveTvType item = (LiveTvType) contentItem;
            long endTime = item.endDate.getTime();
            long startTime = item.startDate.getTime();
            // Example: a program from 20:00 to 21:00 seen at 20:30 with blackout 0 is live
            // (playable, on air); seen at 22:00 with archive 1 and blackout 0 it is archived
            // (playable, not on air); seen at 19:00 neither applies. Both live comparisons are
            // strict, so at exactly the start time neither branch matches.
            long currentTime = new Date().getTime();
            // archive
            if ((currentTime > endTime) && item.archive.intValue() == 1 && item.blackout.intValue() == 0) {
                onAir = false;
                isPlayable = true;
            }
            // live
            else if ((startTime < currentTime) && (currentTime < endTime) && item.blackout.intValue() == 0) {
                isPlayable = true;
                onAir = true;
            }

            // Blackout for the message is read through isBlackOut, apart from the blackout field
            // tested above.
            isBlackOut = item.isBlackOut();

            // Channel access is computed only for a logged-in user: access is granted when a
            // VIDEO_CHANNEL entry's id equals the channel's externalId as a string. Any
            // VIDEO_CHANNEL entry also sets the static hasVideoChannel flag, which is shared with
            // other fragments and is only ever set to true in this code.
            if (up.isUserSession()) {
                if (nonBusinessContents != null) {
                    for (QueryMyContent c : nonBusinessContents) {
                        if (c.type.equals("VIDEO_CHANNEL")) {
                            OTTClientFragment.hasVideoChannel = true;
                            if (item.channel != null) {
                                String channelExtId = c.id;
                                if (channelExtId.equals(item.channel.externalId.toString())) {
                                    noChannelAccess = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The purchase views must be looked up before any branch below touches purchaseInfoText or
        // customButtonView.
        bindPurchaseViews(rootView);

        // Blackout takes precedence over every other state: a message is shown, the button is
        // hidden and a stat is sent.
        if (isBlackOut) {
            showPurchaseLayout(rootView);
            purchaseInfoText.setText(R.string.livetv_not_available_black_out);
            customButtonView.setVisibility(View.GONE);
            sendOrderStats("Start_livetv_blackout", getContentTitle());
        } else {

            /* Not logged in user click on the livetv program */
            if (!up.isUserSession()) {
                // Guests: a live program offers a watch button that asks for login before playing,
                // an archived one gets the parent's detail handling, and any other program shows
                // no purchase area.
                if (onAir) {
                    LoginThenPlayClickListener listener = new LoginThenPlayClickListener((LiveTvType) contentItem);
                    showWatchButton(rootView, contentItem, listener);
                } else if (isPlayable) {
                    super.showContentDetails(rootView, contentItem);
                } else {
                    hidePurchaseLayout(rootView);
                    rootView.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
                }

            }
            /* Logged in user click on the livetv program */
            else {
                /*
                 * Logged in user click on the livetv program that has no access to the channel
                 */
                if (noChannelAccess) {
                    // A logged-in user without the channel gets a message only when the program is
                    // playable and the content list has loaded; the text depends on OTT status
                    // with isMTOnly, and otherwise on whether any video channel is owned.
                    sendOrderStats("Start_livetv_no_channel_access", getContentTitle());
                    if (isPlayable && (nonBusinessContents != null)) {

                        boolean isLiveTvPurchaseAvail = up.isOtt() && ((LiveTvType) contentItem).isMTOnly();
                        if (isLiveTvPurchaseAvail) {
                            this.purchaseInfoText
                                    .setText(R.string.channel_mt_users_only_lets_subscribe);
                            this.customButtonView.setVisibility(View.GONE);
                            purchaseInfoText.setOnClickListener(null);
                        } else {

                            if (OTTClientFragment.hasVideoChannel) {
                                purchaseInfoText.setText(R.string.no_channel_access_in_package_ott_open);
                            } else {
                                purchaseInfoText.setText(R.string.no_channel_access_ott_open);
                            }

                            customButtonView.setVisibility(View.GONE);
                            // Clicking the message opens the live TV package list popup, since the
                            // button itself is hidden.
                            purchaseInfoText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PopUpActivity.launchSvodLiveTvPackageList(getActivity(), 1);
                                }
                            });
                        }

                        showPurchaseLayout(rootView);

                    } else {
                        hidePurchaseLayout(rootView);
                        rootView.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
                    }
                }
                /*
                 * Logged in user Subscriber click on the program (user has access to the channel
                 * of the selected program)
                 */
                else {
                    // Users with channel access follow the same branching as guests, except that
                    // the watch button plays directly.
                    if (onAir) {
                        PlayClickListener listener = new PlayClickListener((LiveTvType) contentItem);
                        showWatchButton(rootView, contentItem, listener);
                    } else if (isPlayable) {
                        super.showContentDetails(rootView, contentItem);
                    } else {
                        hidePurchaseLayout(rootView);
                        rootView.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void bindPurchaseViews(View rootView) {
        purchaseInfoText = (TextView) rootView.findViewById(R.id.content_details_purchase_content_info);
        purchaseButton = (TextView) rootView.findViewById(R.id.content_details_purchase_content_button);
        customButtonView = rootView.findViewById(R.id.content_details_purchase_content_button_layout);

    }

    /**
     * Enables the sticky header and attaches the play listener. Example: an item with a null or
     * empty image source uses the purchase area button, hiding the info text and zeroing its
     * layout weight so the button takes its width; an item with an image gets a watch action on
     * the big poster instead.
     */
    public void showWatchButton(View rootView, IOmwContentItem item, View.OnClickListener listener) {
        stickyEnabled = true;
        if ((!(item.getImageSrc() != null && (item.getImageSrc().length() > 0)))) {
            showPurchaseLayout(rootView);
            purchaseInfoText.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) purchaseInfoText.getLayoutParams()).weight = 0;
            customButtonView.setOnClickListener(listener);

        } else {
            hidePurchaseLayout(rootView);
            bigPoster.setPlayAction(getString(R.string.watch_button), listener);
        }

    }

    @Override
    protected void setDescriptionClosed(boolean closed) {
        // The closed argument is not used; the description is kept expanded whenever it exists.
        if (descriptionView != null) {
            descriptionView.setClosed(false);
        }
    }

    /**
     * Dispatches one panel by type. A LIVE_TV panel binds its first content item: channel views,
     * sticky click, title and timeline, then the purchase and watch state for items with archive
     * above 0, and finally the trailers are cleared.
     */
    @Override
    void renderPanel(PanelType panel) {

        if (panel != null) {
            final List<?> contents = panel.boxes != null ? panel.boxes.movieOrTrailerOrSeries : null;
            if ((panel.type.equals(PanelTypeType.LIVE_TV.value())) && contents != null && (!contents.isEmpty())) {

                if (!contents.isEmpty()) {
                    final Object content = contents.get(0);
                    if (content instanceof IOmwContentItem) {
                        final IOmwContentItem contentItem = (IOmwContentItem) content;

                        // resetPendingState casts the inherited contentItem, not the panel item
                        // bound here.
                        final View view = getRootView();
                        bindContent(contentItem, view);
                        resetPendingState();
                        if (contentItem instanceof LiveTvType) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(((LiveTvType) contentItem).startDate);
                            updateTitle();
                        }
                        // Starts the on-air refresh loop, which reads the liveTvItem assigned
                        // inside this call.
                        showLiveTvTimeline(contentItem);

                        if (contentItem instanceof LiveTvType) {
                            if (((LiveTvType) contentItem).archive.intValue() > 0) {
                                showContentDetails(view, contentItem);
                            }
                        }
                        clearTrailers(view, contentItem);
                    }
                }
            } else if ((panel.type.equals(PanelTypeType.RECO_LIST.value())) && contents != null
                    && (!contents.isEmpty()) || ((!panel.contextDependent)
                    && panel.type.equals(PanelTypeType.LIVE_TV_LIST_SHORT.value()) && (contents != null)
                    && !contents.isEmpty())) {

                // Because && binds tighter than ||, this branch takes a non-empty RECO_LIST panel
                // or a non-empty LIVE_TV_LIST_SHORT panel that is not context dependent, so the
                // LIVE_TV_LIST_SHORT branch further down receives only context-dependent panels.
                renderRelatedPanel(panel);

            } else if (panel.type.equals(PanelTypeType.LIVE_TV_LIST.value())) {
                // Entries that are not LiveTvType are dropped. Null contents leave the first
                // layout untouched, while an empty list still makes it visible with an empty grid.
                if (contents != null) {
                    liveTvChannels = new ArrayList<LiveTvType>();
                    for (Object item : contents) {
                        if (item instanceof LiveTvType) {
                            liveTvChannels.add((LiveTvType) item);
                        }
                    }

                    relatedLiveTvs1Layout.setVisibility(View.VISIBLE);
                    // Titles are shown upper-cased with Locale.US whatever the device locale; a
                    // missing or empty title leaves the title row as it was.
                    if (!TextUtils.isEmpty(panel.title)) {
                        relatedLiveTvs1Layout.findViewById(R.id.related_livetvs_title_layout).setVisibility(
                                View.VISIBLE);
                        ((TextView) relatedLiveTvs1Layout.findViewById(R.id.related_livetvs_title_text))
                                .setText(panel.title.toUpperCase(Locale.US));
                    }

                    // This grid fills the first related layout, backed by liveTvChannelItemViews. The
                    // LIVE_TV_LIST_SHORT grid below uses liveTvGroupItemViews.
                    populateItemGrid(liveTvChannels,
                            (LinearLayout) relatedLiveTvs1Layout.findViewById(R.id.related_livetvs_container),
                            liveTvChannelItemViews, BaseFragmentActivity.ContentType.LIVE_TV);
                }
            } else if (panel.type.equals(PanelTypeType.LIVE_TV_LIST_SHORT.value())) {
                // Fills the second related layout, backed by liveTvGroupItemViews; null or empty
                // contents leave it untouched.
                if (contents != null && !contents.isEmpty()) {

                    liveTvGroups = new ArrayList<LiveTvType>();
                    for (Object item : contents) {
                        if (item instanceof LiveTvType) {
                            liveTvGroups.add((LiveTvType) item);
                        }
                    }

                    relatedLiveTvs2Layout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(panel.title)) {
                        relatedLiveTvs2Layout.findViewById(R.id.related_livetvs_title_layout).setVisibility(
                                View.VISIBLE);
                        ((TextView) relatedLiveTvs2Layout.findViewById(R.id.related_livetvs_title_text))
                                .setText(panel.title.toUpperCase(Locale.US));
                    }

                    populateItemGrid(liveTvGroups,
                            (LinearLayout) relatedLiveTvs2Layout.findViewById(R.id.related_livetvs_container),
                            liveTvGroupItemViews, BaseFragmentActivity.ContentType.LIVE_TV);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        // Builds the header text from the start time: the start goes through
        // EpgTimeHelper.convert, and its day of year and hour slot are compared with the current
        // ones to produce a relative program time. Portrait layouts return only that text; others
        // put the formatted start time first and the relative text in parentheses. Returns null
        // before any content is set, and contentItem must be a LiveTvType.
        if (contentItem != null) {
            Calendar programDate = Calendar.getInstance();
            programDate.setTimeInMillis(((LiveTvType) contentItem).startDate.getTime());

            Calendar convertedDate = timeCalculator.convert(programDate);

            int startDay = convertedDate.get(Calendar.DAY_OF_YEAR);
            int startHour = convertedDate.get(Calendar.HOUR_OF_DAY);

            Calendar now = Calendar.getInstance();
            // The current day and hour are taken from the device calendar without conversion,
            // while the start time goes through convert.
            int currentDay = now.get(Calendar.DAY_OF_YEAR);
            int currentHour = now.get(Calendar.HOUR_OF_DAY);

            int startSlot = timeCalculator.getSlot(startHour);
            int currentSlot = timeCalculator.getSlot(currentHour);

            Activity act = getActivity();
            String programTime = timeCalculator.formatProgramTime(currentDay, startDay, currentSlot, startSlot,
                    currentHour, startHour, convertedDate, act);

            if (getResources().getBoolean(R.bool.portrait_only)) {
                return programTime;
            } else {
                return ActivityRouter.getTimeFormat().format(
                        Long.valueOf(((LiveTvType) contentItem).startDate.getTime()))
                        + " (" + programTime + ')';
            }
        }
        return null;
    }

    @Override
    public void hidePurchaseLayout(View rootView) {
        // Hides both purchase containers.
        rootView.findViewById(R.id.content_details_uppper_purchase_layout_ref).setVisibility(View.GONE);
        rootView.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
    }

    @Override
    public void showPurchaseLayout(View rootView) {
        rootView.findViewById(R.id.content_details_uppper_purchase_layout_ref).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
    }

    /**
     * Makes the timeline layout visible and, only for a program on air now (start inclusive, end
     * exclusive), draws it and starts the refresh loop if none is running. Otherwise the bar and
     * countdown are hidden and the start is shown as month, day and time, or the whole layout is
     * hidden when the bar view is missing.
     */
    private void showLiveTvTimeline(IOmwContentItem contentItem) {
        if (contentItem instanceof LiveTvType) {

            liveTvItem = (LiveTvType) contentItem;

            final long currentTime = new Date().getTime();

            timelineLayout.setVisibility(View.VISIBLE);

            if (currentTime >= liveTvItem.startDate.getTime() && currentTime < liveTvItem.endDate.getTime()) {
                updateTimeline();
                // The null check keeps repeated panel renders from scheduling a second loop on the
                // same runnable.
                if (handler == null) {
                    handler = new Handler();
                    ActivityRouter.scheduleUpdate(handler, timeUpdater);
                }
            } else {
                if (timeline != null) {
                    timeline.setVisibility(View.INVISIBLE);
                    timeLeftText.setVisibility(View.INVISIBLE);
                    startTimeText.setText(Utils.getTextMonthDayTimeFormat().format(liveTvItem.startDate));
                } else {
                    timelineLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Later steps of the lowest-price chain: a ContentDetailCommand result with reqCode 2
     * authorizes its first playbill and stops there, and other detail results go to super. Every
     * AuthorizationCommand result is consumed here.
     */
    @Override
    public void handleCommandResult(int reqCode, Bundle bndl) {
        String command = bndl.getString("command");
        if ("ContentDetailCommand".equals(command)) {
            final ContentDetailResp contentDetails = (ContentDetailResp) bndl.get("result");
            if ((contentDetails != null) && (contentDetails.reqCode == 2)) {
                if (contentDetails.playbilllist != null && !contentDetails.playbilllist.isEmpty()) {
                    PlayBill pb = contentDetails.playbilllist.get(0);
                    AuthorizationCommand.authorizeContent(pb.id, pb.type, 5, 4, getActivity(), receiver);
                }
                return;
            }
        } else if ("AuthorizationCommand".equals(command)) {
            final AuthorizationResp authResp = (AuthorizationResp) bndl.get("result");
            // Only authorization responses with reqCode 0 and a product list are priced.
            if ((authResp != null) && (authResp.timelist != null) && (authResp.reqCode == 0)) {
                // MAX_VALUE marks that no price was found. Example: prices " 990 ", "1490.5" and
                // null give 990 and 1490 (the double is truncated to an int), and the null is
                // skipped, so 990 becomes lowestPrice and is shown; a list with only null prices
                // changes nothing.
                int localLowestPrice = Integer.MAX_VALUE;
                for (Product p : authResp.timelist) {
                    if (p.price != null) {
                        // The trimmed price is written back into the product.
                        p.price = p.price.trim();
                        int tmpPrice = (int) Double.parseDouble(p.price);
                        if (tmpPrice < localLowestPrice) {
                            localLowestPrice = tmpPrice;
                        }
                    }
                }

                if (localLowestPrice < Integer.MAX_VALUE) {
                    lowestPrice = localLowestPrice;
                    showLowestPrice(localLowestPrice);
                }
            }
            return;
        }
        super.handleCommandResult(reqCode, bndl);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After super's setup, the description is forced open with its toggle refreshed, its
        // background removed and its logo hidden.
        super.onActivityCreated(savedInstanceState);

        if (descriptionView != null) {
            descriptionView.setClosed(false);
            descriptionView.updateToggle();
            descriptionView.getBaseLayout().setBackgroundResource(0);
            descriptionView.logoView.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared movie details layout, binds views and then looks up the live TV
        // extras. The sticky bar and the channel row are optional across layouts, and without the
        // channel row the info logo receives the channel image.
        final View view = inflater.inflate(R.layout.movie_details_fragment, container, false);
        ButterKnife.bind(this, view);

        rootView = view;

        // Pixel width later used to build the channel logo URL in bindContent.
        channelLogoWidth = getResources().getDimensionPixelSize(R.dimen.def_epg_channel_logo_width);

        final PosterView bigPoster = (PosterView) view.findViewById(R.id.content_details_poster);

        bigPoster.setOnClickListener(new PosterClickListener(receiver, (BaseFragmentActivity) getActivity(),
                this));

        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));

        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));

        timeCalculator = new EpgTimeHelper();

        timelineLayout = rootView.findViewById(R.id.content_details_timeline_layout);
        timeline = timelineLayout.findViewById(R.id.content_details_timeline);
        timeLeftText = (TextView) timelineLayout.findViewById(R.id.content_details_time_left);
        startTimeText = (TextView) timelineLayout.findViewById(R.id.content_details_timeline_start);

        timelineMagenta = (ImageView) timelineLayout.findViewById(R.id.timeline_magenta);
        timelineGray = (ImageView) timelineLayout.findViewById(R.id.timeline_gray);

        /*
         * The sticky view shown when the user scrolls down in the details is not present in every layout
         */
        stickyLayout = rootView.findViewById(R.id.content_detail_sticky_layout);

        // Sticky bar setup runs only when the layout has one; it starts hidden on a translucent
        // background.
        if (stickyLayout != null) {

            // at first stickyLayout should be invisible/gone
            stickyLayout.setVisibility(View.GONE);
            stickyLayout.setBackgroundColor(getResources().getColor(R.color.black_tp));

            stickyPlayImage = (ImageView) stickyLayout.findViewById(R.id.epgProgramListItemImage);
            // The sticky bar uses EPG list item views: the play image gets a fixed drawable, and
            // the channel name field is hidden.
            stickyPlayImage.setImageResource(R.drawable.epg_play_lightgray_magenta);

            stickyLayout.findViewById(R.id.epgProgramListItemChannelName).setVisibility(View.GONE);

            stickyStartTimeText = (TextView) stickyLayout.findViewById(R.id.epgProgramListItemStartTimeText);
            stickyTimeLeftText = (TextView) stickyLayout.findViewById(R.id.epgProgramListItemTimeLeftText);
            stickyTimelineMagenta = (ImageView) stickyLayout.findViewById(R.id.timeline_magenta);
            stickyTimelineGray = (ImageView) stickyLayout.findViewById(R.id.timeline_gray);
            stickyProgramTitle = (TextView) stickyLayout.findViewById(R.id.epgProgramListItemProgramTitle);
        }

        channelLogoNameLayout = rootView.findViewById(R.id.content_details_channel_logo_name_layout);
        if (channelLogoNameLayout != null) {
            channelLogo = (ImageView) channelLogoNameLayout.findViewById(R.id.content_details_channel_logo);
            channelName = (TextView) channelLogoNameLayout.findViewById(R.id.content_details_channel_name);
        } else {
            channelLogo = (ImageView) rootView.findViewById(R.id.content_details_info_logo);
        }

        relatedLiveTvs1Layout = (LinearLayout) view.findViewById(R.id.related_livetvs_1);
        relatedLiveTvs2Layout = (LinearLayout) view.findViewById(R.id.related_livetvs_2);

        // timelineHelper must exist before any scroll or timeline refresh; setupStickyHeader only
        // installs the listener, which reads it later.
        timelineHelper = new ProgressCalculator();

        setupStickyHeader();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the refresh loop and clears handler so a new view can start a fresh loop; without
        // this the runnable would keep updating views of the destroyed layout.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(timeUpdater);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // resetPendingState needs contentItem to be present
        if (contentItem != null) {
            resetPendingState();
        }
    }

    @Override
    public void updatePoster() {
        if (bigPoster != null) {
            // After the poster refresh, showContentDetails re-evaluates the watch and purchase
            // state from the current time and session.
            bigPoster.updateContent(1.78f, false, false, false, true, false, false, false, false, false, false,
                    false, false);
        }
        showContentDetails(rootView, contentItem);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    /**
     * Guest play flow: tracking runs at click time, runAfterLogin with its tag defers the rest
     * until login, then the adult check runs, then the play command with the channel's externalId,
     * channel id and program start time. The item must have a channel.
     */
    private final class LoginThenPlayClickListener implements View.OnClickListener {
        private final LiveTvType liveTvItem;

        LoginThenPlayClickListener(LiveTvType liveTvItem) {
            this.liveTvItem = liveTvItem;
        }

        @Override
        public void onClick(View view) {
            trackPlayProgram(liveTvItem);

            ((BaseFragmentActivity) getActivity()).runAfterLogin(new Runnable() {
                public void run() {
                    checkAdultItem(new Runnable() {
                        public void run() {
                            PlayCommand.playLiveTVChannel(liveTvItem.channel.externalId.toString(), receiver,
                                    getActivity(), liveTvItem.channel.id, liveTvItem.getStartTime());
                        }
                    }, liveTvItem, true);
                }
            }, "Latelogin-PlayLiveTV");
        }

    }

    /**
     * Same flow as the guest listener without the login step; the item is captured at
     * construction, so later content changes do not affect an existing listener.
     */
    private final class PlayClickListener implements View.OnClickListener {
        private final LiveTvType liveTvItem;

        PlayClickListener(LiveTvType liveTvItem) {
            this.liveTvItem = liveTvItem;
        }

        @Override
        public void onClick(View view) {
            trackPlayProgram(liveTvItem);

            checkAdultItem(new Runnable() {
                public void run() {
                    // send to play live channel command
                    PlayCommand.playLiveTVChannel(liveTvItem.channel.externalId.toString(), receiver,
                            getActivity(), liveTvItem.channel.id, liveTvItem.getStartTime());
                }
            }, liveTvItem, true);
        }
    }

    /**
     * Tracks the playback start of a live tv program
     */
    private void trackPlayProgram(IOmwContentItem liveTvProgram) {
        // Sends one PLAY_PROGRAM event with href, title, channel name and the fixed ProgramDetail
        // origin; the item must be a LiveTvType with a channel.
        AnalyticsParams params = AnalyticsParams.create()
                .put(AnalyticsParams.ParamKey.HREF, liveTvProgram.getHref())
                .put(AnalyticsParams.ParamKey.TITLE, liveTvProgram.getContentName())
                .put(AnalyticsParams.ParamKey.CHANNEL_NAME, ((LiveTvType) liveTvProgram).channel.title)
                .put(AnalyticsParams.ParamKey.FROM_LOCATION, "ProgramDetail");
        AnalyticsTracker.track(AnalyticsEvents.EventType.PLAY_PROGRAM, params);
    }

}
