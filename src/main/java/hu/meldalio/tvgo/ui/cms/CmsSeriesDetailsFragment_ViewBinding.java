/*
 * Adds the series artwork and the sub-item section to the playable-item binding. Both images are
 * optional and stay null when absent, which is why the fragment checks them before use. The title,
 * separator and list are required, so every series layout must contain them.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class CmsSeriesDetailsFragment_ViewBinding extends CmsPlayableItemDetailsFragment_ViewBinding {
    private CmsSeriesDetailsFragment target;

    public CmsSeriesDetailsFragment_ViewBinding(CmsSeriesDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.contentImgBg = Utils.findOptionalViewAsType(source, R.id.content_detail_image_bg, "field 'contentImgBg'", SimpleDraweeView.class);
        target.contentImg = Utils.findOptionalViewAsType(source, R.id.content_detail_image, "field 'contentImg'", SimpleDraweeView.class);
        target.contentSubItemsTitle = Utils.findRequiredViewAsType(source, R.id.content_detail_subdetails, "field 'contentSubItemsTitle'", TextView.class);
        // The separator is bound as a plain View because only its visibility is changed.
        target.contentSubItemsSeparator = Utils.findRequiredView(source, R.id.content_detail_subdetails_separator, "field 'contentSubItemsSeparator'");
        target.contentSubItemsList = Utils.findRequiredViewAsType(source, R.id.content_detail_subdetails_list, "field 'contentSubItemsList'", LinearLayout.class);
    }
}
