/*
 * getView reuses or inflates a row, asks isEnabled and isSelected about its position, and hands
 * the text and both flags to bindRow. Subclasses can override isSelected and bindRow to change how
 * a choice is matched or drawn, while ArrayAdapter holds the strings themselves.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The single choice list of categories: the row of the current choice (by name, or by its
 * position as the id) is shown selected and in bold. With a header the first row is its title
 * and can't be chosen; the dividers can be left out.
 */
public class CategoryListAdapter extends ArrayAdapter<String> {

    /**
     * Row layout inflated when no recycled row is given; labelId and lineId are looked up inside
     * each row.
     */
    private final int layout;
    private final int labelId;
    /**
     * The divider view; a row layout without it simply shows no divider.
     */
    private final int lineId;
    private final String selectedName;
    /**
     * Compared with the row position as text, so "3" selects the fourth row.
     */
    private final String selectedId;
    private final boolean firstElementAsHeader;
    private final boolean withoutLine;

    public CategoryListAdapter(Context context, int layout, String selectedName, String selectedId, int labelId,
            int lineId, String[] categories, boolean firstElementAsHeader, boolean withoutLine) {
        super(context, layout, labelId, categories);
        this.layout = layout;
        this.labelId = labelId;
        this.lineId = lineId;
        this.selectedName = selectedName;
        this.selectedId = selectedId;
        this.firstElementAsHeader = firstElementAsHeader;
        this.withoutLine = withoutLine;
    }

    /**
     * Either match selects: a selectedId equal to the position, or a selectedName equal to the
     * row's text; with both null no row is selected.
     */
    protected boolean isSelected(int position) {
        return String.valueOf(position).equals(selectedId)
                || (selectedName != null && selectedName.equals(getItem(position)));
    }

    @Override
    public boolean isEnabled(int position) {
        // Only position 0 is disabled, and only when the list has a header.
        return !(firstElementAsHeader && position == 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are fully rebound below, so nothing from their last position carries over.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // A header row is never drawn as selected even when its id or name matches, but it is
        // still bold.
        bindRow(row, getItem(position), isEnabled(position) && isSelected(position), !isEnabled(position));
        View line = row.findViewById(lineId);
        if (line != null) {
            // The last row never shows a divider: with 5 rows, position 4 hides it.
            line.setVisibility(withoutLine || position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }
        return row;
    }

    protected void bindRow(View row, String text, boolean selected, boolean header) {
        View label = row.findViewById(labelId);
        // A missing or non-text label is skipped, but the row's selected state is still set.
        if (label instanceof TextView) {
            ((TextView) label).setText(text);
            ((TextView) label).setTypeface(null, selected || header ? Typeface.BOLD : Typeface.NORMAL);
        }
        row.setSelected(selected);
    }
}
