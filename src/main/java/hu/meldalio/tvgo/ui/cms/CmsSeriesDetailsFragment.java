/*
 * Shows a series' details with its artwork and a list of its seasons below the parent's
 * playable-item fields. loadContent runs the parent load first, then sets the images, then builds
 * the sub-item list through showSubItems. Subclasses can override showSubItems to list other items
 * while reusing showSubItemList and hideSubItems.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.ui.widget.CmsDetailsSubItemView;

import java.util.List;

public class CmsSeriesDetailsFragment extends CmsPlayableItemDetailsFragment {
    @BindView(R.id.content_detail_image_bg) SimpleDraweeView contentImgBg;
    @BindView(R.id.content_detail_image) SimpleDraweeView contentImg;

    @BindView(R.id.content_detail_subdetails) TextView contentSubItemsTitle;
    @BindView(R.id.content_detail_subdetails_separator) View contentSubItemsSeparator;
    @BindView(R.id.content_detail_subdetails_list) LinearLayout contentSubItemsList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content_details_series;
    }

    @Override
    public void loadContent() {
        // The parent load runs first, and the extra images and list are set up only when an item
        // is present.
        super.loadContent();

        if (widgetItem == null) {
            return;
        }

        // The two images are optional in the binding, so layouts without them simply skip this
        // step.
        if (contentImgBg != null) {
            contentImgBg.setImageURI(widgetItem.getImageUrlForView(contentImgBg));
        }

        if (contentImg != null) {
            contentImg.setImageURI(widgetItem.getImageUrlForView(contentImg));
        }

        showSubItems();
    }

    protected void showSubItems() {
        // A missing or empty season list hides the title, separator and list together.
        if (widgetItem == null ||
            widgetItem.getItem() == null ||
            widgetItem.getItem().seasons == null ||
            widgetItem.getItem().seasons.size() <= 0) {

            hideSubItems();

            return;
        }

        showSubItemList(R.string.series_seasonlist_title, widgetItem.getItem().seasons);
    }

    @Override
    public String getScreenName() {
        return "SeriesDetails";
    }

    @Override
    protected void onDetailsLoaded(ContentDetailResp content) {
        getPrevPageTitle();
    }

    @Override
    protected boolean hasSubItems() {
        return true;
    }

    protected void showSubItemList(int titleResId, List<WidgetItem> items) {
        contentSubItemsTitle.setVisibility(View.VISIBLE);
        // The count fills the title's format argument: three seasons give the title string
        // formatted with 3.
        contentSubItemsTitle.setText(getString(titleResId, new Object[]{Integer.valueOf(items.size())}));
        contentSubItemsSeparator.setVisibility(View.VISIBLE);
        // Old rows are removed first, so calling this again after a reload does not duplicate
        // entries.
        contentSubItemsList.removeAllViews();

        for (WidgetItem season : items) {
            CmsDetailsSubItemView view = new CmsDetailsSubItemView(getContext());

            // Each item is wrapped at the WIDE image ratio and bound with this fragment, so row
            // taps are handled by the fragment.
            view.bind(WidgetItemWrapper.create(season, CmsConstants.ImageRatio.WIDE), this);

            contentSubItemsList.addView(view);
        }

        contentSubItemsList.setVisibility(View.VISIBLE);
    }

    protected void hideSubItems() {
        contentSubItemsTitle.setVisibility(View.GONE);
        contentSubItemsSeparator.setVisibility(View.GONE);
        contentSubItemsList.setVisibility(View.GONE);
    }
}
