/*
 * Chip for one chosen filter option that shows the option's title and has a remove button. A click
 * on remove passes the chip's own FilterSelection to the RemoveListener, which is null until
 * setFilterItem has been called.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import hu.meldalio.tvgo.R;

public class FilterSelectedItemView extends LinearLayout {

    interface RemoveListener {
        void onSelectedRemoveClick(FilterView.FilterSelection filterItem);
    }
    private RemoveListener listener;
    private FilterView.FilterSelection filterItem;

    public FilterSelectedItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.widget_filter_selected_item_view, this);

        findViewById(R.id.remove).setOnClickListener(this::onRemoveClick);
    }

    private void onRemoveClick(View view) {
        if (listener != null) {
            // The selection given to the listener is whatever setFilterItem last stored, so the
            // owner can find the chip's entry again.
            listener.onSelectedRemoveClick(filterItem);
        }
    }

    public void setFilterItem(FilterView.FilterSelection filterItem) {
        this.filterItem = filterItem;

        AppCompatTextView label = findViewById(R.id.label);
        // A selection without an option shows an empty label. The category is not shown.
        label.setText(filterItem.option == null ? "" : filterItem.option.getTitle());
    }

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }
}
