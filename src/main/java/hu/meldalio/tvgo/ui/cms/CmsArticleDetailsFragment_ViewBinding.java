/*
 * Binds the article fragment's four views by id onto its fields, after the parent binding has
 * bound the base content layout.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class CmsArticleDetailsFragment_ViewBinding extends CmsItemDetailsFragment_ViewBinding {

    private CmsArticleDetailsFragment target;

    public CmsArticleDetailsFragment_ViewBinding(CmsArticleDetailsFragment target, View source) {

        // The parent constructor binds contentLayout first. Each lookup below throws if its id is
        // missing from the view or if the view has a different type.
        super(target, source);
        this.target = target;

        // The right-side layout is also required, so a layout variant without
        // cms_article_right_content fails here.
        target.bottomContentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cms_article_bottom_content,
                "field 'bottomContentLayout'", LinearLayout.class);

        target.rightContentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cms_article_right_content,
                "field 'rightContentLayout'", LinearLayout.class);

        target.topImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cms_article_img,
                "field 'topImg'", SimpleDraweeView.class);

        target.articleContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cms_article_content,
                "field 'articleContent'", WebView.class);
    }
}
