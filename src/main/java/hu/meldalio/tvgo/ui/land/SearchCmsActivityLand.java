/*
 * Landscape search screen that always sets up a filter button and leaves the search layer empty.
 * It sets up its toolbar after the parent's onCreate has run.
 */
package hu.meldalio.tvgo.ui.land;

import android.os.Bundle;

import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;
import hu.meldalio.tvgo.ui.widget.AppToolbar;

public class SearchCmsActivityLand extends SearchCmsActivity {
    @Override
    protected void setupFilterIfAvailable(AppToolbar toolbar) {
        setupFilterButton(toolbar);
    }

    @Override
    protected void setupSearchLayer(AppToolbar toolbar) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
    }
}
