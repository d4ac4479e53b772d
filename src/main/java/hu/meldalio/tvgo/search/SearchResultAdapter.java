/*
 * Builds the rows of a search result list from a fixed array. A content item shows its name, its
 * short info and, when it has one, a type icon. Any other object shows its string form with no
 * info and no icon.
 */
package hu.meldalio.tvgo.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;

/**
 * The rows of the classic search result list: the type icon, the title and the short info of each
 * found content item. Other objects show as their text.
 */
public class SearchResultAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Object[] items;

    public SearchResultAdapter(Context context, Object[] items) {
        this.inflater = LayoutInflater.from(context);
        // A null array becomes an empty one, so the list shows no rows instead of failing in
        // getCount.
        this.items = items != null ? items : new Object[0];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the last row's views, so both branches below set the title, the
        // info and the icon visibility every time.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.search_result_item, parent, false);
        ImageView icon = (ImageView) row.findViewById(R.id.search_result_item_icon);
        TextView title = (TextView) row.findViewById(R.id.search_result_item_title);
        TextView info = (TextView) row.findViewById(R.id.search_result_item_info);
        Object item = items[position];
        if (item instanceof IOmwContentItem) {
            IOmwContentItem content = (IOmwContentItem) item;
            title.setText(content.getContentName());
            info.setText(content.getBaseInfoText());
            int iconRes = content.getSearchIcondrawable();
            // An icon resource of 0 means the item has no icon, and the view is hidden so it takes
            // no space in the row.
            icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
        } else {
            title.setText(String.valueOf(item));
            info.setText(null);
            icon.setVisibility(View.GONE);
        }
        return row;
    }
}
