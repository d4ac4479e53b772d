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
import hu.meldalio.tvgo.cms.image.ImageFormat;
import hu.meldalio.tvgo.litho.cms.LockedContentSpec;
import hu.meldalio.tvgo.ui.cms.SearchCmsActivity;
import hu.meldalio.tvgo.ui.search.SearchCmsFragment;

/**
 * Layout and click handling for one search result row.
 */
public class ResultItemSpec {

    /**
     * Orientation comes from the R.bool.portrait_mode flag in the application's resources, not
     * from c. Both layouts get the same item.
     */
    private static Component.Builder createLayoutForOrientation(ComponentContext c, WidgetItemWrapper item){
        if(OTTClientApplication.getInstance().getResources().getBoolean(R.bool.portrait_mode)){
            return DataPortrait.builder(c).setResultItem(item);
        } else {
            return DataLandscape.builder(c).setResultItem(item);
        }
    }
    
    static Component createResultLayout(ComponentContext c, WidgetItemWrapper item, SearchCmsActivity a) {
        // The image is requested at the pixel size of search_image_area_width, the same dimension
        // that sets the image column width below.
        AbstractDraweeController imageController = Fresco
                .a()
                .a(item
                        .getImageUrl(
                                c.b().getResources().getDimensionPixelSize(R.dimen.search_image_area_width),
                                null
                        )
                )
                .i();

        // A null result means the item shows the plain image. Otherwise the overlay row replaces
        // it and keeps the same WIDE ratio, so both branches fill the same box.
        Row.Builder outerContentLayer = LockedContentSpec
                .buildLockOverlay(
                        c,
                        item,
                        false,
                        R.dimen.def_small_padding
                );

        // The second row is a divider, inset on the left by search_image_area_width so it starts
        // under the data columns, not under the image.
        return Column
                .a(c)
                .a((CharSequence) item.getTitle())
                .a(ResultItemComponent.createClickHandler(c, a))
                .a(Row
                        .a(c)
                        .c(100.0F)
                        .a(Row
                                .a(c)
                                .b(R.dimen.search_image_area_width)
                                .a(YogaJustify.CENTER)
                                .d(YogaEdge.RIGHT, R.dimen.def_mini_padding)
                                .d(YogaEdge.LEFT, R.dimen.def_mini_padding)
                                // plain image unless the item needs the lock overlay
                                .a(outerContentLayer==null ?
                                        FrescoImage
                                                .a(c)
                                                .a(ScalingUtils.ScaleType.c)
                                                .a(imageController)
                                                .g(ImageFormat.ImageRatio.WIDE.getRatio())
                                                .c(100.0F) :
                                        Row
                                                .a(c)
                                                .a(outerContentLayer)
                                                .c(100.0F)
                                                .g(ImageFormat.ImageRatio.WIDE.getRatio())
                                )
                        )
                        .a(createLayoutForOrientation(c, item))
                )
                .a(Row
                        .a(c)
                        .e(R.color.gray_888888)
                        .f(1.0F)
                        .b(YogaEdge.LEFT, R.dimen.search_image_area_width)
                        .b(YogaEdge.RIGHT, R.dimen.def_small_padding)
                        .b(YogaEdge.TOP, R.dimen.def_half_padding)
                )
                .d(YogaEdge.TOP, R.dimen.def_half_padding)
                .b();
    }

    /**
     * The context is unused. If the activity has no results fragment, the click does nothing.
     */
    static void onItemClick(ComponentContext c, WidgetItemWrapper item, SearchCmsActivity a) {
        SearchCmsFragment fragment = a.getResultsFragment();
        if (fragment != null) {
            fragment.openItem(item);
        }
    }
}
