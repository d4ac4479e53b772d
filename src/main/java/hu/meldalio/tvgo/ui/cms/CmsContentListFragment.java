/*
 * Base for CMS fragments that collect VOD and program id lists. resetContent creates or empties
 * both lists, and the two title hooks are overridden to leave the activity and page titles
 * unchanged.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.cms.model.PageResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class CmsContentListFragment extends CmsBasePageFragment {
    protected List<String> vodIds, programIds;

    /**
     * An existing list is cleared in place, so subclasses keep the same list objects across
     * reloads.
     */
    protected void resetContent() {
        if(vodIds == null) {
            vodIds = new ArrayList<>();
        } else {
            vodIds.clear();
        }
        if(programIds == null) {
            programIds = new ArrayList<>();
        } else {
            programIds.clear();
        }
    }

    @Override
    protected void setActivityTitle(CmsTitleActivity activity, String title) {
        //Do not set title
    }

    @Override
    protected void setPageTitle(PageResponse.Data data) {
        //Do not set name
    }
}
