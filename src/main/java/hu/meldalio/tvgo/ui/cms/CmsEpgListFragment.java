package hu.meldalio.tvgo.ui.cms;

import com.facebook.litho.sections.widget.RecyclerCollectionComponent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.facebook.litho.LithoView;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.litho.epglist.EpgListSection;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.Channel;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * EPG program list loaded page by page, 10 items at a time. offset holds the running offset,
 * and widgetWrappers holds everything loaded so far.
 */
public class CmsEpgListFragment extends CmsRefreshablePageFragment {
    private String channelFilter;
    private List<WidgetItemWrapper> widgetWrappers;
    private Date startTime;
    private int loadedCount;
    private MutableLiveData<AllChannelResp> channelsLiveData;

    // appendWrappers: adds the items to the target list, flagged by their favorite state
    private static void appendWrappers(List<WidgetItemWrapper> from, List<WidgetItemWrapper> to) {
        // A null source or target list is ignored. Items are modified in place before they are
        // added.
        if (from == null || to == null) {
            return;
        }

        for (WidgetItemWrapper item : from) {
            item.setFlagged(item.isFavorited());
            to.add(item);
        }
    }

    // buildChannelWrappers: applies the parent's channel data to the items when the session is valid
    private List<WidgetItemWrapper> buildChannelWrappers() {
        // With a valid session the result is a new list, which is empty when there is no parent or
        // no items. Without a session the existing list instance is returned unchanged.
        if (UserPersisterHelper.getInstance().hasValidSession()) {
            List<WidgetItemWrapper> items = new ArrayList<>();
            CmsEpgFragmentMobile parent = getMobileFragment();
            if (parent != null && widgetWrappers != null && widgetWrappers.size() > 0) {
                List<Channel> memChannels = parent.epgManager.memChannels;
                for (WidgetItemWrapper item : widgetWrappers) {
                    items.add(item.applyFavorited(memChannels).applySubscription(memChannels));
                }
            }
            return items;
        }
        return widgetWrappers;
    }

    // requests the next page of programs within the hour after the start time
    private void requestEpgPage() {
        Date endTime = new Date();
        // 3599 * 1000 = 3,599,000 ms. For startTime 20:00:00 the request covers 20:00:01 to
        // 20:59:59. startTime must be non-null here.
        endTime.setTime(startTime.getTime() + 3599 * 1000);
        // The "fav" filter sends a null channel filter; any other value is sent as given.
        pageViewModel.loadEpgRange(Utils.getCmsFullTimeFormat().format(new Date(startTime.getTime() + 1000)), Utils.getCmsFullTimeFormat().format(endTime),
                10, offset, null, null, "fav".equals(channelFilter) ? null : channelFilter);
    }

    // getMobileFragment: returns the parent fragment if it is the mobile EPG fragment
    private CmsEpgFragmentMobile getMobileFragment() {
        final Fragment fragment = getParentFragment();
        if (fragment instanceof CmsEpgFragmentMobile) {
            return (CmsEpgFragmentMobile) fragment;
        }
        return null;
    }

    private RecyclerCollectionComponent buildComponent() {
        List<WidgetItemWrapper> cloned = copyWidgetItems(widgetWrappers);

        final EpgListSection epgSection = EpgListSection.create(lithoSections).cmsEpgListFragmentRef(this).results(cloned).showProgress(isRefreshing).build();

        return RecyclerCollectionComponent.create(lithoContext).disablePTR(true).section(epgSection).build();
    }

    @Override
    public void onPause() {
        CmsEpgFragmentMobile parent = getMobileFragment();
        // stop observing the parent's page data
        if (parent != null) {
            parent.pageViewModel.getPageData().removeObservers(this);
        }

        super.onPause();
    }

    @Override
    protected String getFromLocationName() {
        return "Epg";
    }

    @Override
    protected void renderContent(ViewGroup container) {
        // Nothing renders until the Litho context, sections, startTime and container all exist.
        if (lithoContext == null || lithoSections == null || startTime == null || container == null) {
            return;
        }

        // The LithoView is reused only while it is still a child of this container; otherwise the
        // container is cleared and a new view added.
        if (lithoView != null && container.indexOfChild(lithoView) != -1) {
            // Set updated component to existing LithoView, causing a UI update
            lithoView.setComponent(buildComponent());
        } else {
            final RecyclerCollectionComponent component = buildComponent();

            lithoView = LithoView.create(lithoContext, component);

            container.removeAllViews();
            container.addView(lithoView);
        }
    }

    @Override
    protected void setPageTitle(PageResponse.Data data) {
        // the page title is not changed here
    }

    protected void resetState() {
        // startTime is replaced only when the arguments contain "startTime"; otherwise the
        // previous value stays, which may be null.
        offset = 0;
        hasMore = false;
        isLoading = false;
        widgetWrappers = new CopyOnWriteArrayList<>();
        Bundle args = getArguments();
        if (args != null && args.containsKey("startTime")) {
            startTime = new Date();
            startTime.setTime(args.getLong("startTime"));
        }
    }

    @Override
    protected void onPageWidgets(Object data) {
        addWidgets((PageResponse.Data) data);
    }

    @Override
    protected void onPageTitle(Object data) {
        setPageTitle((PageResponse.Data) data);
    }

    @Override
    protected void applyFilters(PageResponse.Data data, CmsLoaderActivity activity) {
        // the filter is passed to CmsEpgActivity in addWidget
    }

    @Override
    protected void addWidget(Widget widget, PageResponse.Data.PageType templateId) {
        CmsEpgFragmentMobile parent = getMobileFragment();
        FragmentActivity activity = getActivity();
        // An empty filter value also passes widget.total to setChannelIndex.
        if (activity instanceof CmsEpgActivity && widget.filterItems != null) {
            ((CmsEpgActivity) activity).setFilter(widget.filterItems);
            if (TextUtils.isEmpty(widget.filterItems.value)) {
                ((CmsEpgActivity) activity).setChannelIndex(widget.total);
            }
        }
        if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
            List<WidgetItemWrapper> merged = new ArrayList<>();
            List<WidgetItemWrapper> loaded = new ArrayList<>();
            for (WidgetItem item : widget.widgetItems) {
                // The programs of each channel are flattened into one list, and each program takes
                // its channel's icon.
                if (item.channelPrograms != null && item.channelPrograms.liveTvs != null && item.channelPrograms.liveTvs.size() > 0) {
                    for (WidgetItem next : item.channelPrograms.liveTvs) {
                        next.icon = item.icon;
                        WidgetItemWrapper wrap = WidgetItemWrapper.create(next, CmsConstants.ImageRatio.ICON);
                        // New items start flagged; in favorites mode appendWrappers then resets
                        // every flag to the favorite state.
                        wrap.setFlagged(true);
                        if (parent != null) {
                            wrap.applySubscription(parent.epgManager.memChannels);
                            wrap.applyFavorited(parent.epgManager.memChannels);
                        }
                        loaded.add(wrap);
                    }
                }
            }

            // in the favorites channel list the merged items are flagged by their favorite state
            if (UserPersisterHelper.getInstance().hasValidSession() && "fav".equals(channelFilter)) {
                appendWrappers(widgetWrappers, merged);
                appendWrappers(loaded, merged);
            } else {
                if (widgetWrappers != null) {
                    merged.addAll(widgetWrappers);
                }
                merged.addAll(loaded);
            }
            widgetWrappers = merged;
            loadedCount += loaded.size();
        }

        // The offset grows by 10 even when the page had no items. Setting hasMore true stops
        // further requests in onScrolled. With total 25 that happens after the third page, when
        // offset is 30.
        offset += 10;
        if (offset >= widget.total) {
            hasMore = true;
        }

        scheduleContentRender();
    }

    @Override
    protected void addWidgets(PageResponse.Data data) {
        if (data != null && data.widgets != null && data.widgets.size() > 0) {
            Widget widget = data.widgets.get(0);
            if (widget != null) {
                addWidget(widget, data.pageTemplate);
            }
        }

        // The scroll check is posted so it runs after addWidget has updated loadedCount. When getView()
        // returns null, no check runs.
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    onScrolled(loadedCount);
                }
            });
        }
    }

    public void onChannelsLoaded(AllChannelResp response) {
        // The response is not read. The items are rebuilt from the parent's
        // epgManager.memChannels.
        widgetWrappers = buildChannelWrappers();
    }

    @Override
    protected void finishWithError() {
        // no op
    }

    @Override
    public void loadPage() {
        // channelsLiveData is created once and marks that a first load happened. Before that,
        // setFilter only stores the filter.
        if (channelsLiveData == null) {
            channelsLiveData = new MutableLiveData<>();
        }
        // Counters and startTime are reset before the request, because requestEpgPage reads both.
        resetState();
        requestEpgPage();
    }

    public void setFilter(String channelFilter) {
        this.channelFilter = channelFilter;
        if (channelsLiveData != null) {
            loadPage();
            showProgress();
        }
    }

    @Override
    public void onScrolled(int loadedCount) {
        this.loadedCount = loadedCount;
        // The next page is requested once more than half the list is seen. With 21 items,
        // loadedCount must exceed 10 (integer division). isLoading stays true until the page arrives.
        if (!isLoading && !hasMore && loadedCount > widgetWrappers.size() / 2) {
            isLoading = true;
            showProgress();
            requestEpgPage();
        }
    }


    public void openDetail(WidgetItemWrapper wrapper) {
        CmsEpgFragmentMobile parent = getMobileFragment();
        if (parent != null) {
            parent.showProgramInfo(getActivity(), wrapper.isBlackout(), getFragmentManager(), this);
        }
    }

    public void openChannel(WidgetItemWrapper channel) {
        CmsEpgFragmentMobile parent = getMobileFragment();
        if (parent != null) {
            // add/remove channel from favorites
            parent.toggleFavorite(channel.isFavorited(), String.valueOf(channel.getChannelExternalId()), this, channel.getChannelTitle());
        }
    }

    public void playItem(WidgetItemWrapper item) {
        CmsEpgFragmentMobile parent = getMobileFragment();
        if (parent != null) {
            showProgress();

            // A live item plays directly; otherwise the programs on its channel are looked up for
            // the current time.
            if (item.isLiveNow()) {
                parent.epgManager.startPlay(item, this, false, null);
            } else {
                parent.epgManager.getLiveTvListAtTimeByChannel(Calendar.getInstance(), getActivity(), item.getChannelId());
            }
        }
    }

    @Override
    public String getScreenName() {
        return "CmsEpgList";
    }
}
