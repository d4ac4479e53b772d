/*
 * RecyclerView adapter for one level of the filter tree, used for both the category list and the
 * option list. setItems copies the nodes and a map of selected ids into its own concurrent
 * collections and redraws everything. getItemViewType sorts each row as a category, a leaf or out
 * of range, and bindItem uses that type to choose between a plain title and a title with a child
 * count, a divider and an arrow. A tap reports the bound node to the ItemClickListener.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.util.OnSingleClickListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterListAdapter extends RecyclerView.Adapter {

    interface ItemClickListener {
        void onFilterListItemClicked(FilterNode item);
    }

    /**
     * These collections are replaced wholesale by setItems and are never exposed, so callers'
     * lists are copied rather than shared.
     */
    private CopyOnWriteArrayList<FilterNode> items = new CopyOnWriteArrayList<>();
    private ConcurrentHashMap<String, Boolean> selectedIds = new ConcurrentHashMap<>();

    private FilterNode getItem(int position) {
        // Any position outside 0..size-1 yields null instead of throwing, and that null becomes
        // view type -1.
        if (position >= 0 && getItemCount() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        FilterNode item = getItem(position);
        if (item == null) {
            return -1;
        }

        List<FilterNode> children = item.getChildren();
        // Type 1 means the node has at least one child, for example a category with 3 options.
        // Type 2 covers both a null and an empty child list.
        return children != null && children.size() != 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only factory and it always returns an
        // ItemViewHolder.
        bindItem((ItemViewHolder)holder, position);
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(final ItemViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        FilterNode item = getItem(position);
        // A row without a node is hidden and loses its click listener, so a recycled view cannot
        // fire for a stale item.
        if (itemType == -1 || item == null) {
            holder.rootView.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(null);
            return;
        }

        holder.rootView.setVisibility(View.VISIBLE);

        if (itemType == 2) {
            //No children
            holder.divider.setVisibility(View.GONE);
            holder.nextIcon.setVisibility(View.GONE);
            holder.titleText.setText(item.getTitle());
        } else {
            //Show next arrow if children
            holder.divider.setVisibility(View.VISIBLE);
            holder.nextIcon.setVisibility(View.VISIBLE);

            List<FilterNode> children = item.getChildren();
            // The category label is the filter_category_format string filled with the node's title
            // and child count, for example 3 for a category with three options.
            holder.titleText.setText(holder.rootView.getResources().getString(
                    R.string.filter_category_format,
                    item.getTitle(),
                    children == null ? 0 : children.size()));
        }

        // A node without an id, or whose id is absent from the map, counts as not selected. A true
        // entry paints the row blue.
        Boolean isSelected = selectedIds != null && item.getId() != null && selectedIds.containsKey(item.getId()) ?
                selectedIds.get(item.getId()) : false;
        holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(holder.rootView.getContext(),
                isSelected != null && isSelected ? R.color.text_blue :
                    OTTClientApplication.isPortraitMode() ? R.color.text_input : R.color.text_gray));

        // The listener captures the node bound at this moment. Rebinding replaces the listener, so
        // a tap always reports the row's current node.
        holder.rootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) listener.onFilterListItemClicked(item);
            }
        });
    }

    public void setItems(List<FilterNode> newItems, Map<String, Boolean> newSelected) {
        // Both collections are cleared even when the arguments are null, so setItems(null, null)
        // empties the list. ConcurrentHashMap rejects null keys and values, so putAll throws on
        // such entries.
        items.clear();
        if (newItems != null) items.addAll(newItems);
        selectedIds.clear();
        if (newSelected != null) selectedIds.putAll(newSelected);
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout, and bindItem adjusts it per type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_filter_list_item, parent, false);
        return new ItemViewHolder(view, parent.getContext());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        AppCompatTextView titleText;
        AppCompatTextView nextIcon;
        View divider;

        public ItemViewHolder(View v, Context context) {
            super(v);

            rootView = v;

            titleText = v.findViewById(R.id.filterText);
            nextIcon = v.findViewById(R.id.filterItemNext);
            divider = v.findViewById(R.id.filterDivider);

            // Portrait colours are set once per holder, but bindItem sets the title colour again
            // on every bind, so here only the arrow and divider colours last.
            if (OTTClientApplication.isPortraitMode()) {
                titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_input));
                nextIcon.setTextColor(titleText.getCurrentTextColor());
                divider.setBackgroundResource(R.color.text_input);
            }
        }
    }
}
