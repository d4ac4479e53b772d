/*
 * Football main page: extends the sport main page with its own title and an adapter given the
 * "foci_2018" key and a push info text, and adds match panels.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

public class Foci2016Fragment extends SportMainPageFragment {
    @Override
    public String getPageName() {
        if(getActivity() != null) {
            return getString(R.string.foci_title);
        }
        return "";
    }

    @Override
    protected void createAdapter(List<Object> items) {
        // Hands the adapter the click listener, device type, this fragment and the push info
        // string.
        adapter = new Sport2016Adapter(items, getContext(), createClickListener(), ActivityRouter.getDeviceType(getActivity()),
                this, "foci_2018", getString(R.string.foci_push_info));
    }

    @Override
    protected void handlePanel(PanelType panel) {
        // The parent handles every panel first. A MATCH_LIST panel then adds its title and
        // matches, followed by its more link when it has one.
        super.handlePanel(panel);
        if(panel != null && PanelTypeType.MATCH_LIST.value().equals(panel.type)) {
            addPanelOnly(panel);
            addMoreLink(panel);
        }
    }
}
