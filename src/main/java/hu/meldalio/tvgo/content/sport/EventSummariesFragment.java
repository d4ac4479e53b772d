/*
 * Event summaries page: reuses the earlier-events page with its own title, and lists the movies
 * from MOVIE_LIST panels.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;

public class EventSummariesFragment extends PrevEventsFragment {

    @Override
    public String getPageName() {
        if(getActivity() != null) {
            return getString(R.string.event_summaries_title);
        }
        return "";
    }

    @Override
    protected void handlePanel(PanelType panel) {
        // Other panel types are ignored. Each matching call clears items first, so only the movies
        // of the latest matching panel remain.
        if(panel != null && PanelTypeType.MOVIE_LIST.value().equals(panel.type)) {
            resetItems();
            addPanelItems(panel, MovieType.class);
        }
    }
}
