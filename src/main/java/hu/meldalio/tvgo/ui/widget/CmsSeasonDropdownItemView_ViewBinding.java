/*
 * Adds the required itemText binding to CmsItemView's binding for season dropdown rows.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsSeasonDropdownItemView_ViewBinding extends CmsItemView_ViewBinding {
    private CmsSeasonDropdownItemView target;

    public CmsSeasonDropdownItemView_ViewBinding(CmsSeasonDropdownItemView target, View source) {
        super(target, source);
        this.target = target;

        // A required lookup, so a layout missing this id fails at bind time instead of leaving
        // itemText null.
        target.itemText = Utils.findRequiredViewAsType(source, R.id.cms_dropdown_selector_normal_text, "field 'itemText'", TextView.class);
    }

    @Override
    public void unbind() {
        CmsSeasonDropdownItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemText = null;

        // The parent unbind runs last and clears lockView.
        super.unbind();
    }
}
