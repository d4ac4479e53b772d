/*
 * Decides how each CMS widget on a page is drawn, and builds the shared divider and loading rows.
 * createChildren feeds the widget list into a DataDiffSection whose render events CmsPageSection
 * routes back to buildWidget. buildWidget chooses by widgetType when it is set, otherwise by
 * itemType for single-item widgets, otherwise by divider, and returns empty render info for
 * anything it does not handle. The list types become a horizontal scroll widget, offers become a
 * grid, link lists become a fixed-size row, and the mini EPG and carousel become plain views
 * filled by their view binders.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Row;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.Progress;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.litho.widget.ViewRenderInfo;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.litho.views.CarouselWidgetViewBinder;
import hu.meldalio.tvgo.litho.views.CmsViewFactories;
import hu.meldalio.tvgo.litho.views.MiniEpgWidgetViewBinder;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;

import java.util.ArrayList;
import java.util.List;

@GroupSectionSpec
public class CmsWidgetSpec {

    public static Row createPlaceholder(ComponentContext componentContext){
        return Row.create(componentContext)
                .paddingRes(YogaEdge.BOTTOM, R.dimen.def_half_padding)
                .paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding)
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding)
                .paddingRes(YogaEdge.TOP, R.dimen.def_padding)
                .child(Row.create(componentContext)
                        .widthPercent(100.0f)
                        .heightDip(1.0f)
                        .backgroundRes(R.color.gray_868686)
                        .alpha(0.5f)).build();
    }

    /**
     * Returns a centered magenta spinner row, 60 by 60 dips, when isLoaded is true, and null
     * otherwise. Callers must check for null before adding it.
     */
    public static Row createProgress(SectionContext c, boolean isLoaded) {
        if(isLoaded)
            return Row.create(c)
                    .widthPercent(100.0f)
                    .justifyContent(YogaJustify.CENTER)
                    .child(Progress.create(c)
                            .heightDip(60.0f)
                            .widthDip(60.0f)
                            .colorRes(R.color.magenta)).build();
        return null;
    }

    @OnCreateChildren
    static Children createChildren(SectionContext c,
                            List<WidgetEntity> items,
                            CmsBasePageFragment cmsBasePageFragment,
                            int width,
                            OverlayPosterView.PlayListener listener) {
            // Only one child is built. Each widget in items becomes one diffed entry rendered
            // through the handler from CmsPageSection.createSection, which ends in buildWidget.
            Children.Builder builderWithSections = Children.create();
            builderWithSections.child(DataDiffSection.<WidgetEntity>create(c).data(items).renderEventHandler((EventHandler)
                    CmsPageSection.createSection(c, cmsBasePageFragment, width, listener)));
            return builderWithSections.build();
    }

    /**
     * Empty render info is returned in these cases: a null group; a null widgetType with items not
     * exactly one and no divider; a divider other than SEPARATOR or PADDING; and the mini EPG or
     * carousel cases that break out of the switch.
     */
    static RenderInfo buildWidget(SectionContext c,
                          WidgetEntity group,
                          CmsBasePageFragment fragment,
                          int width,
                          OverlayPosterView.PlayListener listener) {
            if(group != null) {
                // A set widgetType takes priority over itemType and divider, even when the widget
                // has one item or a divider.
                if(group.widgetType != null) {
                    switch (group.widgetType) {
                        case MOVIE_LIST:
                        case SERIES_LIST:
                        case LIVE_TV_LIST:
                        case MOVIE_LIST_BY_EXT_IDS:
                        case LIVE_TV_LIST_BY_EXT_IDS:
                        case SERIES_LIST_BY_EXT_IDS:
                        case MOVIE_LIST_RELATED:
                        case SERIES_LIST_RELATED:
                        case EPISODE_LIST_RELATED:
                        case ARTICLE_LIST:
                        case ARTICLE_LIST_RELATED:
                        case ARTICLE_LIST_MANUAL:
                        case MOVIE_LIST_GENERATOR_BY_CATEGORY:
                        case MOVIE_LIST_GENERATOR_BY_GENRE:
                        case MOVIE_LIST_MANUAL:
                        case LIVE_TV_LIST_MANUAL:
                        case LIVE_TV_LIST_GENERATOR_BY_GENRE:
                        case SERIES_LIST_GENERATOR_BY_CATEGORY:
                        case SERIES_LIST_GENERATOR_BY_GENRE:
                        case MOVIE_LIST_GENERATOR_BY_AGERATING:
                            // Every list type named here, and any type not named in this switch,
                            // is drawn as a full-width horizontal scroll widget.
                            return ComponentRenderInfo.create().component(buildCompactItem(c, group, fragment)).build();
                        case OFFERS_MANUAL:
                        case OFFERS_BY_CAST:
                        case OFFERS_BY_CATEGORY:
                        case OFFERS_BY_GENRE:
                            // Offers get the grid widget with a header, which is also given the
                            // page width.
                            return ComponentRenderInfo.create().component(BigGridWithHeaderWidget
                                    .create(c)
                                    .setWidgetWrapper(group)
                                    .setWidgetWidth(width)
                                    .setFragment(fragment)
                                    .widthPercent(100.0f)
                                    .build()).build();
                        case LINK_LIST_MANUAL:
                            // Link lists use the fixed-size widget, which is given the page width
                            // as its total width.
                            return ComponentRenderInfo.create().component(buildItem(c, group, fragment, width)).build();
                        case MINI_EPG:
                            // A mini EPG with null or no items breaks out of the switch and ends
                            // as empty render info. Otherwise the factory creates a native view
                            // and the binder fills it with the group, fragment, width and
                            // listener.
                            if(group.items != null && group.items.size() > 0)
                                return ViewRenderInfo.create()
                                        .viewCreator(CmsViewFactories.miniEpgViewFactory)
                                        .viewBinder(new MiniEpgWidgetViewBinder(group, fragment, width, listener))
                                        .build();
                            break;
                        case CAROUSEL:
                            // onboarding items are left out of the carousel
                            List<WidgetItemWrapper> items = new ArrayList<>();
                            if(group.items != null && group.items.size() > 0) {
                                for (WidgetItemWrapper wrapper : group.items) {
                                    // Wrappers with null tags are kept, and wrappers whose tags
                                    // contain onboarding are dropped. For example, three items
                                    // with one tagged onboarding leave two.
                                    if (wrapper.getTags() == null?true:!wrapper.getTags().contains("onboarding")) {
                                        items.add(wrapper);
                                    }
                                }
                            }
                            // The filtered list replaces group.items on the entity itself. A
                            // widget whose items were null now holds an empty list, and later
                            // renders of the same entity start from the filtered items.
                            group.items = items;
                            // If filtering left nothing, the carousel breaks out of the switch and
                            // renders as empty.
                            if(items.size() > 0)
                                return ViewRenderInfo.create()
                                    .viewCreator(CmsViewFactories.carouselViewFactory)
                                    .viewBinder(new CarouselWidgetViewBinder( group, fragment))
                                    .build();
                            break;
                        default:
                            return ComponentRenderInfo.create().component(buildCompactItem(c, group, fragment)).build();
                    }
                }
                else if(group.items != null && group.items.size() == 1){
                    // Reached only when widgetType is null and there is exactly one item. The
                    // choice then follows itemType, and any type other than a link list or mini
                    // EPG gets a full-title overlay.
                    switch (group.itemType) {
                        case LINK_LIST_MANUAL:
                            return ComponentRenderInfo.create().component(BottomTitleItemWithHeader.create(c)
                                    .setWidgetWrapper(group)
                                    .widthPercent(100.f)
                                    .setFragment(fragment)
                                    .build())
                                    .build();
                        case MINI_EPG:
                            return ComponentRenderInfo.create().component(MiniEpgItemComponent.create(c)
                                    .setWidget(group)
                                    .widthPercent(100.f)
                                    .setFragment(fragment)
                                    .build())
                                    .build();
                        default:
                            return ComponentRenderInfo.create().component(OverlayFullTitleItemWithHeaderWidget.create(c)
                                    .setWidgetWrapper(group)
                                    .widthPercent(100.f)
                                    .setFragment(fragment)
                                    .build())
                                    .build();
                    }
                }
                else if(group.divider != null)
                        switch (group.divider) {
                            // Reached when widgetType is null, items are not a single entry and a
                            // divider is set. Divider values other than these two fall through to
                            // empty render info.
                            case SEPARATOR:
                                return ComponentRenderInfo.create().component(createPlaceholder(c)).build();
                            case PADDING:
                                return ComponentRenderInfo.create().component(WidgetPadding.create(c)
                                        .setPaddingResId(R.dimen.cms_page_branding_padding)
                                        .build()).build();
                        }
        }
        return ComponentRenderInfo.createEmpty();
    }


    /**
     * Full-width horizontal scroll widget for a group. Unlike buildItem, it is given no width.
     */
    public static HorizontalScrollWidget buildCompactItem(ComponentContext c, WidgetEntity group, CmsBasePageFragment fragment) {
        return HorizontalScrollWidget.create(c)
                .widgetWrapper(group)
                .cmsBasePageFragment(fragment)
                .widthPercent(100f)
                .build();
    }

    /**
     * Full-width fixed-size widget that also receives the page width as totalWidth.
     */
    public static HorizontalFixedSizeWidget buildItem(ComponentContext c, WidgetEntity group, CmsBasePageFragment fragment, int width) {
        return HorizontalFixedSizeWidget.create(c)
                .widgetWrapper(group)
                .cmsBasePageFragment(fragment)
                .totalWidth(width)
                .widthPercent(100f)
                .build();
    }

}
