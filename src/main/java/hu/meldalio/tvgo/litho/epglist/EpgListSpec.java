/*
 * Holds the steps EpgListSection delegates to: building its children, storing the initial
 * fragment, rendering one item and reacting to scrolling. The children are a DataDiffSection over
 * the results, rendered through EpgListSection.onRender, plus an optional progress section.
 */
package hu.meldalio.tvgo.litho.epglist;

import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.sections.common.DataDiffSection;

import com.facebook.litho.Row;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Output;
import com.facebook.litho.sections.common.SingleComponentSection;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.widget.RenderInfo;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.litho.cms.CmsWidgetSpec;
import hu.meldalio.tvgo.litho.cms.FullEpgItemComponent;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

import java.util.List;

@GroupSectionSpec
public class EpgListSpec {


    @OnCreateChildren
    static Children createChildren(SectionContext c, List<WidgetItemWrapper> results,
                                         CmsEpgListFragment fragmentRef, boolean showProgress) {
        // DataDiffSection diffs the results list and calls the render handler for each item; the
        // handler carries fragmentRef to every row.
        Children.Builder childrenBuilder = Children
                .create()
                .child(DataDiffSection
                        .<WidgetItemWrapper>create(c)
                        .data(results)
                        .renderEventHandler((EventHandler) EpgListSection
                                .onRender(c, fragmentRef)
                        )
                );

        Row progressRenderInfo = CmsWidgetSpec.createProgress(c, showProgress);
        // When createProgress returns null, no progress child is added. Otherwise the progress
        // child sits after all items, because it is added second.
        if (progressRenderInfo != null) {
            childrenBuilder.child(SingleComponentSection
                    .create(c)
                    .component(progressRenderInfo));
        }

        return childrenBuilder.build();
    }

    static void createSharedStore(SectionContext c, Output<CmsEpgListFragment> fragmentRef, CmsEpgListFragment prop) {
        // Sets the Output to the prop unchanged, null included.
        fragmentRef.set(prop);
    }

    static RenderInfo createItem(SectionContext c, WidgetItemWrapper item,
                                      CmsEpgListFragment fragmentRef) {
        // Every item becomes a FullEpgItemComponent given the item and the fragment.
        return ComponentRenderInfo.create().component(
                FullEpgItemComponent.create(c)
                        .widgetItemWrapper(item)
                        .cmsEpgListFragment(fragmentRef)
                        .build()
        ).build();
    }

    @OnViewportChanged
    static void onViewportChanged(SectionContext c, int firstVisibleIndex, int lastVisibleIndex,
                                          int totalCount, int firstFullyVisible, int lastFullyVisible,
                                                  CmsEpgListFragment dataModel) {
        // Only the last visible index reaches the fragment. dataModel must not be null, or this
        // call throws NullPointerException.
        dataModel.onScrolled(lastVisibleIndex);
    }
}
