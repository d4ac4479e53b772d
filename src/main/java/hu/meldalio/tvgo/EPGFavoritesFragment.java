/*
 * Lets the user mark live TV channels as favorites and choose whether the guide orders channels by
 * favorites. onCreateView binds views, restores the ordering preference and requests the channel
 * list if none is held. The reply fills channelContainer with one clickable row per channel and
 * then calls refreshFavorites. When a FavoriteListCommand result arrives, the base class handles
 * it first, and updateFavoriteStates then sets each channel's flag and checkbox from favoriteList.
 * Clicking a row sends an add or remove command, chosen by that channel's current flag.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.AllChannelCommand;
import hu.meldalio.moziarena.command.FavoManagementCommand;
import hu.meldalio.moziarena.entity.GetFavoResp;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.ChannelType;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.FavoriteChannelListAdapter;
import hu.meldalio.tvgo.widget.Header;

import java.util.List;

public class EPGFavoritesFragment extends OTTClientFragment {

	/**
	 * Kept in row order: channels.get(i) belongs to child i of channelContainer.
	 */
	private List<ChannelType> channels;

	private UserPersisterHelper userPrefs;

	@BindView(R.id.epgFavoritesFavOrderCheckbox)
	CheckBox useFavOrderCheckBox;

    private FavoriteChannelListAdapter adapter;

    @BindView(R.id.epgFavoritesProgress)
	ProgressBar progress;

    private LinearLayout channelContainer;

	private void loadChannels() {
		ContentListCommand.getLiveTvChannels(receiver, getActivity(),
				50000);
	}

	/**
	 * Rows whose tag isn't a ChannelType are ignored. isFavorite isn't changed here; it changes
	 * only when updateFavoriteStates runs on a later favorite list. The spinner shown here stays
	 * until an error, or a result other than FavoManagementCommand, hides it.
	 */
	private final View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			final Object tag = view.getTag();
			final ChannelType channel = tag instanceof ChannelType ? (ChannelType) tag
					: null;
			if (channel != null) {
				final AnalyticsParams p = AnalyticsParams.create()
						.put(AnalyticsParams.ParamKey.TITLE, channel.title)
						.put(AnalyticsParams.ParamKey.HREF, "-")
						.put(AnalyticsParams.ParamKey.FROM_LOCATION,
								getFragmentClassName());

				if (channel.isFavorite == 1) {
					// mark for removal
					progress.setVisibility(View.VISIBLE);
					FavoManagementCommand.removeFromFavorites(
							channel.externalId.toString(), "CHANNEL", receiver,
							getActivity(), null, channel);
					AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.CLEAR_SELECTED_FAV, p);
				} else {
					// set as favorite
					progress.setVisibility(View.VISIBLE);
					FavoManagementCommand.addToFavorites(
							channel.externalId.toString(), "CHANNEL", receiver,
							getActivity(), null, channel);
					AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.ADD_FAVORITE, p);

					// turn on order by fav automatically
					useFavOrderCheckBox.setChecked(true);
				}
			}
		}

	};

	private void trackChannelOrder(boolean orderedByFav) {
		AnalyticsTracker.trackValue(AnalyticsCategory.CHANNEL_ORDER,
				ActivityRouter.formatBoolean(Boolean.valueOf(orderedByFav)));
	}

	/**
	 * Row i must belong to channels.get(i), as added in handleCommandResult. A channel is marked
	 * favorite when its externalId text equals a favorite id. With an empty favoriteList every
	 * channel is cleared.
	 */
	private void updateFavoriteStates() {

        // Nothing is applied until channels, favorites and rows all exist.
        if (favoriteList == null || channels == null || channelContainer.getChildCount() <= 0) {
            return;
        }

        // report favorite count
        int favoriteCount = 0;

        for (int i = 0; i < channels.size(); i++) {
            final ChannelType channel = channels.get(i);
            // Each channel starts cleared, so one with no matching favorite ends at 0. Example:
            // externalId 42 checked against favorite ids "7" and "42" gives 1.
            channel.isFavorite = 0;

            for (GetFavoResp.Content favorite : favoriteList) {
                if (channel.externalId.toString().equals(favorite.id)) {
                    // found
                    channel.isFavorite = 1;
                    break;
                } else {
                    channel.isFavorite = 0;
                }
            }

            if (channel.isFavorite == 1) {
                ((CheckBox) channelContainer.getChildAt(i).findViewById(R.id.epgFavoritesChannelItemCheckbox)).setChecked(true);
                favoriteCount++;
            } else {
                ((CheckBox) channelContainer.getChildAt(i).findViewById(R.id.epgFavoritesChannelItemCheckbox)).setChecked(false);
            }
        }

        // Tracked on every call, with the count as text.
        AnalyticsTracker.trackValue(AnalyticsCategory.FAVORITE_CHANNELS,
                String.valueOf(favoriteCount));

        adapter.notifyDataSetChanged();
    }

	@Override
	public void showCommandError(int resultCode, Bundle data) {
		// Hides the spinner shown by a click or request before the base class reports the error.
		progress.setVisibility(View.GONE);
		super.showCommandError(resultCode, data);
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void handleCommandResult(int resultCode, Bundle data) {
		String command = data.getString("command");
		if ("ContentListCommand".equals(command)) {
			// channels

			final MoveResponse response = data
					.getParcelable("result");
			if (response.contentResponseOrActionResponse != null) {
                final ContentResponseType content = (ContentResponseType) response.contentResponseOrActionResponse
                        .get(0);

				if (content != null && content.channel != null && !content.channel.isEmpty()) {
					channels = content.channel;

                    // Rows are built with no reused view and added one by one, so child i of
                    // channelContainer matches channels.get(i).
                    adapter = new FavoriteChannelListAdapter(channels, getActivity());
                    for (int i = 0; i < adapter.getCount(); i++) {
                        View view = adapter.getView(i, null, channelContainer);

                        if (i == 0) {
                            view.getId();
                        }

                        view.setOnClickListener(itemClickListener);
                        channelContainer.addView(view);
                    }

                    refreshFavorites();
				} else {
					// bad or empty channel list
					progress.setVisibility(View.GONE);
				}
			} else {
				progress.setVisibility(View.GONE);
			}

		} else if ("FavoriteListCommand".equals(command)) {
			// The base class handles the favorite list before updateFavoriteStates reads
			// favoriteList.
			progress.setVisibility(View.GONE);
			super.handleCommandResult(resultCode, data);

			updateFavoriteStates();

		} else {
			// The spinner stays visible for FavoManagementCommand results; every other result in
			// this branch hides it.
			if ("FavoManagementCommand".equals(command)) {
				// invalidate channel list cache
				AllChannelCommand.invalidateCache();
			} else {
				progress.setVisibility(View.GONE);
			}
			super.handleCommandResult(resultCode, data);
		}
	}

	@Override
	public String getFragmentClassName() {
		return "EPG";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        //inflate the xml layout
        View rootView = inflater.inflate(R.layout.epg_favorites_fragment,
                container, false);

        ButterKnife.bind(this, rootView);

        Header header = (Header) rootView.findViewById(R.id.epgFavoritesHeader);
        userPrefs = UserPersisterHelper.getInstance();
        header.setLeftText(R.string.epg_favorites);

        header.setRightButton(R.drawable.close_icon,
                new BackClickListener(getActivity()));

        // The box is set before its listener is attached, so restoring it neither saves nor tracks
        // again; the value is tracked once explicitly.
        boolean orderByFav = userPrefs.getOrderEpgChannelsByFavo();
        useFavOrderCheckBox.setChecked(orderByFav);
        trackChannelOrder(orderByFav);
        // Also fires when adding a favorite checks the box, so the preference is saved and tracked
        // then too.
        useFavOrderCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        userPrefs.setOrderEpgChannelsByFavo(isChecked);
                        trackChannelOrder(isChecked);
                    }
                });

        channelContainer = (LinearLayout) rootView.findViewById(R.id.epgFavoritesChannelsContainer);

        // load channel items
        if (channels == null || channels.isEmpty()) {
            loadChannels();
        }

		return rootView;
	}
}
