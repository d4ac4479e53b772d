package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.h_2;
import com.facebook.litho.m;
import com.facebook.litho.p;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class BottomTitleItemWithHeaderLayouts {

    /**
     * Only widget.items.get(0) is shown, so items must be non-null and non-empty or this throws.
     * The width hint comes from OTTClientApplication.pageSizeHint with the WIDE ratio.
     */
    static m buildLayout(p componentContext, WidgetEntity widget, CmsBasePageFragment fragment) {
        h_2.a_2 layout = h_2.a(componentContext);

        if (widget.header != null) {
            layout.a(
                    WidgetHeader.create(componentContext)
                            .setHeader(widget.header)
                            .setFragment(fragment)
                            .build()
            );
        }

        // A def_half_padding spacer follows the item, and the wrapper has def_half_padding on both
        // its left and right.
        layout.a(((h_2.a_2) h_2.a(componentContext)
                .a(
                        ((BottomTitleInfoItem.Builder) BottomTitleInfoItem.create(componentContext)
                                .setWidgetItemWrapper(widget.items.get(0))
                                .c(100.0F))
                                .setImgWidth(OTTClientApplication.pageSizeHint)
                                .setRatio(CmsConstants.ImageRatio.WIDE.getRatio())
                                .setFragment(fragment)
                                .build()
                )
                .a(((h_2.a_2) h_2.a(componentContext)
                        .d(R.dimen.def_half_padding))
                        .c(100.0F)
                )
                .d(YogaEdge.LEFT, R.dimen.def_half_padding))
                .d(YogaEdge.RIGHT, R.dimen.def_half_padding)
        );

        return layout.b();

    }
}
