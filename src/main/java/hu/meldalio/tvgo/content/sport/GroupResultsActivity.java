/*
 * Shows the group results screen by giving the shared sport base its layout.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class GroupResultsActivity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.group_results_activity;
    }
}
