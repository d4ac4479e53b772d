/*
 * Shows the live games screen by giving the shared sport base its layout.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class LiveGamesActivity extends BaseSportEventListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.live_games_activity;
    }
}
