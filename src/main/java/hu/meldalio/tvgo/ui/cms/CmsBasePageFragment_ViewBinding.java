/*
 * Binds CmsBasePageFragment's views after the parent binding. The page image is required, while
 * the base view may be absent.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;


import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class CmsBasePageFragment_ViewBinding extends CmsBaseFragment_ViewBinding {
    private CmsBasePageFragment target;


    public CmsBasePageFragment_ViewBinding(CmsBasePageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.pageImg = Utils.findRequiredViewAsType(source, R.id.cms_fragment_page_img, "field 'pageImg'", SimpleDraweeView.class);
        // This is a plain lookup, so baseView stays null when the layout lacks it. applyBranding
        // checks for that.
        target.baseView = source.findViewById(R.id.cms_fragment_base);
    }
}
