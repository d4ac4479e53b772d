/*
 * Binds one live TV program entry (LiveTvType) into either a full row or a compact row. The full
 * row has a channel logo, a channel name and a navigation bar; the compact row has only time and
 * title. Callers pass an item to setItem, which toggles the navigation bar and then runs bindData
 * to fill text, logos and click handlers. bindData in turn calls updateNavigation, which labels
 * the play button from the EpgActionHandler's rights answers. updateProgress is called separately
 * with a ProgressCalculator to refresh the remaining-time text, timeline and text colours. Play
 * state lives in the playable field and in the static OTTClientFragment.hasVideoChannel flag,
 * which every row reads and may set.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.EpgActionHandler;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.util.ProgressCalculator;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.Calendar;

public class EPGProgramListItemView extends LinearLayout {

    /**
     * The program shown; the click handlers read this field at click time, so a rebound view acts
     * on its new item.
     */
    public LiveTvType item;

    public ImageView channelLogo;
    public TextView channelName;
    public TextView startTime;
    public TextView timeLeft;
    public ImageView timelineMagenta;
    public ImageView timelineGray;
    public TextView programTitle;
    public View timeLine;

    /**
     * Receives channel, info and play actions; while null, clicks are ignored, updateNavigation
     * does nothing and setNavigationVisible keeps the bar hidden.
     */
    public EpgActionHandler listener;

    public View navigationLayout;

    public View navigationChannel;

    public View navigationInfo;

    public View navigationPlay;

    private int grayColor;
    private int whiteColor;

    /**
     * Fixed at construction and true for every constructor except the boolean one; it decides
     * which layout is inflated and whether channel and navigation views are wired.
     */
    private final boolean fullMode;

    /**
     * Pixel width from a dimension resource, passed with a 1.0 ratio to ImageLoader.buildURL for
     * both logo images.
     */
    private int logoWidth;
    /**
     * Set only in full mode; setNavigationVisible swaps it with the navigation layout so only one
     * of the two shows.
     */
    private View contentBase;
    /**
     * Set to true only by setPlayButtonState for a non-blackout program; the play click handler
     * checks it before calling listener.play.
     */
    private boolean playable;
    /**
     * After initViews this holds the play button's icon, not the info button's.
     */
    private ImageView navigationIcon;
    private TextView navigationText;
    private ImageView navigationInnerIcon;

    public EPGProgramListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullMode = true;
        initViews(context);
    }

    public EPGProgramListItemView(Context context) {
        super(context);
        fullMode = true;
        initViews(context);
    }

    public EPGProgramListItemView(Context context, boolean fullMode) {
        super(context);
        this.fullMode = fullMode;
        initViews(context);
    }

    /**
     * The listener is assigned after initViews, so the bindData run inside initViews sees a null
     * listener; it returns early anyway because no item is set yet.
     */
    public EPGProgramListItemView(EpgActionHandler listener, Context context) {
        super(context);
        fullMode = true;
        initViews(context);
        this.listener = listener;
    }


    /**
     * Must run before any binding because it fills the view fields; in compact mode the navigation
     * fields stay null, and later methods treat a null navigationLayout as no navigation.
     */
    public void initViews(Context context) {

        whiteColor = ContextCompat.getColor(context, R.color.white);
        grayColor = ContextCompat.getColor(context, R.color.color_8E8C8F);

        View inflatedView;
        if (fullMode) {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.epg_program_list_item, this);
            contentBase = inflatedView.findViewById(R.id.epgProgramListItemContentBase_ref);
        } else {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.epg_compact_item_view, this);
        }

        channelLogo = (ImageView) inflatedView.findViewById(R.id.epgProgramListItemImage);
        channelName = (TextView) inflatedView.findViewById(R.id.epgProgramListItemChannelName);
        // This also calls bindData, which returns at once because item is still null.
        setChannelVisible(fullMode);

        startTime = (TextView) inflatedView.findViewById(R.id.epgProgramListItemStartTimeText);
        timeLeft = (TextView) inflatedView.findViewById(R.id.epgProgramListItemTimeLeftText);
        timelineMagenta = (ImageView) inflatedView.findViewById(R.id.timeline_magenta);
        timelineGray = (ImageView) inflatedView.findViewById(R.id.timeline_gray);
        programTitle = (TextView) inflatedView.findViewById(R.id.epgProgramListItemProgramTitle);
        timeLine = inflatedView.findViewById(R.id.epgProgramListItemTimeLine);
        // The timeline stays hidden until updateProgress finds the program running.
        timeLine.setVisibility(GONE);

        if (fullMode) {
            navigationLayout = inflatedView.findViewById(R.id.epgProgramListItemNavigationLayout);

            navigationChannel = inflatedView.findViewById(R.id.epgProgramListItemNavigationChannel);
            navigationInfo = inflatedView.findViewById(R.id.epgProgramListItemNavigationInfo);

            // navigationIcon first points at the info button so its image can be set, then is
            // reassigned to the play button at the end of this block.
            navigationIcon = (ImageView) navigationInfo.findViewById(R.id.epg_program_list_item_navigation_icon);
            navigationIcon.setImageResource(R.drawable.epg_navigation_info_icon);

            navigationPlay = inflatedView.findViewById(R.id.epgProgramListItemNavigationPlay);

            // Only the channel button keeps its inner icon, which bindData fills with the channel
            // logo; the inner icons of info and play are hidden below.
            navigationInnerIcon = (ImageView) navigationChannel.findViewById(R.id.epg_program_list_item_navigation_icon_inner);

            TextView chTitle = (TextView) navigationChannel.findViewById(R.id.epg_program_list_item_navigation_text);
            chTitle.setText(R.string.epg_channel_btn_text);

            TextView progTitle = (TextView) navigationInfo.findViewById(R.id.epg_program_list_item_navigation_text);
            progTitle.setText(R.string.epg_program_info_btn_text);

            ((ImageView)navigationInfo.findViewById(R.id.epg_program_list_item_navigation_icon_inner)).setVisibility(GONE);
            ((ImageView)navigationPlay.findViewById(R.id.epg_program_list_item_navigation_icon_inner)).setVisibility(GONE);

            // From here navigationIcon and navigationText refer to the play button, which
            // updateNavigation and setPlayButtonState relabel.
            navigationIcon = (ImageView) navigationPlay.findViewById(R.id.epg_program_list_item_navigation_icon);
            navigationText = (TextView) navigationPlay.findViewById(R.id.epg_program_list_item_navigation_text);
        }

        logoWidth = getResources().getDimensionPixelSize(R.dimen.def_epg_channel_logo_width);
    }

    /**
     * Only title and start time change colour; timeLeft keeps its layout colour.
     */
    private void applyGrayText() {
        programTitle.setTextColor(grayColor);
        startTime.setTextColor(grayColor);
    }

    private void applyWhiteText() {
        programTitle.setTextColor(whiteColor);
        startTime.setTextColor(whiteColor);
    }

    /**
     * Binding without the flag hides the navigation bar and shows the normal content.
     */
    public void setItem(LiveTvType item) {
        this.item = item;
        setNavigationVisible(false);
        bindData();
    }

    public void setItem(LiveTvType item, boolean bNavigationVisible) {
        this.item = item;
        setNavigationVisible(bNavigationVisible);
        bindData();
    }

    /**
     * Returns without changes when no item is set. The handlers are created anew on every call.
     */
    public void bindData() {
        if (item == null) return;
        Calendar calendar = Calendar.getInstance();
        if (fullMode) {

            // Both the row logo and the channel button's inner icon load the same source at
            // logoWidth; when the channel, image or src is missing, both fall back to the launcher
            // icon.
            if (item.channel != null && item.channel.image != null
                    && item.channel.image.src != null) {
                OTTClientApplication.getImageLoader().DisplayImage(
                        ImageLoader.buildURL(item.channel.image.src,
                                logoWidth, 1.0F, channelLogo), channelLogo);

                OTTClientApplication.getImageLoader().DisplayImage(
                        ImageLoader.buildURL(item.channel.image.src,
                                logoWidth, 1.0F, navigationInnerIcon), navigationInnerIcon);
            } else {
                channelLogo.setImageResource(R.drawable.ic_launcher);
                if (navigationInnerIcon != null) {
                    navigationInnerIcon.setImageResource(R.drawable.ic_launcher);
                }
            }

            if (item.channel != null) {
                channelName.setText(item.channel.title);
            }

            // Clicks are ignored while the listener or the item's channel is null.
            channelLogo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && item.channel != null) {
                        listener.onChannelLogoClick(item);
                    }
                }
            });
        }

        // item.startDate must be non-null here; it is formatted with the shared time format from
        // ActivityRouter.
        calendar.setTime(item.startDate);
        startTime.setText(ActivityRouter.getTimeFormat().format(calendar.getTime()));

        programTitle.setText(item.title);

        // Skipped in compact mode and after removeNavigation, so no navigation handlers or play
        // state are set then.
        if (navigationLayout != null && fullMode) {
            navigationInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.showProgramInfo(item, "EPG");
                    }
                }
            });
            navigationChannel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && item.channel != null) {
                        listener.openChannel(item.channel.id);
                    }
                }
            });
            navigationPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until updateNavigation has run and set playable, clicks do nothing.
                    if (listener != null && playable) {
                        listener.play(item);
                    }
                }
            });

            updateNavigation();
        }
    }

    /**
     * The minute count is cast to int before the check. Returns true only when minutes are left
     * and the program is running; for example, 12 minutes shows "Még 12 perc" with the timeline. A
     * program with minutes left that is not running hides both and returns false. At 0 or fewer
     * minutes it counts as finished.
     */
    public boolean updateProgress(ProgressCalculator progressCalculator) {
        if (item != null) {
            int timeLeftInt = (int) progressCalculator.getMinutesLeft(item);
            if (timeLeftInt > 0) {
                // Blackout programs are greyed even while time is left.
                if (item.isBlackOut()) {
                    applyGrayText();
                } else {
                    applyWhiteText();
                }
                if (progressCalculator.isRunning(item)) {
                    progressCalculator.updateTimeline(item, timelineMagenta, timelineGray);
                    timeLeft.setText("Még " + timeLeftInt + " perc");
                    timeLeft.setVisibility(VISIBLE);
                    timeLine.setVisibility(VISIBLE);
                    return true;
                }
                timeLeft.setVisibility(GONE);
                timeLine.setVisibility(GONE);

            } else {
                timeLeft.setVisibility(VISIBLE);

                // A finished archive program stays white with the archive label; a blackout
                // program is grey even when archived.
                if (item.isArchive() && !item.isBlackOut()) {
                    timeLeft.setText(R.string.epg_archive_finished);
                    applyWhiteText();
                } else {
                    timeLeft.setText(R.string.epg_program_finished);
                    applyGrayText();
                }
                timeLine.setVisibility(GONE);
            }
        }
        return false;
    }

    /**
     * Sets the play button's text, icon and action according to the channel's rights.
     */
    public void updateNavigation() {

        // item must be non-null here, and a null item.channel counts as having no channel rights.
        // playable is reset first, so only the rights path through setPlayButtonState can enable
        // play again.
        if (listener != null && navigationLayout != null) {
            playable = false;
            if (listener.isRightsCheckEnabled()) {
                if(item.channel != null && listener.hasChannelRights(item.channel.externalId)){
                    setPlayButtonState();
                    // Sets the static flag read by every row, so rows checked later without rights
                    // show the not-in-package text instead of the need-account text.
                    OTTClientFragment.hasVideoChannel = true;
                    return;
                }

                if (!item.isBlackOut()) {
                    // The login handler is set unless MT-only restriction is on and the item is
                    // MT-only.
                    if (!listener.isMtOnlyRestricted() || !item.isMTOnly()) {

                        // The text depends on whether any row has set the flag, i.e. had channel
                        // rights.
                        if (!OTTClientFragment.hasVideoChannel) {
                            navigationText.setText(R.string.epg_listitem_need_account_ott_open);
                            navigationIcon.setImageResource(R.drawable.epg_navigation_play_no_account);
                        } else {
                            navigationText.setText(R.string.epg_listitem_not_in_package);
                            navigationIcon.setImageResource(R.drawable.epg_navigation_play_not_in_package);
                        }
                        // Replaces the play handler from bindData, so a click opens login and
                        // registration instead. In the MT-only and blackout branches the bindData
                        // handler stays, but with playable false it does nothing.
                        navigationPlay.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopUpActivity.launchLoginRegister(getContext());
                            }
                        });
                    } else {
                        navigationText.setText(R.string.epg_listitem_mt_users_only);
                        navigationIcon.setImageResource(R.drawable.epg_navigation_play_not_in_package);
                    }
                } else {
                    navigationText.setText(R.string.epg_listitem_blackout);
                    navigationIcon.setImageResource(R.drawable.epg_navigation_play_black_out);
                }
            } else {
                // Without rights checking, the play state depends only on the blackout check.
                setPlayButtonState();
            }
        }
    }

    /**
     * The bar is shown only when a listener exists; showing it hides contentBase and hiding it
     * restores contentBase, which is null in compact mode.
     */
    public void setNavigationVisible(boolean bVisible) {
        if (navigationLayout != null) {
            if (bVisible && listener != null) {
                navigationLayout.setVisibility(VISIBLE);
                if (contentBase != null) {
                    contentBase.setVisibility(GONE);
                }
            } else {
                navigationLayout.setVisibility(GONE);
                if (contentBase != null) {
                    contentBase.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Sets playable to true for non-blackout programs but never back to false; updateNavigation
     * does that reset before calling here. Does nothing when the navigation bar is absent.
     */
    public void setPlayButtonState() {
        if (navigationLayout != null) {
            if (item.isBlackOut()) {
                navigationText.setText(R.string.epg_listitem_blackout);
                navigationIcon.setImageResource(R.drawable.epg_navigation_play_black_out);
            } else {
                navigationText.setText(R.string.epg_listitem_play);
                playable = true;
                navigationIcon.setImageResource(R.drawable.epg_navigation_play);
            }
        }
    }

    /**
     * False in compact mode and after removeNavigation.
     */
    public boolean isNavigationVisible() {
        return navigationLayout != null && navigationLayout.getVisibility() == VISIBLE;
    }

    /**
     * Once navigationLayout is null, bindData, updateNavigation, setNavigationVisible and
     * setPlayButtonState skip all navigation work for this view.
     */
    public void removeNavigation() {
        removeView(navigationLayout);
        navigationLayout = null;
    }

    /**
     * Also rebinds the current item, which does nothing while none is set.
     */
    public void setChannelVisible(boolean visible) {
        int visibility = !visible ? GONE : VISIBLE;
        channelLogo.setVisibility(visibility);
        channelName.setVisibility(visibility);
        bindData();

    }
}
