/*
 * Sport landing page. On top of the shared handling of live-match, special and header panels, it
 * accepts short live-TV lists and movie lists, adding their items of the matching type followed by
 * a more link. Its adapter receives the activity's column count, this fragment as page listener,
 * and a key and text for push info.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

public class Sport2016Fragment extends SportMainPageFragment {
    @Override
    public String getPageName() {
        return getActivity() != null ? getString(hu.meldalio.tvgo.R.string.sport_2016_title) : "";
    }

    @Override
    protected void createAdapter(List<Object> list) {
        this.adapter = new Sport2016Adapter(list, getContext(), createClickListener(), ActivityRouter.getColumnCount(getActivity()), this, "sport_2016", getString(hu.meldalio.tvgo.R.string.sport_2016_push_info));
    }

    @Override
    protected void handlePanel(PanelType panelType) {
        super.handlePanel(panelType);
        if (panelType != null) {
            Class cls;
            // Panels of any other type return after the shared handling, with no items or more
            // link added.
            if (PanelTypeType.LIVE_TV_LIST_SHORT.value().equals(panelType.type)) {
                cls = LiveTvType.class;
            } else if (!PanelTypeType.MOVIE_LIST.value().equals(panelType.type)) {
                return;
            } else {
                cls = MovieType.class;
            }
            addPanelItems(panelType, cls);
            addMoreLink(panelType);
        }
    }
}
