/*
 * Builds the layout for a widget that shows one full-width overlay item, with a header above it
 * when the widget entity carries one.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Column;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class OverlayFullTitleItemLayout {

    /**
     * Only the first entry of items is shown, so items must be non-null and non-empty, or get(0)
     * throws; the fragment is passed on to both the header and the item.
     */
    static Component createOverlayLayout(ComponentContext componentContext, WidgetEntity widgetWrapper, CmsBasePageFragment fragment) {

        Column.Builder layout = Column.create(componentContext);
        // Without a header the column holds only the item block, which then starts at the top.
        if (widgetWrapper.header != null) {
            layout.child(WidgetHeader.create(componentContext).setTitleWrapper(widgetWrapper.header).setFragment(fragment).buildHeader());
        }

        // The item fills the inner column's width at a wide aspect ratio and requests an image of
        // the application's page size hint; below it, a full-width spacer half a padding high
        // follows, and the block is inset by half a padding on the left and the right.
        layout.child(Column.create(componentContext)
                .child(OverlayFullItemComponent
                        .create(componentContext)
                        .setWidgetItemWrapper(widgetWrapper.items.get(0))
                        .widthPercent(100.0F)
                        .setImgWidth(OTTClientApplication.pageSizeHint)
                        .aspectRatio(CmsConstants.ImageRatio.WIDE.getRatio())
                        .setPageFragment(fragment)
                        .build()
                )
                .child(Column.create(componentContext)
                        .heightRes(R.dimen.def_half_padding)
                        .widthPercent(100.0F))
                .paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding)
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding)
        );


        return layout.build();
    }

}
