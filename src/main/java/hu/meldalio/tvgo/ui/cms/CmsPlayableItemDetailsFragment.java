/*
 * Abstract base for the details screen of a playable CMS item: it fills in the item's metadata,
 * loads the content-detail response, and decides which play, rent, price and subscription controls
 * to show. loadContent writes the widget item's texts into the bound views, requests details when
 * a session exists, and binds whatever response is cached. Later responses arrive in
 * onContentDetail, which either rebinds the screen or starts playback, depending on the response's
 * reqCode. Playing goes startPlay, then the cover and adult checks, then observeBookmarks,
 * onBookmarks and startPlaybackIfReady. Purchases return through onActivityResult. The ids,
 * purchaseUrl and rentStartTime fields carry state between these steps, and resetState clears
 * them.
 */
package hu.meldalio.tvgo.ui.cms;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.litho.Component;
import com.facebook.litho.LithoView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.litho.cms.CmsWidgetSpec;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.callback.ContentDetailCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.GetMinimumPriceCallback;
import hu.meldalio.tvgo.memapi.callback.QueryBookmarkCallback;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.memapi.entity.GetMinimumPriceResp;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.entity.QueryBookmarkResp;
import hu.meldalio.tvgo.memapi.entity.UserBookmark;
import hu.meldalio.tvgo.memapi.entity.Vod;
import hu.meldalio.tvgo.memapi.query.BookmarkListViewModel;
import hu.meldalio.tvgo.memapi.query.ContentDetailViewModel;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.MinimumPriceViewModel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.AdultFilter;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class CmsPlayableItemDetailsFragment extends CmsItemDetailsFragment
                                                     implements ContentDetailCallback.Listener,
                                                                FavoMgmtCallback.Listener,
                                                                GetMinimumPriceCallback.Listener,
                                                                QueryBookmarkCallback.Listener {

    /**
     * Resume position passed to playStream. onBookmarks sets it from the bookmark matching
     * subscribedVodId, or sets it to 0 when there is no usable match.
     */
    private int bookmarkPosition;

    /**
     * Fallback rent price taken from the item's version price, or -1 when only an SVOD version
     * exists. resolvePrice returns it when no minimum price can be parsed.
     */
    protected int defaultPrice;

    /**
     * Created lazily by scheduleCountdown; onDestroyView removes its pending countdown tick.
     */
    private Handler tickHandler;

    /**
     * getPurchaseRequestCode returns this code for MOVIE and EPISODE items and the next one for
     * LIVE_TV items. onActivityResult handles only the code that matches the current item.
     */
    private static final int REQ_CODE_PURCHASE_VOD = 0;

    private static final int REQ_CODE_PURCHASE_EPG = 1;

    @BindView(R.id.content_detail_age_icon)
    ImageView ageIcon;

    @BindView(R.id.content_detail_mark_favorite_button)
    TextView contentFavoritePinWide;

    @BindView(R.id.content_detail_pin_button)
    ImageButton contentFavoritePin;

    @BindView(R.id.content_detail_replay_button)
    TextView contentReplayButton;

    @BindView(R.id.content_detail_rent_button)
    TextView contentRentButton;

    @BindView(R.id.content_detail_watch_button)
    TextView contentPlayButton;

    @BindView(R.id.content_detail_trailer_button)
    TextView contentTrailerTv;

    @BindView(R.id.content_detail_title)
    TextView contentTitleTv;

    @BindView(R.id.content_detail_serend_time_title)
    TextView contentDetailSerendTitle;

    @BindView(R.id.content_detail_actors)
    TextView contentActorsText;

    @BindView(R.id.content_detail_actors_val)
    TextView contentActorsValue;

    @BindView(R.id.content_detail_category)
    TextView contentCategoryText;

    @BindView(R.id.content_detail_category_val)
    TextView contentCategoryValue;

    @BindView(R.id.content_detail_duration)
    TextView contentDurationText;

    @BindView(R.id.content_detail_duration_val)
    TextView contentDurationValue;

    @BindView(R.id.content_detail_year)
    TextView contentYearText;

    @BindView(R.id.content_detail_year_val)
    TextView contentYearValue;

    @BindView(R.id.content_detail_infos)
    TextView contentInfoText;

    @BindView(R.id.content_detail_infos_val)
    TextView contentInfoValue;

    @BindView(R.id.content_detail_director)
    TextView contentDirectorText;

    @BindView(R.id.content_detail_director_val)
    TextView contentDirectorValue;

    @BindView(R.id.content_detail_related_contents)
    LinearLayout relatedContentsLayout;

    @BindView(R.id.content_detail_exclamation_m)
    ImageView contentSvodIcon;

    @BindView(R.id.content_detail_user_warning)
    TextView contentSvodText;

    @BindView(R.id.content_detail_serend_time_value)
    TextView contentDetailSerendValue;

    @BindView(R.id.content_detail_classification)
    TextView contentAgeratText;

    @BindView(R.id.content_detail_classification_val)
    TextView contentAgerateValue;

    @BindView(R.id.content_detail_read_more)
    TextView contentReadMoreLink;

    @BindView(R.id.content_detail_story)
    TextView contentDescription;

    @BindView(R.id.content_detail_rental_cost)
    TextView contentPriceText;

    @BindView(R.id.content_detail_info)
    TextView contentDetailBaseInfoTV;

    @BindView(R.id.content_detail_rental_cost_val)
    TextView contentPriceValue;

    /**
     * Each view model's LiveData results are passed to the paired callback field by the observers
     * registered in this class.
     */
    ContentDetailViewModel contentDetailViewModel;

    ContentDetailCallback contentDetailCallback;

    FavoriteViewModel favoriteViewModel;

    FavoMgmtCallback favoriteCallback;

    MinimumPriceViewModel minimumPriceViewModel;

    GetMinimumPriceCallback minimumPriceCallback;

    BookmarkListViewModel bookmarkListViewModel;

    QueryBookmarkCallback bookmarkCallback;

    /**
     * Created once and shared by the small pin button and the wide favorite button, so rebinding
     * either button does not allocate a new listener.
     */
    private OnSingleClickListener favoriteClickListener;

    /**
     * Play address returned by the purchase screen. When it is non-empty, startPlaybackIfReady
     * plays it directly, and bindContentDetails keeps subscribedVodId instead of clearing it.
     */
    protected String purchaseUrl;

    /**
     * Reset to the current time by every non-null detail response, so the countdown measures
     * elapsed time from the last response.
     */
    private Date rentStartTime;

    private String purchaseDate;

    /**
     * Set only inside bindContentDetails. It is true when a widget item exists, no cover is
     * required, and a TVOD or SVOD id was found.
     */
    private boolean contentReady;

    /**
     * Id of the version the user can play. It is set by markSubscribedVod, by a purchase result,
     * or by a running countdown. When it is null, refreshPurchaseButtons shows the rent controls.
     */
    protected String subscribedVodId;

    /**
     * Taken from the SVOD version in bindContentDetails. The package name is shown in the
     * subscription notice, and the external id is opened when the notice's link is clicked.
     */
    private String svodPackageExternalId;

    private String svodId;

    private String svodPackageName;

    /**
     * Id of the TVOD version, or the first external id when the item has no versions. It drives
     * the price lookup, the rent flow and the countdown.
     */
    protected String currentVodId;

    /**
     * The first flag receives whether the item is already favorited: when true, the chosen button
     * is hidden; otherwise it is wired and shown. useOutlined selects the small pin button instead
     * of the wide text button.
     */
    private void setFavoriteVisibility(boolean addToFavorite, boolean useOutlined) {
        if (useOutlined) {
            if (addToFavorite) {
                contentFavoritePin.setVisibility(View.GONE);
            }
            else {
                bindFavoriteClick(contentFavoritePin);
                contentFavoritePin.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (addToFavorite) {
                contentFavoritePinWide.setVisibility(View.GONE);
            }
            else {
                CmsPlayableItemDetailsFragment.this.bindFavoriteClick(contentFavoritePinWide);
                contentFavoritePinWide.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without a valid session, the click starts a late login whose follow-up runnable adds the
     * favorite afterwards. If there is no CMS activity, the click does nothing.
     */
    private void bindFavoriteClick(final View target) {
        if (target != null) {
            if (favoriteClickListener == null) {
                favoriteClickListener = new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (UserPersisterHelper.getInstance().hasValidSession()) {
                            addToFavorites();
                        }
                        else {
                            final CmsLoaderActivity act = getCmsActivity();

                            if (act != null) {
                                act.launchLateLoginWithTag(new Runnable() {
                                    @Override
                                    public void run() {
                                        addToFavorites();
                                    }
                                }, "Latelogin-AddToFavorites");
                            }
                        }
                    }
                };
            }
            target.setOnClickListener(favoriteClickListener);
        }
    }

    /**
     * Wraps the produce date text in brackets after a space, e.g. X becomes " (X)". It returns an
     * empty string when there is no item or no date text.
     */
    private String getProduceDateSuffix() {
        String suffix = "";

        if (widgetItem != null && !TextUtils.isEmpty(widgetItem.getProduceDateText())) {
            suffix = " (" + widgetItem.getProduceDateText() + ")";
        }
        return suffix;
    }

    /**
     * Runs only for a subscribed version found in the cached response while rentStartTime is set,
     * and treats rentperiod as seconds. Example: rentperiod 172800 with 3700 s elapsed gives
     * 169100 s remaining, so hours = 46 and minutes = (169100 - 165600) / 60 = 58 after integer
     * division.
     */
    private void updateRentCountdown() {
        final Vod item = findVod(currentVodId);
        if (item != null && item.issubscribed == 1 && rentStartTime != null) {
            Date currentDate = new Date();
            long againstTime = currentDate.getTime() / 1000;
            long rentStartsTime = rentStartTime.getTime() / 1000;
            long elapsedTime = againstTime - rentStartsTime;
            long remainingSeconds = item.rentperiod - elapsedTime;
            if (remainingSeconds > 0) {
                contentDetailSerendValue.setVisibility(View.VISIBLE);
                contentDetailSerendTitle.setVisibility(View.VISIBLE);
                // Marks the counted-down version as the playable one, so refreshPurchaseButtons
                // keeps the rent controls hidden while time remains.
                subscribedVodId = currentVodId;
                final int hours = (int)(remainingSeconds / 3600);
                final String hour = String.valueOf(hours);
                final String minute = String.valueOf((remainingSeconds - (hours * 3600L)) / 60);
                contentDetailSerendValue.setText(hour + " \u00f3ra " + minute + " perc");
                // Each shown value queues the next tick, so the countdown keeps refreshing until
                // the remaining time drops to zero or below.
                scheduleCountdown();
            } else {
                // Rent period is over: drop the cached state and reload the details
                if (tickHandler != null) {
                    tickHandler.removeCallbacks(countdownRunnable);
                }

                // Clearing the ids and cached details first means the reload starts from a blank
                // state, and the rent controls can come back once details are bound again.
                resetState();
                contentPlayButton.setVisibility(View.GONE);
                // Posting defers the reload until after the current call returns, instead of
                // starting it from inside the countdown tick.
                contentPlayButton.post(new Runnable() {
                    @Override
                    public void run() {
                        loadDetails(0);
                    }
                });
            }
        }
    }

    /**
     * Removing any pending tick before posting keeps at most one countdown tick queued on this
     * handler.
     */
    private void scheduleCountdown() {
        if (tickHandler == null) {
            tickHandler = new Handler();
        }
        tickHandler.removeCallbacks(countdownRunnable);
        Utils.postRunnableToHandlerNextMinuteStart(tickHandler, countdownRunnable);
    }
    /**
     * Stops ticking once widgetItem is null, because no further update schedules a new tick.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if(CmsPlayableItemDetailsFragment.this.widgetItem != null) {
                updateRentCountdown();
            }
        }
    };

    /**
     * With a trailer, the trailer button is shown and the small pin is used while the wide button
     * is hidden. Without one, the trailer button and small pin are hidden and the wide button is
     * used. Favorites stay hidden whenever isFavoriteEnabled returns false.
     */
    private void updateFavoriteState(final ContentDetailResp data) {
        if (widgetItem != null) {
            final boolean isFavorited = hasFavoritedVod(data);

            if (widgetItem.hasTrailer()) {
                contentTrailerTv.setVisibility(View.VISIBLE);
                if (isFavoriteEnabled()) {
                    setFavoriteVisibility(isFavorited, true);
                } else {
                    contentFavoritePin.setVisibility(View.GONE);
                }
                contentFavoritePinWide.setVisibility(View.GONE);
            }
            else {
                contentTrailerTv.setVisibility(View.GONE);
                contentFavoritePin.setVisibility(View.GONE);

                if (isFavoriteEnabled()) {
                    setFavoriteVisibility(isFavorited, false);
                }
                else {
                    contentFavoritePinWide.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Matches ids case-insensitively against the cached detail response. It returns null when
     * there is no response, the version list is empty, or the id is null.
     */
    private Vod findVod(String vodId) {
        final ContentDetailResp respData = getContentDetail();
        if (respData != null && respData.vodlist != null && respData.vodlist.size() > 0 && vodId != null) {
            for(Vod entry : respData.vodlist) {
                if (entry.id.equalsIgnoreCase(vodId)) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * A single favorited version is enough to treat the whole item as favorited.
     */
    private boolean hasFavoritedVod(final ContentDetailResp respData) {
        if (respData != null && respData.vodlist != null && respData.vodlist.size() > 0) {
            for(Vod entry : respData.vodlist) {
                if (entry.isfavorited == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the enum name of the matching version's type, or null when the cached response has
     * no such version.
     */
    private String getVodTypeName(String vodId) {
        final Vod type = findVod(vodId);
        if (type != null) {
            return type.type.name();
        }
        else {
            return null;
        }
    }

    /**
     * Re-renders on every start through an overridable hook.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshContentOnStart();
    }

    /**
     * breakpoints holds start/end pairs, and each pair becomes a span that opens the section named
     * by its own text. Pairs that start below zero or end past the text are skipped. An empty list
     * returns the plain text.
     */
    public SpannableString buildClickableText(String text, ArrayList<Integer> breakpoints){
        final SpannableString spannable = new SpannableString(text);

        if (!breakpoints.isEmpty()) {
            // breakpoints holds start/end pairs of the clickable parts
            for (int itr = 0; itr < breakpoints.size(); itr+=2) {
                final int start = breakpoints.get(itr);
                final int end = breakpoints.get(itr + 1);
                if(start >= 0 && end <= spannable.length()) {
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            final CmsLoaderActivity activity = getCmsActivity();
                            if (activity != null) {
                                activity.openSection(spannable.subSequence(start, end).toString());
                            }
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            // Colors the link text blue without underlining it.
                            ds.setColor(ContextCompat.getColor(getContext(), R.color.text_blue));
                        }
                    };
                    spannable.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // The hasObservers guard stops a re-created view from adding a second observer, which
        // would pass each result to the callback twice.
        if (!contentDetailViewModel.getLiveData().hasObservers()) {
            contentDetailViewModel.getLiveData().observe(CmsPlayableItemDetailsFragment.this, new Observer<ApiResult<ContentDetailResp>>() {
                @Override
                public void onChanged(ApiResult<ContentDetailResp> respApiResult) {
                    contentDetailCallback.handleResult(respApiResult);
                }
            });
        }
        // Buttons start hidden, and bindContentDetails shows the right ones once details are
        // known.
        hideActionButtons();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getPurchaseRequestCode gives -1 for item types that cannot be purchased here. Any other
        // request code goes to the base class.
        if (requestCode == getPurchaseRequestCode()) {
            if (resultCode == RESULT_OK && data != null) {
                // Drops the cached response so later reads do not report the version as still
                // unpurchased.
                contentDetailViewModel.clear();
                // A missing action extra counts as 0. Both 0 and 1 lead to playback: 1 starts it
                // at once, while 0 first re-renders and loads bookmarks, whose result reaches
                // startPlaybackIfReady.
                final int mode = data.getIntExtra("purchase_result_action", 0);
                // The url is always overwritten, but the ids change only when it is non-empty.
                purchaseUrl = data.getStringExtra("url");
                if (!TextUtils.isEmpty(purchaseUrl)) {
                    subscribedVodId = data.getStringExtra("id");
                    currentVodId = data.getStringExtra("id");
                }
                if (mode == 1) {
                    startPlay();
                }
                else if (mode == 0) {
                    purchaseDate = data.getStringExtra("date");
                    showProgress();
                    scheduleContentRender();
                    observeBookmarks();
                }
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void renderContent(ViewGroup container) {
        // Rebuilds the related-content list from scratch, clearing the old views and lookup maps
        // first so no stale rows stay. Entities with items become compact rows, separators become
        // placeholders only in portrait mode, and other entities are skipped.
        if (lithoContext != null && lithoSections != null) {
            Component component = null;
            container.removeAllViews();
            lithoViewsByContainer.clear();
            containers.clear();
            for (WidgetEntity entity : widgetItems) {
                component = null;

                if (entity.items != null) {
                    component = CmsWidgetSpec.buildCompactItem(lithoContext, entity, this);
                } else if (entity.divider == WidgetEntity.DividerType.SEPARATOR) {
                    if (OTTClientApplication.isPortraitMode()) {
                        component = CmsWidgetSpec.createPlaceholder(lithoContext);
                    }
                }

                if (component != null) {
                    addLithoView(container, LithoView.create(lithoContext, component));
                }
            }
        }
    }

    @Override
    protected void addWidget(Widget widget, PageResponse.Data.PageType pageType) {
        // Detail widgets replace widgetItem with their first item, using wide images for live,
        // season, series and episode items and poster images for movies. Other widget types go to
        // the base class, and widgets without a type are ignored.
        if (widget.type != null){
            switch(widget.type){
                case LIVE_TV_DETAIL:
                case SEASON_DETAIL:
                case SERIES_DETAIL:
                case EPISODE_DETAIL:
                    if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
                        widgetItem = WidgetItemWrapper.create(widget.widgetItems.get(0), CmsConstants.ImageRatio.WIDE);
                    }
                    break;
                case MOVIE_DETAIL:
                    if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
                        widgetItem = WidgetItemWrapper.create(widget.widgetItems.get(0), CmsConstants.ImageRatio.POSTER);
                    }
                    break;
                default:
                    super.addWidget(widget, pageType);
            }
        }
    }

    @Override
    public void onContentDetail(ContentDetailResp respData) {
        if (respData != null) {
            // Applies to every non-null response, so a rebinding response also restarts the rent
            // countdown's reference time.
            rentStartTime = new Date();
            switch(respData.reqCode) {
                case 1:
                    // Playback branch: a programme on a subscribed channel is played, and
                    // otherwise the purchase url is dropped.
                    if (respData.playbilllist != null && !respData.playbilllist.isEmpty()) {
                        PlayBill playBill = respData.playbilllist.get(0);
                        if (playBill.isChannelSubscribed()) {
                            sessionManager.playBill(playBill);
                        } else {
                            purchaseUrl = null;
                        }
                    } else if (respData.vodlist != null && !respData.vodlist.isEmpty()){
                        Vod requestVod = null;
                        // The loop does not break, so the last version whose id matches
                        // subscribedVodId wins. A version with no media files is neither played
                        // nor rented.
                        for(Vod tmpVod : respData.vodlist){
                            if (tmpVod.id.equalsIgnoreCase(subscribedVodId)) {
                                requestVod = tmpVod;
                            }
                        }
                        if (requestVod != null) {
                            if (requestVod.issubscribed == 1) {
                                if (requestVod.mediafiles != null && requestVod.mediafiles.size() > 0)
                                    sessionManager.playVod(requestVod);
                            } else {
                                // A version still unsubscribed at play time clears the purchase
                                // url, invalidates the my-content cache, and reopens the rent flow
                                // when a TVOD id exists.
                                purchaseUrl = null;
                                TvgoMemApi.invalidateMyContentCache();
                                if (currentVodId != null) {
                                    startRentFlow();
                                }
                            }
                        }
                    }
                    break;
                // Responses with reqCode 2 change nothing beyond rentStartTime.
                case 2:
                    break;
                default:
                    // Any other reqCode rebinds the screen and reports readiness to the activity.
                    updateFavoriteState(respData);
                    applyContentDetail(respData);
                    notifyActivityReady();
                    break;
            }
        }
        // Runs for null responses as well, so a progress indicator shown before a detail request
        // is cleared either way.
        hideProgress();
    }

    /**
     * Ignores responses without a version; otherwise plays the returned url for that version's id.
     */
    @Override
    public void onVod(PlayResp respData) {
        if (respData.vod != null) {
            final Vod tmpVod = respData.vod;
            final String url = respData.url;

            startPlayRequest(url, tmpVod.id);
        }
    }

    @Override
    public void onPlaybill(PlayResp respData) {
        if (respData.playbill != null) {
            startPlayRequest(respData.url, respData.playbill.id);
        }
    }

    /**
     * Takes the time of the bookmark matching subscribedVodId, using case-sensitive equality and
     * skipping negative times; if several match, the last one wins. With no match, no list, or an
     * empty list, playback starts from 0.
     */
    @Override
    public void onBookmarks(QueryBookmarkResp respData) {
        if (respData != null && respData.bookmarkList != null && !respData.bookmarkList.isEmpty()) {
            boolean hasBookmarks = false;

            for (UserBookmark bookmark : respData.bookmarkList) {
                final int bookmarkTime = bookmark.getTimeInt();

                if (bookmark.contentId.equals(subscribedVodId) && bookmarkTime >= 0) {
                     hasBookmarks = true;
                    bookmarkPosition = bookmarkTime;
                }
            }

            if (!hasBookmarks) {
                bookmarkPosition = 0;
            }
        }
        else {
            bookmarkPosition = 0;
        }

        // Bookmarks are only a step toward playback, so each result goes on to start or prepare
        // it.
        startPlaybackIfReady();
    }

    /**
     * Requests details again with mode 0 and clears any progress indicator, such as the one
     * addToFavorites shows.
     */
    @Override
    public void onDone() {
        loadDetails(0);
        hideProgress();
    }

    /**
     * Rebuilding the purchase buttons lets resolvePrice read the newly arrived price.
     */
    @Override
    public void onMinimumPrice() {
        refreshPurchaseButtons();
    }

    /**
     * Label and value are shown or hidden together. For empty text the old value text stays in the
     * view but is hidden, and null views make this a no-op.
     */
    protected void setTextOrHide(final String text, final TextView labelText, final TextView valueHolder) {
        if (labelText != null && valueHolder != null) {
            int visibility = View.GONE;

            if (!TextUtils.isEmpty(text)) {
                valueHolder.setText(text);
                visibility = View.VISIBLE;
            }
            labelText.setVisibility(visibility);
            valueHolder.setVisibility(visibility);

        }
    }

    protected void hideActionButtons() {
        contentReplayButton.setVisibility(View.GONE);
        contentPlayButton.setVisibility(View.GONE);
        contentRentButton.setVisibility(View.GONE);
        contentPriceText.setVisibility(View.GONE);
        contentPriceValue.setVisibility(View.GONE);
        contentSvodIcon.setVisibility(View.GONE);
        contentSvodText.setVisibility(View.GONE);
        contentDetailSerendTitle.setVisibility(View.GONE);
        contentDetailSerendValue.setVisibility(View.GONE);
    }

    /**
     * Requires widgetItem to be set, since it is read without a null check.
     */
    protected String getBaseInfoWithSuffix() {
        return widgetItem.getBaseInfoText() + getProduceDateSuffix();
    }

    /**
     * The line under the title; live items show their time range there instead.
     */
    protected String getDetailTitle() {
        return getBaseInfoWithSuffix();
    }

    protected String getDetailPageName() {
        return getScreenName();
    }

    /**
     * The title on top of the details; seasons and episodes show their numbers there.
     */
    protected String getHeaderTitle() {
        return widgetItem.getTitle();
    }

    protected void onDetailsLoaded(ContentDetailResp details) {
    }

    protected boolean hasSubItems() {
        return false;
    }

    protected boolean isPlayableContent() {
        return false;
    }

    protected void resetDetailViews() {
        hideActionButtons();
    }

    protected void showReplayButton() {
        contentReplayButton.setVisibility(View.VISIBLE);
    }

    /**
     * Catch-up items ask for a play address first (see CmsLiveDetailsFragment); others run the
     * play checks.
     */
    protected void requestCatchupPlay() {
        startPlay();
    }

    /**
     * Subclasses can swap the play path through requestCatchupPlay; by default it runs the same
     * checks as the play button.
     */
    public void handlePlayClick() {
        requestCatchupPlay();
    }

    @Override
    void loadContent() {
        if (widgetItem != null) {
            // Null checks guard only the header here; the detail response may still be missing at
            // this point.
            ageIcon.setImageResource(AdultFilter.getRateImage(widgetItem.getAgeRate()));
            contentTitleTv.setText(getHeaderTitle());

            contentDetailBaseInfoTV.setText(getDetailTitle());

            // Details are requested only for a valid session and only when nothing is cached. The
            // bind calls below use whatever is cached, possibly null, and a later response binds
            // again through onContentDetail.
            if (UserPersisterHelper.getInstance().hasValidSession()) {
                if (getContentDetail() == null){
                    loadDetails(0);
                }
            }

            updateFavoriteState(getContentDetail());
            applyContentDetail(getContentDetail());
            contentDescription.setText(widgetItem.getLead());

            // The read-more link appears only when the last visible line is ellipsized. Before the
            // first layout pass, getLayout is null and the link stays hidden.
            if (contentDescription.getLayout() != null && contentDescription.getLayout().getEllipsisCount(contentDescription.getLineCount() -1) > 0) {
                contentReadMoreLink.setVisibility(View.VISIBLE);
                contentReadMoreLink.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Lifting the line limit shows the full description and removes the link.
                        // loadPage restores the limit.
                        if (contentDescription.getMaxLines() != Integer.MAX_VALUE) {
                            contentDescription.setMaxLines(Integer.MAX_VALUE);
                            contentReadMoreLink.setVisibility(View.GONE);
                        }
                    }
                });
            }
            else {
                contentReadMoreLink.setVisibility(View.GONE);
            }

            setListText(widgetItem.getGenres(), contentCategoryText, contentCategoryValue, true);
            setTextOrHide(getInfoText(), contentInfoText, contentInfoValue);

            final int ratingResId = widgetItem.getAgeRatingTextId();
            final String ratingText;
            // A resource id of 0 means no rating text, which hides the rating row.
            if (ratingResId == 0) {
                ratingText = "";
            }
            else {
                ratingText = getLocalizedString(ratingResId);
            }
            setTextOrHide(ratingText, contentAgeratText, contentAgerateValue);
            // Directors are shown as plain text, while genres and actors get clickable spans.
            setListText(widgetItem.getDirectors(), contentDirectorText, contentDirectorValue, false);
            setListText(widgetItem.getActors(), contentActorsText, contentActorsValue, true);
            setTextOrHide(widgetItem.getDurationText(getContext()), contentDurationText, contentDurationValue);
            setTextOrHide(widgetItem.getProduceDateText(), contentYearText, contentYearValue);
            renderContent(relatedContentsLayout);
        }
    }

    /**
     * Builds a comma-separated string and records a start/end pair for each entry, ending the
     * clickable part before any bracket. Example: ["Ab", "Cd (x)"] gives "Ab, Cd (x)" with pairs
     * [0,2,4,7], so the second span covers "Cd " up to the bracket.
     */
    public void setListText(List<String> list, TextView labelText, TextView valueHolder, boolean clickable) {
        if (list != null && list.size() > 0) {
            labelText.setVisibility(View.VISIBLE);
            valueHolder.setVisibility(View.VISIBLE);
            StringBuilder types = new StringBuilder();
            ArrayList<Integer> wordBreaks = new ArrayList<>();
            for (int index = 0; index < list.size(); index++) {
                int start = 0;
                int finish = 0;
                if(index>0) {
                    types.append(", ");
                }
                start = types.length();
                wordBreaks.add(start);
                types.append(list.get(index));
                // the clickable part ends before a bracketed suffix
                if(list.get(index).contains("(")) {
                    finish = start + list.get(index).indexOf('(');
                }
                else {
                    finish = types.length();
                }
                wordBreaks.add(finish);
            }

            if (clickable) {
                setClickableText(types.toString(), wordBreaks, valueHolder);
            }
            else {
                setTextOrHide(types.toString(), labelText, valueHolder);
            }
        }
        else {
            labelText.setVisibility(View.GONE);
            valueHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current bookmarkPosition, so bookmarks should be loaded first, as onBookmarks
     * does. The type name is null when the item has no type, and widgetItem must be non-null.
     */
    protected void startPlayRequest(final String url, final String id) {
        final CmsLoaderActivity activity = getCmsActivity();

        if (activity != null) {
            final String itemTypeName;
            final WidgetItem.WidgetItemType itemType = widgetItem.getType();

            if (itemType != null) {
                itemTypeName = itemType.name();
            }
            else {
                itemTypeName = null;
            }

            activity.playStream(url,
                                  getRequestType(),
                                  widgetItem.getTitle(),
                                  bookmarkPosition,
                                  id,
                                  widgetItem.getFirstGenre(),
                                  widgetItem.getUrl(),
                                  itemTypeName);
        }
    }

    /**
     * Works for any value view despite the parameter's name. LinkMovementMethod is what lets the
     * spans receive clicks, and empty text or no breakpoints clears and hides the view.
     */
    public void setClickableText(String text, ArrayList<Integer> breakpoints, TextView contentActorsValue) {

        int visibility = View.GONE;
        if(!breakpoints.isEmpty() && !TextUtils.isEmpty(text)) {
            visibility = View.VISIBLE;
            contentActorsValue.setText(buildClickableText(text, breakpoints));
            contentActorsValue.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            contentActorsValue.setText("");
        }

        contentActorsValue.setVisibility(visibility);
    }

    /**
     * Passed to playStream as the request type; subclasses can return another value.
     */
    protected int getRequestType() { return 1; }

    protected void observeMinimumPrice() {
        // The observer is added once, but a price request is sent on every call that has a TVOD
        // id.
        if (!minimumPriceViewModel.getLiveData().hasObservers()) {
            minimumPriceViewModel.getLiveData().observe(this, new Observer<ApiResult<GetMinimumPriceResp>>() {
                @Override
                public void onChanged(ApiResult<GetMinimumPriceResp> priceResp) {
                    minimumPriceCallback.handleResult(priceResp);
                }
            });
        }

        if (currentVodId != null) {
            minimumPriceViewModel.loadMinimumPrice(currentVodId);
        }
    }

    /**
     * Truncates the offer price toward zero, e.g. "1290.5" becomes 1290. A missing response, or a
     * price that fails to parse (including a null price, which makes parseDouble throw), returns
     * defaultPrice.
     */
    protected int resolvePrice() {
        int formattedPriceTmp = defaultPrice;
        if (minimumPriceViewModel.getLiveData() != null) {
            ApiResult<GetMinimumPriceResp> priceTmp = minimumPriceViewModel.getLiveData().getValue();
            if (priceTmp != null) {
                GetMinimumPriceResp value = priceTmp.data;
                if (value != null) {
                    try {
                        double priceEur = Double.parseDouble(value.offerPrice);
                        formattedPriceTmp = (int)priceEur;
                    } catch (Exception e) {
                        formattedPriceTmp = defaultPrice;
                    }
                }
            }
        }
        return formattedPriceTmp;
    }

   protected void showRentPrice(){
        contentRentButton.setVisibility(View.VISIBLE);
        contentPriceText.setVisibility(View.VISIBLE);
        contentPriceValue.setVisibility(View.VISIBLE);

        int formattedPriceTmp = resolvePrice();

        // The localized format receives the price as a string argument.
        String priceFormatted = String.format(getLocalizedString(R.string.ft), String.valueOf(formattedPriceTmp));
        contentPriceValue.setText(priceFormatted);
    }

    public void startRentFlow() {
        // The event is tracked before any checks, so it is recorded even when no purchase page
        // opens.
        final EventParams eventParams = EventParams.create()
                .addParam(EventParam.HREF, widgetItem.getUrl())
                .addParam(EventParam.TITLE, widgetItem.getTitle());
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.RENT_MOVIE, eventParams);

        final CmsLoaderActivity act = getCmsActivity();
        // Both lookups use the TVOD id, so the playbill branch needs a programme whose id equals
        // currentVodId.
        final Vod vod = findVod(currentVodId);
        final PlayBill pb = findPlayBill(currentVodId);

        if (act != null && (vod != null || pb != null)) {
            // Opens the purchase page for an unsubscribed version or for a programme on a
            // subscribed channel; the result returns to onActivityResult under
            // getPurchaseRequestCode. Any other case only re-renders.
            if ((vod != null && vod.issubscribed == 0) || (pb != null && pb.isChannelSubscribed())) {

                final Bundle extraData = new Bundle();

                extraData.putParcelable("item", widgetItem);
                extraData.putParcelable("vod", vod);
                extraData.putParcelable("pb", pb);

                final Intent rentIntent = act.createPageIntent(extraData);
                startActivityForResult(rentIntent, getPurchaseRequestCode());
            }
            else {
                scheduleContentRender();
            }
        }
    }

    protected String getInfoText() {
        return getBaseInfoWithSuffix();
    }

    protected void refreshContentOnStart() {
        scheduleContentRender();
    }

    /**
     * Also starts the rent countdown when the shown version is a subscribed, timed rental.
     */
    protected void showPlayButton() {
        contentPlayButton.setVisibility(View.VISIBLE);
        updateRentCountdown();
    }

    protected void applyContentDetail(ContentDetailResp respData) {
        bindContentDetails(respData);
    }

    /**
     * Returns the data of the latest result, or null when the view model holds no result yet.
     */
    protected ContentDetailResp getContentDetail() {
        if (contentDetailViewModel.getLiveData() != null) {
            if (contentDetailViewModel.getLiveData() != null && contentDetailViewModel.getLiveData().getValue() != null) {
                return contentDetailViewModel.getLiveData().getValue().data;
            }
        }
        return null;
    }

    protected void addToFavorites() {
        // Tries each external id in order until the view model reports that a request was sent.
        // The loop variable is local and leaves the currentVodId field unchanged.
        final List<String> vodIds = widgetItem.getVersionExternalIds();

        if (vodIds != null && vodIds.size() > 0) {
            showProgress();
            if (!favoriteViewModel.getLiveData().hasObservers()) {
                favoriteViewModel.getLiveData().observe(CmsPlayableItemDetailsFragment.this, new Observer<ApiResult<FavoMgmtResp>>() {
                    @Override
                    public void onChanged(ApiResult<FavoMgmtResp> favoMgmtResp) {
                        favoriteCallback.handleResult(favoMgmtResp);
                    }
                });
            }

            // Stops at the first id for which the request was sent
            boolean apiCalled = false;
            for (String currentVodId : vodIds) {
                if (!apiCalled) {
                    apiCalled = favoriteViewModel.addFavorite(currentVodId, getVodTypeName(currentVodId), null, widgetItem.getUrl(), widgetItem.getTitle(), widgetItem.getFirstGenre());
                    if (apiCalled) {
                        break;
                    }
                }
            }

            // Progress stays on only while a favorite request is actually pending.
            if (!apiCalled) {
                hideProgress();
            }
        }
    }


    /**
     * Returns false in this class, which keeps both favorite buttons hidden unless a subclass
     * overrides it.
     */
    protected boolean isFavoriteEnabled() {
        return false;
    }

    public void refreshPurchaseButtons() {
        // Re-reads subscriptions from the cached response first; a null id means nothing is owned,
        // so the rent button and price appear.
        markSubscribedVod(getContentDetail());
        if (subscribedVodId == null) {
            showRentPrice();
        } else {
            contentRentButton.setVisibility(View.GONE);
            contentPriceText.setVisibility(View.GONE);
            contentPriceValue.setVisibility(View.GONE);
        }
    }

    public void startPlay() {
        // The cover check runs first, then the adult check, and only after both does bookmark
        // loading begin. The second runnable is empty, so that path does nothing.
        checkCoverAndRun(new Runnable() {
            @Override
            public void run() {
                checkAdultAndRun(new Runnable() {
                    @Override
                    public void run() {
                        observeBookmarks();
                    }
                }, widgetItem, true);
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        }, widgetItem);
    }

    protected void observeBookmarks() {
        // The observer is registered once, while bookmarks are requested again on every call.
        if (!bookmarkListViewModel.getLiveData().hasObservers()) {
            bookmarkListViewModel.getLiveData().observe(CmsPlayableItemDetailsFragment.this, new Observer<ApiResult<QueryBookmarkResp>>() {
                @Override
                public void onChanged(ApiResult<QueryBookmarkResp> bookmarksResp) {
                    bookmarkCallback.handleResult(bookmarksResp);
                }
            });
        }
        bookmarkListViewModel.loadBookmarks();
    }

    public void startPlaybackIfReady() {
        // Without a purchase url, details are requested with mode 1 to get playable data;
        // otherwise the purchase url is played with the subscribed id.
        if(TextUtils.isEmpty(purchaseUrl)) {
            loadDetails(1);
        }
        else {
            startPlayRequest(purchaseUrl, subscribedVodId);
        }
    }

    /**
     * MOVIE and EPISODE map to the VOD code and LIVE_TV to the EPG code; other types, a null type
     * or no item give -1.
     */
    protected int getPurchaseRequestCode() {
        int reqCode = -1;
        if (widgetItem != null) {
            final WidgetItem.WidgetItemType itemType = widgetItem.getType();
            if (itemType == null) reqCode = -1;
            else {
                switch(itemType) {
                    case MOVIE:
                    case EPISODE:
                        reqCode = REQ_CODE_PURCHASE_VOD;
                        break;
                    case LIVE_TV:
                        reqCode = REQ_CODE_PURCHASE_EPG;
                        break;
                    default:
                        reqCode = -1;
                }
            }
        }
        return reqCode;
    }

    /**
     * Clears the ids, purchase url, rent start time and cached response, so the next bind starts
     * from nothing purchased.
     */
    protected void resetState() {
        contentDetailViewModel.clear();
        purchaseDate = null;
        currentVodId = null;
        purchaseUrl = null;
        svodId = null;
        subscribedVodId = null;
        rentStartTime = null;
    }

    protected void bindContentDetails(ContentDetailResp respData) {
        // Starts from all controls hidden and the ids cleared, so only the branches below decide
        // what becomes visible.
        hideActionButtons();

        contentReady = true;
        currentVodId = null;
        svodId = null;

        // A pending purchase url keeps the purchased id across this rebind.
        if (purchaseUrl == null) {
            subscribedVodId = null;
        }

        if (widgetItem == null || widgetItem.isCoverRequired()) {
            contentReady = false;
        }

        if (contentReady && widgetItem != null) {
            final List<WidgetItem.Version> versions = widgetItem.getVersions();

            if (versions != null && versions.size() > 0) {
                // If several versions share a type, the last TVOD and the last SVOD win. Items
                // without versions fall back to their first external id as the TVOD id.
                for (WidgetItem.Version version : versions) {
                    if (version.vodType.equalsIgnoreCase("TVOD")) {
                        currentVodId = String.valueOf(version.externalId);
                    } else if (version.vodType.equalsIgnoreCase("SVOD")) {
                        svodId = String.valueOf(version.externalId);
                        svodPackageName = version.packageName;
                        svodPackageExternalId = version.packageExternalId;
                    }
                }
            }
            else {
                final List<String> vodItemIds = widgetItem.getVersionExternalIds();
                if (vodItemIds != null && vodItemIds.size() > 0) {
                    currentVodId = vodItemIds.get(0);
                }
            }

            if (currentVodId == null && svodId == null) {
                contentReady = false;
            }
        }

        if (contentReady) {
            if (currentVodId != null) {
                // Uses the TVOD version's price, or -1 when only an SVOD version exists.
                defaultPrice = widgetItem.getVersionPrice(currentVodId);
            }
            else {
                defaultPrice = -1;
            }

            if (UserPersisterHelper.getInstance().hasValidSession()) {
                markSubscribedVod(respData);
            }

            // Example: versions TVOD 11 and SVOD 22, with the response marking 22 subscribed,
            // gives subscribedVodId "22"; it does not equal "11" but equals svodId, so the play
            // button shows. A subscribed id that matches neither version shows no play or rent
            // button.
            if (UserPersisterHelper.getInstance().hasValidSession() && (!TextUtils.isEmpty(purchaseUrl) || subscribedVodId != null)) {
                if (currentVodId != null && currentVodId.equals(subscribedVodId)) {
                    showPlayButton();
                }
                else if (((svodId != null && svodId.equals(subscribedVodId)) || !TextUtils.isEmpty(purchaseUrl))) {
                    showPlayButton();
                }
            }
            else if (currentVodId != null){
                if (UserPersisterHelper.getInstance().hasValidSession()) {
                    observeMinimumPrice();
                }
                defaultPrice = widgetItem.getVersionPrice(currentVodId);
                refreshPurchaseButtons();
            }

            // The SVOD notice names the package and links it to the subscription page for its
            // external id.
            if (svodId != null) {
                contentSvodIcon.setVisibility(View.VISIBLE);

                final String svodInfo = String.format(getLocalizedString(R.string.content_detail_svod_package), svodPackageName);
                final SpannableString msp = Utils.setupLinkInText(svodInfo, svodPackageName, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        final CmsLoaderActivity activity = getCmsActivity();
                        if (activity != null) {
                            activity.openSubscriptions(svodPackageExternalId);
                        }
                    }
                });

                contentSvodText.setText(msp);
                contentSvodText.setMovementMethod(LinkMovementMethod.getInstance());
                contentSvodText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadPage() {
        // Skipped when the fragment has no context. Otherwise it restores the collapsed
        // description and clears state before the base class loads the page.
        if (getContext() != null) {
            contentDescription.setMaxLines(getIntegerRes(R.integer.content_desc_max_lines));
            resetState();
            super.loadPage();
        }
    }

    /**
     * Leaves the id unchanged when no version is subscribed; if several are, the last one wins.
     */
    protected void markSubscribedVod(ContentDetailResp respData) {
        if (respData != null && respData.vodlist != null && respData.vodlist.size() > 0) {
            for (Vod subscribedVod : respData.vodlist) {
                if (subscribedVod.issubscribed == 1) {
                    subscribedVodId = subscribedVod.id;
                }
            }
        }
    }

    /**
     * Matches ids case-insensitively and returns null when there is no response or no programme
     * list.
     */
    protected PlayBill findPlayBill(String playBillId) {
        final ContentDetailResp respData = getContentDetail();
        if (respData != null && respData.playbilllist != null && respData.playbilllist.size() > 0) {
            for(PlayBill item : respData.playbilllist) {
                if (item.id.equalsIgnoreCase(playBillId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Sends every external id of the item with the given mode; does nothing without an item.
     */
    protected void loadDetails(int mode) {
        if (widgetItem != null) {
            contentDetailViewModel.loadDetails(widgetItem.getVersionExternalIds(), mode);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending tick so the countdown does not touch views after they are destroyed.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(countdownRunnable);
        }
        super.onDestroyView();
    }

    @OnClick
    void onPlayClicked() {
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.CONTENT_PLAY);
        startPlay();
    }

    @OnClick
    void onRentClicked() {
        // Logged-in users go straight to the cover check and rent flow. Others go through a late
        // login that runs the same check afterwards, and nothing happens without a CMS activity.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            checkCoverAndRun(new Runnable() {
                @Override
                public void run() {
                    startRentFlow();
                }
            }, new Runnable() {
                @Override
                public void run() {
                }
            }, widgetItem);
        }
        else {
            final CmsLoaderActivity activity = getCmsActivity();

            if (activity != null) {
                activity.launchLateLoginWithTag(new Runnable() {
                    @Override
                    public void run() {
                        checkCoverAndRun(new Runnable() {
                            @Override
                            public void run() {
                                startRentFlow();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, widgetItem);
                    }
                }, "Latelogin-purchaseVOD");
            }
        }
    }
}
