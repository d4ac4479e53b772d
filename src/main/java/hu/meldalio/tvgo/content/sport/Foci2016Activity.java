/*
 * Shows the football main screen by giving the shared sport base its layout.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class Foci2016Activity extends BaseSportEventListActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.foci_2016_activity;
    }
}
