package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class HorizontalScrollSpec {
    static com.facebook.litho.m buildHorizontalScroll(com.facebook.litho.p c, WidgetEntity group,
            CmsBasePageFragment fragment) {
        // Each list entry is rendered through HorizontalScrollWidget's handler, which calls
        // buildItemComponent with the entry and its index.
        return h_2.a(c)
                .a(WidgetHeader.create(c)
                        .header(group.header)
                        .cmsBasePageFragment(fragment)
                        .build())
                .a(dn.a(c)
                        .a(com.facebook.litho.sections.d.f.o(c)
                                .c(true)
                                .a(com.facebook.litho.sections.d.c_2.a()
                                        .a(0)
                                        .b(Integer.MIN_VALUE)
                                        .a(false)
                                        .a())
                                .a(com.facebook.litho.sections.a.a_2.j(new com.facebook.litho.sections.o(c))
                                        .a(group.items)
                                        .a(HorizontalScrollWidget.createItemComponent(c, fragment, group))
                                        .b())
                                .b(true)
                        )
                )
                .b();
    }

    static com.facebook.litho.widget.ag buildItemComponent(com.facebook.litho.p c, WidgetItemWrapper wrapper,
                                                                int index,
                                                                CmsBasePageFragment fragment,
                                                                WidgetEntity group) {
        // A null entry gets the empty render info from f.m() instead of a built item.
        if(wrapper == null)
            return com.facebook.litho.widget.f.m();
        dn.a_2 toReturn = dn.a(c)
                .a(BottomTitleInfoItem.create(c)
                        .cmsBasePageFragment(fragment)
                        .itemWrapper(wrapper)
                        .titleStyle(group.getItemSize().getTitleStyle())
                        .g(group.getItemHeight())
                        .d(group.getAspectRatio()))
                .d(YogaEdge.RIGHT, R.dimen.def_half_padding);

        // Every item has right padding, and the first also gets left padding. The list therefore
        // starts one half padding from the edge, and each gap between items is one half padding.
        if(index==0){
            toReturn.d(YogaEdge.LEFT, R.dimen.def_half_padding);
        }

        return com.facebook.litho.widget.f.l()
                .a(toReturn)
                .a();
    }


}
