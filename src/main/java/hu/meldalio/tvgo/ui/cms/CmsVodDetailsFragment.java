package hu.meldalio.tvgo.ui.cms;

import android.net.Uri;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Details screen for a VOD item, always treated as playable content.
 */
public class CmsVodDetailsFragment extends CmsPlayableItemDetailsFragment {

    @BindView
    SimpleDraweeView contentImg;
    @BindView
    SimpleDraweeView contentImgBg;

    @Override
    protected int getLayoutId() {
        return hu.meldalio.tvgo.R.layout.fragment_content_details;
    }

    @Override
    protected boolean isPlayableContent() {
        return true;
    }

    @Override
    public void loadContent() {
        // widgetItem is read only after super.loadContent(); when it is still null, neither image
        // is loaded.
        super.loadContent();
        if (widgetItem != null) {
            // load image
            if (contentImgBg != null) {
                com.facebook.imagepipeline.k.a_2 blur = new com.facebook.imagepipeline.k.a_2(1, 50);
                com.facebook.imagepipeline.m.b_2 imageRequest = com.facebook.imagepipeline.m.c_2.a(Uri.parse(widgetItem.getImageUrlForView(contentImgBg))).a(blur).o();

                // The current controller of contentImgBg is passed to the builder together with
                // the new request.
                com.facebook.drawee.a.a.d controller = (com.facebook.drawee.a.a.d) com.facebook.drawee.a.a.c_2.a().b(imageRequest).b(contentImgBg.getController()).i();
                contentImgBg.setController(controller);
            }

            contentImg.setImageURI(widgetItem.getImageUrlForView(contentImg));
        }
    }

    @Override
    public String getScreenName() {
        return "VodDetails";
    }
}
