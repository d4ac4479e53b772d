package hu.meldalio.tvgo.litho.cms;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.b.a.f;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.litho.widget.at;
import com.facebook.litho.widget.ba;
import com.facebook.litho.widget.n;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetLink;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class WidgetHeaderComponents {
    /**
     * Theme mode 0 gets the white size-4 style and any other mode gets the gray size-5 style. The
     * title and the "more" text share this choice so they match.
     */
    private static int chooseTitleStyle(CmsBasePageFragment fragment) {
        return fragment.getThemeMode() == 0 ? R.style.textWhiteNormalSize4 : R.style.textGrayNormalSize5;
    }

    /**
     * titleWrapper and fragment must not be null, because the title is read and the fragment's
     * theme is queried on every call. A paddingParam of 0 selects the default padding.
     */
    static Component createHeader(ComponentContext componentContext, WidgetLink titleWrapper, CmsBasePageFragment fragment, int paddingParam) {
        dn.a_2 root = dn
                .a(componentContext)
                .c(100.0F)
                .a(YogaJustify.SPACE_BETWEEN)
                .d(YogaEdge.ALL, paddingParam == 0 ? R.dimen.def_padding : paddingParam);

        // toUpperCase() uses the device's default locale.
        root.a(at.e(componentContext, 0, chooseTitleStyle(fragment))
                .b(titleWrapper.getTitle().toUpperCase())
                .c(YogaAlign.FLEX_START)
                .c(60.0F)
                .e(100.0F)
                .a(ba.BOTTOM));

        // The "more" part needs both a non-empty title and a non-empty href. Without either, only
        // the title is shown.
        if (titleWrapper.getMore() != null && !TextUtils.isEmpty(titleWrapper.getMore().title) && !TextUtils.isEmpty(titleWrapper.getMore().href)) {
            dn.a_2 moreBuilder = dn.a(componentContext)
                    .a(YogaJustify.FLEX_END)
                    .c(40.0F)
                    .a(false)
                    .e(0);
            // The text and the arrow each get a click handler, so tapping either one fires the
            // same header click.
            moreBuilder.a(createTitleText(componentContext, titleWrapper, fragment)
                    .a(WidgetHeader.newClickEvent(componentContext, titleWrapper, fragment)));

            moreBuilder.a(h_2.a(componentContext)
                    .e(100.0F)
                    .a(YogaJustify.FLEX_END)
                    .a(n.a(componentContext)
                            .g(R.drawable.arrow_right)
                            .d(R.dimen.text_size_3)
                            .a(ImageView.ScaleType.FIT_END)
                            .a(WidgetHeader.newClickEvent(componentContext, titleWrapper, fragment))
                    )
            );

            root.a(moreBuilder);
        }

        return root.b();
    }


    private static at.a_2 createTitleText(ComponentContext componentContext, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        return at.e(componentContext, 0, chooseTitleStyle(fragment))
                .g(1)
                .a(f.a(componentContext.c(), R.font.telegrotesknext_reg))
                .a(TextUtils.TruncateAt.END)
                .b(titleWrapper.getMore().title)
                .e(100.0F)
                .a(ba.BOTTOM)
                .d(YogaEdge.RIGHT, R.dimen.def_mini_padding);
    }

    static void onHeaderClick(ComponentContext context, View view, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onWidgetHeaderClick(titleWrapper);
        }
    }
}
