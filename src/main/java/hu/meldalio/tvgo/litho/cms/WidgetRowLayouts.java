/*
 * Builds a column with a WidgetHeader for the widget's header above a BigGridComponent for the
 * whole widget, passing imgWidth as the grid's widget width and the same fragment to both.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class WidgetRowLayouts {

    static Component buildRow(ComponentContext componentContext, WidgetEntity widget, int imgWidth, CmsBasePageFragment fragment) {
        return Column.create(componentContext)
                .child(WidgetHeader.create(componentContext).setTitleWrapper(widget.header).setFragment(fragment).build())
                .child(BigGridComponent.create(componentContext).setWidget(widget).setWidgetWidth(imgWidth).setPageFragment(fragment).build())
                .build();
    }
}
