/*
 * Shows a live TV guide as a pager with one tab per channel. Each page lists that channel's
 * programs for an eight-hour segment starting at segmentCalendar. onCreateView restores the
 * channel and time from saved state or from the launching intent, and wires up the pager and tab
 * indicator. It then builds pages from the static channel list, or requests that list first.
 * Channel lists and program lists both arrive in handleCommandResult, where programs are matched
 * to a page by channel id and kept sorted by start. Moving the segment runs ProgramLoadTask, which
 * empties all pages and reloads only the visible one; other pages load when they are selected.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TabPageIndicator;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.ChannelType;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.EPGChannelProgramsListPagerAdapter;
import hu.meldalio.tvgo.widget.EPGProgramListItemView;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class EPGChannelsFragmentMobile extends EPGFragmentMobile implements EPGChannelProgramsListPagerAdapter.PagerCallback {

	/**
	 * Static, so it outlives the fragment: a later onCreateView that finds it non-empty builds
	 * pages from it without requesting channels again. rebuildChannelPages sorts it in place, and
	 * page positions index into it.
	 */
	private static List<ChannelType> channels;

	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;

	private EPGChannelProgramsListPagerAdapter pagerAdapter;

	/**
	 * Taken from the "channel" value of the intent or saved state. rebuildChannelPages opens the
	 * page whose channel id equals it.
	 */
	private String selectedChannelId;

    /**
     * The reply reaches handleCommandResult as a ContentListCommand result whose content carries
     * channels, which leads to rebuildChannelPages.
     */
    private void loadChannels() {
        ContentListCommand.getLiveTvChannels(receiver, getActivity(),
				50000);
    }

    /**
     * Each part is null-checked, so a call made before onCreateView has built the pager does
     * nothing for that part.
     */
    private void refreshViews() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (tabIndicator != null) {
            tabIndicator.notifyDataSetChanged();
        }
        if (viewPager != null) {
            viewPager.invalidate();
        }
    }

	@Override
	protected View getRootView() {
		return rootView;
	}

	/**
	 * Posted by onRefresh through handler and removed in onDestroy, so a pending header update
	 * doesn't run after the fragment is destroyed.
	 */
	private final Runnable updateRunnable = new Runnable() {

		@Override
		public void run() {
			updateHeader();
		};
	};

	@Override
	public void refreshView() {
	}

	/**
	 * Uses the same date format as loadChannelPrograms. The two segment-change methods call it
	 * before and after moving the segment to capture both starts.
	 */
	public String formatSegmentStart() {
		return ActivityRouter.getDateFormat().format(segmentCalendar.getTime());
	}

	/**
	 * Called from ProgramLoadTask.doInBackground, so it runs off the main thread and must not
	 * touch views.
	 */
	public void onChannelLoaded(String channelId) {
	}

	/**
	 * params[0] is the segment start before the change and params[1] the start after it.
	 * onPostExecute empties every page's program list on the main thread, then reloads the current
	 * page.
	 */
	private class ProgramLoadTask extends AsyncTask<String, Integer, Void> {

		@Override
		protected Void doInBackground(String... params) {
			String channelId = params[1];

            onChannelLoaded(channelId);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			for (EPGChannelProgramsListPagerAdapter.PagerChannel channel : pagerAdapter.channels) {
				channel.programs.clear();
			}

			updateHeader();

			// The lists were just cleared, so loadPageIfEmpty finds this page empty and requests its
			// programs for the new segment.
			loadPageIfEmpty(viewPager.getCurrentItem());

            // Lets the pager and tabs redraw the pages that were just emptied.
            refreshViews();

			super.onPostExecute(result);
		}

	}

	/**
	 * If the page at position already has programs, this only scrolls the lists. Otherwise it
	 * requests the channel at the same index of the static list. That relies on
	 * rebuildChannelPages building the pages in the order of channels. Out-of-range positions do
	 * nothing.
	 */
	public void loadPageIfEmpty(int position) {
		if (pagerAdapter != null && pagerAdapter.channels != null
				&& !pagerAdapter.channels.isEmpty() && position >= 0
                && position < pagerAdapter.channels.size()) {
            if (pagerAdapter.channels.get(position) != null
                    && pagerAdapter.channels.get(position).programs != null
                    && !pagerAdapter.channels.get(position).programs.isEmpty()) {
                pagerAdapter.scrollAllToVisibleItem();
                return;
            }
        }

		// no item yet
		if (channels != null && !channels.isEmpty() && channels.size() > position && position >= 0) {
			// Also reached when the adapter has no page at position yet, as long as the static
			// list covers it. Example: position 3 with five channels requests the programs of
			// channels.get(3).
			loadChannelPrograms(channels.get(position).id);
		}
	}

	/**
	 * dates[0] must be formatted before segmentCalendar moves. Example: a start of 08:00 shifted
	 * by -8 gives 00:00 the same day, and the task then reloads the visible page for 00:00 to
	 * 08:00.
	 */
	@Override
	public void shiftByHours(final int hours, boolean updateView) {
		String[] dates = new String[2];
		dates[0] = formatSegmentStart();
		segmentCalendar.add(Calendar.HOUR_OF_DAY, hours);
		dates[1] = formatSegmentStart();
		new ProgramLoadTask().execute(dates);
	}

	@Override
	public void setTimeAndRefresh(long timeInMillis, boolean refresh) {
		String[] dates = new String[2];
		dates[0] = formatSegmentStart();
		// segmentCalendar is derived by updateBaseCalendar, so dates[1] is formatted only after
		// that call.
		selectedCalendar.setTimeInMillis(timeInMillis);
		updateBaseCalendar();
		dates[1] = formatSegmentStart();
		new ProgramLoadTask().execute(dates);
	}

	@Override
	public void onPrevClick() {
		// Steps of eight hours match the window length in loadChannelPrograms, so each click moves
		// by one whole segment.
		shiftByHours(-8, false);
	}

	@Override
	public void onNextClick() {
		shiftByHours(8, false);
	}

	@Override
	public void updateSegmentTexts() {
		if (pagerAdapter != null) {
			pagerAdapter.setPageLabels(prevSegmentLabel, nextSegmentLabel);
		}
	}

	@Override
	public void updateHeader() {
		super.updateHeader();

        // updateRangeBounds runs first so the flags handed to the adapter match the current
        // segment. pagerAdapter isn't null-checked, so this must not run before onCreateView.
        updateRangeBounds();
        pagerAdapter.setNavigationHidden(prevOutOfRange, nextOutOfRange);
	}

	/**
	 * The progress bar shown here is hidden when any ContentListCommand result arrives. Example: a
	 * segment starting at 20:00 requests programs from 20:00 to 04:00 the next day.
	 */
	public void loadChannelPrograms(String channelId) {
		epgProgressBar.showProgress();
		epgProgressBar.setVisibility(View.VISIBLE);
		Calendar endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(segmentCalendar.getTimeInMillis());
		String startDate = ActivityRouter.getDateFormat().format(
				segmentCalendar.getTime());
		endCalendar.add(Calendar.HOUR_OF_DAY, 8);
		String endDate = ActivityRouter.getDateFormat().format(endCalendar.getTime());

		ContentListCommand.getLiveTvList(receiver, getActivity(), channelId,
				ContentListCommand.OrderBy.STARTDATE_ASC, null,
				50000, startDate, endDate,
				"normal", false);
	}

	@Override
	public String getPageName() {
		return super.getPageName();
	}

	public void showPage(int item) {
		viewPager.setCurrentItem(item);

		// ViewPager reports no page selection when the current item doesn't change, so page 0,
		// where a new pager starts, is loaded here directly. Other pages load through
		// onPageSelected.
		if (item == 0) {
			// force load
			loadPageIfEmpty(0);
		}
	}

	@Override
	public void onRefresh() {
		handler.post(updateRunnable);
	}

	@Override
	public void onItemClick(View view) {
		if (view instanceof EPGProgramListItemView) {
			navigateToItem(((EPGProgramListItemView) view).item, "ChannelList");
		}
	}

	@Override
	public void handleCommandResult(int resultCode, Bundle bundle) {
		// Channel lists and program lists both come as ContentListCommand results. A non-empty
		// liveTv marks a program list; otherwise a non-empty channel list marks channels. Only the
		// first response element is read.
		if ("ContentListCommand".equals(bundle.getString("command"))) {
            epgProgressBar.hideAll();
            epgProgressBar.setVisibility(View.GONE);

			final MoveResponse response = bundle
					.getParcelable("result");
			if (response.contentResponseOrActionResponse != null) {
				final ContentResponseType content = (ContentResponseType) response.contentResponseOrActionResponse
						.get(0);
				if (content != null && content.liveTv != null && !content.liveTv.isEmpty()) {
					final LiveTvType firstLoadedProgram = content.liveTv.get(0);

					if (pagerAdapter != null && pagerAdapter.channels != null) {
						EPGChannelProgramsListPagerAdapter.PagerChannel foundChannel = null;

						// find currently loaded channel
						for (EPGChannelProgramsListPagerAdapter.PagerChannel channel : pagerAdapter.channels) {
							// A page's subtitle holds its channel id, the same value saveState
							// stores under "channel". The first program's channel id picks the
							// page for the whole response, and if no page matches, the programs
							// are dropped.
							if (firstLoadedProgram != null
									&& firstLoadedProgram.channel != null
									&& firstLoadedProgram.channel.id != null
									&& channel.subtitle != null
									&& channel.subtitle.equals(content.liveTv
											.get(0).channel.id)) {

								foundChannel = channel;
								break;
							}
						}

						// and finally add programs to it, sort by time
						if (foundChannel != null) {
							// Programs are appended to what the page already holds. Each program's
							// channel field is cleared only here, after the match above has read
							// it.
							for (LiveTvType liveTv : content.liveTv) {
								// clear detail fields not shown in the list
								liveTv.baseInfoText = null;
								liveTv.categories = null;
								liveTv.channel = null;
								liveTv.composers = null;
								liveTv.directors = null;
								liveTv.genres = null;
								liveTv.image = null;
								liveTv.languages = null;
								liveTv.lead = null;
								liveTv.producers = null;
								liveTv.subtitles = null;
								liveTv.tags = null;
								liveTv.writers = null;
								foundChannel.programs.add(liveTv);
							}

							// Sorting after each append keeps start order even when a page gets
							// more than one response.
							Collections.sort(foundChannel.programs,
									LiveTvType.getStartDateComparator());

                            updateHeader();
                            refreshViews();
						}
					}
				} else if (content != null && content.channel != null && !content.channel.isEmpty()){
					// channels
					channels = content.channel;
					// The new list has just replaced the static one for every instance, and pages
					// are rebuilt from it.
					rebuildChannelPages();
				}
			}

		} else {
			super.handleCommandResult(resultCode, bundle);
		}
	}

	/**
	 * Stores the visible page's channel id and the segment start. onCreateView reads the time back
	 * into selectedCalendar and derives the segment from it again.
	 */
	@Override
	public void saveState(Bundle outState) {
		if (viewPager != null) {
			int i = viewPager.getCurrentItem();
			if (pagerAdapter != null) {
				if (pagerAdapter.channels != null && i >= 0
						&& i < pagerAdapter.channels.size()) {
					EPGChannelProgramsListPagerAdapter.PagerChannel c = pagerAdapter.channels.get(i);

					if (c != null) {
						outState.putString("channel", c.subtitle);
					}
				}
			}
		}
        if (segmentCalendar != null) {
            outState.putLong("time", segmentCalendar.getTimeInMillis());
        }
	}

	/**
	 * Sorts the static list, then rebuilds one empty page per channel in that order and opens the
	 * page of selectedChannelId. selectedIndex counts the channels before the first match. With no
	 * match the first page is opened.
	 */
	public void rebuildChannelPages() {
		// Expects channels to be non-null. Rebuilt pages start empty, and showPage then loads the
		// selected one.
		Collections.sort(channels, new ChannelPositionComparator());
		pagerAdapter.channels.clear();
		boolean found = false;
		int selectedIndex = 0;
		for (ChannelType channel : channels) {
			// Example: with sorted channels A, B, C and B selected, A increments selectedIndex and
			// B sets found, so selectedIndex stays 1.
			if (!found && channel.id.equals(selectedChannelId)) {
				found = true;
			}

			if (!found) {
				selectedIndex++;
			}

			final EPGChannelProgramsListPagerAdapter.PagerChannel pagerChannel = new EPGChannelProgramsListPagerAdapter.PagerChannel(channel.title,
					channel.id, new ArrayList<LiveTvType>());

			pagerAdapter.channels.add(pagerChannel);
		}
		if (!found) {
			selectedIndex = 0;
		}

		updateHeader();
        refreshViews();

		showPage(selectedIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.epg_channels_fragment_mobile,
				container, false);

		header = (Header) rootView.findViewById(R.id.epgChannelsHeader);
		header.setLeftButton(R.drawable.back, new BackClickListener(
				getActivity()));

        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(
				getDrawerLayout()));

		epgProgressBar = (ErrorHandlerProgressBar) rootView
				.findViewById(R.id.epgChannelsProgress);

		selectedCalendar = Calendar.getInstance();
        initHelpers();

        // Saved state wins over the intent, which is read only on a fresh start.
        if (savedInstanceState == null) {
			final Intent data = getActivity().getIntent();
			if (data.hasExtra("channel")) {
				selectedChannelId = data.getStringExtra("channel");
			}
            if (data.hasExtra("time")) {
                selectedCalendar.setTimeInMillis(data.getLongExtra("time", Calendar.getInstance().getTimeInMillis()));
            }
		} else {
			if (savedInstanceState.containsKey("channel")) {
				selectedChannelId = savedInstanceState.getString("channel");
			}
			if (savedInstanceState.containsKey("time")) {
				selectedCalendar.setTimeInMillis(savedInstanceState.getLong("time", Calendar.getInstance().getTimeInMillis()));
			}
		}

        // Runs after selectedCalendar has been set from the intent or saved state, so the restored
        // time is in effect before the adapter or any load uses the segment.
        updateBaseCalendar();

		viewPager = (ViewPager) rootView
				.findViewById(R.id.epgChannelsPager);
		pagerAdapter = new EPGChannelProgramsListPagerAdapter(this,
				getActivity(), progressCalculator,
				prevSegmentLabel, nextSegmentLabel, this);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator = (TabPageIndicator) rootView
				.findViewById(R.id.epgChannelsPagerIndicator);
		tabIndicator.setViewPager(viewPager);

		// Page changes arrive through the indicator bound to the pager. channels.get(position)
		// relies on page order matching the static list.
		tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (channels != null) {
					AnalyticsParams p = AnalyticsParams
							.create()
							.put(AnalyticsParams.ParamKey.CHANNEL_NAME,
									channels.get(position).title);
					AnalyticsTracker
							.trackEvent(AnalyticsEvents.ActionEvent.SELECT_CHANNEL, p);
					loadPageIfEmpty(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// A list kept from an earlier instance is reused. Otherwise channels are requested, and
		// pages are built when they arrive.
		if (channels != null && !channels.isEmpty()) {
			rebuildChannelPages();
		} else {
			loadChannels();
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			// Drops any pending header update before the fragment goes away.
			handler.removeCallbacks(updateRunnable);
		}
		if (pagerAdapter != null) {
			pagerAdapter.cancelPositionUpdate();
		}
		super.onDestroy();
	}
}
