/*
 * Shows the game summaries screen by giving the shared sport base its layout.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class GameSummariesActivity extends BaseSportEventListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.game_summaries_activity;
    }
}
