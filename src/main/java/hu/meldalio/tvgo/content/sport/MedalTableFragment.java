/*
 * Builds a medal table page. Of the page's panels, only participant-list panels become rows: each
 * one clears the list and adds the panel title, followed by numbered entries for its participant
 * boxes. The rows are shown by a MedalTableAdapter, and the fragment instance is retained across
 * configuration changes.
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;
import android.view.View;

import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.ResztvevoType;

import java.util.List;

public class MedalTableFragment extends OnePanelEventListFragment {
    private void addMedalEntries(PanelType panelType) {
        if (panelType != null) {
            this.items.add(panelType.title);
            if (panelType.boxes != null && panelType.boxes.movieOrTrailerOrSeries != null && !panelType.boxes.movieOrTrailerOrSeries.isEmpty()) {
                // Ranks count only participant boxes and start at 1, and other box types are
                // skipped without using a number. With boxes participant, other, participant the
                // entries get ranks 1 and 2.
                int i = 0;
                for (Object next : panelType.boxes.movieOrTrailerOrSeries) {
                    if (next instanceof ResztvevoType) {
                        List list = this.items;
                        i++;
                        list.add(new MedalTableAdapter.MedalEntryItem(i, (ResztvevoType) next));
                    }
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return getActivity() != null ? getString(hu.meldalio.tvgo.R.string.medal_table_title) : "";
    }

    @Override
    protected View getRootView() {
        return this.rootView;
    }

    @Override
    protected void createAdapter(List<Object> list) {
        this.adapter = new MedalTableAdapter(getContext(), list);
    }

    @Override
    protected void handlePanel(PanelType panelType) {
        if (panelType != null && PanelTypeType.PARTICIPANT_LIST.value().equals(panelType.type)) {
            resetItems();
            addMedalEntries(panelType);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }

    @Override
    protected int getSpanCount() {
        // No column count is used, since the medal adapter is built without one.
        return 0;
    }
}
