/*
 * Adds the required progress bar binding on top of CmsItemView's lockView binding.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsLiveProgressItemView_ViewBinding extends CmsItemView_ViewBinding {
    private CmsLiveProgressItemView target;

    public CmsLiveProgressItemView_ViewBinding(CmsLiveProgressItemView target, View source) {
        // The parent constructor binds lockView before this class binds its own field.
        super(target, source);
        this.target = target;

        target.progressSeekbar = Utils.findRequiredViewAsType(source, R.id.cms_livetv_progress, "field 'progressSeekbar'", EpgLiveProgressbar.class);
    }

    @Override
    public void unbind() {
        CmsLiveProgressItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressSeekbar = null;

        // This class's field is cleared first, then the parent clears lockView; a repeated unbind
        // throws at this class's check before reaching the parent.
        super.unbind();
    }
}
