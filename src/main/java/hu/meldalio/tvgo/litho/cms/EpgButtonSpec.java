package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.dn;
import com.facebook.litho.widget.Image;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

public class EpgButtonSpec {

    /**
     * An outer container with R.dimen.def_large_padding on top and bottom and R.dimen.def_padding
     * on the sides holds the inner row. The inner row has the R.drawable.magenta_button
     * background, the icon first and then the label. The click handler is attached to the inner
     * row and bound to the fragment passed in here.
     */
    static Component buildLayout(ComponentContext c, CmsBaseFragment fragment) {
        return ((dn.a_2) ((dn.a_2) ((dn.a_2) ((dn.a_2) ((dn.a_2) dn.a(c)
                .c(100f))
                .d(YogaEdge.TOP, R.dimen.def_large_padding))
                .d(YogaEdge.LEFT, R.dimen.def_padding))
                .d(YogaEdge.RIGHT, R.dimen.def_padding))
                .d(YogaEdge.BOTTOM, R.dimen.def_large_padding))
                .a(((dn.a_2) ((dn.a_2) ((dn.a_2) ((dn.a_2) ((dn.a_2) ((dn.a_2) ((dn.a_2) dn.a(c)
                        .a(EpgButtonComponent.create(c, fragment)))
                        .d(YogaEdge.LEFT, R.dimen.def_padding))
                        .d(YogaEdge.RIGHT, R.dimen.def_padding))
                        .d(YogaEdge.TOP, R.dimen.def_half_padding))
                        .d(YogaEdge.BOTTOM, R.dimen.def_half_padding))
                        .c(100f))
                        .e(R.drawable.magenta_button))
                        .a(Image.a(c)
                                .g(R.drawable.tv_guide)
                                .d(YogaEdge.RIGHT, R.dimen.def_half_padding))
                        .a(Text.e(c, 0, R.style.textWhiteNormalSize2)
                                .a(ResourcesCompat.a(c.c(), R.font.telegrotesknext_reg))
                                .h(R.string.shortcut_epg))).b();
    }

    static void onButtonClick(ComponentContext c, View v, CmsBaseFragment fragment) {
        // With a null fragment the tap does nothing. Otherwise reloadCms is called.
        if(fragment != null)
            fragment.reloadCms();
    }

}
