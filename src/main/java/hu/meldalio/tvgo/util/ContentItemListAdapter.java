/*
 * A BaseAdapter over one flat list: getView reuses or inflates a content_list_item row, wraps it
 * in ContentListAdapter's ContentItemViewHolder and passes it to bind, which subclasses extend by
 * calling super first. The constructor copies the given list, so later changes to the caller's
 * list show only once items is replaced.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat list of content items, a row each: poster, title and genre. A tapped row goes to the
 * item listener with the item as its tag, a poster button to the poster listener.
 */
public class ContentItemListAdapter extends BaseAdapter {

    public List<IOmwContentItem> items;
    protected final Context context;
    protected View.OnClickListener itemClickListener;
    protected PosterClickListener posterClickListener;

    public ContentItemListAdapter(Context context, List<? extends IOmwContentItem> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items != null ? new ArrayList<IOmwContentItem>(items) : new ArrayList<IOmwContentItem>();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void setPosterClickListener(PosterClickListener listener) {
        posterClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IOmwContentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's views and tag, so bind must set each of
        // them again.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.content_list_item, parent, false);
        bind(new ContentListAdapter.ContentItemViewHolder(row), getItem(position));
        return row;
    }

    protected void bind(ContentListAdapter.ContentItemViewHolder holder, IOmwContentItem item) {
        holder.title.setText(hu.meldalio.moziarena.util.AdultFilter.isCoverRequired(item) ? context.getString(R.string.covered_content) : item.getContentName());
        holder.subtitle.setText(item.getGenre());
        holder.poster.setIOmwContentItem(item);
        // A null poster listener sets nothing, so the poster keeps whatever listener it had.
        if (posterClickListener != null) {
            holder.poster.setOnClickListener(posterClickListener);
        }
        // The shared click listener finds the tapped item through the view's tag.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(itemClickListener);
    }
}
