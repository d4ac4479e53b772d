/*
 * Two-level filter panel. A main list shows categories, and tapping one fills a sub list with its
 * options and animates the layout into an expanded state. Picking an option adds a FilterSelection
 * chip to FilterSelectedView, which keeps one option per category, and the panel then returns to
 * the main list. The header's back and delete buttons, the device back press and the apply button
 * all lead to resetCategory, clearSelected or the FilterListener. selectedCategory is the shared
 * state: null means the main list is showing. setItems loads the tree and restores preselected
 * options from each category's values.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterView extends ConstraintLayout
        implements FilterSelectedView.SelectionListener {

    @BindView(R.id.containerLayout)
    ConstraintLayout mContainerLayout;
    @BindView(R.id.filterHeader)
    FilterHeaderView mHeaderLayout;
    @BindView(R.id.filterSelected)
    FilterSelectedView mSelectedView;
    
    @BindView(R.id.mainRV)
    RecyclerView mMainRV;
    @BindView(R.id.subRV)
    RecyclerView mSubRV;

    @BindView(R.id.filterApplyButton)
    AppCompatButton mFilterButton;

    private final ConstraintSet collapsedConstraints = new ConstraintSet();
    private final ConstraintSet expandedConstraints = new ConstraintSet();

    private final Transition transition = new ChangeBounds();

    private final FilterListAdapter mainAdapter;
    private final FilterListAdapter subAdapter;

    private List<FilterNode> items;

    private FilterNode selectedCategory;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.widget_filter_view, this);
        ButterKnife.bind(this);

        // The highlight flag is the first attribute of the FilterView styleable, index 0, and
        // defaults to false. The TypedArray is recycled even if reading it throws.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterView, 0, 0);
        boolean highlighted;
        try {
            highlighted = typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }

        mainAdapter = new FilterListAdapter();
        mMainRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mMainRV.setAdapter(mainAdapter);

        mSubRV = findViewById(R.id.subRV);
        subAdapter = new FilterListAdapter();
        mSubRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mSubRV.setAdapter(subAdapter);

        // The collapsed state is cloned from the layout as inflated, before any change, so
        // applying it later restores the original positions.
        collapsedConstraints.clone(mContainerLayout);

        // Expanded state: the sub list takes the main list's place and the apply button moves below the parent
        expandedConstraints.clone(mContainerLayout);
        // In the expanded state the sub list moves to the parent's start, the main list ends at
        // the parent's start and so goes off-screen left, and the apply button's top is attached
        // to the parent's bottom, which pushes it below the visible area.
        expandedConstraints.connect(mSubRV.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        expandedConstraints.connect(mFilterButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        expandedConstraints.connect(mMainRV.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START);

        // A zero width and height plus a bottom tied to the header's bottom make the selected
        // chips area collapse under the header while a category is open.
        expandedConstraints.constrainHeight(mSelectedView.getId(), 0);
        expandedConstraints.constrainWidth(mSelectedView.getId(), 0);

        expandedConstraints.connect(mSelectedView.getId(), ConstraintSet.BOTTOM, mHeaderLayout.getId(), ConstraintSet.BOTTOM);

        // Every switch between the two states animates bounds changes over 500 ms.
        transition.setDuration(500L);

        mHeaderLayout.setTitle(R.string.filter_title);
        mHeaderLayout.setListner(new FilterHeaderView.HeaderListener() {
            @Override
            public void onDeleteClicked() {
                clearSelected();
            }

            @Override
            public void onCloseClicked() {
                if (listener != null) listener.onCloseRequested();
            }

            @Override
            public void onBackClicked() {
                resetCategory();
            }
        });

        // Tapping a category opens it, and tapping an option inside it records the option and
        // returns to the categories.
        mainAdapter.setListener(this::onCategorySelected);

        subAdapter.setListener(this::onItemSelected);

        mFilterButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The list passed to onApply is FilterSelectedView's live backing list, so later
                // selection changes affect it too.
                List<FilterSelection> selected = mSelectedView.get();

                EventParams params = EventParams.create();
                if (selected != null && selected.size() > 0) {
                    for (FilterSelection item : selected) {
                        if (item.option != null && item.category != null) {
                            // The analytics event carries one parameter per complete selection,
                            // keyed by the category id with the option id as value. Entries
                            // lacking a category or an option are skipped.
                            params.addParam(item.category.getId(), item.option.getId());
                        }
                    }
                }
                AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.FILTER_APPLY, params);

                if (listener != null) listener.onApply(selected);
            }
        });

        mSelectedView.setListener(this);

        if (highlighted) {
            applyHighlightStyle();
        }
        else {
            applyDefaultStyle();
        }
    }

    private void applyConstraints(ConstraintSet constraints) {
        // beginDelayedTransition must run before applyTo so that the transition records the old
        // bounds and animates to the new ones.
        TransitionManager.beginDelayedTransition(mContainerLayout, transition);
        constraints.applyTo(mContainerLayout);
    }

    //#region Events

    private void onItemSelected(FilterNode item) {
        // addItem replaces any earlier option for the same category. resetCategory then leaves the
        // sub list, so the sub list is rebuilt from the current chips the next time a category
        // opens.
        mSelectedView.addItem(new FilterSelection(selectedCategory, item));
        resetCategory();
    }

    public static boolean isSameItem(FilterSelection first, FilterSelection second) {
        // Two selections are the same when their categories match, whatever their options are.
        return first != null && second != null && matchesCategory(first, second);
    }

    private void onCategorySelected(FilterNode category) {
        selectedCategory = category;
        // The sub list is filled before the layout expands, so the transition animates rows that
        // are already bound.
        updateSubSelection();
        mHeaderLayout.setTitleAndBack(category.getTitle());
        showSubList();
    }

    protected static boolean matchesCategory(FilterSelection first, FilterSelection second) {
        // Two null categories match, and non-null categories match by id. A null id equals only
        // another null id under TextUtils.equals.
        return (first.category == null && second.category == null) ||
                (first.category != null && second.category != null &&
                        TextUtils.equals(first.category.getId(), second.category.getId()));
    }

    private void updateDeleteVisibility() {
        // Uses the chip count in the container rather than the list, because this runs from the
        // container's hierarchy callback.
        mHeaderLayout.setDeleteVisible(mSelectedView.mContainer.getChildCount() != 0);
    }

    //#endregion

    //#region UI updates

    private void showSubList() {
        applyConstraints(expandedConstraints);
    }

    private void showMainList() {
        // The resource title also hides the header's back button.
        mHeaderLayout.setTitle(R.string.filter_title);
        applyConstraints(collapsedConstraints);
    }

    //#endregion

    //#region Updates

    private void updateSubSelection() {
        // With no open category the sub list is emptied.
        if (selectedCategory == null) {
            subAdapter.setItems(null, null);
            return;
        }

        // Builds a map of option id to true for every chip in the open category. If category "c"
        // has chips for options "x" and "y", the map is {x=true, y=true} and those rows turn blue.
        Map<String, Boolean> selections = new HashMap<>();
        List<FilterSelection> results = mSelectedView.get();
        for (FilterSelection item : results) {
            if (item.category != null && item.option != null && item.option.getId() != null &&
                    TextUtils.equals(item.category.getId(), selectedCategory.getId())) {
                selections.put(item.option.getId(), true);
            }
        }

        // The sub list shows the open category's children. If the category has no children the
        // list becomes empty.
        subAdapter.setItems(selectedCategory.getChildren(), selections);
    }

    @Override
    public void onSelectionChanged() {
        updateDeleteVisibility();
    }

    //#endregion

    //#region Public actions

    public void onBackPressed() {
        // At the main list a back press asks the host to close. Inside a category it only returns
        // to the main list.
        if (selectedCategory == null) {
            if (listener != null) listener.onCloseRequested();
        } else {
            resetCategory();
        }
    }

    public void clearSelected() {
        // The sub list is refreshed so that highlighted options lose their colour if a category is
        // open.
        mSelectedView.clear();
        updateSubSelection();
    }

    protected void resetCategory() {
        // Clearing selectedCategory first lets onBackPressed and updateSubSelection see that the
        // main list is showing.
        selectedCategory = null;
        showMainList();
    }

    //#endregion

    //#region Styling

    public void applyHighlightStyle() {
        mFilterButton.setBackgroundResource(R.drawable.blue_bottom_rounded);
        setBackgroundResource(R.drawable.white_input_background);
        // Elevation exists only from Lollipop on, so older devices keep only the backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(getResources().getDimensionPixelSize(R.dimen.def_half_padding));
        }
    }

    public void applyDefaultStyle() {
        mFilterButton.setBackgroundResource(R.color.text_blue);
        setBackgroundResource(R.color.white_95_percent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0);
        }
    }

    //#endregion

    //region Getter/setter

    public void setItems(List<FilterNode> items) {
        // A null argument becomes an empty list, so the loop below and the main adapter always get
        // a non-null list.
        this.items = items == null ? new ArrayList<>() : items;

        // Preselection: each child whose id appears in its category's values becomes a chip. With
        // values ["a"] and children a and b, only a:a is added. If several child ids match, only
        // the last one stays, because addItem keeps one entry per category.
        mSelectedView.clear();
        for (FilterNode item : this.items) {
            if (item.getValues() != null && item.getChildren() != null) {
                for (FilterNode child : item.getChildren()) {
                    if (child.getId() != null && item.getValues().contains(child.getId())) {
                        mSelectedView.addItem(new FilterSelection(item, child));
                    }
                }
            }
        }

        // The main list gets no selection map, so category rows are never shown as selected.
        mainAdapter.setItems(this.items, null);
    }

    private FilterListener listener;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    //endregion

    //#region Caller interface

    public class FilterSelection {
        public final FilterNode category;
        public final FilterNode option;
        public FilterSelection(FilterNode category, FilterNode option) {
            this.category = category;
            this.option = option;
        }
    }

    public interface FilterListener {
        void onCloseRequested();
        void onApply(List<FilterSelection> selection);
    }

    //#endregion
}
