/*
 * Specializes the shared content list screen for series. It supplies the button label, the series
 * list content type, the default collection page, trailer support and a series-specific adapter.
 * It opens a grouped list activity whenever a filter value changes.
 */
package hu.meldalio.tvgo;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.util.ContentPanel;
import hu.meldalio.tvgo.util.SeriesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeriesTypeListFragment extends ContentListFragment {

    @Override
    protected CharSequence getAllContentButtonText() {
        return "Sorozatok A-Z-ig";
    }


    @Override
    protected String getContentType() {
        return ContentListCommand.ContentType.SERIES_LIST.name();
    }

    @Override
    protected void loadDefaultContent() {
        loadPage(PageCommand.PageID.COLLECTION_SERIES.getValue());
    }

    @Override
    protected boolean supportsTrailers() {
        return true;
    }

    @Override
    public ContentListAdapter createAdapter(FragmentActivity fragmentActivity, ArrayList<ContentPanel> pagesCollection, HashMap<String, List<IOmwContentItem>> cache) {
        // Creates the adapter only once per fragment instance. Later calls return the existing
        // adapter, so the activity, pages and cache passed on those calls are ignored.
        if (adapter == null) {
            adapter = new SeriesAdapter(fragmentActivity, pagesCollection, cache, activity.maxGroupSize);
            adapter.setPosterClickListener(posterClickListener);
        }
        return adapter;
    }

    @Override
    public void onValueChanged(String key, String value) {
        super.onValueChanged(key, value);
        // After the base class handles the change, the chosen key and value open the series list
        // activity with a group argument of 2.
        openListWithGroup(key, value, SeriesTypeListActivity.class, 2);
    }

}
