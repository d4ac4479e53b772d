/*
 * Episode-level variant of the season details page: it builds episode dropdown items, titles the
 * header with the season and episode, and never shows sub-items. The page title comes from
 * setPageTitle, which either fills a dropdown from the item's episodes or falls back to a plain
 * title. onDetailsLoaded and onPageTitle both lead there.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.memapi.entity.ContentDetailResp;
import hu.meldalio.tvgo.ui.widget.CmsEpisodeDropdownItemView;
import hu.meldalio.tvgo.ui.widget.CmsSeasonDropdownItemView;

public class CmsEpisodeDetailsFragment extends CmsSeasonDetailsFragment {

    @Override
    protected CmsSeasonDropdownItemView createDropdownItemView() {
        return new CmsEpisodeDropdownItemView(getContext());
    }

    @Override
    protected String getHeaderTitle() {
        return widgetItem.getSeasonEpisodeTitle(getActivity());
    }

    /**
     * Sub-items are always hidden for episodes.
     */
    @Override
    protected void showSubItems() {
        hideSubItems();
    }

    @Override
    public String getScreenName() {
        return "EpisodeDetails";
    }

    @Override
    protected void setPageTitle(PageResponse.Data pageData) {
        CmsLoaderActivity cmsLoaderActivity = getCmsActivity();

        // With no episode list, the title is the uppercased season and episode title when an item
        // exists and the activity is a season details activity; otherwise it is the base title.
        if (widgetItem == null || widgetItem.getItem() == null ||  widgetItem.getItem().episodes == null || widgetItem.getItem().episodes.size() <= 0) {
            if (widgetItem != null && cmsLoaderActivity instanceof CmsSeasonDetailsActivity) {
                setActivityTitle((CmsTitleActivity) cmsLoaderActivity, widgetItem.getSeasonEpisodeTitle(getActivity()).toUpperCase());
            } else {
                super.setPageTitle(pageData);
            }
        } else {
            populateSeasonDropdown(widgetItem.getItem().episodes, widgetItem.getSeasonEpisodeTitle(getActivity()), widgetItem);
        }
    }

    @Override
    protected void onDetailsLoaded(ContentDetailResp details) {
        onPageTitle(details);
    }

    @Override
    protected void onPageTitle(Object data) {
        // Anything other than page data, such as the ContentDetailResp passed on by
        // onDetailsLoaded, reaches setPageTitle as null.
        setPageTitle(data instanceof PageResponse.Data ? (PageResponse.Data) data : null);
    }
}
