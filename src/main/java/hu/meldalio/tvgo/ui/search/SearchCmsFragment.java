package hu.meldalio.tvgo.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import com.facebook.litho.LithoView;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.litho.search2.ResultListSection;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.filter.FilterView;

import java.util.HashMap;
import java.util.List;

public class SearchCmsFragment extends CmsBaseFragment<PageResponse.Data> implements AppToolbar.SearchListener  {

    /**
     * Stays null until clearFilterParams runs, which happens only on a filter update, so a first
     * search may pass null filters.
     */
    private HashMap<String,Object> filterParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // Binds views a second time on top of the base class binding. Only the first binding is
        // stored for unbinding.
        ButterKnife.bind(this, view);
        // Empty page data exists only to pass the null check in renderPage and schedule a render.
        // Both parsing hooks ignore it.
        renderPage(new PageResponse.Data());

        observeFilters();


        showProgress();

        return view;
    }

    @Override
    protected String getFromLocationName() {
        return "Keres\u00e9s";
    }

    @Override
    protected void renderContent(ViewGroup contentLayout) {

        if (lithoContext == null || lithoSections == null)
            return;

        // Reads the query from the arguments, which newInstance sets. onSearchQuery overwrites the
        // stored query, and every render sends a SEARCH_TEXT event with it.
        EventParams params = EventParams.create()
                .addParam(EventParam.TEXT, getArguments().getString("query"));

        AnalyticsManager.getInstance().trackEvent(EventNames.DataEvent.SEARCH_TEXT, params);

        // Results load in pages of 20. The host activity must be a SearchCmsActivity, or this cast
        // throws.
        ResultListSection resultListSection = ResultListSection.create(lithoSections)
                .query(getArguments().getString("query"))
                .filterParams(filterParams)
                .searchActivity((SearchCmsActivity)getActivity())
                .pageSize(20)
                .build();

        RecyclerCollectionComponent section = RecyclerCollectionComponent.create(lithoContext)
                .disablePTR(true)
                .section(resultListSection)
                .build();

        LithoView view = LithoView.create(lithoContext, section);

        // Replaces any earlier result list, so each render shows only the current query.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /**
     * Intentionally empty hook. Search results come from ResultListSection, not from page widgets.
     */
    protected void prepareSearchWidgets(PageResponse.Data pageData) {

    }

    /**
     * Stores the query under "query", the key renderContent and onSearchQuery read and write.
     */
    public static SearchCmsFragment newInstance(String query) {

        SearchCmsFragment myFragment = new SearchCmsFragment();

        Bundle args = new Bundle();
        args.putString("query", query);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Keeps the same map instance once it is created, emptying it in place.
     */
    public void clearFilterParams() {
        if (filterParams == null) {
            filterParams = new HashMap<>();
        } else {
            filterParams.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_cms;
    }

    /**
     * Clears the results view when the search opens. Nothing is shown again until the next render.
     */
    @Override
    public void onSearchOpened() {
        contentLayout.removeAllViews();
    }

    @Override
    public String getScreenName() {
        return "Search CMS";
    }

    @Override
    protected void onPageWidgets(PageResponse.Data pageData) {
        prepareSearchWidgets(pageData);
    }

    @Override
    protected void onPageTitle(PageResponse.Data pageData) {
        prepareSearchItems(pageData);
    }

    protected void prepareSearchItems(PageResponse.Data pageData) {
    }

    /**
     * Observes filters only when the host is a CmsTitleActivity that has search filters. Otherwise
     * filterParams stays untouched.
     */
    protected void observeFilters() {
        CmsLoaderActivity parent = getCmsActivity();
        if (parent instanceof CmsTitleActivity) {
            CmsTitleActivity titlePage = (CmsTitleActivity)parent;

            if (titlePage.hasSearchFilters()) {
                // Registered with the fragment's view as lifecycle owner, so updates stop when the
                // view is destroyed.
                titlePage.getFilterViewModel().getFilters().observe(getViewLifecycleOwner(), new Observer<List<FilterView.FilterSelection>>() {
                    @Override
                    public void onChanged(List<FilterView.FilterSelection> filterSelections) {

                        // Each update rebuilds the map from scratch, so removed selections do not
                        // linger. Two selections with the same category id keep only the last
                        // option.
                        clearFilterParams();

                        if (filterSelections!=null && filterSelections.size()>0) {

                            // Populate filterParams with values from filterSelections
                            // where for each selection the category id is the key and
                            // the option id is the value

                            for(FilterView.FilterSelection fs: filterSelections) {
                                filterParams.put(fs.category.getId(), fs.option.getId());
                            }
                        }

                        // Shows progress, toggles the filter view and then re-runs the current
                        // query, so the new filters take effect in the next render.
                        showProgress();
                        titlePage.toggleFilterView();
                        onSearchQuery(getArguments().getString("query"));
                    }
                });
            }
        }
    }

    @Override
    protected void onReady() {
        // Dependencies are injected when onReady runs, not in onCreateView.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onSearchQuery(String query) {
        // The new query is saved into the arguments first, because renderContent reads it from
        // there when the posted render runs.
        getArguments().putString("query", query);
        renderPage(new PageResponse.Data());
        showProgress();
    }
}
