/*
 * Hosts the search screen. It places a SearchCmsFragment, created from the intent's query extra,
 * into the search container and wires the toolbar's search field, filter button and back arrow to
 * it. Typed text and the opening of the search go to whichever fragment in the container is a
 * SearchListener, while an editor action sends the text straight to resultsFragment. The current
 * Search decides which filters the filter view offers. Clearing filters resets their values, the
 * view's selection and the fragment's filter params.
 */
package hu.meldalio.tvgo.ui.cms;

import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.cms.model.Search;
import hu.meldalio.tvgo.ui.search.SearchCmsFragment;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.filter.SearchFilter;
import hu.meldalio.tvgo.util.OnSingleClickListener;

import java.util.List;

public class SearchCmsActivity extends CmsTitleActivity {

    private SearchCmsFragment resultsFragment;
    private Search search;
    private String query;

    @BindView(R.id.search_progressBar)
    ProgressBar progressBar;

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected void bindDrawerLayout() {
        drawerLayout = findViewById(R.id.search_drawer);
    }

    @Override
    protected String getPrevPageTitle() {
        return query;
    }

    /**
     * Sets the fixed search title; the overload that takes a string is used once results are
     * known.
     */
    protected void setToolbarTitle() {
        toolbar.setTitle(R.string.search_title);
    }

    @Override
    public boolean hasSearchFilters() {
        return true;
    }

    /**
     * The count fills the placeholder in the results title format, and the query is kept as the
     * title returned for the previous page.
     */
    public void showResults(int count, String query) {
        setToolbarTitle(String.format(getString(R.string.search_result_title), count));
        this.query = query;
    }

    public void applySearch(Search search) {
        this.search = search;
        List<Filter> filterItems = null;
        if (search != null) {
            filterItems = search.filterItems;
        } else {
            // A null search means no filters, so the fragment's filter params are cleared and
            // highlighting is updated with null.
            resultsFragment.clearFilterParams();
        }
        updateFilterHighlight(filterItems);
    }

    protected void setupToolbar() {
        toolbar.setupSearch(getIntent().getStringExtra("query"), new AppToolbar.SearchListener() {
            @Override
            public void onSearchOpened() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.search_fragment);
                if (fragment instanceof AppToolbar.SearchListener) {
                    ((AppToolbar.SearchListener) fragment).onSearchOpened();
                }
                clearFilters();
                updateFilterHighlight(null);
                setToolbarTitle();
            }

            @Override
            public void onSearchQuery(String text) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.search_fragment);
                if (fragment instanceof AppToolbar.SearchListener) {
                    ((AppToolbar.SearchListener) fragment).onSearchQuery(text);
                }
            }
        }, new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware key press arrives as a down event and then an up event. Only the down
                // event, or an IME action with no event, runs the search; the up event is consumed
                // without searching.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                resultsFragment.onSearchQuery(v.getText().toString());
                toolbar.toggleSearch(true);
                return true;
            }
        });
    }

    public SearchCmsFragment getResultsFragment() {
        return resultsFragment;
    }

    @Override
    protected void updateFilterItems() {
        if (filterView != null) {
            // Without a Search there is nothing to offer, so the filter view is hidden rather than
            // given an empty list.
            if (search != null) {
                filterView.setItems(SearchFilter.fromSearch(search));
            } else {
                filterView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupFilterIfAvailable(AppToolbar toolbar) {
        // The filter icon goes into the toolbar's second right slot and toggles the filter view;
        // that button is then kept as rightButton.
        toolbar.setRight2Action(R.drawable.filter, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                toggleFilterView();
            }
        });
        filterView.setListener(this);
        filterView.setClickable(true);
        rightButton = toolbar.getRight2Button();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cms);
        setToolbarTitle();
        // The back arrow closes the whole activity through hideSearchLayer.
        toolbar.setLeftButtonAction(R.drawable.arrow_left, view -> {
            hideSearchLayer(view);
        });
        setupToolbar();
        // The fragment is created before the transaction and kept in resultsFragment, which the
        // editor action, applySearch and clearFilters then call directly.
        resultsFragment = SearchCmsFragment.newInstance(getIntent().getStringExtra("query"));
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.search_fragment, resultsFragment);
        transaction.commit();
    }

    /**
     * Common method invoked, when the search layer needs to be completely hidden.
     * @param view a view, wether the process was initiated from
     */
    private void hideSearchLayer(View view) {
        finish();
    }

    private void clearFilters() {
        // Values are reset on the Search's own Filter objects, so the stored search keeps the
        // emptied values.
        if (search != null && search.filterItems != null && search.filterItems.size() > 0) {
            for (Filter filter : search.filterItems) {
                filter.value = null;
            }
        }
        // The selection is cleared only while the filter view is visible.
        if (filterView.getVisibility() == View.VISIBLE) {
            filterView.clearSelected();
        }
        if (resultsFragment != null) {
            resultsFragment.clearFilterParams();
        }
    }
}
