package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.R;

/**
 * Activity showing a CMS item list page.
 */
public class CmsItemListPageActivity extends CmsGeneralPageActivity {

    /**
     * Only the layout differs; everything else is inherited from CmsGeneralPageActivity.
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_item_list_page);  // For the item list oriented layout
    }

}
