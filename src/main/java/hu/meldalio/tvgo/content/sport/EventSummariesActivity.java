/*
 * Shows the event summaries screen by giving the shared sport base its layout.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class EventSummariesActivity extends BaseSportEventListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.event_summaries_activity;
    }
}
