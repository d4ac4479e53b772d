/*
 * Shows one season of a series: its episodes are the sub-item list and its sibling seasons fill
 * the host activity's drop-down. setPageTitle picks one of three title paths. With a season list
 * it fills the drop-down and then sets the title. Without one, a season screen gets the
 * upper-cased season title, and any other host falls back to the parent title.
 */
package hu.meldalio.tvgo.ui.cms;

import android.widget.LinearLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.ui.widget.CmsSeasonDropdownItemView;

import java.util.List;

public class CmsSeasonDetailsFragment extends CmsSeriesDetailsFragment {
    /**
     * Does nothing unless the host is a CmsSeasonDetailsActivity, because only that activity has
     * the drop-down list.
     */
    protected void populateSeasonDropdown(List<WidgetItem> seasons, String seasonTitle,
                                          WidgetItemWrapper widgetItem) {
        CmsLoaderActivity activity = getCmsActivity();
        if (activity instanceof CmsSeasonDetailsActivity) {
            LinearLayout contentView = ((CmsSeasonDetailsActivity)activity).dropDownContent;

            // The list is cleared first so repeated title updates replace the entries instead of
            // appending duplicates.
            contentView.removeAllViews();

            for (WidgetItem season : seasons) {
                CmsSeasonDropdownItemView seasonItem = createDropdownItemView();

                WidgetItemWrapper itemWrapper = WidgetItemWrapper.create(season, CmsConstants.ImageRatio.WIDE);

                // For an episode, a sibling entry without its own season value gets the season of
                // the current item, so each row can still show its season.
                if (widgetItem.getType() == WidgetItem.WidgetItemType.EPISODE &&
                    itemWrapper.getItem().season == null) {
                    itemWrapper.getItem().season = this.widgetItem.getItem().season;
                }

                seasonItem.bind(itemWrapper, this);
                // A row is marked selected only when its url equals the current item's url. A null
                // current url leaves every row unselected.
                seasonItem.setSelected(this.widgetItem.getUrl() != null &&
                    this.widgetItem.getUrl().equals(season.url));
                contentView.addView(seasonItem);
            }

            // The title is set after the rows are added, so the activity's child-count check sees
            // the new list and shows the drop-down icon.
            setActivityTitle((CmsTitleActivity)activity, seasonTitle);
        }
    }

    protected CmsSeasonDropdownItemView createDropdownItemView() {
        return new CmsSeasonDropdownItemView(getActivity());
    }

    @Override
    protected String getHeaderTitle() {
        return widgetItem.getSeasonTitle(getActivity());
    }

    @Override
    protected void showSubItems() {
        // With a null item, a null episode list or an empty one, the whole sub-item section is
        // hidden rather than shown with a count of zero.
        if (widgetItem == null ||
            widgetItem.getItem() == null ||
            widgetItem.getItem().episodes == null ||
            widgetItem.getItem().episodes.size() <= 0) {

            hideSubItems();

            return;
        }

        showSubItemList(R.string.series_episodelist_title, widgetItem.getItem().episodes);
    }

    @Override
    public String getScreenName() {
        return "SeasonDetails";
    }

    @Override
    protected void setPageTitle(PageResponse.Data pageData) {
        CmsLoaderActivity activity = getCmsActivity();

        if (widgetItem != null &&
            widgetItem.getItem() != null &&
            widgetItem.getItem().seasons != null &&
            widgetItem.getItem().seasons.size() > 0) {

            populateSeasonDropdown(widgetItem.getItem().seasons,
                widgetItem.getSeasonTitle(getActivity()), widgetItem);
        } else if (widgetItem != null &&
            activity instanceof CmsSeasonDetailsActivity) {

            setActivityTitle((CmsTitleActivity)activity,
                widgetItem.getSeasonTitle(getActivity()).toUpperCase());
        } else {
            super.setPageTitle(pageData);
        }
    }

    @Override
    protected void onDetailsLoaded(ContentDetailResp content) {
        getPrevPageTitle();
    }

    @Override
    protected void onPageTitle(Object data) {
        // The data must be a PageResponse.Data, or the cast throws a ClassCastException.
        setPageTitle((PageResponse.Data) data);
    }

}
