/*
 * Shows the details of a playable VOD item with two images taken from widgetItem: a blurred
 * background and a plain foreground. After the inherited loading has run, loadContent builds a
 * Fresco request for the background with a box-blur postprocessor and sets the foreground directly
 * by URI. Nothing is loaded while widgetItem is null.
 */
package hu.meldalio.tvgo.ui.cms;

import hu.meldalio.tvgo.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;

import android.net.Uri;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CmsVodDetailsFragment extends CmsPlayableItemDetailsFragment {

    @BindView(R.id.content_detail_image)
    SimpleDraweeView contentImg;
    @BindView(R.id.content_detail_image_bg)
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
        super.loadContent();
        if (widgetItem != null) {
            // load image
            if (contentImgBg != null) {
                // One blur pass with radius 50; the constructor arguments are the iteration count,
                // then the radius.
                IterativeBoxBlurPostProcessor blur = new IterativeBoxBlurPostProcessor(1, 50);
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(widgetItem.getImageUrlForView(contentImgBg))).setPostprocessor(blur).build();

                // Passing the view's current controller lets Fresco reuse it instead of building a
                // new one for each load.
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(contentImgBg.getController()).build();
                contentImgBg.setController(controller);
            }

            // Each view asks widgetItem for the URL suited to that view, so the two images can
            // come from different URLs.
            contentImg.setImageURI(widgetItem.getImageUrlForView(contentImg));
        }
    }

    @Override
    public String getScreenName() {
        return "VodDetails";
    }
}
