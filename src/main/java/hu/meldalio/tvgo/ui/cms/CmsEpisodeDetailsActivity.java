/*
 * Shows episode details in its own layout and otherwise behaves as the season details activity.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.R;

public class CmsEpisodeDetailsActivity extends CmsSeasonDetailsActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_item_detail_episode);
    }
}
