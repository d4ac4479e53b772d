package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

/**
 * Hosts the previous events screen and only supplies its layout.
 */
public class PrevEventsActivity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.prev_events_activity;
    }
}
