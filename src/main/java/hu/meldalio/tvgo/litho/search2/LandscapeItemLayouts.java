package hu.meldalio.tvgo.litho.search2;

import android.text.TextUtils;

import com.facebook.litho.dn;
import com.facebook.litho.p;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.AdultFilter;

/**
 * Builds the landscape search row: a title cell followed by three data cells for produce date,
 * first genre and time label.
 */
public class LandscapeItemLayouts {


    /**
     * resultItem must not be null, because its getters are called without checks.
     */
    static com.facebook.litho.m buildLayout(p c, WidgetItemWrapper resultItem) {
        // Items that require a cover show the locked-content string, so their real title never
        // appears in this row.
        final String title = AdultFilter.isCoverRequired(resultItem) ? c.a(R.string.locked_content) : resultItem.getTitle();
        // Children are added in display order: title, produce date, first genre, time label.
        // Moving an .a(...) child changes the column order. The three data cells share the
        // search_data_width dimension and the gray style.
        return dn.a(c)
                .d(YogaEdge.LEFT, R.dimen.def_small_padding)
                .a(false)
                .e(0)
                .a(dn.a(c)
                                .c(40.0f)
                                .d(YogaEdge.LEFT, R.dimen.def_small_padding)
                                .d(YogaEdge.RIGHT, R.dimen.def_small_padding)
                                .a(at.e(c, 0, R.style.textWhiteNormalSize5)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(title)
                                        .a(TextUtils.TruncateAt.END)
                                        .c(YogaAlign.CENTER)
                                        .c(100.0f)))
                .a(dn.a(c)
                                .b(R.dimen.search_data_width)
                                .c(20.0f)
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(resultItem.getProduceDate())
                                        .g(1)
                                        .a(TextUtils.TruncateAt.END)
                                        .c(100.0f)
                                        .c(YogaAlign.CENTER)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .a(dn.a(c)
                                .b(R.dimen.search_data_width)
                                .c(20.0f)
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(resultItem.getFirstGenre())
                                        .g(1)
                                        .a(TextUtils.TruncateAt.END)
                                        .c(100.0f)
                                        .c(YogaAlign.CENTER)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .a(dn.a(c)
                                .b(R.dimen.search_data_width)
                                .c(20.0f)
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(resultItem.getTimeLabel())
                        .a(TextUtils.TruncateAt.END).c(100.0f)
                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .c(YogaAlign.CENTER)
                )
        ).b();
    }

}
