/*
 * Stand-in: litho-fresco (FrescoImage) is served by no registry for Litho 0.41.1. A mount component
 * that shows a Fresco controller's image in a GenericDraweeView, with the props the app sets.
 */
package com.facebook.litho.fresco;

import android.content.Context;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;

public final class FrescoImage extends SpecGeneratedComponent {

    DraweeController controller;
    ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;

    private FrescoImage() {
        super("FrescoImage");
    }

    public static Builder create(ComponentContext c) {
        return new Builder(c, new FrescoImage());
    }

    /**
     * Mounts a GenericDraweeView, whereas Litho's own FrescoImage mounts a Drawable.
     */
    @Override
    public MountType getMountType() {
        return MountType.VIEW;
    }

    @Override
    protected Object onCreateMountContent(Context context) {
        return new GenericDraweeView(context);
    }

    @Override
    protected void onMount(ComponentContext c, Object content, InterStagePropsContainer props) {
        GenericDraweeView view = (GenericDraweeView) content;
        view.getHierarchy().setActualImageScaleType(actualImageScaleType);
        view.setController(controller);
    }

    @Override
    protected void onUnmount(ComponentContext c, Object content, InterStagePropsContainer props) {
        ((GenericDraweeView) content).setController(null);
    }

    /**
     * Only the controller and the actual image's scale type can be set here; Litho's FrescoImage
     * builder also takes props such as placeholder, failure image and fade duration.
     */
    public static final class Builder extends Component.Builder<Builder> {
        FrescoImage image;

        Builder(ComponentContext c, FrescoImage image) {
            super(c, 0, 0, image);
            this.image = image;
        }

        public Builder controller(DraweeController controller) {
            image.controller = controller;
            return this;
        }

        public Builder actualImageScaleType(ScalingUtils.ScaleType scaleType) {
            image.actualImageScaleType = scaleType;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            image = (FrescoImage) component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public FrescoImage build() {
            return image;
        }
    }
}
