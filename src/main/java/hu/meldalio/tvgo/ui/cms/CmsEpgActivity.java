/*
 * Provides the EPG screen, which shows a filter panel over the EPG fragment and maps the chosen
 * filter index to a channel filter value. The toolbar filter button refreshes the panel's
 * selection state and shows the panel. Picking an entry hides the panel, records the index and
 * passes the resulting value to the EPG fragment's applyFilter. Back and the close button hide the
 * panel before any other back handling.
 */
package hu.meldalio.tvgo.ui.cms;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.CmsEpgFilter;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CmsEpgActivity extends CmsTitleActivity implements CmsEpgFilter.FilterListener {
    /**
     * The fragment declared in the layout, looked up in onCreate after the content view is set.
     */
    protected CmsEpgFragmentBase epgFragment;

    @BindView(R.id.epg_filter)
    CmsEpgFilter epgFilter;

    @BindView(R.id.cms_page_progressBar)
    ProgressBar progressBar;

    @BindView(R.id.cms_epg_filter_container)
    View epgFilterContainer;

    private Filter filter;
    /**
     * A value of -1 means no explicit channel index. updateFilterItems then falls back to the
     * loaded channel count.
     */
    private int channelIndex = -1;
    /**
     * 0 means no filter and -1 means favourites. A positive value is one more than the option's
     * position.
     */
    private int filterIndex = 0;


    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }


    @Override
    protected void bindDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.cms_page_drawer);
    }

    protected void setupFilter() {
        epgFilter.setFilterListener(this);
    }

    @Override
    public boolean hasSearchFilters() {
        return false;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setFilter(Filter filter) {
        // The single filter is wrapped in a list so the shared highlight logic can be reused.
        this.filter = filter;
        List<Filter> filters = new ArrayList<>();
        filters.add(filter);
        updateFilterHighlight(filters);
    }

    private String getFilterValue(int index) {
        if (filter != null) {
            // Index -1 maps to "fav" and 0 to null (no filter). An index n above 0 maps to
            // options[n-1]: index 2 gives filter.options.get(1).value. With no filter set, every
            // index gives null.
            if (index == -1) {
                return "fav";
            } else if (index > 0) {
                return filter.options.get(index - 1).value;
            }
        }
        return null;
    }

    @Override
    protected boolean hasActiveFilters(List<Filter> filters) {
        // The favourites choice counts as an active filter even though it is not one of the
        // filter's options.
        if (filterIndex == -1) {
            return true;
        }
        return super.hasActiveFilters(filters);
    }

    @Override
    public void onFilterSelected(int index) {
        // The panel is hidden before the filter is applied.
        hideFilterPanel();
        filterIndex = index;
        applyChannelFilter(getFilterValue(index));
    }


    protected boolean hideFilterPanel() {
        // The boolean result tells onBackPressed whether a visible panel was closed.
        return Utils.hideViewWithResult(epgFilterContainer);
    }

    @Override
    protected void setupFilterButton(AppToolbar toolbar) {
        toolbar.setRight1Action(R.drawable.filter, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (epgFilterContainer != null) {
                    updateFilterItems();
                    epgFilterContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        this.rightButton = toolbar.getRight1Button();
    }

    public String getCurrentFilterValue() {
        return getFilterValue(filterIndex);
    }

    @Override
    protected void updateFilterItems() {
        // The channel count is the explicit channelIndex when set. Otherwise it is the size of the
        // loaded channel list, or -1 while that list is unknown.
        epgFilter.updateSelection(filterIndex, filter, (channelIndex < 0 ? (epgFragment == null || epgFragment.epgManager == null || epgFragment.epgManager.memChannels == null ? -1 : epgFragment.epgManager.memChannels.size()) : channelIndex), epgFragment.getFavoriteChannelCount());
    }

    protected void applyChannelFilter(String channelFilter) {
        epgFragment.applyFilter(channelFilter);
    }

    @Override
    public void openEpg() {
        closeDrawerIfOpen();
    }

    @Override
    public void onBackPressed() {
        // This handling runs only when the fragment does not support search. Back first closes an
        // open filter panel, and only when nothing was hidden does the default back action run.
        if (!epgFragment.supportsSearch()) {
            if (!hideFilterPanel()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        supportInvalidateOptionsMenu();
    }

    protected void setContentLayout() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar button and the fragment lookup below, which
        // depend on its views.
        setContentView(R.layout.activity_cms_epg);
        setupFilterButton(toolbar);
        setupFilter();
        this.epgFragment = (CmsEpgFragmentBase) getSupportFragmentManager().findFragmentById(R.id.cms_epg_fragment);
        setToolbarTitle(getString(R.string.shortcut_epg));
    }

    @Optional @OnClick
    void onFilterClose() {
        hideFilterPanel();
    }
}
