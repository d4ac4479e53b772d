/*
 * Uses the series detail layout as the content of the item details screen.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.R;

public class CmsSeriesDetailsActivity extends CmsItemDetailsActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_item_detail_series);
    }
}
