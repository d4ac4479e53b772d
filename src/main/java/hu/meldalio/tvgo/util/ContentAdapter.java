package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.View;

import hu.meldalio.moziarena.entity.UserBookmark;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The A-Z list and the rented contents: a row per item. A rental shows until when it can be
 * watched (expiry times by content id).
 */
public class ContentAdapter extends ContentItemListAdapter {

    /** The rentals screen: removes a content whose rental ended. */
    public interface ContentAdapterListener {
        void removeContent(IOmwContentItem item);
    }

    /** The items shown: the list the screen fills, as of the last refreshItems. */
    public List<IOmwContentItem> displayedItems = new ArrayList<>();
    public List<UserBookmark> bookmarks;
    private final List<IOmwContentItem> source;
    private final Map<String, String> expiryTimes;
    private final ContentAdapterListener listener;
    private final PosterView.PosterButtonListener posterListener;

    public ContentAdapter(Context context, List<IOmwContentItem> items) {
        this(context, items, null, null, null, null, null);
    }

    public ContentAdapter(Context context, List<IOmwContentItem> items, Map<String, String> expiryTimes,
            List<UserBookmark> bookmarks, ContentAdapterListener listener, View.OnClickListener itemClickListener,
            PosterView.PosterButtonListener posterListener) {
        super(context, items);
        this.source = items;
        this.expiryTimes = expiryTimes;
        this.bookmarks = bookmarks;
        this.listener = listener;
        this.posterListener = posterListener;
        setOnItemClickListener(itemClickListener);
        refreshItems();
    }

    /** Takes over the items the screen added to its list since. */
    public void refreshItems() {
        if (source != null) {
            displayedItems.clear();
            displayedItems.addAll(source);
            items = displayedItems;
        }
    }

    @Override
    protected void bind(ContentListAdapter.ContentItemViewHolder holder, IOmwContentItem item) {
        super.bind(holder, item);
        if (posterListener != null) {
            holder.poster.setOnClickListener(posterListener);
        }
        String expiry = expiryTimes == null ? null : expiryTimes.get(item.getContentId());
        if (holder.details instanceof android.widget.TextView) {
            ((android.widget.TextView) holder.details).setText(expiry == null ? "" : Utils.getSerendStringTimeValue(expiry));
        }
        if (expiry != null && listener != null && ActivityRouter.getTimeLeft(expiry) <= 0) {
            listener.removeContent(item);
        }
    }
}
