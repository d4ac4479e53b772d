/*
 * Builds a widget as its header above a horizontally scrolling list. The list is a
 * RecyclerCollectionComponent over a DataDiffSection of the group's items. Each item is rendered
 * through the RenderEvent handler from HorizontalScrollWidget.createItemComponent. That handler's
 * dispatch calls buildItemComponent here with the item, its index, and the fragment and group
 * packed into the handler.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.EventHandler;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.sections.widget.ListRecyclerConfiguration;
import com.facebook.litho.sections.widget.RecyclerCollectionComponent;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.litho.sections.SectionContext;

import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class HorizontalScrollSpec {
    static Component buildHorizontalScroll(ComponentContext c, WidgetEntity group,
            CmsBasePageFragment fragment) {
        // group must be non-null, since header and items are read from it directly.
        // Pull-to-refresh is turned off, and orientation 0 is RecyclerView's horizontal layout.
        // The raw EventHandler cast lets the widget's handler serve as the section's render
        // handler.
        return Column.create(c)
                .child(WidgetHeader.create(c)
                        .setTitleWrapper(group.header)
                        .setFragment(fragment)
                        .build())
                .child(Row.create(c)
                        .child(RecyclerCollectionComponent.create(c)
                                .disablePTR(true)
                                .recyclerConfiguration(ListRecyclerConfiguration.create()
                                        .orientation(0)
                                        .snapMode(Integer.MIN_VALUE)
                                        .reverseLayout(false)
                                        .build())
                                .section(DataDiffSection.<WidgetItemWrapper>create(new SectionContext(c))
                                        .data(group.items)
                                        .renderEventHandler((EventHandler) HorizontalScrollWidget.createItemComponent(c, fragment, group))
                                        .build())
                                .canMeasureRecycler(true)
                        )
                )
                .build();
    }

    static RenderInfo buildItemComponent(ComponentContext c, WidgetItemWrapper wrapper,
                                                                int index,
                                                                CmsBasePageFragment fragment,
                                                                WidgetEntity group) {
        // A null entry gets the empty render info from createEmpty() instead of a built item.
        if(wrapper == null)
            return ComponentRenderInfo.createEmpty();
        // Every item gets right half padding. The image width is group.getItemHeight(), and the
        // cell width in dp is group.getAspectRatio().
        Row.Builder toReturn = Row.create(c)
                .child(BottomTitleInfoItem.create(c)
                        .setFragment(fragment)
                        .setWidgetItemWrapper(wrapper)
                        .setRatio(group.getItemSize().getRatio())
                        .setImgWidth(group.getItemHeight())
                        .widthDip(group.getAspectRatio()))
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding);

        // index is the item's position from the RenderEvent. Giving only the first item left
        // padding makes the row start, and every gap, exactly one half padding wide.
        if(index==0){
            toReturn.paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding);
        }

        return ComponentRenderInfo.create()
                .component(toReturn)
                .build();
    }


}
