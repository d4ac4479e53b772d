/*
 * Assigns FilterView's six bound views by required id lookups in the given source view, which fail
 * with an error naming the field if a view is missing or has the wrong type.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import hu.meldalio.tvgo.R;

public class FilterView_ViewBinding implements Unbinder {

    private FilterView target;

    public FilterView_ViewBinding(FilterView target, View source) {
        this.target = target;

        target.mContainerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", ConstraintLayout.class);
        target.mHeaderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterHeader, "field 'mHeaderLayout'", FilterHeaderView.class);
        target.mSelectedView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterSelected, "field 'mSelectedView'", FilterSelectedView.class);

        target.mMainRV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mainRV, "field 'mMainRV'", RecyclerView.class);
        target.mSubRV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subRV, "field 'mSubRV'", RecyclerView.class);

        target.mFilterButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filterApplyButton, "field 'mFilterButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }
}
