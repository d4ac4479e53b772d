/*
 * Backs an ExpandableListView where each group is a ContentPanel and each child is one row of up
 * to columns items. itemsOf looks up a panel's items in the items map by its title and trims them
 * to maxGroupSize. getChildrenCount and getChild then cut that list into rows. panels and items
 * are public and are swapped by the caller, and reset nulls both. After a reset getGroupCount is
 * 0, so no header or row is asked for.
 */
package hu.meldalio.tvgo.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.HashMap;
import java.util.List;

/**
 * The panels of a content list page: each panel is a group with its title (and, when enabled, its
 * "more" button), its items (at most maxGroupSize of them, when that is above 0) laid out in rows
 * of posters, two on phones and four on larger screens. A tapped item goes to the click listener
 * with the item as the view's tag.
 */
public class ContentListAdapter extends BaseExpandableListAdapter {

    /** Told when a panel's "more" button is tapped: the panel's title and its more link. */
    public interface AdapterListener {
        /**
         * tag is the panel's title and value its moreHref, as getGroupView passes them.
         */
        void onValueChanged(String tag, String value);
    }

    /** The views of one item: poster, title, subtitle and the details line. */
    public static class ContentItemViewHolder {
        public final View itemView;
        public final PosterView poster;
        public final TextView title;
        public final TextView subtitle;
        /**
         * Kept as a plain View; ContentAdapter sets text on it only after checking that it is a
         * TextView.
         */
        public final View details;

        /**
         * A holder is built on every bind, so each item view is looked up again each time.
         */
        public ContentItemViewHolder(View itemView) {
            this.itemView = itemView;
            poster = (PosterView) itemView.findViewById(R.id.content_list_item_poster);
            title = (TextView) itemView.findViewById(R.id.content_list_item_title);
            subtitle = (TextView) itemView.findViewById(R.id.content_list_item_subtitle);
            details = itemView.findViewById(R.id.content_list_item_details);
        }
    }

    public List<ContentPanel> panels;
    /**
     * Keyed by panel title. A panel with no entry shows its header with no rows, and panels that
     * share a title share one list.
     */
    public HashMap<String, List<IOmwContentItem>> items;
    protected final FragmentActivity context;
    protected final int columns;
    /**
     * Zero or below means no limit.
     */
    protected final int maxGroupSize;
    protected View.OnClickListener clickListener;
    protected PosterView.PosterButtonListener posterClickListener;
    private boolean moreButtonsEnabled;
    private AdapterListener adapterListener;

    public ContentListAdapter(FragmentActivity context, List<ContentPanel> panels,
            HashMap<String, List<IOmwContentItem>> items, int maxGroupSize) {
        this.context = context;
        this.panels = panels;
        this.items = items;
        this.maxGroupSize = maxGroupSize;
        // The portrait_only boolean resource picks the columns: 2 when true, else 4.
        this.columns = context.getResources().getBoolean(R.bool.portrait_only) ? 2 : 4;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Takes the taps on the posters' buttons (play, buy, ...). */
    public void setPosterClickListener(PosterView.PosterButtonListener listener) {
        this.posterClickListener = listener;
    }

    public void setMoreButtonsEnabled(boolean enabled) {
        moreButtonsEnabled = enabled;
    }

    public void setAdapterListener(AdapterListener listener) {
        adapterListener = listener;
    }

    /** Forgets the panels and items; new ones are set next. */
    public void reset() {
        panels = null;
        items = null;
    }

    protected List<IOmwContentItem> itemsOf(int group) {
        List<IOmwContentItem> list = items == null ? null : items.get(getGroup(group).title);
        // The result is a subList view, not a copy. For example, 10 items with maxGroupSize 6 give
        // the first 6, and 4 items give all 4.
        return list != null && maxGroupSize > 0 && list.size() > maxGroupSize ? list.subList(0, maxGroupSize) : list;
    }

    @Override
    public int getGroupCount() {
        return panels == null ? 0 : panels.size();
    }

    @Override
    public int getChildrenCount(int group) {
        List<IOmwContentItem> list = itemsOf(group);
        // Rounds up: 7 items in 4 columns give (7 + 3) / 4 = 2 rows. An empty or missing list
        // gives 0 rows.
        return list == null ? 0 : (list.size() + columns - 1) / columns;
    }

    @Override
    public ContentPanel getGroup(int group) {
        return panels.get(group);
    }

    @Override
    public List<IOmwContentItem> getChild(int group, int row) {
        List<IOmwContentItem> list = itemsOf(group);
        // With 7 items and 4 columns, row 1 is subList(4, 7), 3 items. The list is never null
        // here, because rows are only asked for when getChildrenCount found some.
        return list.subList(row * columns, Math.min(list.size(), (row + 1) * columns));
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int row) {
        // Only the row index, so the same id repeats across groups; hasStableIds reports false.
        return row;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header view is reused, but the button's visibility, text and listener are set on
        // every call, so a recycled header never keeps another panel's link.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.content_list_panel_header, parent, false);
        final ContentPanel panel = getGroup(group);
        ((TextView) view.findViewById(R.id.content_list_panel_title)).setText(panel.title);
        Button more = (Button) view.findViewById(R.id.content_list_panel_more);
        // The button shows only when more buttons are enabled and the panel has a link. Its label
        // is moreTitle, or the content_list_more string when that is null.
        if (moreButtonsEnabled && panel.moreHref != null) {
            more.setVisibility(View.VISIBLE);
            more.setText(panel.moreTitle != null ? panel.moreTitle : context.getString(R.string.content_list_more));
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adapterListener is read at tap time, so a listener set after the header was
                    // bound still gets the tap.
                    if (adapterListener != null) {
                        adapterListener.onValueChanged(panel.title, panel.moreHref);
                    }
                }
            });
        } else {
            more.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public View getChildView(int group, int row, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not reused: each call builds a new row and inflates a view for every item
        // in it.
        LinearLayout rowView = new LinearLayout(context);
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        for (IOmwContentItem item : getChild(group, row)) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.content_list_item, rowView, false);
            bindItem(new ContentItemViewHolder(itemView), item);
            // Width 0 with weight 1 gives each item an equal share of the row.
            rowView.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Pads a short last row with empty weighted views so its items keep the width of a full
        // row: 3 items in 4 columns get one filler.
        for (int i = getChild(group, row).size(); i < columns; i++) {
            rowView.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        }
        return rowView;
    }

    /** Shows the item; subclasses show their own kind of content. */
    protected void bindItem(ContentItemViewHolder holder, IOmwContentItem item) {
        if (hu.meldalio.moziarena.util.AdultFilter.isCoverRequired(item)) {
            holder.title.setText(R.string.covered_content);
        } else {
            holder.title.setText(item.getContentName());
        }
        holder.poster.setIOmwContentItem(item);
        // Set even when null, which clears the poster's listener on a reused view.
        holder.poster.setOnClickListener(posterClickListener);
        holder.subtitle.setText(item.getGenre());
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public boolean isChildSelectable(int group, int row) {
        // Rows are not selectable; taps reach clickListener through the item views instead.
        return false;
    }
}
