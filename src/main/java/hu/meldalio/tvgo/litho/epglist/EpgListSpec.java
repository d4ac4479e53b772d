package hu.meldalio.tvgo.litho.epglist;

import com.facebook.litho.dn;
import com.facebook.litho.dw;
import com.facebook.litho.sections.a.f;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.annotations.OnViewportChanged;
import com.facebook.litho.sections.h;
import com.facebook.litho.sections.o;
import com.facebook.litho.widget.ag;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.litho.cms.CmsWidgetSpec;
import hu.meldalio.tvgo.litho.cms.FullEpgItemComponent;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

import java.util.List;

/**
 * Spec behind EpgListSection. Each method is called with that section's props or state fragment.
 */
@GroupSectionSpec
public class EpgListSpec {


    @OnCreateChildren
    static h createChildren(o c, List<WidgetItemWrapper> results,
                                         CmsEpgListFragment fragmentRef, boolean showProgress) {
        h.a_2 childrenBuilder = h
                .a()
                .a(com.facebook.litho.sections.a.a_2
                        .j(c)
                        .a(results)
                        .a(EpgListSection
                                .onRender(c, fragmentRef)
                        )
                );

        // The progress row is appended after the items, and only when createProgress returns one.
        dn progressRenderInfo = CmsWidgetSpec.createProgress(c, showProgress);
        if (progressRenderInfo != null) {
            childrenBuilder.a(f
                    .j(c)
                    .a(progressRenderInfo));
        }

        return childrenBuilder.a();
    }

    static void createSharedStore(o c, dw<CmsEpgListFragment> fragmentRef, CmsEpgListFragment prop) {
        // Passes the prop through unchanged. A null prop leaves the holder empty, so
        // EpgListSection keeps its previous fragment.
        fragmentRef.a(prop);
    }

    static ag createItem(o c, WidgetItemWrapper item,
                                      CmsEpgListFragment fragmentRef) {
        return com.facebook.litho.widget.f.l().a(
                FullEpgItemComponent.builder(c)
                        .setWidgetItemWrapper(item)
                        .setFragmentRef(fragmentRef)
                        .build()
        ).a();
    }

    @OnViewportChanged
    static void onViewportChanged(o c, int firstVisibleIndex, int lastVisibleIndex,
                                          int totalCount, int firstFullyVisible, int lastFullyVisible,
                                                  CmsEpgListFragment dataModel) {
        // Only the last visible index is passed on to the fragment; the other viewport values are
        // not passed on.
        dataModel.onScrolled(lastVisibleIndex);
    }
}
