/*
 * Hosts the sport landing screen by supplying its layout to the shared sport list activity.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class Sport2016Activity extends BaseSportEventListActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.sport_2016_activity;
    }
}
