/*
 * Builds the section children for one CMS widget's item list and the render info for each item,
 * and passes viewport changes on to the page fragment. createChildren wraps widget.items in a
 * DataDiffSection whose render handler comes from CmsItemListPageSection, then may add a progress
 * row after the items. buildWidget wraps a single item in a centered, padded, full-width row whose
 * content comes from buildItemLayout. The CmsBasePageFragment is handed to every item, and on each
 * viewport change it receives the last visible index.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.EventHandler;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.Output;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.sections.common.SingleComponentSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

@GroupSectionSpec
public class CmsPageChildrenSpec {

    /**
     * The item width comes from HorizontalFixedSizeSpec, using the orientation, the given ratio
     * and the half-padding dimension in pixels. The item's own ratio is read from the group's item
     * size instead, so the two ratios are separate inputs.
     */
    private static Component buildItemLayout(ComponentContext c, WidgetEntity group, WidgetItemWrapper wrapper, CmsBasePageFragment fragment, int orientation, int ratio) {
        int offset = c.getResources().getDimensionPixelSize(R.dimen.def_half_padding);
        int itemWidth = HorizontalFixedSizeSpec.calculateItemWidth(orientation, ratio, offset);
        BottomTitleInfoItem.Builder itemBuilder = BottomTitleInfoItem.create(c).setRatio(group.getItemSize().getRatio()).setWidgetItemWrapper(wrapper).setImgWidth(itemWidth).setFragment(fragment).alignSelf(YogaAlign.CENTER);
        BottomTitleInfoItem.Builder sizedBuilder;
        // With orientation 1 the item fills its parent's width, and the computed width only sizes
        // the image. Any other orientation fixes the item itself to that width in dips.
        if (orientation == 1) {
            sizedBuilder = itemBuilder.widthPercent(100.0f);
        } else {
            sizedBuilder = itemBuilder.widthDip(itemWidth);
        }
        return sizedBuilder.build();
    }

    @OnCreateChildren
    static Children createChildren(SectionContext c, final WidgetEntity widget, CmsBasePageFragment fragment, int widgetWidth, int ratio, boolean isLoaded) {
        Children.Builder children = Children.create().child(DataDiffSection.<WidgetItemWrapper>create(c).data(widget.items).renderEventHandler((EventHandler) CmsItemListPageSection.createItem(c, fragment, widget, widgetWidth, ratio)));
        Row progress = CmsWidgetSpec.createProgress(c, isLoaded);
        // createProgress returns null unless isLoaded is true. The spinner row is therefore added
        // after the items only in that case.
        if (progress != null) {
            children.child(SingleComponentSection.create(c).component(progress));
        }
        return children.build();
    }

    static RenderInfo buildWidget(SectionContext c, WidgetItemWrapper wrapper, CmsBasePageFragment fragment, WidgetEntity widget, int orientation, int ratio) {
        // A null wrapper gives empty render info, so a missing item renders as nothing instead of
        // failing.
        if (wrapper != null) {
            return ComponentRenderInfo.create().component(Row.create(c).paddingRes(YogaEdge.ALL, R.dimen.def_small_padding)
                    .child(buildItemLayout(c, widget, wrapper, fragment, orientation, ratio))
                    .justifyContent(YogaJustify.CENTER)
                            .widthPercent(100.0f))
                    .build();
        }
        return ComponentRenderInfo.createEmpty();
    }

    @OnViewportChanged
    static void onViewportChanged(
            SectionContext c,
            int firstVisibleIndex,
            int lastVisibleIndex,
            int firstFullyVisibleIndex,
            int lastFullyVisibleIndex,
            int totalCount,
            CmsBasePageFragment fragment) {
        // Only lastVisibleIndex reaches the fragment's onScrolled, once for each viewport change.
        fragment.onScrolled(lastVisibleIndex);
    }

    /**
     * Writes the given fragment into the Output holder, and the caller reads it back from there.
     */
    static void bindFragment(SectionContext c, Output<CmsBasePageFragment> holder, CmsBasePageFragment fragment) {
        holder.set(fragment);
    }
}
