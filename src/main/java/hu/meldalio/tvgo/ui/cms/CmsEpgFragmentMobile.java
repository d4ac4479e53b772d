/*
 * Shows a 24-page hourly programme guide for one chosen day on mobile, with a collapsible day
 * picker and a button that jumps back to the current hour. onResume asks epgManager for channels.
 * The first time the channel callback onAllChannels arrives, it builds the pager through
 * onViewsBound; after that it only hands the fresh channels to each hourly list page. The shared
 * Calendar selectedDay holds both the chosen day and the hour of the visible page, and
 * onViewsBound, the page listener, scrollToCurrentHour and the now button all rewrite it. A
 * handler tick at the start of each hour keeps the now button's visibility current, and onPause
 * cancels it.
 */
package hu.meldalio.tvgo.ui.cms;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItem;
import hu.meldalio.tvgo.util.EPGManager;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own listener for channel lists, favourite changes and play responses, so callbacks
 * started through epgManager with this fragment come back to the methods below.
 */
public class CmsEpgFragmentMobile extends CmsEpgFragmentBase implements AllChannelCallback.Listener, FavoMgmtCallback.Listener, PlayCallback.Listener {

    @BindView(R.id.cms_epg_day_selector_title)
    CmsEpgDaySelectorItem daySelectorTitle;

    @BindView(R.id.cms_epg_now_button)
    TextView nowButton;

    /**
     * Null until onViewsBound first runs; onAllChannels and applyFilter use that null to tell
     * whether the hourly pages exist yet.
     */
    private CmsFragmentPagerAdapter pagerAdapter;

    /**
     * Kept so that onViewsBound can detach the previous listener before attaching a new one when
     * it rebuilds the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Recreated on each onResume and used only to post hourTickRunnable.
     */
    protected Handler handler;

    @Override
    public String getScreenName() {
        return "CmsEpg";
    }

    /**
     * Refreshes the now button, then reposts itself through Utils for the start of the next hour,
     * so a single call keeps it ticking until onPause removes it from handler.
     */
    private Runnable hourTickRunnable = new Runnable() {
        @Override
        public void run() {
            CmsEpgFragmentMobile.this.updateNowButtonVisibility();
            Utils.postRunnableToHandlerNextHourStart(handler, this);
        }
    };

    /**
     * Hides the now button only when selectedDay matches the clock in both day of year and hour of
     * day; a null selectedDay is first set to now, which hides the button.
     */
    private void updateNowButtonVisibility() {
        if (selectedDay == null) {
            selectedDay = Calendar.getInstance();
        }

        Calendar today = Calendar.getInstance();

        // Example: at 15:10 on day 100, page 15 of day 100 hides the button, while page 16, or
        // page 15 of day 101, shows it.
        if (today.get(Calendar.DAY_OF_YEAR) == selectedDay.get(Calendar.DAY_OF_YEAR) &&
                today.get(Calendar.HOUR_OF_DAY) == selectedDay.get(Calendar.HOUR_OF_DAY)) {
            nowButton.setVisibility(View.GONE);
        } else {
            nowButton.setVisibility(View.VISIBLE);
        }
    }

    private void showDaySelector() {
        daySelectorTitle.setmSelected(true);
        refreshDaySelector();
    }

    /**
     * An open title item builds the day list; a closed one hides the scroller and shows the
     * selected day as its text. The colours follow the new state in both cases.
     */
    private void refreshDaySelector() {
        if (daySelectorTitle.isDaySelected()) {
            buildDaySelector();
        } else {
            daySelectorScroller.setVisibility(View.GONE);
            daySelectorTitle.setItemText(selectedDay);
        }
        daySelectorTitle.updateColors();
    }

    @Override
    protected void bindDaySelector(CmsEpgDaySelectorItem item) {
    }

    private void hideDaySelector() {
        daySelectorTitle.setmSelected(false);
        refreshDaySelector();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Channels are fetched only with a valid session; without one, onViewsBound does not wait
        // for them.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            epgManager.getChannels(false, false, this);
        }

        // On the first resume there is no chosen day, so the now path picks today and builds the
        // pages; otherwise only the day selector is redrawn.
        if (selectedDay == null) {
            onNowButtonClicked();
        } else {
            refreshDaySelector();
        }

        // A new Handler on every resume; running the runnable directly updates the button at once
        // and schedules the next hourly tick.
        handler = new Handler();
        hourTickRunnable.run();

        daySelectorTitle.setDropdownVisible(true);
    }

    @Override
    public void onPause() {
        // Stops the hourly tick so it does not touch views while the fragment is paused.
        if (handler != null) {
            handler.removeCallbacks(hourTickRunnable);
        }

        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // epgManager receives its collaborators before the observer below can call into it.
        epgManager.setup(channelRepository, memApiClient, sessionManager, streamManager, pageViewModel);

        pageViewModel.getPageData().observe(getViewLifecycleOwner(), new Observer<ApiResult<PageResponse.Data>>() {
            @Override
            public void onChanged(ApiResult<PageResponse.Data> pageDataResult) {
                Widget widget = null;

                // Only a successful result whose first widget carries reqCode
                // REQ_CHANNEL_PROGRAM_AT_TIME starts playback. That path returns before
                // hideProgress and leaves the progress indicator up; every other result hides it.
                if (pageDataResult.isSuccess() && pageDataResult.data != null) {
                    if (pageDataResult.data.widgets != null && pageDataResult.data.widgets.size() > 0) {
                        widget = pageDataResult.data.widgets.get(0);

                        if (pageDataResult.data.reqCode == EPGManager.REQ_CHANNEL_PROGRAM_AT_TIME) {
                            epgManager.startPlayChannelProgramAtTime(widget, CmsEpgFragmentMobile.this);
                            return;
                        }
                    }
                }

                CmsEpgFragmentMobile.this.hideProgress();
            }
        });

        sessionManager.observe(this, streamManager, this.apiClient);

        return v;
    }

    @Override
    protected void onDaySelected(long newSelectedDay) {
        // Moves selectedDay to the picked day and rebuilds all 24 pages for it.
        selectedDay.setTimeInMillis(newSelectedDay);
        onViewsBound();
    }

    public void showProgramInfo(final FragmentActivity activity, boolean fromPrev, final FragmentManager fragmentManager, final CmsEpgListFragment fragment) {
        epgManager.showInfo(activity, fromPrev, channelRepository.hasSubscribed(), fragmentManager, fragment);
    }

    @Override
    public void onAllChannels(AllChannelResp response) {
        // store channels only if response is not empty
        if (response.channellist != null && response.channellist.size() > 0) {
            epgManager.memChannels = response.channellist;
        }

        // Favourite ids are refreshed even when the response was empty and the stored channels
        // were kept.
        epgManager.updateFavoChannelIds();

        // The first channel arrival builds the pager, because onViewsBound returned early while
        // memChannels was null. Later arrivals give the response to each existing list page and
        // redraw it in place.
        if (pagerAdapter == null) {
            onViewsBound();
        } else {
            Fragment f;

            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                f = pagerAdapter.getItem(i);
                if (f instanceof CmsEpgListFragment) {
                    CmsEpgListFragment epgListFragment = (CmsEpgListFragment) f;
                    epgListFragment.onChannelsLoaded(response);
                    epgListFragment.scheduleContentRender();
                }
            }
        }

        super.onAllChannels(response);
    }

    @Override
    public void onVod(PlayResp response) {

    }

    @Override
    public void onPlaybill(PlayResp response) {

    }

    @Override
    public void onChannel(PlayResp response) {
        // Only channel play responses are passed on; the VOD and playbill callbacks above are
        // empty.
        epgManager.parsePlayResp(response, this);
    }

    public void toggleFavorite(boolean isFavo, String channelId, CmsEpgListFragment listener, String channelTitle) {
        // Progress is shown while epgManager changes the favourite state through favoriteViewModel
        // and favoriteCallback.
        showProgress();
        epgManager.toggleChannelFavoState(isFavo, channelId, favoriteViewModel, favoriteCallback, listener, channelTitle);
    }

    @Override
    public void applyFilter(String filter) {
        // Before the pager exists there are no list pages to filter; pages built later read the
        // filter from CmsEpgActivity in onViewsBound.
        if (pagerAdapter != null) {
            Fragment f;

            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                f = pagerAdapter.getItem(i);
                if (f instanceof CmsEpgListFragment) {
                    CmsEpgListFragment epgListFragment = (CmsEpgListFragment) f;
                    epgListFragment.setFilter(filter);
                }

            }
        }
    }

    @Override
    protected void onViewsBound() {
        // With a valid session the pages wait for channels; onAllChannels calls back here once
        // memChannels is set.
        if (UserPersisterHelper.getInstance().hasValidSession() && epgManager.memChannels == null) {
            return;
        }

        initSelectedDay();
        updateDaySelectors();
        pagerAdapter = new CmsFragmentPagerAdapter(getChildFragmentManager());

        // Resets the time to midnight so that each page start below falls on an exact hour.
        selectedDay.set(Calendar.HOUR_OF_DAY, 0);
        selectedDay.set(Calendar.MINUTE, 0);
        selectedDay.set(Calendar.SECOND, 0);
        selectedDay.set(Calendar.MILLISECOND, 0);
        pagerAdapter.notifyDataSetChanged();

        // Builds one page per hour. For example, page 14 of a chosen day gets a startTime of
        // 14:00:00.000 and a title from Utils.formatTimeToString. After the loop selectedDay sits
        // at hour 23 until scrollToCurrentHour resets it.
        for (int h = 0; h < 24; h++) {
            selectedDay.set(Calendar.HOUR_OF_DAY, h);
            CmsEpgListFragment fragment = new CmsEpgListFragment();

            CmsLoaderActivity cmsLoaderActivity = getCmsActivity();
            if (cmsLoaderActivity instanceof CmsEpgActivity) {
                fragment.setFilter(((CmsEpgActivity) cmsLoaderActivity).getCurrentFilterValue());
            }

            Bundle args = new Bundle();
            args.putLong("startTime", selectedDay.getTimeInMillis());
            fragment.setArguments(args);

            pagerAdapter.addFragment(fragment, Utils.formatTimeToString(new Date(selectedDay.getTimeInMillis())));
        }
        pager.setAdapter(pagerAdapter);
        // Removing the old listener keeps rebuilt pagers from stacking duplicate listeners.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position equals the hour, so swiping keeps the hour in selectedDay in
                // step with the visible page.
                selectedDay.set(Calendar.HOUR_OF_DAY, position);
                updateNowButtonVisibility();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        // Always opens on the clock's current hour, even for another day; for example, 09:40 now
        // opens page 9.
        scrollToCurrentHour();
        updateNowButtonVisibility();
    }

    @Override
    protected LinearLayout.LayoutParams createDayListParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void scrollToCurrentHour() {
        // Writes the current hour into selectedDay before paging, so the page listener and the
        // button check see a matching hour.
        selectedDay.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

        pager.setCurrentItem(selectedDay.get(Calendar.HOUR_OF_DAY));
    }

    @Override
    public void onDone() {
        hideProgress();
        // Reloading the channels ends in onAllChannels, which refreshes the existing pages.
        epgManager.getChannels(false, false, this);
    }

    @Override
    public boolean supportsSearch() {
        // While the day list is open, this call closes it and returns true instead of asking the
        // base class.
        if (daySelectorScroller.getVisibility() == View.GONE) {
            return super.supportsSearch();
        } else {
            // hide day selector
            hideDaySelector();
            return true;
        }
    }

    @Override
    protected void onDayClick(View view) {
        super.onDayClick(view);
        hideDaySelector();
    }

    @OnClick
    void onDaySelectorClicked() {
        if (daySelectorScroller.getVisibility() == View.GONE) {
            showDaySelector();
        } else {
            hideDaySelector();
        }
    }

    @OnClick
    void onNowButtonClicked() {
        // Resets to the present; onViewsBound then rebuilds the pages and scrolls to the current
        // hour.
        selectedDay = Calendar.getInstance();
        this.onViewsBound();
        refreshDaySelector();
    }
}
