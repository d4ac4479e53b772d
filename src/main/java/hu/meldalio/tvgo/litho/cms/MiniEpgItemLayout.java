/*
 * Builds the mini EPG item as a Column of two children: a header slot from createImageOrEmpty, and
 * a MiniEpgItemLitho for the widget's first item, both tied to the same fragment.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

public class MiniEpgItemLayout {

    /**
     * widget.items must hold at least one entry, since get(0) on an empty list throws
     * IndexOutOfBoundsException; a null widget fails earlier, when createImageOrEmpty reads its
     * header.
     */
    static Component create(ComponentContext c,
                    WidgetEntity widget,
                    CmsBaseFragment fragment) {
        return Column.create(c)
                .child(createImageOrEmpty(c, widget, fragment))
                .child(
                        MiniEpgItemLitho.create(c)
                                .cmsBaseFragment(fragment)
                                .widgetItemWrapper(widget.items.get(0))
                )
                .build();
    }

    /**
     * Without a header an empty Row container fills the slot; otherwise an EpgButtonComponent wired
     * to the fragment fills it.
     */
    private static Component.Builder createImageOrEmpty(ComponentContext c, WidgetEntity widget, CmsBaseFragment fragment) {
        return widget.header == null
                ? Row.create(c)
                : EpgButtonComponent.builder(c)
                .cmsBaseFragment(fragment)
                ;
    }
}
