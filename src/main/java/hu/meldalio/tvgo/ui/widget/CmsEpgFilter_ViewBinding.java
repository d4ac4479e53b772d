/*
 * Connects CmsEpgFilter's llFilters field to the epg_filter_layout view through ButterKnife and
 * clears it again on unbind.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsEpgFilter_ViewBinding implements Unbinder {
    private CmsEpgFilter target;

    public CmsEpgFilter_ViewBinding(CmsEpgFilter target, View source) {
        this.target = target;

        target.llFilters = Utils.findRequiredViewAsType(source, R.id.epg_filter_layout, "field 'llFilters'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CmsEpgFilter target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llFilters = null;
    }
}
