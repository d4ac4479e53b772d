/*
 * Lists earlier events. From each page only the short live-TV list panel is kept, replacing the
 * list with its live-TV items, laid out in the column count the router gives for the activity.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;

public class PrevEventsFragment extends OnePanelEventListFragment {
    @Override
    public String getPageName() {
        return getActivity() != null ? getString(hu.meldalio.tvgo.R.string.prev_events_title) : "";
    }

    @Override
    protected void handlePanel(PanelType panelType) {
        if (panelType != null && PanelTypeType.LIVE_TV_LIST_SHORT.value().equals(panelType.type)) {
            resetItems();
            addPanelItems(panelType, LiveTvType.class);
        }
    }

    @Override
    protected int getSpanCount() {
        // A detached fragment reports zero columns.
        return getActivity() != null ? ActivityRouter.getColumnCount(getActivity()) : 0;
    }
}
