/*
 * Shows each article as a content list row whose subtitle carries the article's lead instead of
 * the usual one.
 */
package hu.meldalio.tvgo.util;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

import java.util.HashMap;
import java.util.List;

/** The panels of an article list; an article's lead is its subtitle. */
public class ArticleAdapter extends ContentListAdapter {

    public ArticleAdapter(FragmentActivity context, List<ContentPanel> panels,
            HashMap<String, List<IOmwContentItem>> items) {
        super(context, panels, items, 0);
    }

    @Override
    protected void bindItem(ContentItemViewHolder holder, IOmwContentItem item) {
        // The base binding runs first, so the lead replaces whatever subtitle it set on the
        // holder.
        super.bindItem(holder, item);
        holder.subtitle.setText(item.getLead());
    }
}
