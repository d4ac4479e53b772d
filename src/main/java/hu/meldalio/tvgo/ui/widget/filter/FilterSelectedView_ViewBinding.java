/*
 * Assigns FilterSelectedView's container and divider by required id lookups in the given source
 * view, which fail with an error naming the field if either is missing.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

import hu.meldalio.tvgo.R;

public class FilterSelectedView_ViewBinding implements Unbinder {
    private FilterSelectedView target;

    public FilterSelectedView_ViewBinding(FilterSelectedView target, View source) {
        this.target = target;

        target.mContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.selectedContainer, "field 'mContainer'", FlexboxLayout.class);
        target.mDivider = butterknife.internal.Utils.findRequiredView(source, R.id.filterDivider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
    }
}
