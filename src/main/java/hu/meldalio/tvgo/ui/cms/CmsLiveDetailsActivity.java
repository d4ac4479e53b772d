/*
 * Detail screen for live program items, using the live-specific layout.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.R;

public class CmsLiveDetailsActivity extends CmsItemDetailsActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_item_detail_live);
    }

}
