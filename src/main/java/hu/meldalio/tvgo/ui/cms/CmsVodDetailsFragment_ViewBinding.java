/*
 * Binds the two image views of CmsVodDetailsFragment from the inflated view after the parent
 * binding has bound the inherited fields.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class CmsVodDetailsFragment_ViewBinding extends CmsPlayableItemDetailsFragment_ViewBinding {
    private CmsVodDetailsFragment target;

    public CmsVodDetailsFragment_ViewBinding(CmsVodDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a SimpleDraweeView,
        // so the layout must contain both ids.
        target.contentImgBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_detail_image_bg, "field 'contentImgBg'", SimpleDraweeView.class);
        target.contentImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_detail_image, "field 'contentImg'", SimpleDraweeView.class);
    }
}
