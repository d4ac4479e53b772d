/*
 * Abstract base for content detail pages. It loads a page by href, renders its panels, binds the
 * chosen content item into the big poster and the dropdown description, and sets up a purchase bar
 * in one of three modes: watch owned content, rent, or subscription-only details. Asynchronous
 * commands report through the shared `receiver`, and `handleCommandResult` dispatches on the
 * bundle's "command" string. Playback is a chain: bookmark fetch, then `ContentDetailCommand`,
 * then `PlayCommand`, then the activity's player. Renting opens a popup with request code 99;
 * `onActivityResult` stores the rental id, end date and a pending "play" action, and
 * `showContentDetails` uses them to start playback. Shared fields such as `tvodId`, `svodId`,
 * `ownedContentId`, `playUrl` and `lowestPrice` carry state between these steps and are
 * overwritten by each pass.
 */
package hu.meldalio.tvgo.content.details;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.GetBookmarkCommand;
import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.moziarena.command.QueryLowestPriceCommand;
import hu.meldalio.moziarena.command.QueryMyContentCommand;
import hu.meldalio.moziarena.dialog.AlertDialogFragment;
import hu.meldalio.moziarena.dialog.PromoContentMtidDialog;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.GetMinimumPriceResp;
import hu.meldalio.moziarena.entity.PlayBill;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.entity.UserBookmark;
import hu.meldalio.moziarena.entity.Vod;
import hu.meldalio.moziarena.regportal.command.CheckMTIDForUserCareCommand;
import hu.meldalio.moziarena.regportal.command.GetSvodItemPromotionDescUrlForUserCommand;
import hu.meldalio.moziarena.regportal.entity.CheckMTIDForUserCareResponse;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemPromotionDescUrlForUserResponse;
import hu.meldalio.moziarena.regportal.entity.TrailerUrlResponse;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.OTTResultReceiver;
import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.OmwPageFragment;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.ArticleType;
import hu.meldalio.tvgo.omw.entity.CampaignType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.omw.entity.VersionType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.widget.DropdownContentDescription;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.ObservableScrollView;
import hu.meldalio.tvgo.widget.PosterView;
import hu.meldalio.tvgo.widget.RelatedContentsView;
import hu.meldalio.tvgo.widget.TrailersView;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentDetailsFragment extends OmwPageFragment implements PromoContentMtidDialog.MtidListener {
   protected Animation mSlideInAnimation;
   protected Animation mSlideOutAnimation;
   protected View detailsView;
   protected View contentRoot;
   private List<PanelType> panels;
   /**
    * Created lazily by `scheduleRefresh`; `onDestroyView` removes the pending refresh from it.
    */
   private Handler timerHandler;
   /**
    * Start position passed to the player, taken from the bookmark matching `ownedContentId`; 0
    * when no bookmark matches.
    */
   private int bookmarkTime;
   private String svodId;
   private String svodName;
   /**
    * The only value ever assigned is "play", set after a successful rental. It is cleared by
    * `clearPendingPlay` or when `showContentDetails` starts the bookmark fetch.
    */
   private String pendingAction;
   private RelatedContentsView relatedContentsView;
   private TrailersView trailersView;
   /**
    * Gates the scroll listener and decides whether `showContentDetails` shows or hides the
    * purchase layout.
    */
   private boolean purchaseEnabled;
   /**
    * Rental price from `item.getPrice(tvodId)`, or -1 when there is no rentable version.
    */
   private int price;
   private String svodPackageId;
   private PromoContentMtidDialog promoDialog;
   private boolean isPromoContent;
   /**
    * End date returned by the rent popup. While it is non-null, `showContentDetails` keeps the
    * current ids and computes the remaining time from it rather than from the rental lists.
    */
   private String rentalEndDate;
   private CampaignType campaign;
   private View tabletPurchaseTimelineLayout;
   /**
    * Play URL returned by the rent popup. When it is non-empty, playback skips `PlayCommand` and
    * uses it directly; `playContent` nulls it after one use.
    */
   private String playUrl;
   protected Header detailsHeader;
   protected RelativeLayout rootLayout;
   protected Button actionButton;
   protected LinearLayout contentHolderView;
   protected ArrayList<SeriesType> seriesList;
   protected UserPersisterHelper mUserPersisterHelper;
   /**
    * Id of a version the user already holds, either a live rental or a subscription. A non-null
    * value switches the purchase bar to watch mode.
    */
   protected String ownedContentId;
   protected String tvodId;
   protected List<ContentListAdapter.ContentItemViewHolder> seriesItemViews;
   protected List<ContentListAdapter.ContentItemViewHolder> liveTvChannelItemViews;
   protected List<ContentListAdapter.ContentItemViewHolder> liveTvGroupItemViews;
   protected DropdownContentDescription mDropdownContentDescription;
   protected ArrayList<LiveTvType> liveTvChannels;
   protected ArrayList<LiveTvType> liveTvGroups;
   protected ProgressBar progressBar;
   /**
    * Cheapest offer from `QueryLowestPriceCommand`. -1 means not known yet, and callers then fall
    * back to `price`.
    */
   protected int lowestPrice;
   /**
    * Order-statistics source captured in `onCreate`. `sendOrderStats` nulls it after the first
    * call, so only one order event is reported per source.
    */
   protected String orderStatsSource;
   protected LinearLayout promoContainer;
   protected ScrollView scrollView;
   protected ScrollView relatedScrollView;
   /**
    * Href last reported by `trackDetailStats`; it keeps the same item from being reported twice.
    */
   protected String lastTrackedHref;
   @BindView(R.id.header)
   protected Header header;
   public IOmwContentItem contentItem;
   public List<IOmwContentItem> contentItemList;
   public TextView purchaseInfoText;
   public TextView purchaseButton;
   public View customButtonView;
   protected PosterView bigPoster;
   protected List<ContentListAdapter.ContentItemViewHolder> relatedItemViews;
   protected List<IOmwContentItem> articleItemList;
   protected ObservableScrollView observableScrollView;
   protected DropdownContentDescription descriptionView;
   protected View floatingPurchaseLayout;
   /**
    * Listener for content the user already owns: it tracks the play action, then `startPurchase`
    * runs the adult checks and the bookmark fetch that leads to playback.
    */
   private final View.OnClickListener purchaseClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         AnalyticsTracker.track(AnalyticsEvents.ActionEvent.CONTENT_PLAY);
         ContentDetailsFragment.this.startPurchase();
      }
   };
   /**
    * Starts true to match the bar's initial visible state. The scroll listener compares against it
    * so the animation runs only when visibility actually changes.
    */
   boolean purchaseBarShown = true;
   // Slides the floating purchase bar in or out depending on whether the description is on screen
   protected ObservableScrollView.ScrollViewListener scrollListener = new ObservableScrollView.ScrollViewListener() {
      @Override
      public void onScrolled(ObservableScrollView view, int x, int y, int oldX, int oldY) {
         // While purchase is disabled nothing moves, so a bar hidden for covered or
         // non-purchasable content is never slid back in.
         if(ContentDetailsFragment.this.purchaseEnabled) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            // `getLocalVisibleRect` returns whether any part of the description is on screen and
            // overwrites the rect filled by `getHitRect`.
            boolean descriptionVisible = ContentDetailsFragment.this.descriptionView.getLocalVisibleRect(rect);
            boolean shown = false;
            ContentDetailsFragment fragment;
            if(descriptionVisible) {
               // Already shown: returning early avoids restarting the slide-in animation on every
               // scroll event.
               if(ContentDetailsFragment.this.purchaseBarShown) {
                  return;
               }

               // `clearAnimation` stops a slide that is still running before the opposite one
               // starts.
               ContentDetailsFragment.this.floatingPurchaseLayout.clearAnimation();
               ContentDetailsFragment.this.floatingPurchaseLayout.startAnimation(ContentDetailsFragment.this.mSlideInAnimation);
               ContentDetailsFragment.this.floatingPurchaseLayout.setVisibility(View.VISIBLE);
               fragment = ContentDetailsFragment.this;
               shown = true;
            } else {
               // Already hidden: the same early return keeps the slide-out from repeating.
               if(!ContentDetailsFragment.this.purchaseBarShown) {
                  return;
               }

               ContentDetailsFragment.this.floatingPurchaseLayout.clearAnimation();
               ContentDetailsFragment.this.floatingPurchaseLayout.startAnimation(ContentDetailsFragment.this.mSlideOutAnimation);
               ContentDetailsFragment.this.floatingPurchaseLayout.setVisibility(View.GONE);
               fragment = ContentDetailsFragment.this;
            }

            fragment.purchaseBarShown = shown;
         }

      }
   };
   /**
    * Re-runs `showContentDetails` so the remaining-rental countdown stays current. The null checks
    * skip the refresh when the view or item is gone by the time the delayed post fires.
    */
   private final Runnable refreshRunnable = new Runnable() {
      @Override
      public void run() {
         if(ContentDetailsFragment.this.rootView != null && ContentDetailsFragment.this.contentItem != null) {
            ContentDetailsFragment fragment = ContentDetailsFragment.this;
            fragment.showContentDetails(fragment.rootView, ContentDetailsFragment.this.contentItem);
         }

      }
   };

   /**
    * Prefers the fragment's arguments and falls back to the hosting activity's intent extras when
    * the fragment was created without any.
    */
   private Bundle getContentArguments() {
      Bundle arguments = this.getArguments();
      return arguments == null ? this.getActivity().getIntent().getExtras() : arguments;
   }

   /**
    * Always hides the progress bar. The rental end date is cleared only together with a pending
    * action, so an end date set without a pending play survives.
    */
   private void clearPendingPlay() {
      this.showProgress(false);
      if(this.pendingAction != null) {
         this.pendingAction = null;
         this.rentalEndDate = null;
      }

   }

   private void clearPromoContainer() {
      LinearLayout container = this.promoContainer;
      if(container != null) {
         container.removeAllViews();
         this.promoContainer.setVisibility(View.GONE);
      }

   }

   /**
    * Removing the callback first means repeated `showContentDetails` passes keep at most one
    * refresh queued; `ActivityRouter.postDelayedRefresh` chooses the delay.
    */
   private void scheduleRefresh() {
      if(this.timerHandler == null) {
         this.timerHandler = new Handler();
      }

      this.timerHandler.removeCallbacks(this.refreshRunnable);
      ActivityRouter.postDelayedRefresh(this.timerHandler, this.refreshRunnable);
   }

   /**
    * The content id comes from the playbill first, then the vod, else null. Type 2 takes the
    * live-TV path; every other type plays `resp.url` as ordinary content.
    */
   private void handlePlayResponse(PlayResp resp) {
      String contentId = resp.playbill != null ? resp.playbill.id : resp.vod != null ? resp.vod.id : null;
      if(resp.type == 2) {
         this.playLiveTv(resp);
      } else {
         this.playContent(resp.url, contentId);
      }
   }

   private void showCampaign(CampaignType type) {
      if(this.isCampaignAvailable(type)) {
         this.renderCampaign(type);
      } else {
         this.clearPromoContainer();
      }
   }

   /**
    * Only the part of the URL before the first "|" is streamed; for example "a|b" plays "a", and a
    * URL without "|" is used whole. Channel number, omw channel id and start time are passed on so
    * the player can start at the requested time.
    */
   private void playLiveTv(PlayResp resp) {
      String url = resp.url;
      String name = resp.channel.name;
      String id = resp.channel.id;
      String streamUrl = url.contains("|") ? url.split("\\|")[0] : url;
      String channelNumber = resp.channel != null && resp.channel.channo != null ? resp.channel.channo.toString() : null;
      this.sendOrderStats("Start_livetv", this.getContentTitle());
      ((BaseFragmentActivity)this.getActivity()).startVideoAtTime(streamUrl, resp.type, name, id, channelNumber, resp.omwChannelId, resp.startTime);
   }

   private void renderCampaign(CampaignType type) {
      LinearLayout container = this.promoContainer;
   }

   /**
    * Pending play state is cleared before starting. VOD start statistics are sent only when
    * `getPlayType` returns 1, the default here. Nulling `playUrl` afterwards makes the next play
    * request a fresh URL through `PlayCommand`.
    */
   private void playContent(String url, String contentId) {
      this.clearPendingPlay();
      if(this.getPlayType() == 1) {
         AnalyticsHelper.sendVodStartStats(this.contentItem.getCategories(), this.contentItem.getContentName(), this.getActivity());
         this.sendOrderStats("Start_vod", this.getContentTitle());
      }

      BaseFragmentActivity.ContentType contentType = BaseFragmentActivity.ContentType.fromContentItem(this.contentItem);
      ((BaseFragmentActivity)this.getActivity()).startVideo(url, this.getPlayType(), this.contentItem.getContentName(), this.bookmarkTime, contentId, this.contentItem.getGenre(), this.contentItem.getHref(), contentType != null ? contentType.name() : null);
      this.playUrl = null;
   }

   /**
    * Crosslink statistics are sent only when both the current item and the target href map to a
    * content type.
    */
   private void trackCrosslink(String href) {
      BaseFragmentActivity.ContentType sourceType = BaseFragmentActivity.ContentType.fromContentItem(this.contentItem);
      BaseFragmentActivity.ContentType destinationType = BaseFragmentActivity.ContentType.fromHref(href);
      if(destinationType != null && sourceType != null) {
         AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.SOURCE_TYPE, sourceType.name()).put(AnalyticsParams.ParamKey.DESTINATION_TYPE, destinationType.name());
         AnalyticsTracker.track(AnalyticsEvents.DataEvent.CROSSLINK_STATS, params);
      }
   }

   private boolean isCampaignAvailable(CampaignType type) {
      return false;
   }

   /**
    * Article and movie lists go to the shared related-contents tabs; every other panel type goes
    * to the subclass's `renderPanel`.
    */
   private void renderPanelByType(PanelType panel) {
      if(!panel.type.equals(PanelTypeType.ARTICLE_LIST.value()) && !panel.type.equals(PanelTypeType.MOVIE_LIST.value())) {
         this.renderPanel(panel);
      } else {
         this.renderRelatedPanel(panel);
      }
   }

   /**
    * 0 and 8 are `View.VISIBLE` and `View.GONE`. A layout without the progress bar is tolerated.
    */
   private void showProgress(boolean visible) {
      ProgressBar bar = this.progressBar;
      if(bar != null) {
         bar.setVisibility(visible ? 0 : 8);
      }

   }

   /**
    * Re-looks up the description view while keeping its expanded state, and keeps the trailers'
    * collapsed state too. It then re-renders cached panels, or loads the page when none are cached
    * yet.
    */
   public void refreshDetailViews() {
      DropdownContentDescription description = this.mDropdownContentDescription;
      boolean expanded;
      if(description != null) {
         expanded = !description.isClosed();
      } else {
         expanded = false;
      }

      // The fresh lookup replaces a possibly stale reference. The `expanded` value computed from
      // the old instance is applied to the new one.
      this.mDropdownContentDescription = (DropdownContentDescription)this.getRootView().findViewById(R.id.content_details_description);
      this.setDescriptionClosed(!expanded);
      TrailersView trailers = this.trailersView;
      if(trailers != null) {
         expanded = !trailers.isCollapsed();
      }

      if(this.trailersView != null) {
         this.trailersView.setCollapsed(!expanded);
      }

      // Looked up only when missing, so a bar already set in `onActivityCreated` is kept.
      if(this.progressBar == null) {
         this.progressBar = (ProgressBar)this.getRootView().findViewById(R.id.content_detail_progress);
      }

      if(this.panels != null && !this.panels.isEmpty()) {
         this.resetItemLists();
         this.renderPanels(this.panels);
      } else {
         this.loadContentDetails();
      }
   }

   /**
    * Resetting `lowestPrice` to -1 makes the price display fall back to the item's own price until
    * a new lowest-price answer arrives. The progress bar stays up until `renderPage` or an error
    * hides it.
    */
   public void loadContentDetails() {
      String href = this.resolveHref(this.getContentArguments());
      this.lowestPrice = -1;
      this.loadContent(href);
      this.showProgress(true);
   }

   /**
    * `renderRelatedPanel` appends to these lists without null checks, so they must be recreated
    * before every render; `renderPage` and `refreshDetailViews` call this first.
    */
   public void resetItemLists() {
      this.contentItemList = new ArrayList<>();
      this.relatedItemViews = new ArrayList<>();
      this.articleItemList = new ArrayList<>();
   }

   /**
    * Both scroll views are looked up lazily because this can run before `onActivityCreated` has
    * cached them. The description is collapsed on every reset.
    */
   protected void resetScrollPositions() {
      if(this.scrollView == null) {
         this.scrollView = (ScrollView)this.rootView.findViewById(this.getScrollerId());
      }

      if(this.scrollView != null) {
         this.scrollView.scrollTo(0, 0);
      }

      if(this.relatedScrollView == null) {
         this.relatedScrollView = (ScrollView)this.rootView.findViewById(R.id.content_details_related_scroller);
      }

      if(this.relatedScrollView != null) {
         this.relatedScrollView.scrollTo(0, 0);
      }

      this.setDescriptionClosed(true);
   }

   /**
    * With a `playUrl` from the rent popup, playback starts at once. Otherwise
    * `ContentDetailCommand` for `ownedContentId` is requested, and its result decides between
    * `PlayCommand`, the rent popup or the promo description.
    */
   public void fetchVodDetails() {
      if(TextUtils.isEmpty(this.playUrl)) {
         ContentDetailCommand.getVodDetails(this.ownedContentId, this.receiver, this.getActivity());
      } else {
         this.playContent(this.playUrl, this.ownedContentId);
      }

   }

   /**
    * Passed to the player as the play type and used by `playContent` to decide whether VOD
    * statistics are sent; subclasses may return another value.
    */
   protected int getPlayType() {
      return 1;
   }

   /**
    * Refreshes rental and favourite flags on every held item, then redraws the poster, which also
    * re-runs `showContentDetails`. It then restyles every item holder group. Cover-required items
    * get the covered-content title, and portrait-only layouts hide the text details entirely.
    */
   protected void updateItemViews() {
      this.updateItemFlags(ContentDetailsFragment.rentalContents, this.favoriteList, this.contentItem);
      this.updateItemsFlags(ContentDetailsFragment.rentalContents, this.favoriteList, this.contentItemList);
      this.updateItemsFlags(ContentDetailsFragment.rentalContents, this.favoriteList, this.seriesList);
      this.updateItemsFlags(ContentDetailsFragment.rentalContents, this.favoriteList, this.liveTvChannels);
      this.updateItemsFlags(ContentDetailsFragment.rentalContents, this.favoriteList, this.liveTvGroups);
      this.updatePoster();
      this.trackDetailStats();
      List<ContentListAdapter.ContentItemViewHolder> related = this.relatedItemViews;
      if(related != null) {
         for(ContentListAdapter.ContentItemViewHolder holder : related) {
            // Articles in the related list get a different `updateContent` flag set from movies
            // and series.
            if(ActivityRouter.containsItem(this.articleItemList, holder.poster.getIOmwContentItem())) {
               // In portrait-only layouts the title is never set, because the details block
               // holding it is hidden.
               if(this.getResources().getBoolean(R.bool.portrait_only)) {
                  holder.poster.updateContent(2.67F, true, false, false, true, false, false, false, false, false, false, false);
                  holder.details.setVisibility(View.GONE);
                  continue;
               }

               holder.details.setVisibility(View.GONE);
               holder.poster.updateContent(2.67F, false, false, false, true, false, false, false, false, false, false, false);
               if(!holder.poster.getIOmwContentItem().isCoverRequired()) {
                  holder.title.setText(holder.poster.getIOmwContentItem().getContentName());
                  continue;
               }
            } else {
               if(this.getResources().getBoolean(R.bool.portrait_only)) {
                  holder.poster.updateContent(2.67F, true, false, true, true, false, false, true, false, false, false);
                  holder.details.setVisibility(View.GONE);
                  continue;
               }

               holder.details.setVisibility(View.GONE);
               holder.poster.updateContent(2.67F, false, false, true, true, false, false, true, false, false, false);
               if(!holder.poster.getIOmwContentItem().isCoverRequired()) {
                  holder.title.setText(holder.poster.getIOmwContentItem().getContentName());
                  continue;
               }
            }

            // Reached only for cover-required items in the non-portrait layout, since every other
            // path ends in `continue`.
            holder.title.setText(R.string.covered_content);
         }
      }

      List<ContentListAdapter.ContentItemViewHolder> series = this.seriesItemViews;
      if(series != null) {
         for(ContentListAdapter.ContentItemViewHolder holder : series) {
            View hiddenView;
            // Portrait-only series items hide the whole details block. Wide layouts show title and
            // subtitle for uncovered episodes and hide only the subtitle for covered ones.
            if(this.getResources().getBoolean(R.bool.portrait_only)) {
               holder.poster.updateContent(2.67F, true, false, true, true, false, false, true, false, false, false, true, true);
               hiddenView = holder.details;
            } else {
               holder.details.setVisibility(View.GONE);
               holder.poster.updateContent(2.67F, false, false, true, true, false, false, true, false, false, false);
               if(!holder.poster.getIOmwContentItem().isCoverRequired()) {
                  holder.title.setText(holder.poster.getIOmwContentItem().getContentName());
                  holder.subtitle.setText(holder.poster.getIOmwContentItem().getSubTitle(this.getActivity()));
                  holder.subtitle.setVisibility(View.VISIBLE);
                  continue;
               }

               holder.title.setText(R.string.covered_content);
               hiddenView = holder.subtitle;
            }

            hiddenView.setVisibility(View.GONE);
         }
      }

      List<ContentListAdapter.ContentItemViewHolder> channels = this.liveTvChannelItemViews;
      if(channels != null) {
         for(ContentListAdapter.ContentItemViewHolder holder : channels) {
            if(this.getResources().getBoolean(R.bool.portrait_only)) {
               holder.poster.updateContent(2.67F, true, false, true, true, false, false, false, false, false, false, false);
               holder.details.setVisibility(View.GONE);
               continue;
            }

            holder.details.setVisibility(View.GONE);
            holder.poster.updateContent(2.67F, false, false, true, true, false, false, false, false, false, false, false);
            if(!holder.poster.getIOmwContentItem().isCoverRequired()) {
               holder.title.setText(holder.poster.getIOmwContentItem().getContentName());
               continue;
            }

            holder.title.setText(R.string.covered_content);
         }
      }

      List<ContentListAdapter.ContentItemViewHolder> groups = this.liveTvGroupItemViews;
      if(groups != null) {
         for(ContentListAdapter.ContentItemViewHolder holder : groups) {
            if(this.getResources().getBoolean(R.bool.portrait_only)) {
               holder.poster.updateContent(2.67F, true, false, true, true, false, false, false, false, false, false, false);
               holder.details.setVisibility(View.GONE);
               continue;
            }

            holder.details.setVisibility(View.GONE);
            holder.poster.updateContent(2.67F, false, false, true, true, false, false, false, false, false, false, false);
            if(!holder.poster.getIOmwContentItem().isCoverRequired()) {
               holder.title.setText(holder.poster.getIOmwContentItem().getContentName());
               continue;
            }

            holder.title.setText(R.string.covered_content);
         }
      }
   }

   /**
    * The answer arrives in the `QueryLowestPriceCommand` branch of `handleCommandResult`; errors
    * for it are dropped in `showCommandError`.
    */
   public void queryLowestPrice() {
      QueryLowestPriceCommand.getVodLowestPrice(this.tvodId, this.receiver, this.getActivity());
   }

   protected void fetchBookmarks() {
      GetBookmarkCommand.getBookMarks(this.receiver, this.getActivity());
   }

   /**
    * A subclass-supplied `customButtonView` takes clicks instead of `purchaseButton` when set.
    */
   public View getPurchaseClickTarget() {
      View view = this.customButtonView;
      return view == null ? this.purchaseButton : view;
   }

   /**
    * Shows progress until the answer arrives; the `GetSvodItemPromotionDescUrlForUserCommand`
    * branch then opens the package details popup.
    */
   public void queryPromoDescription() {
      this.showProgress(true);
      GetSvodItemPromotionDescUrlForUserCommand.getSvodItemPromoDescUrl(this.receiver, this.getActivity(), this.mUserPersisterHelper.getUserName(), this.svodPackageId);
   }

   /**
    * Prepares the screen for a reload: it blanks the header, disables the purchase bar and scroll
    * listener, resets scrolling and hides the content areas until `renderPage` shows them again.
    */
   public void hideDetailViews() {
      this.header.setTitle("");
      this.purchaseEnabled = false;
      this.resetScrollPositions();
      // INVISIBLE, so the space stays reserved while the page reloads. scrollView is set
      // by resetScrollPositions just before.
      this.scrollView.setVisibility(View.INVISIBLE);
      if(this.relatedScrollView != null) {
         this.relatedScrollView.setVisibility(View.INVISIBLE);
      }

      if(this.floatingPurchaseLayout != null) {
         this.floatingPurchaseLayout.setVisibility(View.INVISIBLE);
      }

      if(this.tabletPurchaseTimelineLayout != null) {
         this.tabletPurchaseTimelineLayout.setVisibility(View.INVISIBLE);
      }

   }

   protected int getScrollerId() {
      return R.id.content_details_scrollview;
   }

   /**
    * Covered items start an adult check: confirming re-renders the panels, cancelling finishes the
    * activity. Items that only need an over-18 warning finish the activity on cancel. Binding
    * continues right away in both cases. A null item leaves everything untouched and returns the
    * previous poster.
    */
   public PosterView bindContent(IOmwContentItem item, View view) {
      Header pageHeader = (Header)view.findViewById(R.id.header);
      if(item != null) {
         if(item.isCoverRequired()) {
            this.checkAdultItemWithCancel(new Runnable() {
               @Override
               public void run() {
                  ContentDetailsFragment fragment = ContentDetailsFragment.this;
                  fragment.renderPanels(fragment.panels);
               }
            }, new Runnable() {
               @Override
               public void run() {
                  ContentDetailsFragment.this.getActivity().finish();
               }
            }, item);
         } else if(AdultFilter.isOver18WarnRequired(item)) {
            this.showAdultWarn(null, new Runnable() {
               @Override
               public void run() {
                  ContentDetailsFragment.this.getActivity().finish();
               }
            });
         }

         this.contentItem = item;
         // The description view is passed the item's href, type and genre as Countly parameters.
         this.mDropdownContentDescription.setCountlyParams(this.contentItem.getHref(), BaseFragmentActivity.ContentType.fromContentItem(this.contentItem), this.contentItem.getGenre());
         pageHeader.setTitle(item.getGenre() == null ? "" : item.getGenre());
         this.bigPoster = (PosterView)view.findViewById(R.id.content_details_poster);
         this.bigPoster.setIOmwContentItem(item);
         this.bigPoster.setVisibility(View.VISIBLE);
         if(!item.isCoverRequired()) {
            this.mDropdownContentDescription.setTitle(item.getContentName());
            this.mDropdownContentDescription.setDescriptionLine1(item.getBaseInfoText());
            // The first duration is used when present and non-null, otherwise 0.
            this.mDropdownContentDescription.setDescriptionLine2(item.getDurations() != null && !item.getDurations().isEmpty() && item.getDurations().get(0) != null ? ((Integer)item.getDurations().get(0)).intValue() : 0, item.getReleaseYear(), item.getOriginalTitle());
            this.mDropdownContentDescription.setLongDescription(item.getLead());
            if(item.getDirectors() != null) {
               this.mDropdownContentDescription.setDirectors(item.getDirectors());
            }

            if(item.getActors() != null) {
               this.mDropdownContentDescription.setActors(item.getActors());
            }

            this.mDropdownContentDescription.setAgeRateText(item.getAgeRate());
            if(item.getGenres() != null) {
               this.mDropdownContentDescription.setGenre(item.getGenres());
            }

            if(item.getDurations() != null && !item.getDurations().isEmpty()) {
               this.mDropdownContentDescription.setDuration((Integer)item.getDurations().get(0));
            }

            this.mDropdownContentDescription.setReleaseYear(item.getReleaseYear());
         } else {
            // For covered items only a placeholder title is shown and the detail fields stay
            // hidden.
            this.mDropdownContentDescription.setTitle(this.getString(R.string.covered_content));
            this.mDropdownContentDescription.setDetailsVisible(false);
         }

         this.mDropdownContentDescription.setClassification(item.getAgeRate());
         this.mDropdownContentDescription.setVisibility(View.VISIBLE);
         this.mDropdownContentDescription.updateToggle();
      }

      return this.bigPoster;
   }

   /**
    * A zero or negative amount shows the watch label, except on `LiveTvDetailsFragment`, which
    * always shows the order label. For example, 0 gives watch and 990 gives order.
    */
   public void updatePurchaseButtonText(int amount) {
      TextView button;
      int textRes;
      if(amount <= 0 && !(this instanceof LiveTvDetailsFragment)) {
         button = this.purchaseButton;
         textRes = R.string.watch_button;
      } else {
         button = this.purchaseButton;
         textRes = R.string.order;
      }

      button.setText(textRes);
   }

   /**
    * Progress is hidden for every error. An MTID check failure shows the promo dialog again
    * (reusing the existing instance) plus an alert, and skips base handling. Bookmark and detail
    * failures always report a play-error statistic. Play failures report it only for the
    * EXT_EPG_OPEN_VOD source. Lowest-price failures return silently without base handling.
    */
   @Override
   public void showCommandError(int code, Bundle bundle) {
      this.showProgress(false);
      String command = bundle.getString("command");
      if("CheckMTIDForUserCareCommand".equals(command)) {
         this.showPromoDialog(false);
         AlertDialogFragment.newInstance(this.buildErrorMessage(this.getActivity(), code, bundle), null, false, false).show(this.getFragmentManager(), "dialog");
      } else {
         if(!"GetBookmarkCommand".equals(command) && !"ContentDetailCommand".equals(command)) {
            if(!"PlayCommand".equals(command)) {
               if("QueryLowestPriceCommand".equals(command)) {
                  return;
               }
            } else if("EXT_EPG_OPEN_VOD".equals(this.orderStatsSource)) {
               this.sendOrderStats("Start_vod_play_error", this.getContentTitle());
            }
         } else {
            this.sendOrderStats("Start_vod_play_error", this.getContentTitle());
         }

         super.showCommandError(code, bundle);
      }
   }

   /**
    * Overridable hook that puts the rental id into the rent popup intent.
    */
   protected void putTvodId(Intent intent, String id) {
      intent.putExtra("tvodid", id);
   }

   @Override
   public void setupReceiver(Bundle bundle) {
      // The `Handler` is bound to the looper of the calling thread.
      this.receiver = new OTTResultReceiver(new Handler());
      this.receiver.setReceiver(this);
   }

   /**
    * Derives the rental, subscription and owned ids from the item's versions or external ids,
    * matching them against the user's rental and subscription lists. It then sets the purchase bar
    * to watch, rent or subscription-details mode. Cover-required or null items, and items without
    * versions or ids, disable the bar. Every `updatePoster` call ends here, so this runs often and
    * must stay idempotent.
    */
   public void showContentDetails(View view, IOmwContentItem item) {
      this.purchaseEnabled = true;
      if(item == null || item.isCoverRequired()) {
         this.purchaseEnabled = false;
      }

      this.bindPurchaseViews(view);
      // A non-null end date means a rental has just come back from the popup; the ids it set are
      // kept until the user lists catch up.
      if(this.rentalEndDate == null) {
         this.tvodId = null;
         this.svodId = null;
         this.ownedContentId = null;
      }

      this.svodPackageId = null;
      this.svodName = "";
      // Defaults for the countdown text when no live rental is found.
      String hours = "0";
      String minutes = "00";
      this.campaign = null;
      if(this.purchaseEnabled) {
         String endDate = this.rentalEndDate;
         if(endDate == null) {
            if(item != null && item.getVersions() != null) {
               // Later versions overwrite ids set by earlier ones. A matching subscription clears
               // `tvodId`, so subscription ownership takes precedence over renting for that
               // version.
               for(VersionType version : item.getVersions()) {
                  if(version.vodType.equals("TVOD")) {
                     this.tvodId = String.valueOf(version.externalId);
                  } else if(version.vodType.equals("SVOD")) {
                     this.svodId = String.valueOf(version.externalId);
                     this.svodName = version.packageName;
                     this.svodPackageId = String.valueOf(version.packageExternalId);
                     if("ingyenes".equals(version.title)) {
                        this.svodName = "Ingyenes tartalom";
                     }
                  }

                  if(this.mUserPersisterHelper.isUserSession() && rentalContents != null) {
                     for(QueryMyContent content : rentalContents) {
                        if(version.externalId.toString().equals(content.id)) {
                           this.tvodId = content.id;
                           // The remaining time is split into whole hours and leftover minutes,
                           // without zero padding. For example, 135 minutes gives "2" and "15",
                           // and 65 minutes gives "1" and "5". A rental at or past its end updates
                           // `tvodId` but sets no owned id.
                           long remaining = ActivityRouter.remainingMinutes(content.serendtime);
                           if(remaining > 0L) {
                              this.ownedContentId = content.id;
                              int hourCount = (int)(remaining / 60L);
                              hours = String.valueOf(hourCount);
                              minutes = String.valueOf(remaining - hourCount * 60L);
                           }
                        }
                     }
                  }

                  if(this.mUserPersisterHelper.isUserSession() && nonBusinessContents != null) {
                     for(QueryMyContent content : nonBusinessContents) {
                        // Channel subscriptions are skipped; only non-channel entries count as
                        // owning this content.
                        if(!content.type.equals("VIDEO_CHANNEL") && version.externalId.toString().equals(content.id)) {
                           this.ownedContentId = content.id;
                           this.svodId = this.ownedContentId;
                           this.tvodId = null;
                           if("ingyenes".equals(version.title)) {
                              this.svodName = "Ingyenes tartalom";
                           }
                        }
                     }
                  }
               }
            } else if(item != null && item.getExternalIds() != null && !item.getExternalIds().isEmpty()) {
               this.tvodId = String.valueOf(item.getExternalIds().get(0));
               for(String externalId : item.getExternalIds()) {
                  if(this.mUserPersisterHelper.isUserSession() && rentalContents != null) {
                     for(QueryMyContent content : rentalContents) {
                        if(externalId.equals(content.id)) {
                           this.tvodId = content.id;
                           long remaining = ActivityRouter.remainingMinutes(content.serendtime);
                           if(remaining > 0L) {
                              this.ownedContentId = content.id;
                              int hourCount = (int)(remaining / 60L);
                              hours = String.valueOf(hourCount);
                              minutes = String.valueOf(remaining - hourCount * 60L);
                           }
                        }
                     }
                  }

                  if(this.mUserPersisterHelper.isUserSession() && nonBusinessContents != null) {
                     for(QueryMyContent content : nonBusinessContents) {
                        if(externalId.equals(content.id)) {
                           this.ownedContentId = content.id;
                           this.svodId = this.ownedContentId;
                           this.tvodId = null;
                        }
                     }
                  }
               }
            } else {
               this.purchaseEnabled = false;
            }
         } else {
            // The countdown comes straight from the popup's end date. If it has already passed,
            // the defaults "0" and "00" remain.
            long remaining = ActivityRouter.remainingMinutes(endDate);
            if(remaining > 0L) {
               int hourCount = (int)(remaining / 60L);
               hours = String.valueOf(hourCount);
               minutes = String.valueOf((int)(remaining - hourCount * 60));
            }
         }
      }

      if(this.ownedContentId != null) {
         this.campaign = null;
      }

      if(this.purchaseEnabled) {
         String tvod = this.tvodId;
         if(tvod != null) {
            // `price` is -1 when no rental id was found, which later shows the watch label.
            this.price = item.getPrice(tvod);
         } else {
            this.price = -1;
         }

         this.isPromoContent = false;
         List<String> categories = item.getCategories();
         // Content counts as promo only when a category matches the promo category string
         // (ignoring case) and the price is exactly 0.
         if(categories != null && !categories.isEmpty()) {
            for(String category : categories) {
               if(category.equalsIgnoreCase(this.getActivity().getString(R.string.xmas_promo_category)) && this.price == 0) {
                  this.isPromoContent = true;
                  break;
               }
            }
         }

         // Final copy so the click listeners below see the value from this pass.
         final boolean promo = this.isPromoContent;
         this.purchaseButton.setVisibility(View.VISIBLE);
         String owned;
         if(this.mUserPersisterHelper.isUserSession() && (owned = this.ownedContentId) != null) {
            String rented = this.tvodId;
            // Owned by rental: the owned id equals the rental id, so the countdown is shown.
            if(rented != null && rented.equals(owned)) {
               if(promo && this.mUserPersisterHelper.isUserSession() && this.mUserPersisterHelper.isPostpayment()) {
                  this.purchaseInfoText.setText(R.string.xmas_promo_detail_page_info);
               } else {
                  SpannableString text = new SpannableString("H\u00e1tralev\u0151 k\u00f6lcs\u00f6nz\u00e9si id\u0151:\n" + hours + " \u00f3ra " + minutes + " perc");
                  AbsoluteSizeSpan hoursSize = new AbsoluteSizeSpan((int)TypedValue.applyDimension(2, 20.0F, this.getResources().getDisplayMetrics()));
                  ForegroundColorSpan hoursColor = new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.magenta));
                  AbsoluteSizeSpan minutesSize = new AbsoluteSizeSpan((int)TypedValue.applyDimension(2, 20.0F, this.getResources().getDisplayMetrics()));
                  ForegroundColorSpan minutesColor = new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.magenta));
                  // 27 is the length of the label before the hours, 5 the length of " \u00f3ra "
                  text.setSpan(hoursSize, 27, hours.length() + 27, 33);
                  text.setSpan(hoursColor, 27, hours.length() + 27, 33);
                  // For hours "2", the hour span covers 27 to 29 and the minutes start at 27 + 2 +
                  // 5 = 34.
                  int minutesStart = 27 + hours.length() + 5;
                  text.setSpan(minutesSize, minutesStart, minutes.length() + minutesStart, 33);
                  text.setSpan(minutesColor, minutesStart, minutes.length() + minutesStart, 33);
                  this.purchaseInfoText.setText(text);
                  // Queues a refresh so the countdown advances while the page stays open.
                  this.scheduleRefresh();
               }

               this.purchaseButton.setText(R.string.watch_button);
               this.purchaseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.megnezem, 0, 0, 0);
               this.getPurchaseClickTarget().setOnClickListener(this.purchaseClickListener);
               // A rental that just completed starts playback here through the bookmark fetch, and
               // its pending state is cleared so it runs only once.
               String action = this.pendingAction;
               if(action != null && action.equals("play")) {
                  this.fetchBookmarks();
                  this.pendingAction = null;
                  this.rentalEndDate = null;
               }
            } else {
               String svod = this.svodId;
               // Owned by subscription: the owned id equals the subscription id. A name containing
               // the compared literal is shown as is; any other name is embedded, coloured, into
               // an HTML message.
               if(svod != null && this.ownedContentId.equals(svod)) {
                  TextView infoText;
                  CharSequence info;
                  if(this.svodName.contains("Ingyenes")) {
                     infoText = this.purchaseInfoText;
                     info = this.svodName;
                  } else {
                     infoText = this.purchaseInfoText;
                     info = Html.fromHtml("Mivel m\u00e1r rendelkezel <font color=\"#" + ActivityRouter.colorToHex(this.getActivity(), R.color.magenta) + "\">" + this.svodName + "</font> el\u0151fizet\u00e9ssel csak kattints \u00e9s sz\u00f3rakozz!");
                  }

                  infoText.setText(info);
                  this.purchaseButton.setText(R.string.watch_button);
                  this.getPurchaseClickTarget().setOnClickListener(this.purchaseClickListener);
                  this.purchaseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.megnezem, 0, 0, 0);
               }
            }
         } else if(this.tvodId != null) {
            if(promo) {
               if(this.mUserPersisterHelper.isUserSession()) {
                  this.mUserPersisterHelper.isPostpayment();
               }

               this.purchaseInfoText.setText(R.string.xmas_promo_detail_page_info);
            } else {
               // The lowest-price query runs only for logged-in users. Until it answers,
               // `lowestPrice` is -1 and the item's own price is shown and used for the button
               // label.
               if(this.mUserPersisterHelper.isUserSession()) {
                  this.queryLowestPrice();
               }

               this.price = item.getPrice(this.tvodId);
               int lowest = this.lowestPrice;
               this.showLowestPrice(lowest == -1 ? this.price : lowest);
            }

            if(!promo) {
               int lowest = this.lowestPrice;
               this.updatePurchaseButtonText(lowest == -1 ? this.price : lowest);
            } else {
               this.purchaseButton.setText(R.string.watch_button);
            }

            // Only the built-in button gets an icon, and which one depends on promo state; a
            // custom click view leaves the button without an icon.
            View clickTarget = this.getPurchaseClickTarget();
            if(clickTarget.equals(this.purchaseButton)) {
               if(promo) {
                  this.purchaseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.megnezem, 0, 0, 0);
               } else {
                  this.purchaseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kikolcsonzom, 0, 0, 0);
               }
            } else {
               this.purchaseButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Logged-in users go straight to the check. Others are first routed through login and
            // the same logic runs afterwards. Allowed play passes the adult check and opens the
            // rent popup, while cancelling refreshes the item views. Promo content for OTT users
            // opens the MTID dialog instead.
            clickTarget.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View clicked) {
                  if(ContentDetailsFragment.this.mUserPersisterHelper.isUserSession()) {
                     if(ContentDetailsFragment.this.isPlayAllowed(promo)) {
                        ContentDetailsFragment.this.checkAdultItemWithCancel(new Runnable() {
                           @Override
                           public void run() {
                              ContentDetailsFragment.this.startRentActivity(false, ContentDetailsFragment.this.campaign);
                           }
                        }, new Runnable() {
                           @Override
                           public void run() {
                              ContentDetailsFragment.this.updateItemViews();
                           }
                        }, ContentDetailsFragment.this.contentItem);
                     } else if(promo && ContentDetailsFragment.this.mUserPersisterHelper.isOtt()) {
                        ContentDetailsFragment.this.showPromoDialog(true);
                     }
                  } else {
                     ((BaseFragmentActivity)ContentDetailsFragment.this.getActivity()).runWithLogin(new Runnable() {
                        @Override
                        public void run() {
                           if(ContentDetailsFragment.this.isPlayAllowed(promo)) {
                              ContentDetailsFragment.this.checkAdultItemWithCancel(new Runnable() {
                                 @Override
                                 public void run() {
                                    ContentDetailsFragment.this.startRentActivity(false, ContentDetailsFragment.this.campaign);
                                 }
                              }, new Runnable() {
                                 @Override
                                 public void run() {
                                    ContentDetailsFragment.this.updateItemViews();
                                 }
                              }, ContentDetailsFragment.this.contentItem);
                           } else if(promo && ContentDetailsFragment.this.mUserPersisterHelper.isOtt()) {
                              ContentDetailsFragment.this.showPromoDialog(true);
                           }

                        }
                     }, "Latelogin-purchaseVOD");
                  }

               }
            });
         } else if(this.svodId != null) {
            // Subscription-only content: the button fetches the package description rather than
            // renting.
            this.purchaseInfoText.setText(Html.fromHtml("Ez a film csak <font color=\"#" + ActivityRouter.colorToHex(this.getActivity(), R.color.magenta) + "\">" + this.svodName + "</font> el\u0151fizet\u00e9ssel \u00e9rhet\u0151 el!"));
            this.purchaseButton.setText("R\u00e9szletek");
            this.purchaseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reszletek, 0, 0, 0);
            this.purchaseButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View clicked) {
                  ContentDetailsFragment.this.queryPromoDescription();
               }
            });
         }

         this.showCampaign(this.campaign);
         this.showPurchaseLayout(view);
      } else {
         // With purchase disabled, the promo container is emptied and the purchase layout hidden.
         this.clearPromoContainer();
         this.hidePurchaseLayout(view);
      }
   }

   @Override
   public void navigateWithActionDelayed(BaseFragmentActivity.ContentType contentType, String href, Bundle extras, int requestCode, String source) {
      // Crosslink statistics are recorded after the base class has navigated.
      super.navigateWithActionDelayed(contentType, href, extras, requestCode, source);
      this.trackCrosslink(href);
   }

   @Override
   public void navigateToItem(IOmwContentItem item, String source) {
      super.navigateToItem(item, source);
      this.trackCrosslink(item.getHref());
   }

   @Override
   protected void renderPage(PageType page) {
      // Panels are cached so `refreshDetailViews` and `onResume` can re-render without a reload.
      // The scroll views hidden by `hideDetailViews` are shown again.
      this.showProgress(false);
      this.resetItemLists();
      this.panels = page.panel;
      this.renderPanels(this.panels);
      this.scrollView.setVisibility(View.VISIBLE);
      if(this.relatedScrollView != null) {
         this.relatedScrollView.setVisibility(View.VISIBLE);
      }

      // 4 is `View.INVISIBLE`. Only a timeline hidden by `hideDetailViews` is restored, so a
      // layout set to GONE elsewhere stays gone.
      if(this.tabletPurchaseTimelineLayout != null && this.tabletPurchaseTimelineLayout.getVisibility() == 4) {
         this.tabletPurchaseTimelineLayout.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Subclass renders every panel type other than article and movie lists.
    */
   abstract void renderPanel(PanelType panel);

   /**
    * A formatted season and episode subtitle is used when both numbers are present, otherwise the
    * episode title.
    */
   public void updateSeriesSubtitle(SeriesType series) {
      String subtitle;
      if(series.season != null && series.episode != null) {
         subtitle = series.getSubTitle(this.getActivity());
      } else {
         subtitle = series.titleEpisode;
      }

      this.mDropdownContentDescription.setSubtitle(subtitle);
   }

   /**
    * Nothing is sent without a stored user name. A loanable answer opens the rent popup in
    * `handleCommandResult`.
    */
   @Override
   public void onMtidSubmitted(String mtid) {
      if(this.mUserPersisterHelper.getUserName() != null) {
         CheckMTIDForUserCareCommand.checkMtidForUserCare(this.receiver, this.getActivity(), this.mUserPersisterHelper.getUserName(), mtid);
         this.showProgress(true);
      }

   }

   /**
    * The source is consumed by the first call even when it was null, so later events from this
    * fragment are not reported.
    */
   public void sendOrderStats(String event, String title) {
      String source = this.orderStatsSource;
      if(source != null) {
         AnalyticsHelper.sendOrderStats(source, event, title, this.getActivity());
      }

      this.orderStatsSource = null;
   }

   /**
    * Clears every holder list and the related tabs so a re-render does not duplicate items. The
    * presenter is refreshed after all tabs are added, and `updateItemViews` runs last, which also
    * refreshes the poster and purchase bar.
    */
   public void renderPanels(List<PanelType> panelList) {
      this.relatedContentsView = (RelatedContentsView)this.rootView.findViewById(R.id.content_details_related);
      if(this.relatedItemViews != null) {
         this.relatedItemViews.clear();
      }

      if(this.seriesItemViews != null) {
         this.seriesItemViews.clear();
      }

      if(this.liveTvChannelItemViews != null) {
         this.liveTvChannelItemViews.clear();
      }

      if(this.liveTvGroupItemViews != null) {
         this.liveTvGroupItemViews.clear();
      }

      if(this.relatedContentsView != null) {
         this.relatedContentsView.presenter.clear();
      }

      if(panelList != null) {
         for(PanelType panel : panelList) {
            this.renderPanelByType(panel);
         }
      }

      if(this.relatedContentsView != null) {
         this.relatedContentsView.presenter.refresh();
      }

      this.updateItemViews();
   }

   /**
    * Fills `layout` with item views and appends their holders to `holders` so `updateItemViews`
    * can restyle them. Clicks open the item with the given content type and the "Related" source.
    * Portrait-only layouts stack items; other layouts place them in weighted rows.
    */
   public void populateItemGrid(List<? extends IOmwContentItem> items, LinearLayout layout, List<ContentListAdapter.ContentItemViewHolder> holders, final BaseFragmentActivity.ContentType contentType) {
      int padding = this.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
      layout.removeAllViews();
      for(final IOmwContentItem item : items) {
         View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.content_list_item_simple_base, null);
         ContentListAdapter.ContentItemViewHolder holder = new ContentListAdapter.ContentItemViewHolder(itemView);
         holder.poster.setOnClickListener(new PosterClickListener(this.receiver, (BaseFragmentActivity)this.getActivity(), this));
         holders.add(holder);
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
               ContentDetailsFragment.this.navigateWithAction(contentType, item.getHref(), item.getAgeRate(), "Related");
            }
         });
         if(this.getResources().getBoolean(R.bool.portrait_only)) {
            holder.poster.setIOmwContentItem(item, 2.67F, true, false, true, true, false, false, true, false, false, false, true, contentType == BaseFragmentActivity.ContentType.SERIES_EPISODE);
            holder.details.setVisibility(View.GONE);
            layout.addView(itemView);
            continue;
         }

         holder.details.setVisibility(View.GONE);
         holder.poster.setIOmwContentItem(item, 2.67F, false, false, true, true, false, false, true, false, false, false, true, false);
         if(AdultFilter.isCoverRequired(item)) {
            holder.title.setText(R.string.covered_content);
            holder.subtitle.setVisibility(View.GONE);
         } else {
            holder.title.setText(item.getContentName());
            if(contentType == BaseFragmentActivity.ContentType.SERIES_EPISODE) {
               holder.subtitle.setText(item.getSubTitle(this.getActivity()));
               holder.subtitle.setVisibility(View.VISIBLE);
            } else {
               holder.subtitle.setVisibility(View.GONE);
            }
         }

         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
         params.weight = 1.0F;
         params.setMargins(padding, padding, padding, padding);
         itemView.setLayoutParams(params);
         // Items are laid out two per row
         LinearLayout row;
         // The first item starts a new row, for example five items give rows of 2, 2 and 1.
         if(layout.getChildCount() == 0) {
            row = new LinearLayout(this.getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.setWeightSum(2.0F);
            row.addView(itemView);
         } else {
            LinearLayout lastRow = (LinearLayout)layout.getChildAt(layout.getChildCount() - 1);
            // Room is left in the last row, so the item joins it and no new row is added.
            if(lastRow.getChildCount() != 2) {
               lastRow.addView(itemView);
               continue;
            }

            row = new LinearLayout(this.getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            row.addView(itemView);
            row.setWeightSum(2.0F);
         }

         layout.addView(row);
      }

   }

   /**
    * Request code 99 is matched in `onActivityResult`. The popup receives the rental id, the
    * subscription package id and name, the promo rollback flag for OTT users, the campaign, and
    * the item's href, title and age rating.
    */
   public void startRentActivity(boolean showCouponFirst, CampaignType campaignType) {
      AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.HREF, this.contentItem.getHref()).put(AnalyticsParams.ParamKey.TITLE, this.contentItem.getContentName());
      AnalyticsTracker.track(AnalyticsEvents.ActionEvent.RENT_MOVIE, params);
      Intent intent = new Intent(this.getActivity(), ActivityRouter.getPopUpActivityClass());
      intent.putExtra("fragmentToLoad", 2);
      this.putTvodId(intent, this.tvodId);
      intent.putExtra("svodid", this.svodPackageId);
      intent.putExtra("svodname", this.svodName);
      intent.putExtra("needRollBack", this.isPromoContent && this.mUserPersisterHelper.isOtt());
      intent.putExtra("show_coupon_first", showCouponFirst);
      intent.putExtra("campaign_to_purchase_tvod", campaignType);
      intent.putExtra("content_href", this.contentItem.getHref());
      intent.putExtra("content_title", this.contentItem.getContentName());
      intent.putExtra("content_age_rate", this.contentItem.getAgeRate());
      this.startActivityForResult(intent, 99);
   }

   @Override
   public String getPageName() {
      return null;
   }

   /**
    * Nothing changes for subscribed items. The price label is rebuilt and the button label updated
    * from the same amount. For example, 1490 gives a price text of length 7, styled from 17 to 24.
    */
   public void showLowestPrice(int amount) {
      if(!this.contentItem.isSubscribed()) {
         String priceText = amount + " Ft";
         SpannableString text = new SpannableString("K\u00f6lcs\u00f6nz\u00e9si d\u00edj:\n" + priceText);
         AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int)TypedValue.applyDimension(2, 20.0F, this.getResources().getDisplayMetrics()));
         ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.magenta));
         // 17 is the length of the label before the price
         text.setSpan(sizeSpan, 17, priceText.length() + 17, 33);
         text.setSpan(colorSpan, 17, priceText.length() + 17, 33);
         this.purchaseInfoText.setText(text);
         this.updatePurchaseButtonText(amount);
      }

   }

   @Override
   protected void handleErrorResponse(int code, Bundle bundle) {
      // Progress is hidden before the base class handles the error, so a failed load does not
      // leave the spinner running.
      this.showProgress(false);
      super.handleErrorResponse(code, bundle);
   }

   @Override
   protected void saveReceiverKey(Bundle bundle) {
   }

   /**
    * Looks up the purchase layout by id inside the given view rather than through a cached field.
    */
   public void hidePurchaseLayout(View view) {
      view.findViewById(R.id.purchase_content_layout).setVisibility(View.GONE);
   }

   public void clearTrailers(View view, IOmwContentItem item) {
      this.trailersView.getContentLayout().removeAllViews();
   }

   /**
    * Default loading goes through the base page loader; subclasses may load content differently.
    */
   protected void loadContent(String href) {
      this.loadPage(href);
   }

   public void showPurchaseLayout(View view) {
      view.findViewById(R.id.purchase_content_layout).setVisibility(View.VISIBLE);
   }

   /**
    * Adds one tab, titled `panel.title`, to the related-contents view. Each box is treated as a
    * content item and recorded in `contentItemList`; articles are also recorded in
    * `articleItemList`, which `updateItemViews` uses to pick their flags. A layout without the
    * related view, or an empty panel, adds nothing.
    */
   protected void renderRelatedPanel(PanelType panel) {
      View root = this.rootView;
      if(this.relatedContentsView == null) {
         this.relatedContentsView = (RelatedContentsView)root.findViewById(R.id.content_details_related);
      }

      if(this.relatedContentsView == null) {
         return;
      }

      ArrayList<Object> boxes = panel.boxes.movieOrTrailerOrSeries;
      if(boxes != null && !boxes.isEmpty()) {
         // Two columns are used only on screens larger than normal held in portrait; otherwise
         // items fill the full width.
         boolean twoColumns = this.useTwoColumns();
         LinearLayout layout = new LinearLayout(this.getActivity());
         layout.setOrientation(LinearLayout.VERTICAL);
         int padding = this.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
         LinearLayout.LayoutParams params;
         if(twoColumns) {
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0F;
            params.setMargins(padding, padding, padding, padding);
         } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         }

         for(final Object box : boxes) {
            List<IOmwContentItem> items = this.contentItemList;
            IOmwContentItem item = (IOmwContentItem)box;
            items.add(item);
            if(box instanceof ArticleType) {
               this.articleItemList.add(item);
            }

            View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.content_list_item_simple_base, null);
            ContentListAdapter.ContentItemViewHolder holder = new ContentListAdapter.ContentItemViewHolder(itemView);
            holder.poster.setOnClickListener(new PosterClickListener(this.receiver, (BaseFragmentActivity)this.getActivity(), this));
            this.relatedItemViews.add(holder);
            itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View clicked) {
                  ContentDetailsFragment.this.navigateToItem((IOmwContentItem)box, "Related");
               }
            });
            // Portrait-only layouts stack items directly with no layout parameters and no title
            // text.
            if(this.getResources().getBoolean(R.bool.portrait_only)) {
               holder.poster.setIOmwContentItem(item, 2.67F, true, false, true, true, false, false, true, false, false, false);
               holder.details.setVisibility(View.GONE);
               layout.addView(itemView);
               continue;
            }

            holder.details.setVisibility(View.GONE);
            holder.poster.setIOmwContentItem(item, 2.67F, false, false, true, true, false, false, true, false, false, false);
            if(!item.isCoverRequired()) {
               holder.title.setText(item.getContentName());
            } else {
               holder.title.setText(R.string.covered_content);
            }

            itemView.setLayoutParams(params);
            if(twoColumns) {
               if(layout.getChildCount() == 0) {
                  LinearLayout row = new LinearLayout(this.getActivity());
                  row.setOrientation(LinearLayout.HORIZONTAL);
                  row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                  row.setWeightSum(2.0F);
                  row.addView(itemView);
                  layout.addView(row);
                  continue;
               }

               LinearLayout lastRow = (LinearLayout)layout.getChildAt(layout.getChildCount() - 1);
               // A full row starts a new one; with three items the rows are [a, b] and [c].
               if(lastRow.getChildCount() == 2) {
                  LinearLayout row = new LinearLayout(this.getActivity());
                  row.setOrientation(LinearLayout.HORIZONTAL);
                  row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                  row.addView(itemView);
                  row.setWeightSum(2.0F);
                  layout.addView(row);
                  continue;
               }

               lastRow.addView(itemView);
               continue;
            }

            itemView.setLayoutParams(params);
            layout.addView(itemView);
         }

         if(layout.getChildCount() > 0) {
            if(twoColumns) {
               LinearLayout lastRow = (LinearLayout)layout.getChildAt(layout.getChildCount() - 1);
               // Pad a half-filled last row so its single item keeps half the width
               if(lastRow.getChildCount() == 1) {
                  // The spacer takes the same weighted parameters, so three items give rows [a, b]
                  // and [c, spacer].
                  lastRow.addView(new View(this.getActivity()), params);
               }
            }

            this.relatedContentsView.presenter.addTab(panel.title, layout);
            this.relatedContentsView.setVisibility(View.VISIBLE);
         }
      }
   }

   /**
    * Dispatches each async result by command name and continues the play chain. A bookmark result
    * leads to `fetchVodDetails`, a detail result decides between play, rent or promo, and a play
    * result starts the player. Price, promo-description and MTID results update the purchase flow.
    * User list results refresh the item views after base handling.
    */
   @Override
   public void handleCommandResult(int code, Bundle bundle) {
      String command = bundle.getString("command");
      if("FavoriteListCommand".equals(command) || "QueryMyContentCommand".equals(command)) {
         super.handleCommandResult(code, bundle);
         this.updateItemViews();
      } else if("TrailerUrlCommand".equals(command)) {
         TrailerUrlResponse trailer = (TrailerUrlResponse)bundle.getParcelable("result");
         if(trailer != null && trailer.playUrl != null) {
            ((BaseFragmentActivity)this.getActivity()).startVideaVideo(trailer.playUrl, trailer.title, null, this.contentItem.getGenre(), this.contentItem.getHref());
         }
      } else if("GetBookmarkCommand".equals(command)) {
         QueryBookmarkResp bookmarks = (QueryBookmarkResp)bundle.getParcelable("result");
         if(bookmarks != null && bookmarks.bookmarkList != null && !bookmarks.bookmarkList.isEmpty()) {
            boolean found = false;
            for(UserBookmark bookmark : bookmarks.bookmarkList) {
               int time = bookmark.getTimeInt();
               // The last matching bookmark with a non-negative time wins; with no match the
               // player starts from 0.
               if(bookmark.contentId.equals(this.ownedContentId) && time >= 0) {
                  this.bookmarkTime = time;
                  found = true;
               }
            }

            if(!found) {
               this.bookmarkTime = 0;
            }
         } else {
            this.bookmarkTime = 0;
         }

         this.fetchVodDetails();
      } else if("ContentDetailCommand".equals(command)) {
         ContentDetailResp resp = (ContentDetailResp)bundle.get("result");
         if(resp != null && resp.reqCode == 0) {
            if(resp.playbilllist != null && !resp.playbilllist.isEmpty()) {
               PlayBill bill = resp.playbilllist.get(0);
               // Archive TV on an unsubscribed channel clears the URL and reloads the user lists
               // instead of playing.
               if(!bill.isChannelSubscribed()) {
                  this.playUrl = null;
                  this.refreshUserLists();
                  return;
               }

               // Without a URL from the popup, `PlayCommand` is asked for one, and its answer
               // returns to the `PlayCommand` branch.
               if(TextUtils.isEmpty(this.playUrl)) {
                  PlayCommand.playArchiveTVProgram(bill, this.receiver, this.getActivity());
                  return;
               }

               this.playContent(this.playUrl, bill.id);
               return;
            }

            if(resp.vodlist == null || resp.vodlist.isEmpty()) {
               return;
            }

            Vod vod = resp.vodlist.get(0);
            if(vod == null) {
               return;
            }

            if(vod.issubscribed.intValue() == 1) {
               if(TextUtils.isEmpty(this.playUrl)) {
                  PlayCommand.playVod(vod, this.receiver, this.getActivity());
                  return;
               }

               this.playContent(this.playUrl, vod.id);
               return;
            }

            // The VOD is no longer subscribed, so the owned-content cache is invalidated.
            // Subscription-only content opens the package description when both ids are known;
            // rentable content opens the rent popup.
            this.playUrl = null;
            QueryMyContentCommand.invalidateCache();
            if(this.tvodId == null) {
               if(this.svodId != null && this.svodPackageId != null) {
                  this.queryPromoDescription();
               }

               return;
            }

            this.startRentActivity(false, this.campaign);
            return;
         }

         // A null detail response or a non-zero request code goes to the base handler.
         super.handleCommandResult(code, bundle);
      } else if("PlayCommand".equals(command)) {
         this.clearPendingPlay();
         PlayResp resp = (PlayResp)bundle.get("result");
         // Only retcode 0 starts playback; pending state is cleared either way.
         if(resp != null && resp.retcode.intValue() == 0) {
            this.handlePlayResponse(resp);
         }

      } else if("QueryLowestPriceCommand".equals(command)) {
         GetMinimumPriceResp priceResp = (GetMinimumPriceResp)bundle.getParcelable("result");
         if(priceResp != null && priceResp.offerPrice != null) {
            try {
               // The offer price is truncated, for example "1490.50" becomes 1490. An unparsable
               // value resets to -1 and shows the item's own price.
               this.lowestPrice = (int)Double.parseDouble(priceResp.offerPrice);
               this.showLowestPrice(this.lowestPrice);
            } catch (Exception e) {
               this.lowestPrice = -1;
               this.showLowestPrice(this.price);
            }
         }

      } else if("GetSvodItemPromotionDescUrlForUserCommand".equals(command)) {
         this.showProgress(false);
         GetSVODItemPromotionDescUrlForUserResponse promoResp = (GetSVODItemPromotionDescUrlForUserResponse)bundle.getParcelable("result");
         if(promoResp != null && promoResp.resultCode.intValue() == 0 && promoResp.descriptionUrl != null) {
            PopUpActivity.launchSvodPackageDetails(this.getActivity(), promoResp.descriptionUrl, "ContentDetail", this.svodName);
         }

      } else if("CheckMTIDForUserCareCommand".equals(command)) {
         this.showProgress(false);
         CheckMTIDForUserCareResponse mtidResp = (CheckMTIDForUserCareResponse)bundle.getParcelable("result");
         // A failed, null or non-loanable answer does nothing further.
         if(mtidResp == null || mtidResp.resultCode.intValue() != 0 || !mtidResp.isLoanable) {
            return;
         }

         this.startRentActivity(false, this.campaign);
      } else {
         super.handleCommandResult(code, bundle);
      }
   }

   /**
    * Must run before `showContentDetails` touches the purchase text or button;
    * `showContentDetails` calls it first on each pass.
    */
   public void bindPurchaseViews(View view) {
      this.purchaseInfoText = (TextView)view.findViewById(R.id.purchase_content_info);
      this.purchaseButton = (TextView)view.findViewById(R.id.purchase_content_button);
   }

   protected void setDescriptionClosed(boolean closed) {
      if(this.mDropdownContentDescription != null) {
         this.mDropdownContentDescription.setClosed(closed);
      }

   }

   /**
    * Play is blocked only when promo content meets a logged-in OTT user; every other combination
    * is allowed.
    */
   public boolean isPlayAllowed(boolean promo) {
      return !promo || !this.mUserPersisterHelper.isUserSession() || !this.mUserPersisterHelper.isOtt();
   }

   /**
    * Reuses the existing dialog unless `forceNew` is set. The target fragment is set so the
    * dialog's submit reaches `onMtidSubmitted`.
    */
   public void showPromoDialog(boolean forceNew) {
      if(this.promoDialog == null || forceNew) {
         this.promoDialog = new PromoContentMtidDialog();
      }

      this.promoDialog.setTargetFragment(this, 0);
      this.promoDialog.show(this.getFragmentManager(), "PromoContentMtidDialog");
   }

   @Override
   public String getFragmentClassName() {
      return "ContentDetail";
   }

   @Override
   public boolean shouldReloadOnResume() {
      return super.shouldReloadOnResume();
   }

   /**
    * True only when the screen size is not normal and the device is in portrait.
    */
   public boolean useTwoColumns() {
      return !UIHelper.isScreenSizeNormal(this.getActivity()) && UIHelper.isPortrait(this.getActivity());
   }

   /**
    * Caches the progress, trailer, scroll and tablet timeline views, then calls
    * `refreshDetailViews`, which re-renders cached panels or loads the page. The scroll view id
    * comes from `getScrollerId`.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.mUserPersisterHelper = UserPersisterHelper.getInstance();
      super.progressBar = (ErrorHandlerProgressBar)this.getRootView().findViewById(R.id.content_detail_favo_progress);
      this.trailersView = (TrailersView)this.getRootView().findViewById(R.id.content_details_trailers_layout);
      // The scroll view id comes from getScrollerId, which subclasses may override.
      this.scrollView = (ScrollView)this.rootView.findViewById(this.getScrollerId());
      this.relatedScrollView = (ScrollView)this.rootView.findViewById(R.id.content_details_related_scroller);
      this.tabletPurchaseTimelineLayout = this.rootView.findViewById(R.id.content_details_tablet_purchase_timeline_layout);
      this.progressBar = (ProgressBar)this.getRootView().findViewById(R.id.content_detail_progress);
      this.refreshDetailViews();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only the rent popup's request code is handled here; -1 is `RESULT_OK`.
      if(requestCode == 99) {
         if(resultCode == -1) {
            int purchaseAction = data.getIntExtra("purchase_action", 0);
            this.playUrl = data.getStringExtra("playUrl");
            // Purchase action 1 starts playback straight away through the adult checks and
            // bookmark fetch.
            if(purchaseAction == 1) {
               this.startPurchase();
            } else {
               IOmwContentItem item = this.contentItem;
               if(item != null) {
                  BaseFragmentActivity.ContentType contentType = BaseFragmentActivity.ContentType.fromContentItem(item);
                  AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.HREF, this.contentItem.getHref()).put(AnalyticsParams.ParamKey.TITLE, this.contentItem.getContentName()).put(AnalyticsParams.ParamKey.CONTENTTYPE, contentType != null ? contentType.name() : "");
                  AnalyticsTracker.track(AnalyticsEvents.DataEvent.RENTALS, params);
               }

               this.sendOrderStats("Order_vod", this.getContentTitle());
               // A completed rental is tracked and its ids stored with a pending play. With an end
               // date, `updatePoster` re-runs `showContentDetails`, which consumes the pending
               // play. Without one, bookmarks are fetched directly. Without an id, the user lists
               // are reloaded.
               this.pendingAction = "play";
               this.rentalEndDate = data.getStringExtra("date");
               this.ownedContentId = data.getStringExtra("id");
               this.tvodId = data.getStringExtra("id");
               this.showProgress(true);
               if(this.ownedContentId != null) {
                  if(this.rentalEndDate != null) {
                     this.updatePoster();
                  } else {
                     this.fetchBookmarks();
                  }
               } else {
                  this.refreshUserLists();
               }
            }
         } else {
            // Any non-OK result counts as a cancelled order in the statistics.
            this.sendOrderStats("Order_vod_canceled", this.getContentTitle());
         }
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The global order source is read and then cleared, so a later screen does not report under
      // the same source.
      this.orderStatsSource = AnalyticsHelper.getOrderSource();
      AnalyticsHelper.clearOrderSource();
      // A retained instance keeps the ids, cached panels and pending state across configuration
      // changes.
      this.setRetainInstance(true);
   }

   @Override
   public void onDestroyView() {
      // Stops the countdown refresh before the view it updates is destroyed.
      Handler handler = this.timerHandler;
      if(handler != null) {
         handler.removeCallbacks(this.refreshRunnable);
      }

      super.onDestroyView();
   }

   @Override
   public void onResume() {
      super.onResume();
      ((BaseFragmentActivity)this.getActivity()).runPendingAction();
      String action = this.pendingAction;
      // User lists are refreshed only when no play is pending. Panels are re-rendered for a
      // logged-in user when the item's cover requirement no longer matches what the poster shows.
      if(action == null || !action.equals("play")) {
         this.refreshUserLists();
         if(this.mUserPersisterHelper.isUserSession() && this.panels != null) {
            IOmwContentItem item = this.contentItem;
            if(item != null && item.isCoverRequired() != this.bigPoster.isCoverVisible()) {
               this.renderPanels(this.panels);
            }
         }
      }

      if(this.getActivity() instanceof ContentDetailsActivity) {
         ContentDetailsActivity activity = (ContentDetailsActivity)this.getActivity();
         // The activity's `contentLoaded` flag makes the open event go out once per load, and only
         // when a subclass names one.
         if(activity.contentLoaded && this.getOpenEventName() != null) {
            this.sendOrderStats(this.getOpenEventName(), this.getContentTitle());
            activity.contentLoaded = false;
         }
      }

   }

   public void updatePoster() {
      if(this.bigPoster != null) {
         // 1 is `ORIENTATION_PORTRAIT`: the poster gets the screen width in portrait and 0
         // otherwise, with aspect ratio 1.78. Every call also rebuilds the purchase bar through
         // `showContentDetails`.
         int width = this.getResources().getConfiguration().orientation == 1 ? this.getResources().getDisplayMetrics().widthPixels : 0;
         this.bigPoster.updateContent(1.78F, false, false, true, true, false, false, true, false, false, false, false, width, false);
         this.showContentDetails(this.rootView, this.contentItem);
      }

   }

   protected void trackDetailStats() {
      FragmentActivity activity = this.getActivity();
      IOmwContentItem item = this.contentItem;
      // Reported once per href, and only when hosted by `ContentDetailsActivity`, whose source
      // page is included.
      if(item != null && activity != null && activity instanceof ContentDetailsActivity && (this.lastTrackedHref == null || !item.getHref().equals(this.lastTrackedHref))) {
         this.lastTrackedHref = this.contentItem.getHref();
         ContentDetailsActivity detailsActivity = (ContentDetailsActivity)activity;
         BaseFragmentActivity.ContentType contentType = BaseFragmentActivity.ContentType.fromContentItem(this.contentItem);
         AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, detailsActivity.sourcePage).put(AnalyticsParams.ParamKey.HREF, this.contentItem.getHref()).put(AnalyticsParams.ParamKey.TITLE, this.contentItem.getContentName()).put(AnalyticsParams.ParamKey.TYPE, contentType != null ? contentType.name() : "");
         AnalyticsTracker.track(AnalyticsEvents.DataEvent.CONTENT_DETAIL_STATISTICS, params);
      }

   }

   /**
    * Passes two adult checks before fetching bookmarks. The bookmark result continues through
    * `fetchVodDetails` to playback, and cancelling refreshes the item views.
    */
   public void startPurchase() {
      this.checkAdultItemWithCancel(new Runnable() {
         @Override
         public void run() {
            ContentDetailsFragment.this.checkAdultItem(new Runnable() {
               @Override
               public void run() {
                  GetBookmarkCommand.getBookMarks(ContentDetailsFragment.this.receiver, ContentDetailsFragment.this.getActivity());
               }
            }, ContentDetailsFragment.this.contentItem, true);
         }
      }, new Runnable() {
         @Override
         public void run() {
            ContentDetailsFragment.this.updateItemViews();
         }
      }, this.contentItem);
   }

   /**
    * Only portrait-only layouts get the floating purchase bar. This must run before scrolling
    * starts, because the listener uses the description, bar and animations loaded here.
    */
   protected void initScrollHandling() {
      if(this.getActivity().getResources().getBoolean(R.bool.portrait_only)) {
         this.observableScrollView = (ObservableScrollView)this.rootView.findViewById(R.id.content_details_scrollview);
         this.observableScrollView.setScrollViewListener(this.scrollListener);
         this.descriptionView = (DropdownContentDescription)this.rootView.findViewById(R.id.content_details_description);
         this.floatingPurchaseLayout = this.rootView.findViewById(R.id.purchase_content_layout);
         this.mSlideInAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.all_contents_button_in);
         this.mSlideOutAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.all_contents_button_out);
      }

   }

   /**
    * Null when no item is bound; passed as the title in order statistics.
    */
   public String getContentTitle() {
      IOmwContentItem item = this.contentItem;
      return item != null ? item.getContentName() : null;
   }

   /**
    * The null default suppresses the open event in `onResume`; subclasses return an event name to
    * send it.
    */
   protected String getOpenEventName() {
      return null;
   }
}
