package hu.meldalio.tvgo.litho.search2;

import android.text.TextUtils;

import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.litho.p;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.AdultFilter;

/**
 * Builds the portrait search row: the title on top, then one line with produce date, first genre
 * and time label separated by "|".
 */
public class PortraitItemLayout {


    /**
     * resultItem must not be null, because its title, date, genre and time label are read without
     * checks.
     */
    static com.facebook.litho.m buildLayout(p c, WidgetItemWrapper resultItem) {
        // Same rule as the landscape row: items that require a cover show the locked-content
        // string and never their real title.
        final String title = AdultFilter.isCoverRequired(resultItem) ? c.a(R.string.locked_content) : resultItem.getTitle();
        // The separator between date and genre is always shown. The separator before the time
        // label becomes an empty string when the label is empty. For example, genre "Drama" with
        // no time label ends as "... | Drama" with no trailing "|". The order of the .a(...)
        // children is the order on screen.
        return h_2.a(c)
                .c(100.0f)
                .d(YogaEdge.LEFT, R.dimen.def_half_padding)
                .a(dn.a(c)
                                .c(100.0f)
                                .d(YogaEdge.LEFT, R.dimen.def_small_padding)
                                .d(YogaEdge.RIGHT, R.dimen.def_small_padding)
                                .a(at.e(c, 0, R.style.textWhiteNormalSize5)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(title)
                                        .g(1)
                                        .a(TextUtils.TruncateAt.END)
                                        .c(YogaAlign.FLEX_START)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .a(
                        dn.a(c)
                                .d(YogaEdge.LEFT, R.dimen.def_small_padding)
                                .d(YogaEdge.RIGHT, R.dimen.def_small_padding)
                                .a(
                                        at.e(c, 0, R.style.textGrayNormalSize6)
                                                .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                                .b(resultItem.getProduceDate())
                                                .g(1)
                                                .a(TextUtils.TruncateAt.END)
                                                .c(YogaAlign.CENTER)
                                                .d(YogaEdge.HORIZONTAL,
                                                        R.dimen.def_small_padding)

                                )
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b("|")
                                        .c(YogaAlign.CENTER)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding))
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(resultItem.getFirstGenre())
                                        .g(1)
                                        .a(TextUtils.TruncateAt.END)
                                        .c(YogaAlign.CENTER)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding))
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(TextUtils.isEmpty(resultItem.getTimeLabel()) ? "" : "|")
                                        .c(YogaAlign.CENTER)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding))
                                .a(at.e(c, 0, R.style.textGrayNormalSize6)
                                        .a(androidx.core.b.a.f.a(c.c(), R.font.telegrotesknext_reg))
                                        .b(resultItem.getTimeLabel())
                                        .g(1)
                                        .a(TextUtils.TruncateAt.END)
                                        .c(YogaAlign.CENTER)
                                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .b();
    }

}
