/*
 * Shows the information page in its own layout and otherwise behaves as a general page activity.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.R;

public class CmsInfoActivity extends CmsGeneralPageActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_info);
    }
}
