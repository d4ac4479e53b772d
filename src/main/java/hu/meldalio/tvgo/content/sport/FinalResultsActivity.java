/*
 * Shows the final results screen by giving the shared sport base its layout.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class FinalResultsActivity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.final_results_activity;
    }
}
