package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.dn;
import com.facebook.litho.dw;
import com.facebook.litho.h_2;
import com.facebook.litho.m;
import com.facebook.litho.p;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

public class WidgetItemLayout {


    static m createWidgetItem(p c, final WidgetItemWrapper widgetItemWrapper, float widgetWidth, final CmsBaseFragment cmsBaseFragment) {

        // The image request is built from the wrapper's icon URL before the tree, then passed to
        // the image component inside the 33f container.
        com.facebook.drawee.c.a_2 dcc = com.facebook.drawee.a.a.c_2.a().a(widgetItemWrapper.getIconUrl()).i();

        // Root dn container: a MiniEpgItemComponent2 from the same wrapper and fragment, then the
        // title as a CharSequence (the cast picks that overload of a), then two children sized 33f
        // and 67f, which add up to the root's 100f. The 67f h_2 container spreads its children
        // with SPACE_AROUND: the item title and the time-range text in the same font, then a
        // progress component for the same wrapper.
        return dn.a(c)
                .c(100f)
                .a(MiniEpgItemComponent2.create(c, widgetItemWrapper, cmsBaseFragment))
                .a((CharSequence) widgetItemWrapper.getTitle())
                .d(YogaEdge.ALL, R.dimen.def_half_padding)
                .a(
                        dn.a(c)
                                .c(33f)
                                .a(
                                        dn.a(c).a(
                                                com.facebook.litho.g.b_2.a(c)
                                                        .a(dcc)
                                                        .c(100f)
                                                        .e(100f)
                                                        .a(com.facebook.drawee.e.q.b_2.c))
                                        .d(YogaEdge.LEFT, R.dimen.def_half_padding)
                                        .d(YogaEdge.RIGHT, R.dimen.def_half_padding)
                                )
                )
                .a(
                        h_2.a(c)
                                .c(67f)
                                .d(YogaEdge.ALL, R.dimen.def_small_padding)
                                .a(YogaJustify.SPACE_AROUND)
                                .a(
                                        h_2.a(c)
                                                .a(at.e(c, 0, R.style.textWhiteNormalSize2)
                                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                                        .d(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                                                        .b(widgetItemWrapper.getItem().title))

                                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                                        .d(YogaEdge.BOTTOM, R.dimen.def_small_padding)

                                                        .b(widgetItemWrapper.getTimeRangeText()))

                                )
                                .a(
                                        dn.a(c)
                                                .f(2)
                                                .c(100f)
                                                .a(
                                                        EpgItemProgressComponent.newBuilder(c)
                                                                .setItemWrapper(widgetItemWrapper)
                                                                .e(100f)
                                                                .c(100f)
                                                )
                                )
                )
                .b();


    }

    /**
     * Forwards calculatedWidth unchanged to width.
     */
    static void setFloatValue(dw<Float> width,
                              float calculatedWidth
    ) {
        width.a(calculatedWidth);
    }

    /**
     * Only the fragment's onItemClick is called, and with no fragment the click is ignored.
     */
    static void handleItemClick(p c, View view, WidgetItemWrapper wrapper,
                                CmsBaseFragment fragment) {

        if (fragment != null) {
            fragment.onItemClick(wrapper);
        }
    }

}
