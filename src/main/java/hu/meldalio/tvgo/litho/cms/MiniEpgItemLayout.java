package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

public class MiniEpgItemLayout {

    /**
     * widget.items must be non-empty; only the first item is shown, after the header slot.
     */
    static m create(p c,
                    WidgetEntity widget,
                    CmsBaseFragment fragment) {
        return h_2.a(c)
                .a(createImageOrEmpty(c, widget, fragment))
                .a(
                        MiniEpgItemComponent2.builder(c)
                                .setFragment(fragment)
                                .setItemWrapper(widget.items.get(0))
                )
                .b();
    }

    /**
     * Without a header an empty dn container fills the slot; otherwise an EpgButtonComponent wired
     * to the fragment fills it.
     */
    private static m.a_2 createImageOrEmpty(p c, WidgetEntity widget, CmsBaseFragment fragment) {
        return widget.header == null
                ? dn.a(c)
                : EpgButtonComponent.newBuilder(c)
                .setFragment(fragment)
                ;
    }
}
