/*
 * Shows the items of the first widget of a CMS page in a Litho grid and loads more items page by
 * page as the user scrolls. addWidgets stores the paging counters (total, offset, limit) from the
 * response and keeps already loaded items in front of the new ones. onScrolled uses those counters
 * to request the next page through the page view model, or sets hasMore once everything is loaded.
 * renderContent then rebuilds the section with the right column count and progress flag.
 * clearWidgetList resets the counters so paging starts again from zero.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.ViewGroup;

import com.facebook.litho.LithoView;
import com.facebook.litho.sections.widget.GridRecyclerConfiguration;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.litho.cms.CmsItemListPageSection;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.filter.FilterViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Page fragment listing the items of the first widget of a CMS page, loading further items while scrolling.
 */
public class CmsItemListPageFragment extends CmsRefreshablePageFragment {

    @Override
    protected void renderContent(ViewGroup container) {
        if (lithoContext == null || lithoSections == null || widgetItems == null) {
            return;  // Nothing to render until the context and the items are set
        }
        // The progress row is shown only while hasMore is false; after onScrolled finds no more
        // items it sets hasMore, and the next render hides the row.
        RecyclerCollectionComponent sectionTree = RecyclerCollectionComponent.create(lithoContext).disablePTR(true)
                .section(CmsItemListPageSection.create(lithoSections).setFullWidth(container.getMeasuredWidth()).setShowProgress(!hasMore)
                        .setWidget((widgetItems == null || widgetItems.size()<=0 || widgetItems.get(0) == null) ? WidgetEntity.createEmpty() : widgetItems.get(0))
                        .setFragment(this)
                        .setColumns(getColumnCount()).build())
                .recyclerConfiguration(GridRecyclerConfiguration.create().numColumns(getColumnCount()).build())
                .build();
        // The first render creates the LithoView and replaces the container's children; later
        // renders only swap the component, so the same view stays attached.
        if (lithoView == null) {
            lithoView = LithoView.create(lithoContext, sectionTree);
            container.removeAllViews();
            container.addView(lithoView);
        } else {
            lithoView.setComponent(sectionTree);
        }

    }

    /**
     * Portrait gives 1 column for an article list widget and 2 for any other; landscape gives 4
     * when the widget's aspect ratio equals cmsListItemWidthLandDp and 6 otherwise. With no usable
     * first widget the result is 1.
     */
    protected int getColumnCount() {
        if (widgetItems == null || widgetItems.size() == 0 || widgetItems.get(0) == null) {
            return 1;
        } else if (OTTClientApplication.isPortraitMode()) {
            if (widgetItems.get(0).widgetType == Widget.WidgetType.ARTICLE_LIST_BY_PAGE) {
                return 1;
            }
            return 2;
        }
        if (widgetItems.get(0).getAspectRatio() == OTTClientApplication.cmsListItemWidthLandDp) {
            return 4;
        }
        return 6;
    }

    @Override
    protected void clearWidgetList() {
        super.clearWidgetList();
        // Resets the paging counters so the next scroll does not continue from the old offset.
        total = offset = 0;
        hasMore = false;
    }

    @Override
    public String getScreenName() {
        return "CmsItemListPage";
    }

    @Override
    protected void onPageWidgets(Object data) {
        addWidgets((PageResponse.Data) data);
    }

    @Override
    protected void addWidgets(PageResponse.Data pageData) {
        // A new list replaces widgetItems; the old one is kept only to copy its first widget's
        // items back in front.
        List<WidgetEntity> prevItems = widgetItems;
        widgetItems = new ArrayList<WidgetEntity>();
        if (pageData != null) {
            if (pageData.widgets != null && pageData.widgets.size() > 0) {
                Widget widget = pageData.widgets.get(0);
                // total holds the widget's total and offset its offset; onScrolled
                // relies on this mapping.
                total = widget.total;
                offset = widget.offset;
                limit = widget.limit;
                addWidget(widget, pageData.pageTemplate);
            }
        }

        // Keep the already loaded items in front of the new ones
        if (prevItems != null && prevItems.size() > 0 && widgetItems != null && widgetItems.size() > 0) {
            // Only the first widget's items are merged, matching the single widget this page
            // renders.
            widgetItems.get(0).items.addAll(0, prevItems.get(0).items);
        }
    }

    @Override
    public void onScrolled(int lastItemVisible) {
        // Loading starts only once the last visible index passes half the loaded items; with 20
        // items, index 10 returns here and index 11 goes on.
        if (isLoading || hasMore || (widgetItems != null && widgetItems.size() > 0 && lastItemVisible <= widgetItems.get(0).items.size() / 2)) {
            return;
        }
        // Example: total 50, limit 20. Offset 0 requests offset 20, then offset 20 requests offset
        // 40; at offset 40, 50 > 60 is false, so hasMore is set.
        if (total > offset + limit) {
            // Further items can be loaded
            if (pageViewModel.getPageData().getValue() == null || ((ApiResult<PageResponse.Data>) pageViewModel.getPageData().getValue()).data == null) {
                return;
            }

            PageResponse.Data pageData = ((ApiResult<PageResponse.Data>) pageViewModel.getPageData().getValue()).data;
            if (pageData.href != null) {
                // isLoading makes later scroll events return early while this request is in
                // flight.
                isLoading = true;
                showProgress();

                CmsLoaderActivity baseActivity = getCmsActivity();
                FilterViewModel filterViewModel = null;
                if (baseActivity instanceof CmsTitleActivity) {
                    CmsTitleActivity titleBaseActivity = (CmsTitleActivity) baseActivity;
                    if (titleBaseActivity.hasSearchFilters()) {
                        filterViewModel = titleBaseActivity.getFilterViewModel();
                    }
                }
                // Filter parameters are sent only when the hosting activity is a CmsTitleActivity
                // with search filters; otherwise the request is unfiltered.
                pageViewModel.loadPage(pageData.href,
                        (filterViewModel != null ? buildFilterParams((List) filterViewModel.getFilters().getValue()) : null), offset + limit, limit);
            }
        } else {
            // All items loaded
            hasMore = true;
            scheduleContentRender();
        }
    }

}
