package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.h_2;
import com.facebook.litho.m;
import com.facebook.litho.p;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class BottomTitleItemListLayouts {

    /**
     * The header and its def_half_padding spacer appear only when widget.header is non-null. A
     * null items list yields just that header.
     */
    static m buildList(p componentContext, WidgetEntity widget, CmsBasePageFragment fragment) {
        h_2.a_2 layout = h_2.a(componentContext);

        if (widget.header != null) {
            layout.a(
                    WidgetHeader.create(componentContext)
                            .setHeader(widget.header)
                            .setPaddingResId(R.dimen.def_mini_padding)
                            .setFragment(fragment)
                            .build()
            )
                    .a(
                            WidgetPadding.create(componentContext)
                                    .setPaddingResId(R.dimen.def_half_padding)
                    );
        }

        if (widget.items != null) {
            // Each item gets the widget's item-size ratio and is wrapped in its own container with
            // def_padding on the left.
            for (WidgetItemWrapper wrapper : widget.items) {
                layout.a(h_2.a(componentContext)
                        .a(
                                ((BottomTitleInfoItem.Builder) BottomTitleInfoItem.create(componentContext)
                                        .setWidgetItemWrapper(wrapper)
                                        .d(widget.getAspectRatio()))
                                        .setRatio(widget.getItemSize().getRatio())
                                        .setImgWidth(widget.getItemHeight())
                                        .setFragment(fragment)
                                        .build()
                        ).d(YogaEdge.LEFT, R.dimen.def_padding)
                );
            }
        }

        return layout.b();
    }
}
