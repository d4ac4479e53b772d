/*
 * Hosts the medal table screen by supplying its layout to the shared sport list activity.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class MedalTableActivity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.medal_table_activity;
    }
}
