/*
 * Detail screen for one live TV program: it decides from the item's time range, blackout and
 * archive flags and the user's channel subscription whether to show a play button, a replay icon
 * or an info icon with a dialog. Channel data is reloaded on every resume and each channel update
 * triggers a new render. Catch-up authorization goes through catchupViewModel, whose results are
 * handed to playViewModel and also give the lowest catch-up price. A handler ticks at each minute
 * start to refresh the poster's progress; onCreateView and onStart schedule it, and onStop cancels
 * it.
 */
package hu.meldalio.tvgo.ui.cms;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.dialog.InformationDialog;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.AuthorizeAndPlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.AuthorizeAndPlayResp;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.memapi.entity.PlayBill;
import hu.meldalio.tvgo.memapi.entity.Product;
import hu.meldalio.tvgo.memapi.query.AuthorizeViewModel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.util.Date;
import java.util.List;

public class CmsLiveDetailsFragment extends CmsPlayableItemDetailsFragment implements AllChannelCallback.Listener, AuthorizeAndPlayCallback.Listener {

	@BindView(R.id.content_detail_replay_icon)
	ImageView archiveReplayIcon;
	@BindView(R.id.content_detail_info_icon)
	ImageView infoIcon;
	@BindView(R.id.content_detail_tv_logo)
	SimpleDraweeView contentTvLogo;
	@BindView(R.id.live_detail_image)
	OverlayPosterView contentPoster;

	private Handler handler = new Handler();
	/**
	 * After updating the poster it reposts itself for the next minute start, so it keeps running
	 * until onStop removes it.
	 */
	private Runnable minuteTicker = new Runnable() {
		@Override
		public void run() {
			contentPoster.updateProgress();
			Utils.postRunnableToHandlerNextMinuteStart(handler, this);
		}
	};

	AuthorizeAndPlayCallback playViewModel;
	AuthorizeViewModel catchupViewModel;

	/**
	 * Matches the channel's id against the play bill's channelid converted to a string. Returns
	 * null when the channel list is not loaded, the play bill is null or no id matches.
	 */
	private Channel findChannel(PlayBill playBill) {
		if (epgManager.memChannels == null || playBill == null) {
			return null;
		}
		for (Channel channel : epgManager.memChannels) {
			if (channel.id.equals(String.valueOf(playBill.channelid))) {
				return channel;
			}
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Channels are refreshed on every resume, without forcing, so the subscription check in
		// applyContentDetail uses current data.
		channelRepository.loadChannels(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restarts the minute ticker that onStop removed; the removal keeps a single pending post.
		handler.removeCallbacks(minuteTicker);
		Utils.postRunnableToHandlerNextMinuteStart(handler, minuteTicker);
	}

	@Override
	public void onStop() {
		if (handler != null && minuteTicker != null) {
			handler.removeCallbacks(minuteTicker);
		}
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = super.onCreateView(inflater, container, savedInstanceState);

		Utils.postRunnableToHandlerNextMinuteStart(handler, minuteTicker);

		channelRepository.getLiveData().observe(getViewLifecycleOwner(), new Observer<ApiResult<AllChannelResp>>() {
			@Override
			public void onChanged(ApiResult<AllChannelResp> result) {
				memApiClient.handleResult(result);
			}
		});

		// The observer is bound to the fragment, not to its view lifecycle, so this check keeps it
		// from being added again each time the view is recreated.
		if (!catchupViewModel.getLiveData().hasObservers()) {
			catchupViewModel.getLiveData().observe(this, new Observer<ApiResult<AuthorizeAndPlayResp>>() {
				@Override
				public void onChanged(ApiResult<AuthorizeAndPlayResp> result) {
					playViewModel.handleResult(result);
				}
			});
		}

		contentPoster.setHideText(true);
		return contentView;
	}

	@Override
	protected String getDetailPageName() {
		return "ProgramDetail";
	}

	@Override
	public void onAllChannels(AllChannelResp resp) {
		super.onAllChannels(resp);
		// Rebuilds the content after a channel update, so the subscription-dependent buttons
		// reflect the new list.
		scheduleContentRender();
	}

	@Override
	public void onProducts(List<Product> products) {
		refreshPurchaseButtons();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_content_details_live;
	}

	@Override
	public void loadContent() {
		super.loadContent();
		if (widgetItem != null) {
			contentPoster.bind(widgetItem, null, true);
			// The logo URL is requested at the logo view's measured width and stored in the small
			// image cache.
			ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(widgetItem.getChannelIconUrl(contentTvLogo.getMeasuredWidth())))
					.setCacheChoice(ImageRequest.CacheChoice.SMALL).build();
			contentTvLogo.setImageRequest(imageRequest);
		}
	}

	@Override
	protected void resetDetailViews() {
		super.resetDetailViews();

		infoIcon.setVisibility(View.GONE);
		archiveReplayIcon.setVisibility(View.GONE);
	}

	@Override
	protected String getDetailTitle() {
		return widgetItem.getTimeRangeSeparated();
	}

	@Override
	protected int getRequestType() {
		return 4;
	}

	@Override
	protected void requestCatchupPlay() {
		// If the channel is found, the play bill is non-null too, because findChannel returns null
		// for a null play bill. With no match, no request is made.
		PlayBill playBill = findPlayBill(currentVodId);
		Channel channel = findChannel(playBill);
		if (channel != null) {
			catchupViewModel.authorize(playBill.id, playBill.type, channel.catchupMediaId, 5);
		}
	}

	@Override
	protected int resolvePrice() {
		// Prices are parsed as doubles and truncated; for " 150 " and "300.9" the result is 150.
		// If the list is empty or no product has a price, minPrice is left at MAX_VALUE and is
		// then reset to price, which still holds defaultPrice. A non-numeric price makes
		// parseDouble throw NumberFormatException.
		int minPrice = this.defaultPrice;
		if (catchupViewModel.getLiveData() != null) { // Find the minimal price
			ApiResult<AuthorizeAndPlayResp> result = (ApiResult<AuthorizeAndPlayResp>) catchupViewModel.getLiveData().getValue();
			if (result != null && result.data != null && result.data.getTimelist() != null) {
				int price = minPrice;
				minPrice = Integer.MAX_VALUE;
				for (Product product : result.data.getTimelist()) {
					if (product.price != null) {
						// The trimmed price is written back into the product.
						product.price = product.price.trim();
						price = (int) Double.parseDouble(product.price);
						if (price < minPrice) {
							minPrice = price;
						}
					}
				}
				if (minPrice >= Integer.MAX_VALUE) {
					minPrice = price;
				}
			}
		}
		return minPrice;
	}

	@Override
	protected void showPlayButton() {
		showReplayButton();
	}

	@Override
	public void handlePlayClick() {
		// Without a purchase URL the parent's play handling runs; once onPlayUrl has stored one,
		// onPlayClicked is used.
		if (TextUtils.isEmpty(purchaseUrl)) {
			super.handlePlayClick();
		} else {
			onPlayClicked();
		}
	};

	@Override
	protected void showReplayButton() {
		contentReplayButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected String getInfoText() {
		return super.getDetailTitle();
	}

	@Override
	public String getScreenName() {
		return "LiveTvDetails";
	}

	@Override
	protected void applyContentDetail(ContentDetailResp contentData) {
		// Clears the icons first, so only the branch chosen below sets what is visible.
		resetDetailViews();

		UserPersisterHelper userPersisterHelper = UserPersisterHelper.getInstance();
		long endTime = widgetItem.getEndTime().getTime();
		long startTime = widgetItem.getStartTime().getTime();
		long now = new Date().getTime();
		boolean isPlayable = false;
		boolean isArchive = false;
		// Comparisons are strict: with start 10:00, end 11:00 and now 10:30 the item is playable.
		// At 11:30 it counts as archive only if the item is an archive. Exactly at the start or
		// end time it is neither.
		if (!widgetItem.isBlackout()) {
			if (now > endTime && widgetItem.isArchive()) {
				// Played
				isArchive = true;
			} else if (startTime < now && now < endTime) {
				// Playable now
				isPlayable = true;
			}
		}

		boolean isAccessAvailable = false;
		// Access stays false without a valid session or before the channel list has loaded.
		if (userPersisterHelper.hasValidSession()) { // Check channel subscription
			if (channelRepository.getLiveData() != null && channelRepository.getLiveData().getValue() != null
					&& ((ApiResult<AllChannelResp>) channelRepository.getLiveData().getValue()).data != null
					&& ((ApiResult<AllChannelResp>) channelRepository.getLiveData().getValue()).data.channellist != null) {
				isAccessAvailable = widgetItem.applySubscription(((ApiResult<AllChannelResp>) channelRepository.getLiveData().getValue()).data.channellist).isSubscribed();
			}
		}
		ImageView clickableIcon = null;
		OnSingleClickListener clickListener = null;
		// A blackout item gets only the info icon, and its dialog explains the blackout; no play
		// or replay is offered.
		if (widgetItem.isBlackout()) {
			infoIcon.setVisibility(View.VISIBLE);
			clickableIcon = infoIcon;
			clickListener = new OnSingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					InformationDialog.createSimple(CmsLiveDetailsFragment.this.getString(R.string.epg_blackout_info))
							.show(CmsLiveDetailsFragment.this.getFragmentManager(), "InformationDialog");
				}
			};
		} else {
			// Users without a session and subscribers both take this branch.
			if (!userPersisterHelper.hasValidSession() || isAccessAvailable) {
				if (isPlayable) {
					contentPlayButton.setVisibility(View.VISIBLE);
					// One listener serves both the play button and the poster, so either starts
					// the same playback.
					final PosterPlayListener playListener = new PosterPlayListener();
					contentPlayButton.setOnClickListener(new OnSingleClickListener() {
						@Override
						public void onSingleClick(View v) {
							playListener.onPlayClicked(widgetItem);
						}
					});
					contentPoster.setPlayListener(playListener);
				} else if (isArchive) {
					archiveReplayIcon.setVisibility(View.VISIBLE);
					// Archive items use the parent's handling for replay.
					super.applyContentDetail(contentData); // Archive replay
				}
			} else {
				// Logged-in users without access get an info icon, and its dialog depends on
				// whether they are OTT users and the item is available, or else on whether they
				// have any channel subscription.
				if (isArchive) {
					archiveReplayIcon.setVisibility(View.VISIBLE);
				}
				if (isPlayable || isArchive) {
					infoIcon.setVisibility(View.VISIBLE);
					if (userPersisterHelper.isOtt() && widgetItem.isAvailable()) {
						clickableIcon = infoIcon;
						clickListener = new OnSingleClickListener() {
							@Override
							public void onSingleClick(View v) {
								InformationDialog.createSimple(CmsLiveDetailsFragment.this.getString(R.string.channel_mt_users_only_lets_subscribe))
										.show(CmsLiveDetailsFragment.this.getFragmentManager(), "InformationDialog");
							}
						};
					} else {
						if (channelRepository.hasSubscribed()) {
							clickableIcon = infoIcon;
							clickListener = new OnSingleClickListener() {
								@Override
								public void onSingleClick(View v) {
									InformationDialog.create(CmsLiveDetailsFragment.this.getString(R.string.no_channel_access_in_package_ott_open), CmsLiveDetailsFragment.this, true)
											.show(CmsLiveDetailsFragment.this.getFragmentManager(), "InformationDialog");
								}
							};
						} else {
							clickableIcon = infoIcon;
							clickListener = new OnSingleClickListener() {
								@Override
								public void onSingleClick(View v) {
									InformationDialog.create(CmsLiveDetailsFragment.this.getString(R.string.no_channel_access_ott_open), CmsLiveDetailsFragment.this, true)
											.show(CmsLiveDetailsFragment.this.getFragmentManager(), "InformationDialog");
								}
							};
						}
					}
				}
			}
		}

		// The listener is attached only when a branch above chose an icon.
		if (clickableIcon != null) {
			clickableIcon.setOnClickListener(clickListener);
		}
	}

	@Override
	public void onPlayUrl(String url) {
		// After storing the URL and the current id, the detail views are rebuilt; from then on
		// handlePlayClick takes the purchase URL path.
		purchaseUrl = url;
		subscribedVodId = currentVodId;
		applyContentDetail(getContentDetail());
	}

	@Override
	protected void recycleLithoViews(int columnCount) {
		// Recycling is skipped until a widget item is set.
		if (widgetItem != null) {
			super.recycleLithoViews(columnCount);
		}
	}

	private final class PosterPlayListener implements OverlayPosterView.PlayListener {

		@Override
		public void onPlayClicked(WidgetItemWrapper playBill) {
			// Playback starts through the EPG manager, with this fragment as the caller.
			epgManager.startPlay(playBill, CmsLiveDetailsFragment.this, false, null);
		}
	}

}
