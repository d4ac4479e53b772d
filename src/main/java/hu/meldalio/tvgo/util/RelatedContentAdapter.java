/*
 * Sets up a ContentItemListAdapter over the given items and passes it both the item and the poster
 * click listeners at construction, so callers need no separate setter calls.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.View;

import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

import java.util.List;

/** The related contents of a content page. */
public class RelatedContentAdapter extends ContentItemListAdapter {

    public RelatedContentAdapter(List<? extends IOmwContentItem> items, View.OnClickListener itemClickListener,
            Context context, PosterClickListener posterClickListener) {
        super(context, items);
        setOnItemClickListener(itemClickListener);
        setPosterClickListener(posterClickListener);
    }
}
