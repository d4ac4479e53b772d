/*
 * Base for CMS page fragments that keep paging state: loading, refreshing, more-available, total,
 * limit and offset. A page result clears isLoading, is handled by the parent and then hides
 * progress. Progress changes only toggle isRefreshing and schedule a re-render.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.resource.ApiResult;

import java.util.ArrayList;

public abstract class CmsRefreshablePageFragment extends CmsBasePageFragment {
    protected boolean isLoading, isRefreshing, hasMore;
    protected int total, limit, offset;

    @Override
    protected void handlePageResource(ApiResult<PageResponse.Data> data) {
        // Cleared before the parent handles the result, so code run there already sees the load as
        // finished.
        isLoading = false;
        super.handlePageResource(data);
        hideProgress();
    }

    @Override
    protected void ensureWidgetList() {
        // An existing list is kept, so items already added survive.
        if(widgetItems == null) {
            widgetItems = new ArrayList<>();
        }
    }

    /**
     * Only sets isRefreshing and schedules a re-render; hideProgress below clears it again.
     */
    @Override
    public void showProgress() {
        isRefreshing = true;
        scheduleContentRender();
    }

    @Override
    public void hideProgress() {
        isRefreshing = false;
        scheduleContentRender();
    }
}
