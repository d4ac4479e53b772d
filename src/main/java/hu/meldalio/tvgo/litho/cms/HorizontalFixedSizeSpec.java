/*
 * Lays out a widget as its header above one non-scrolling row of items. Each item gets a fixed
 * pixel width computed from the total width, the item limit and the half padding.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class HorizontalFixedSizeSpec {

    /**
     * Returns an integer width in pixels. For example, 4 items, 1000 wide and margin 8 give (1000
     * - 33) / 4 = 241, with the remainder dropped. An itemCount of 0 throws ArithmeticException.
     */
    public static int calculateItemWidth(int itemCount, int totalWidth, int margin){
        return (totalWidth - (margin*itemCount+1))/itemCount;
    }

    static Component buildFixedSizeLayout(ComponentContext c,
                                          WidgetEntity group,
                                          CmsBasePageFragment fragment,
                                          int totalWidth){
        return Column.create(c)
                .child(WidgetHeader.create(c)
                        .setTitleWrapper(group.header)
                        .setFragment(fragment)
                        .build())
                .child(buildItemRow(c, group, fragment, totalWidth))
                .build();
    }

    private static Row buildItemRow(ComponentContext c,
                                   WidgetEntity group,
                                   CmsBasePageFragment fragment,
                                   int totalWidth) {
        // A null or empty group yields an empty row rather than failing.
        if (group == null || group.items == null || group.items.size() <= 0) {
            return Row.create(c).build();
        }
        Row.Builder rowBuilder = Row.create(c)
                .widthPercent(100.0F)
                .justifyContent(YogaJustify.SPACE_EVENLY);

        int margin = c.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
        // Width comes from group.limit, not the item count, so every child gets the same width
        // whatever the list length. SPACE_EVENLY spreads the leftover space between them.
        int itemWidth = HorizontalFixedSizeSpec.calculateItemWidth(group.limit, totalWidth, margin);
        for (WidgetItemWrapper item : group.items) {
            rowBuilder.child(BottomTitleInfoItem.create(c)
                    .setFragment(fragment)
                    .setWidgetItemWrapper(item)
                    .setRatio(group.getItemSize().getRatio())
                    .setImgWidth(itemWidth)
                    .widthPx(itemWidth)
            );
        }

        return rowBuilder.build();
    }
}
