package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.h_2;
import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class WidgetRowLayouts {

    /**
     * Stacks the widget header above a big grid of the widget's items. imgWidth is handed to the
     * grid as its widget width.
     */
    static m buildRow(p componentContext, WidgetEntity widget, int imgWidth, CmsBasePageFragment fragment) {
        return h_2.a(componentContext)
                .a(WidgetHeader.create(componentContext).setHeader(widget.header).setFragment(fragment).build())
                .a(BigGridComponent.create(componentContext).setWidget(widget).setWidgetWidth(imgWidth).setFragment(fragment).build())
                .b();
    }
}
