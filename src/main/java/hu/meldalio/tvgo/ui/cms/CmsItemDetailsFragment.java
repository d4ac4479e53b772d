/*
 * Base for CMS item detail pages. Once a subclass sets widgetItem, scheduleContentRender logs a
 * detail view, runs any cover check or over-18 warning, and calls the subclass's loadContent,
 * finishing the activity if the user declines. It also reports crosslink navigation to analytics
 * and tracks Litho views per container, so that the views of containers scrolled fully out of
 * sight are released. loadPage resets the scroll position and the current item before reloading.
 */
package hu.meldalio.tvgo.ui.cms;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.BindView;

import com.facebook.litho.LithoView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Image;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.AdultFilter;

import java.util.ArrayList;
import java.util.List;

public abstract class CmsItemDetailsFragment extends CmsBasePageFragment {
    @BindView(R.id.cms_content_detail_scroller)
    ScrollView pageScroller;

    /**
     * URL of the last item logged by trackDetailView, used so that consecutive renders of the same
     * item are logged once.
     */
    private String lastHref;

    protected WidgetItemWrapper widgetItem;

    /**
     * Litho views keyed by the hashCode of the layout they were added to; filled only through
     * addLithoView.
     */
    protected SparseArray<List<LithoView>> lithoViewsByContainer;
    /**
     * Every layout passed to addLithoView; each one is checked on every scroll.
     */
    protected List<View> containers;

    /**
     * Prefers the prev_page_title intent extra; when detached, it falls back to this page's own
     * title.
     */
    protected String getPrevPageTitle() {
        Activity act = getActivity();
        String fromLocation = null;

        if (act != null) {
            fromLocation = act.getIntent().getStringExtra("prev_page_title");
        } else {
            fromLocation = getPageTitle();
        }

        return fromLocation;
    }

    /**
     * The title of the page data loaded last, or null before any page arrived.
     */
    protected String getPageTitle() {
        ApiResult<PageResponse.Data> result = pageViewModel.getPageData().getValue();
        return result != null && result.data != null ? result.data.title : null;
    }

    /**
     * Hook for subclasses to add parameters before the detail event is sent.
     */
    protected void onStatsPrepared(EventParams params) {

    }

    /**
     * Logs the source and destination item types; nothing is sent when either item is null.
     */
    private void trackCrosslink(WidgetItemWrapper itemWrapper) {
        if (itemWrapper != null && widgetItem != null) {
            EventParams eventParams = EventParams.create()
                    .addParam(EventParam.SOURCE_TYPE, widgetItem.getType().name())
                    .addParam(EventParam.DESTINATION_TYPE, itemWrapper.getType().name());
            AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.CROSSLINK_STATS, eventParams);
        }
    }

    protected void trackDetailView() {
        // Example: loading item A, then A again, then B logs A once and B once; returning to A
        // after B logs A again.
        if (widgetItem != null && (lastHref == null || !widgetItem.getUrl().equals(lastHref))) {
            lastHref = widgetItem.getUrl();

            EventParams eventParams = EventParams.create()
                    .addParam(EventParam.FROM_LOCATION, getPrevPageTitle())
                    .addParam(EventParam.HREF, widgetItem.getUrl())
                    .addParam(EventParam.TITLE, widgetItem.getTitle())
                    .addParam(EventParam.TYPE, widgetItem.getType().name());

            // The hook runs before trackEvent so that any parameters it adds are included.
            onStatsPrepared(eventParams);
            AnalyticsManager.getInstance().trackEvent(getDetailStatsType(), eventParams);
        }
    }

    /**
     * Subclasses may override this to log under another event name.
     */
    protected EventNames.DataEvent getDetailStatsType() {
        return EventNames.DataEvent.CONTENT_DETAIL_STATISTICS;
    }

    abstract void loadContent();

    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Does nothing until widgetItem is set. A required cover check takes priority over the over-18
     * warning. Each runs loadContent on acceptance and finishes the activity otherwise; an item
     * that needs neither loads at once.
     */
    @Override
    public void scheduleContentRender() {
        if (widgetItem != null) {
            trackDetailView();
            if (widgetItem.isCoverRequired()) {

                checkCoverAndRun(new Runnable() {
                    @Override
                    public void run() {
                        loadContent();
                    }
                },
                        new Runnable() {
                            @Override
                            public void run() {
                                finishActivity();
                            }
                        }, widgetItem);

            } else if (AdultFilter.isOver18WarnRequired(widgetItem)) {

                showOver18Dialog(new Runnable() {
                    @Override
                    public void run() {
                        loadContent();
                    }
                },
                        new Runnable() {
                            @Override
                            public void run() {
                                finishActivity();
                            }
                        });

            } else {
                loadContent();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Both collections are recreated with the view, which drops entries from any earlier view.
        lithoViewsByContainer = new SparseArray<>();
        containers = new ArrayList<>();

        // On every scroll, the Litho views of each container that is not visible at all go to
        // recycleLithoViews.
        pageScroller.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect rect = new Rect();
                pageScroller.getHitRect(rect);

                for (View container : containers) {
                    if (!container.getLocalVisibleRect(rect)) {
                        recycleLithoViews(container.hashCode());
                    }
                }
            }
        });

        return v;
    }

    /**
     * Registers the view under its layout's hash, adds the layout to containers once, and then
     * attaches the view.
     */
    protected void addLithoView(ViewGroup layout, LithoView lithoView) {
        int containerHash = layout.hashCode();

        if (lithoViewsByContainer.get(containerHash) == null) {
            lithoViewsByContainer.put(containerHash, new ArrayList<LithoView>());
        }

        lithoViewsByContainer.get(containerHash).add(lithoView);

        if (!containers.contains(layout)) {
            containers.add(layout);
        }

        layout.addView(lithoView);
    }

    /**
     * Releases each Litho view of the container but keeps the list in the map; unknown hashes and
     * an empty map do nothing.
     */
    protected void recycleLithoViews(int containerHash) {
        if (lithoViewsByContainer != null && lithoViewsByContainer.size() > 0) {
            List<LithoView> lithoViews = lithoViewsByContainer.get(containerHash);

            if (lithoViews != null && lithoViews.size() > 0) {
                for(LithoView view : lithoViews) {
                    view.release();
                }
            }
        }
    }

    @Override
    protected boolean isCompact() {
        // Detail pages always use the compact form.
        return true;
    }

    @Override
    public void openWidgetItem(WidgetItemWrapper widgetItemWrapper) {
        // Only crosslink items are logged before the base class opens the item.
        if (widgetItemWrapper.isCrosslink()) {
            trackCrosslink(widgetItemWrapper);
        }

        super.openWidgetItem(widgetItemWrapper);
    }

    @Override
    public void loadPage() {
        if (pageScroller != null) {
            // Returns to the top so that a new item shown in a reused screen does not open
            // scrolled partway down.
            pageScroller.scrollTo(0,0);
        }

        // Clearing the item makes scheduleContentRender do nothing until a new item is set.
        widgetItem = null;

        super.loadPage();
    }

    /**
     * Detail pages ignore the logo and background colour branding.
     */
    @Override
    protected void applyBranding(Image logoImage, String backgroundColor) {
        // do nothing
    }
}
