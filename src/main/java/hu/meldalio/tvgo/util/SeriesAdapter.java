/*
 * Passes the panels, the item map and the maximum group size straight to ContentListAdapter and
 * adds no behaviour of its own.
 */
package hu.meldalio.tvgo.util;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

import java.util.HashMap;
import java.util.List;

/** The panels of a series list. */
public class SeriesAdapter extends ContentListAdapter {

    public SeriesAdapter(FragmentActivity context, List<ContentPanel> panels,
            HashMap<String, List<IOmwContentItem>> items, int maxGroupSize) {
        super(context, panels, items, maxGroupSize);
    }
}
