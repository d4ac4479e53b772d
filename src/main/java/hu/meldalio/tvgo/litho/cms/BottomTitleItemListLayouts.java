/*
 * Builds a vertical column for a widget: an optional header and spacer, then one
 * BottomTitleInfoItem per wrapper, each inside a left-padded column.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class BottomTitleItemListLayouts {

    static Component buildList(ComponentContext componentContext, WidgetEntity widget, CmsBasePageFragment fragment) {
        Column.Builder layout = Column.create(componentContext);

        // The header and the half-padding spacer after it appear only when the widget has a
        // header.
        if (widget.header != null) {
            layout.child(
                    WidgetHeader.create(componentContext)
                            .setTitleWrapper(widget.header)
                            .setPadding(R.dimen.def_mini_padding)
                            .setFragment(fragment)
                            .build()
            )
                    .child(
                            WidgetPadding.create(componentContext)
                                    .setPaddingResId(R.dimen.def_half_padding)
                    );
        }

        // Null items leave only the header, or an empty column. Every item gets the same
        // widget-level size values.
        if (widget.items != null) {
            for (WidgetItemWrapper wrapper : widget.items) {
                layout.child(Column.create(componentContext)
                        .child(
                                BottomTitleInfoItem.create(componentContext)
                                        .setWidgetItemWrapper(wrapper)
                                        .widthDip(widget.getAspectRatio())
                                        .setRatio(widget.getItemSize().getRatio())
                                        .setImgWidth(widget.getItemHeight())
                                        .setFragment(fragment)
                                        .build()
                        ).paddingRes(YogaEdge.LEFT, R.dimen.def_padding)
                );
            }
        }

        return layout.build();
    }
}
