/*
 * Holds the current filter selections as a list and shows each one as a chip in a FlexboxLayout.
 * Together they keep the invariant that the chip at child index i belongs to list entry i, with at
 * most one entry per category. addItem replaces a category's earlier entry, and a chip's remove
 * button deletes it again. Every child added to or removed from the container notifies the
 * SelectionListener. The divider is visible only while at least one chip exists.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterSelectedView extends LinearLayout {

    public interface SelectionListener {
        void onSelectionChanged();
    }

    @BindView(R.id.selectedContainer)
    FlexboxLayout mContainer;
    @BindView(R.id.filterDivider)
    View mDivider;

    SelectionListener listener;

    private List<FilterView.FilterSelection> items;

    public FilterSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.widget_filter_selected_view, this);
        ButterKnife.bind(this);

        // Notifying on hierarchy changes covers every path that adds or removes chips, including a
        // chip's own remove button and clear, with no separate call needed.
        mContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });

        // A copy-on-write list, so iterating it in get() callers is not disturbed by later adds or
        // removals.
        items = new CopyOnWriteArrayList<>();

        if (OTTClientApplication.isPortraitMode()) {
            mDivider.setBackgroundResource(R.color.text_input);
        }
    }

    //#region Listening of selected item removal

    private void removeItemView(FilterSelectedItemView view, FilterView.FilterSelection item) {
        // A chip whose category is no longer in the list is ignored, so a second click on an
        // already removed chip does nothing.
        int idx = indexOf(item);
        if (idx != -1) {
            removeSelectedView(view, idx);
        }
    }

    /**
     * Matches by category only, through FilterView.isSameItem, so the result is the position of
     * the category's current selection whatever option it holds.
     */
    private int indexOf(FilterView.FilterSelection item) {
        if (item == null) {
            return -1;
        }

        for (int i = 0; i < items.size(); i++) {
            if (FilterView.isSameItem(item, items.get(i))) {
                return i;
            }
        }

        return -1;
    }

    //#endregion

    //#region Adding/removing

    public void clear() {
        // The list and the chips are cleared together, which keeps their indexes aligned.
        items.clear();
        mContainer.removeAllViews();
        mDivider.setVisibility(View.GONE);
    }

    protected void removeSelectedView(View itemView, int idx) {
        // The list entry and the chip are removed by the same index, which is valid only while
        // both stay aligned. The divider hides when the last entry goes.
        items.remove(idx);
        mContainer.removeView(itemView);

        if (items.size() == 0) {
            mDivider.setVisibility(View.GONE);
        }
    }

    public void addItem(FilterView.FilterSelection item) {
        int idx = indexOf(item);
        // Selecting another option in a category that already has one removes the old chip first.
        // With entries [A:x, B:y], adding A:z gives [B:y, A:z].
        if (idx > -1) {
            removeSelectedView(mContainer.getChildAt(idx), idx);
        }
        items.add(item);

        FilterSelectedItemView view = new FilterSelectedItemView(getContext());
        view.setLayoutParams(new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT));
        view.setFilterItem(item);
        // The removal handler receives the chip's own selection and looks up its current index,
        // because earlier removals shift positions.
        view.setListener(option -> {
            removeItemView(view, option);
        });
        mContainer.addView(view);

        mDivider.setVisibility(View.VISIBLE);
    }

    //#endregion

    //#region Getters/setters and listener

    public List<FilterView.FilterSelection> get() {
        // Returns the backing list itself, not a copy, so callers see later changes.
        return items;
    }

    public void set(List<FilterView.FilterSelection> items) {
        // Goes through addItem, so when the input has several entries with the same category only
        // the last one is kept.
        clear();
        if (items != null) {
            for(FilterView.FilterSelection item : items) {
                addItem(item);
            }
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    //#endregion
}
