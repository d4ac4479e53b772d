/*
 * Adds a season drop-down to the item details screen: the toolbar title becomes a toggle for a
 * scrollable list. The list stays hidden until the title is tapped, and it is closed again by back
 * or by the next title change.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class CmsSeasonDetailsActivity extends CmsItemDetailsActivity {
    @BindView(R.id.cms_page_dropdown_scroller) ScrollView dropDownScroller;
    @BindView(R.id.cms_page_dropdown_list) LinearLayout dropDownContent;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_item_detail_season);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // Each title change collapses the drop-down, so a stale open list is never left over a new
        // title.
        dropDownScroller.setVisibility(View.GONE);

        // The icon and toggle are offered only when entries exist. The fragment fills the list
        // before it sets the title, so the count seen here is the current one.
        if (dropDownContent.getChildCount() > 0) {
            toolbar.setTitleWithIcon(title, R.drawable.dropdown, new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dropDownScroller.setVisibility(dropDownScroller.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);
                }
            });
        } else {
            super.setToolbarTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drop-down takes the back press first; only a second back leaves the screen.
        if (dropDownScroller.getVisibility() == View.VISIBLE) {
            dropDownScroller.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
