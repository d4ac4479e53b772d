/*
 * Builds the list row for one search result and handles its click. createResultLayout stacks a
 * content row over a thin gray divider. The content row holds a fixed-width image cell, which is
 * either a plain Fresco image or the lock overlay from LockedContentSpec, followed by the
 * orientation-specific data component. A click anywhere in the column travels through
 * ResultItemComponent back to onItemClick, which forwards the item to the activity's results
 * fragment.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.fresco.FrescoImage;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.litho.cms.LockedContentSpec;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;
import hu.meldalio.tvgo.ui.search.SearchCmsFragment;

public class ResultItemSpec {

    /**
     * Reads the portrait_mode boolean resource through the application instance rather than
     * through c, and picks DataPortrait when it is true and DataLandscape otherwise; both get the
     * same item.
     */
    private static Component.Builder createLayoutForOrientation(ComponentContext c, WidgetItemWrapper item){
        if(OTTClientApplication.getInstance().getResources().getBoolean(R.bool.portrait_mode)){
            return DataPortrait.create(c).resultItem(item);
        } else {
            return DataLandscape.create(c).resultItem(item);
        }
    }
    
    static Component createResultLayout(ComponentContext c, WidgetItemWrapper item, SearchCmsActivity a) {
        // The image URL is requested for the pixel size of search_image_area_width, the same
        // dimension that sets the image cell's width below, with null as the second argument. The
        // controller is built even when the lock overlay takes the image's place.
        AbstractDraweeController imageController = Fresco
                .newDraweeControllerBuilder()
                .setUri(item
                        .getImageUrl(
                                c.getAndroidContext().getResources().getDimensionPixelSize(R.dimen.search_image_area_width),
                                null
                        )
                )
                .build();

        // The false flag and def_small_padding are passed through unchanged; whichever cell is
        // chosen below gets the same WIDE aspect ratio at full cell width, so the row height is
        // the same with or without the overlay.
        Row.Builder outerContentLayer = LockedContentSpec
                .buildLockOverlay(
                        c,
                        item,
                        false,
                        R.dimen.def_small_padding
                );

        // The click handler sits on the outer column, so the divider and padding are clickable
        // too; the divider's left margin of search_image_area_width starts it under the data
        // column, not under the image.
        return Column
                .create(c)
                .contentDescription(item.getTitle())
                .clickHandler(ResultItemComponent.createClickHandler(c, a))
                .child(Row
                        .create(c)
                        .widthPercent(100.0F)
                        .child(Row
                                .create(c)
                                .widthRes(R.dimen.search_image_area_width)
                                .justifyContent(YogaJustify.CENTER)
                                .paddingRes(YogaEdge.RIGHT, R.dimen.def_mini_padding)
                                .paddingRes(YogaEdge.LEFT, R.dimen.def_mini_padding)
                                // plain image unless the item needs the lock overlay
                                .child(outerContentLayer==null ?
                                        FrescoImage
                                                .create(c)
                                                .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                                                .controller(imageController)
                                                .aspectRatio(CmsConstants.ImageRatio.WIDE.getRatio())
                                                .widthPercent(100.0F) :
                                        Row
                                                .create(c)
                                                .child(outerContentLayer)
                                                .widthPercent(100.0F)
                                                .aspectRatio(CmsConstants.ImageRatio.WIDE.getRatio())
                                )
                        )
                        .child(createLayoutForOrientation(c, item))
                )
                .child(Row
                        .create(c)
                        .backgroundRes(R.color.gray_888888)
                        .heightDip(1.0F)
                        .marginRes(YogaEdge.LEFT, R.dimen.search_image_area_width)
                        .marginRes(YogaEdge.RIGHT, R.dimen.def_small_padding)
                        .marginRes(YogaEdge.TOP, R.dimen.def_half_padding)
                )
                .paddingRes(YogaEdge.TOP, R.dimen.def_half_padding)
                .build();
    }

    /**
     * Nothing happens when the activity has no results fragment, and c is not used.
     */
    static void onItemClick(ComponentContext c, WidgetItemWrapper item, SearchCmsActivity a) {
        SearchCmsFragment fragment = a.getResultsFragment();
        if (fragment != null) {
            fragment.handleWidgetClick(item);
        }
    }
}
