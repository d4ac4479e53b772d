/*
 * Assigns FilterHeaderView's bound fields by looking up each child view by its id in the given
 * source view. Each lookup is required, so the binding fails with an error that names the field if
 * a view is missing or has the wrong type.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import hu.meldalio.tvgo.R;

public class FilterHeaderView_ViewBinding implements Unbinder {
    private FilterHeaderView target;

    public FilterHeaderView_ViewBinding(FilterHeaderView target, View source) {
        this.target = target;

        // The string argument is only used in the error message when the view with this id cannot
        // be found.
        target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'mTitle'", AppCompatTextView.class);
        target.mBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headerBack, "field 'mBack'", AppCompatTextView.class);
        target.mClose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headerClose, "field 'mClose'", AppCompatTextView.class);
        target.mDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headerDelete, "field 'mDelete'", AppCompatTextView.class);
        target.mDivider = butterknife.internal.Utils.findRequiredView(source, R.id.filterDivider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
    }
}
