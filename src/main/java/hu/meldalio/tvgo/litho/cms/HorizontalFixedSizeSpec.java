package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class HorizontalFixedSizeSpec {

    /**
     * The +1 is added after margin*itemCount. For example, 1000 wide, 4 items and margin 10 give
     * (1000 - 41) / 4 = 239, with integer division dropping .75. An itemCount of 0 throws
     * ArithmeticException.
     */
    public static int calculateItemWidth(int itemCount, int totalWidth, int margin){
        return (totalWidth - (margin*itemCount+1))/itemCount;
    }

    static com.facebook.litho.m buildFixedSizeLayout(com.facebook.litho.p c,
                                          WidgetEntity group,
                                          CmsBasePageFragment fragment,
                                          int totalWidth){
        return h_2.a(c)
                .a(WidgetHeader.create(c)
                        .header(group.header)
                        .cmsBasePageFragment(fragment)
                        .build())
                .a(buildItemRow(c, group, fragment, totalWidth))
                .b();
    }

    private static dn buildItemRow(com.facebook.litho.p c,
                                   WidgetEntity group,
                                   CmsBasePageFragment fragment,
                                   int totalWidth) {
        // A null group, null items or empty items give an empty row, while the header is still
        // built.
        if (group == null || group.items == null || group.items.size() <= 0) {
            return dn.a(c).b();
        }
        dn.a_2 rowBuilder = dn.a(c)
                .c(100.0F)
                .a(YogaJustify.SPACE_EVENLY);

        int margin = c.d().getDimensionPixelSize(R.dimen.def_half_padding);
        // Width comes from group.limit, not the item count, so a group with fewer items than its
        // limit keeps the same item width.
        int itemWidth = HorizontalFixedSizeSpec.calculateItemWidth(group.limit, totalWidth, margin);
        for (WidgetItemWrapper item : group.items) {
            rowBuilder.a(BottomTitleInfoItem.create(c)
                    .cmsBasePageFragment(fragment)
                    .itemWrapper(item)
                    .titleStyle(group.getItemSize().getTitleStyle())
                    .g(itemWidth)
                    .a(itemWidth)
            );
        }

        return rowBuilder.b();
    }
}
