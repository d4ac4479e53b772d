/*
 * Base for CMS screens that adds a toolbar with a search layer and a filter panel. After the
 * layout is set, setContentView sets up the toolbar, the search action, the filter action when the
 * page allows it, and the default key mode. Page settings come from the PageResponse.Data extra in
 * the launching intent. Back presses close an open search layer first, then an open filter panel,
 * and only then reach the parent handler.
 */
package hu.meldalio.tvgo.ui.cms;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Search;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.ui.DrawerMenuHandlerActivity;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.filter.FilterView;
import hu.meldalio.tvgo.ui.widget.filter.FilterViewModel;
import hu.meldalio.tvgo.ui.widget.filter.SearchFilter;
import hu.meldalio.tvgo.util.OnSingleClickListener;

import java.util.List;

public abstract class CmsTitleActivity extends DrawerMenuHandlerActivity implements FilterView.FilterListener {

    @BindView(R.id.cms_filter_view)
    public FilterView filterView;
    @BindView(R.id.cms_page_toolbar)
    protected AppToolbar toolbar;
    /**
     * Set only by setupFilterButton; while null, updateFilterHighlight does nothing.
     */
    protected ImageView rightButton;
    @BindView(R.id.searchLayer)
    View searchLayer;
    @BindView(R.id.queryText)
    EditText queryText;
    @BindView(R.id.searchButton)
    View searchButton;
    FilterViewModel filterViewModel;

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A key event other than ACTION_DOWN, such as the release of Enter, is consumed
            // without searching, so one key press starts one search. A null event from an editor
            // action searches straight away.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            startSearch(queryText.getText().toString());
            searchLayer.setVisibility(View.GONE);
            queryText.setText("");
            return true;
        }
    };

    @Override
    public void handleBackPress() {
        if (searchLayer != null && searchLayer.getVisibility() == View.VISIBLE) {
            searchLayer.setVisibility(View.GONE);
        } else if (filterView != null && filterView.getVisibility() == View.VISIBLE) {
            filterView.onBackPressed();
        } else {
            super.handleBackPress();
        }

    }

    @Override
    protected String getPrevPageTitle() {
        // Null when the intent carries no page data.
        PageResponse.Data pageData = getIntent().getParcelableExtra(CmsConstants.PAGE_DATA_KEY);

        if (pageData != null) {
            return pageData.title;
        } else {
            return null;
        }
    }

    public boolean hasSearchFilters() {
        PageResponse.Data pageData = getIntent().getParcelableExtra(CmsConstants.PAGE_DATA_KEY);

        // A filter needs three things: the optional filter view in the layout, page data in the
        // intent, and the page's searchFiltersAccepted flag.
        return filterView != null && pageData != null && pageData.searchFiltersAccepted;
    }

    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    protected boolean hasActiveFilters(List<Filter> widgetFilters) {
        // A null or empty list means no active filters. Otherwise one non-empty value is enough:
        // values "" and "drama" give true.
        if (widgetFilters != null && widgetFilters.size() > 0) {
            for (Filter widgetFilter : widgetFilters) {
                if (!TextUtils.isEmpty(widgetFilter.value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public FilterViewModel getFilterViewModel() {
        return filterViewModel;
    }


    protected void updateFilterItems() {
        // The page data is read without a null check. The only caller shown runs this after
        // hasSearchFilters has confirmed that the page data exists.
        PageResponse.Data pageData = getIntent().getParcelableExtra(CmsConstants.PAGE_DATA_KEY);
        Search search = pageData.search;

        if (search != null) {
            filterView.setItems(SearchFilter.fromSearch(search));
        } else {
            // Pages without search settings get no filter view
            filterView.setVisibility(View.GONE);
        }
    }

    public void toggleFilterView() {
        if (hasSearchFilters()) {
            if (filterView.getVisibility() == View.VISIBLE) {
                filterView.setVisibility(View.GONE);
            } else {
                filterView.setVisibility(View.VISIBLE);
                // The items are rebuilt from the page's search settings each time the panel opens.
                updateFilterItems();
            }
        }
    }

    @Override
    public void onCloseRequested() {
        filterView.setVisibility(View.GONE);
    }

    protected void setupFilterButton(AppToolbar toolbar) {
        toolbar.setRight1Action(R.drawable.filter, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                toggleFilterView();
            }
        });

        filterView.setListener(this);
        filterView.setClickable(true);
        // The button is kept so that updateFilterHighlight can tint it later.
        rightButton = toolbar.getRight1Button();
    }


    @Override
    public void onApply(List<FilterView.FilterSelection> filters) {
        filterViewModel.setFilters(filters);
    }

    protected void setupFilterIfAvailable(AppToolbar toolbar) {
        if (hasSearchFilters()) {
            setupFilterButton(toolbar);
        }
    }

    public void updateFilterHighlight(List<Filter> widgetFilters) {
        boolean filtersOn = hasActiveFilters(widgetFilters);

        if (rightButton != null) {
            if (filtersOn) {
                // Blue marks a page with active filters, and white marks one without.
                toolbar.tintIcon(R.color.blue, rightButton);
            } else {
                toolbar.tintIcon(R.color.white, rightButton);
            }
        }

    }

    protected void setupSearchLayer(AppToolbar toolbar) {
        // Layouts without a search layer get no search action. Where the layer exists, queryText
        // and searchButton are used with it.
        if (searchLayer != null) {
            queryText.setOnEditorActionListener(editorActionListener);

            toolbar.setRight2Action(R.drawable.search, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    searchLayer.setVisibility(View.VISIBLE);
                }
            });

            // Tapping the layer itself cancels and clears the query. The search button starts a
            // search with the current text, then hides the layer and clears the field.
            searchLayer.setOnClickListener(this::clearAndHideSearch);
            searchButton.setOnClickListener(v -> {
                startSearch(queryText.getText().toString());
                clearAndHideSearch(v);
            });
        }
    }

    /**
     * The View parameter is unused; it is there so the method fits OnClickListener as a method
     * reference.
     */
    private void clearAndHideSearch(View v) {
        searchLayer.setVisibility(View.GONE);
        queryText.setText("");
    }

    @Override
    public void setContentView(int layoutResID) {
        // The setup steps use the bound toolbar and views, so they run only after the layout is
        // set. The toolbar comes first, then the search action and then the filter action.
        super.setContentView(layoutResID);

        setupToolbar(toolbar);
        setupSearchLayer(toolbar);
        setupFilterIfAvailable(toolbar);
        setDefaultKeyHandling(toolbar);
    }

    /**
     * Opens the search screen with the text typed into the search layer.
     */
    protected void startSearch(String text) {
        navigator.openSearch(this, text);
    }

    /**
     * Keys typed while no view takes them start a local search.
     */
    protected void setDefaultKeyHandling(AppToolbar toolbar) {
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);
    }
}
