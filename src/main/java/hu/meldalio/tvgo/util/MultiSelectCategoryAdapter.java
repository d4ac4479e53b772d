/*
 * Builds each category row from parallel inputs: the label array given to ArrayAdapter, and allIds
 * at the same positions, whose id is then looked up in selectedIds and favIds.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The multiple choice list of categories: a row is shown selected while its id (same position in
 * allIds) is among selectedIds, which the screen updates after each tap. Favourite rows are
 * written in bold.
 */
public class MultiSelectCategoryAdapter extends ArrayAdapter<String> {

    /**
     * Public and not final, so the screen can change or replace the selection; each getView reads
     * it afresh.
     */
    public List<String> selectedIds;
    private final int layout;
    private final int labelId;
    private final int lineId;
    private final List<String> allIds;
    private final List<String> favIds;

    public MultiSelectCategoryAdapter(Context context, int layout, List<String> selectedIds, int labelId, int lineId,
            String[] categories, List<String> allIds, List<String> favIds) {
        // ArrayAdapter gets labelId and the labels so getItem and getCount work; getView below
        // draws the rows itself.
        super(context, layout, labelId, categories);
        this.layout = layout;
        this.selectedIds = selectedIds;
        this.labelId = labelId;
        this.lineId = lineId;
        this.allIds = allIds;
        this.favIds = favIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every state below (text, typeface, selection, divider) is set
        // again on each call; skipping one would leave a recycled row showing its previous
        // category's state.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        // A position past the end of allIds gets no id, so that row is never shown selected.
        String id = position < allIds.size() ? allIds.get(position) : null;
        boolean selected = id != null && selectedIds != null && selectedIds.contains(id);
        View label = row.findViewById(labelId);
        if (label instanceof TextView) {
            ((TextView) label).setText(getItem(position));
            ((TextView) label).setTypeface(null, favIds != null && favIds.contains(id) ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Both the selected and the activated state are set, so a background reacting to either
        // one shows the choice.
        row.setSelected(selected);
        row.setActivated(selected);
        View line = row.findViewById(lineId);
        if (line != null) {
            // Only the last row hides its divider, e.g. with 5 categories position 4.
            line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }
        return row;
    }
}
