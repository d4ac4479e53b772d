/*
 * Lists earlier matches. From each page only the match-list panel is kept, replacing the current
 * items with it, and no column count is given.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;

public class PrevGamesFragment extends OnePanelEventListFragment {
    @Override
    public String getPageName() {
        return getActivity() != null ? getString(hu.meldalio.tvgo.R.string.prev_games_title) : "";
    }

    @Override
    protected void handlePanel(PanelType panelType) {
        if (panelType != null && PanelTypeType.MATCH_LIST.value().equals(panelType.type)) {
            resetItems();
            addPanelOnly(panelType);
        }
    }

    @Override
    protected int getSpanCount() {
        return 0;
    }
}
