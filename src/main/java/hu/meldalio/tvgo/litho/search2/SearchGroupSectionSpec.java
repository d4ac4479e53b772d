/*
 * Static methods of a Litho group section, called by the generated ResultListSection. resetState
 * seeds the state, createService and bindService make the loader and send the first search,
 * onViewportChanged asks for later pages, and updateAfterLoad takes each answer. After reset, the
 * shared state (results, offset, fetching, complete, initialized) changes through
 * ResultListSection's update calls. These reach the small methods at the end, which write the
 * given StateValues. Activity calls go through the activity stored in state, on its UI thread.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.EventHandler;
import com.facebook.litho.StateValue;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.RenderInfo;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Search;
import hu.meldalio.tvgo.di.LithoComponentImpl;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Spec behind ResultListSection: a paged list of search results. The first page is asked when the
 * loader is bound, the next one when the list is scrolled near its end; each loaded page is
 * appended and reported to the search activity.
 */
@GroupSectionSpec
public class SearchGroupSectionSpec {

    /**
     * Rows asked per request. The next offset is the count of rows already loaded, so a full page
     * moves the offset by exactly this much.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Runs when the section is first created. Results start empty and every flag false, and
     * initialized false is what makes bindService send the first search.
     */
    static void resetState(SectionContext c, StateValue<List<WidgetItemWrapper>> results, StateValue<String> userQuery,
                           StateValue<SearchCmsActivity> activityRef, StateValue<Integer> offsetParam,
                           StateValue<Integer> titleCount, StateValue<Boolean> fetching, StateValue<Boolean> initialized,
                           StateValue<Boolean> complete, StateValue<HashMap<String, Object>> userFilters,
                           String query, SearchCmsActivity activity, int limit, HashMap<String, Object> filters) {
        results.set(new ArrayList<WidgetItemWrapper>());
        userQuery.set(query);
        activityRef.set(activity);
        offsetParam.set(0);
        titleCount.set(0);
        fetching.set(false);
        initialized.set(false);
        complete.set(false);
        userFilters.set(filters);
    }

    /**
     * Each call builds a new loader through LithoComponentImpl's component graph.
     */
    static CmsSearchLoader createService(SectionContext c, List<WidgetItemWrapper> results, int offset, int limit) {
        return LithoComponentImpl.create().createLithoComponent().createLoader();
    }

    /**
     * The first page is asked once, when the section is first bound.
     */
    static void bindService(SectionContext c, CmsSearchLoader loader, String userQuery, int titleCount,
                            boolean initialized, HashMap<String, Object> userFilters) {
        // The output is set on every bind so the loader's answers reach this section's update
        // event, even when no first search is sent.
        loader.setOutput(ResultListSection.newUpdateStateEvent(c));
        if (!initialized) {
            // Marking initialized before searching keeps a later bind from asking for page one
            // again.
            ResultListSection.setInitialized(c, true);
            ResultListSection.setFetching(c, true);
            ResultListSection.setActivityProgressIndicator(c, true);
            loader.search(userQuery, 0, PAGE_SIZE, userFilters);
        }
    }

    /**
     * Clears the loader when the section gives it up.
     */
    static void releaseService(SectionContext c, CmsSearchLoader loader) {
        loader.clear();
    }

    /**
     * One DataDiffSection over the results list. Each row is rendered through the create-child
     * event, which carries the activity along.
     */
    static Children createChildren(SectionContext c, List<WidgetItemWrapper> results, SearchCmsActivity activity) {
        return Children.create()
                .child(DataDiffSection.<WidgetItemWrapper>create(c)
                        .data(results)
                        .renderEventHandler((EventHandler) ResultListSection.newCreateChildEvent(c, activity)))
                .build();
    }

    /**
     * Wraps one result in a ResultItemComponent bound to that item and the activity.
     */
    static RenderInfo createWidget(SectionContext c, WidgetItemWrapper item, SearchCmsActivity activity) {
        return ComponentRenderInfo.create()
                .component(ResultItemComponent.create(c).setItem(item).setActivity(activity).build())
                .build();
    }

    /**
     * The next page is asked when the last visible row is in the last fifth of the loaded rows,
     * unless a page is on its way or all were loaded.
     */
    static void onViewportChanged(SectionContext c, int firstVisibleIndex, int lastVisibleIndex,
                                  int firstFullyVisibleIndex, int lastFullyVisibleIndex, int totalCount,
                                  CmsSearchLoader loader, List<WidgetItemWrapper> results, String userQuery,
                                  SearchCmsActivity activity, int titleCount, boolean fetching, boolean complete,
                                  HashMap<String, Object> userFilters) {
        // With 20 rows loaded, loaded / 5 is 4, so the next page is asked once the last visible
        // index reaches 15 (20 - 1 - 4), at offset 20. loaded > 0 keeps an empty list from asking,
        // since page one comes from bindService.
        int loaded = results == null ? 0 : results.size();
        if (loader != null && !fetching && !complete && loaded > 0 && lastVisibleIndex >= loaded - 1 - loaded / 5) {
            ResultListSection.setFetching(c, true);
            ResultListSection.setActivityProgressIndicator(c, true);
            // Setting fetching first blocks repeat requests from further scrolling until
            // updateAfterLoad clears it.
            loader.search(userQuery, loaded, PAGE_SIZE, userFilters);
        }
    }

    /**
     * A loaded page: its items are appended, and the list is complete when it holds the total.
     */
    static void updateAfterLoad(SectionContext c, List<WidgetItemWrapper> items, int total,
                                List<WidgetItemWrapper> results, SearchCmsActivity activity, Search search, String title) {
        // results still holds only the earlier rows here, so the new page is added to the count.
        // For example, 20 held plus 20 new against a total of 35 gives 40, which marks the list
        // complete. An empty or null page also ends paging.
        int loaded = (results == null ? 0 : results.size()) + (items == null ? 0 : items.size());
        ResultListSection.updateData(c, items);
        ResultListSection.setComplete(c, items == null || items.isEmpty() || loaded >= total);
        // Until this runs, onViewportChanged asks for no further page.
        ResultListSection.setFetching(c, false);
        ResultListSection.setActivitySearchFilters(c, search);
        ResultListSection.setActivityTitleCount(c, total, title);
        ResultListSection.setActivityProgressIndicator(c, false);
    }

    /**
     * Builds a new list instead of adding to the held one, so the list the diff section already
     * holds is not changed under it. A null list or page counts as empty, and the offset follows
     * the new size.
     */
    static void appendItems(StateValue<List<WidgetItemWrapper>> results, StateValue<Integer> offset, List<WidgetItemWrapper> items) {
        List<WidgetItemWrapper> all = new ArrayList<>();
        if (results.get() != null) {
            all.addAll(results.get());
        }
        if (items != null) {
            all.addAll(items);
        }
        results.set(all);
        offset.set(all.size());
    }

    static void setEndReachedState(StateValue<Boolean> fetching, boolean value) {
        fetching.set(value);
    }

    static void setHasMoreState(StateValue<Boolean> complete, Boolean value) {
        complete.set(value);
    }

    static void setLoadingState(StateValue<Boolean> initialized, Boolean value) {
        initialized.set(value);
    }

    static void setIntState(StateValue<Integer> offset, int value) {
        offset.set(value);
    }

    /**
     * State updates are applied on the sections' change set thread, so the activity is told on its
     * UI thread.
     */
    static void toggleActivityPanel(StateValue<SearchCmsActivity> activityRef, Boolean show) {
        // With no activity stored, the update does nothing.
        final SearchCmsActivity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (show) {
                    activity.showProgress();
                } else {
                    activity.hideProgress();
                }
            });
        }
    }

    /**
     * Hands the page's search object to the activity on its UI thread.
     */
    static void postSearchToActivity(StateValue<SearchCmsActivity> activityRef, Search search) {
        final SearchCmsActivity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> activity.applySearch(search));
        }
    }

    /**
     * Passes the total and title of the latest page to the activity on its UI thread.
     */
    static void notifyActivityPage(StateValue<SearchCmsActivity> activityRef, int total, String title) {
        final SearchCmsActivity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> activity.showResults(total, title));
        }
    }
}
