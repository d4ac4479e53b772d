/*
 * Binds and unbinds the content FrameLayout of a CmsBaseFragment by id.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import hu.meldalio.tvgo.R;

public class CmsBaseFragment_ViewBinding implements Unbinder {
    private CmsBaseFragment target;

    public CmsBaseFragment_ViewBinding(CmsBaseFragment target, View source) {
        this.target = target;

        target.contentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cms_fragment_content,
                "field 'contentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CmsBaseFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call. The owning fragment
        // therefore nulls its unbinder after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
    }
}
