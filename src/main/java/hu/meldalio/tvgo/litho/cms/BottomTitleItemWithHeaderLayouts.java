/*
 * Builds a column with an optional header, then one full-width BottomTitleInfoItem for the
 * widget's first item, followed by a half-padding spacer, all with left and right half padding.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class BottomTitleItemWithHeaderLayouts {

    static Component buildLayout(ComponentContext componentContext, WidgetEntity widget, CmsBasePageFragment fragment) {
        Column.Builder layout = Column.create(componentContext);

        // The header is added only when the widget has one.
        if (widget.header != null) {
            layout.child(
                    WidgetHeader.create(componentContext)
                            .setTitleWrapper(widget.header)
                            .setFragment(fragment)
                            .build()
            );
        }

        layout.child(Column.create(componentContext)
                .child(
                        BottomTitleInfoItem.create(componentContext)
                                .setWidgetItemWrapper(widget.items.get(0))
                                .widthPercent(100.0F)
                                .setImgWidth(OTTClientApplication.pageSizeHint)
                                .setRatio(CmsConstants.ImageRatio.WIDE.getRatio())
                                .setFragment(fragment)
                                .build()
                )
                .child(Column.create(componentContext)
                        .heightRes(R.dimen.def_half_padding)
                        .widthPercent(100.0F)
                )
                .paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding)
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding)
        );

        return layout.build();

    }
}
