/*
 * Builds the Litho layout for a widget item row and supplies two helpers: setFloatValue, which
 * writes a width into an Output, and handleItemClick, which passes a clicked item to the fragment.
 * createWidgetItem draws on the WidgetItemWrapper for the icon URL, title, time-range text and the
 * progress bar, and uses the fragment for the click handler.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.fresco.FrescoImage;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import androidx.core.content.res.ResourcesCompat;
import com.facebook.drawee.drawable.ScalingUtils;

import android.view.View;

import com.facebook.litho.Row;
import com.facebook.litho.Output;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

/**
 * Holds only static methods and no state.
 */
public class WidgetItemLayout {


    /**
     * The whole row is one click target: its handler comes from MiniEpgItemLitho.onClick with the
     * same wrapper and fragment, and its content description is the item title. Both texts use the
     * same font resource, fetched through ResourcesCompat.getFont on every call. The icon fills
     * its 33 percent cell with CENTER_CROP, so an image with another aspect ratio is cropped
     * rather than stretched, and that cell keeps half-padding on its left and right.
     */
    static Component createWidgetItem(ComponentContext c, final WidgetItemWrapper widgetItemWrapper, float widgetWidth, final CmsBaseFragment cmsBaseFragment) {

        // A new Fresco controller is built per call from the wrapper's icon URL and is used only
        // by the FrescoImage in the left cell.
        AbstractDraweeController iconController = Fresco.newDraweeControllerBuilder().setUri(widgetItemWrapper.getIconUrl()).build();

        // Root Row container: a MiniEpgItemLitho from the same wrapper and fragment, then the
        // title as a CharSequence, then two children sized 33f
        // and 67f, which add up to the root's 100f. The 67f Column container spreads its children
        // with SPACE_AROUND: the item title and the time-range text in the same font, then a
        // progress component for the same wrapper.
        return Row.create(c)
                .widthPercent(100f)
                .clickHandler(MiniEpgItemLitho.onClick(c, widgetItemWrapper, cmsBaseFragment))
                .contentDescription(widgetItemWrapper.getTitle())
                .paddingRes(YogaEdge.ALL, R.dimen.def_half_padding)
                .child(
                        Row.create(c)
                                .widthPercent(33f)
                                .child(
                                        Row.create(c).child(
                                                FrescoImage.create(c)
                                                        .controller(iconController)
                                                        .widthPercent(100f)
                                                        .heightPercent(100f)
                                                        .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP))
                                        .paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding)
                                        .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding)
                                )
                )
                .child(
                        Column.create(c)
                                .widthPercent(67f)
                                .paddingRes(YogaEdge.ALL, R.dimen.def_small_padding)
                                .justifyContent(YogaJustify.SPACE_AROUND)
                                .child(
                                        Column.create(c)
                                                .child(Text.create(c, 0, R.style.textWhiteNormalSize2)
                                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                                        .paddingRes(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                                                        .text(widgetItemWrapper.getItem().title))

                                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                                        .paddingRes(YogaEdge.BOTTOM, R.dimen.def_small_padding)

                                                        .text(widgetItemWrapper.getTimeRangeText()))

                                )
                                .child(
                                        Row.create(c)
                                                .backgroundColor(2)
                                                .widthPercent(100f)
                                                .child(
                                                        EpgItemProgressComponent.newBuilder(c)
                                                                .setItemWrapper(widgetItemWrapper)
                                                                .heightPercent(100f)
                                                                .widthPercent(100f)
                                                )
                                )
                )
                .build();


    }

    /**
     * Overwrites whatever the Output held with calculatedWidth; nothing is computed here.
     */
    static void setFloatValue(Output<Float> width,
                              float calculatedWidth
    ) {
        width.set(calculatedWidth);
    }

    /**
     * Only the fragment's handleWidgetClick is called, and with no fragment the click is ignored.
     */
    static void handleItemClick(ComponentContext c, View view, WidgetItemWrapper wrapper,
                                CmsBaseFragment fragment) {

        if (fragment != null) {
            fragment.handleWidgetClick(wrapper);
        }
    }

}
