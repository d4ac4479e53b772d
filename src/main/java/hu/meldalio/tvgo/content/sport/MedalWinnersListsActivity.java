/*
 * Hosts the medal winners screen by supplying its layout to the shared sport list activity.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class MedalWinnersListsActivity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.medal_winners_lists_activity;
    }
}
