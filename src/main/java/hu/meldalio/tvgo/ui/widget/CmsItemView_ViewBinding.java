/*
 * Binds CmsItemView's lockView through ButterKnife and clears it on unbind.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import hu.meldalio.tvgo.R;

public class CmsItemView_ViewBinding implements Unbinder {
    private CmsItemView target;

    public CmsItemView_ViewBinding(CmsItemView target, View source) {
        this.target = target;

        // Uses plain findViewById rather than a required lookup, so a layout without this id
        // leaves lockView null instead of failing.
        target.lockView = source.findViewById(R.id.locked_content_base);
    }

    @Override
    public void unbind() {
        CmsItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockView = null;
    }
}
