/*
 * Hosts the earlier-games screen by supplying its layout to the shared sport list activity.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class PrevGamesActivity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.prev_games_activity;
    }
}
