/*
 * Builds one search result as a portrait column. A title row sits on top, and under it a row holds
 * the produce date, a separator, the first genre, an optional separator and the time label. The
 * title is swapped for the locked_content string when AdultFilter.isCoverRequired says so; the
 * second row shows the item's own values either way. Every text uses the same font, white for the
 * title and gray for the rest, and long values are cut with an ellipsis at the end.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.Component;
import androidx.core.content.res.ResourcesCompat;

import android.text.TextUtils;

import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.AdultFilter;

/**
 * Static helper; DataPortrait calls buildLayout from onCreateLayout.
 */
public class PortraitItemLayout {


    /**
     * Returns a new column on each call, filling the full width with half padding on the left.
     * resultItem must not be null, since the date, genre and time label are read from it whatever
     * the filter decides. The title sits at the start of its row on one line. The cells of the
     * second row have no set width, hold one line each and are centered across the row.
     */
    static Component buildLayout(ComponentContext c, WidgetItemWrapper resultItem) {
        // When a cover is required, the item's title is never read and the locked text shows
        // instead. TextUtils.isEmpty treats null and an empty string alike, so a time label of
        // either kind blanks the second separator. For example, genre "Comedy" with time label "45
        // min" reads "... | Comedy | 45 min".
        final String title = AdultFilter.isCoverRequired(resultItem) ? c.getString(R.string.locked_content) : resultItem.getTitle();
        // The separator between date and genre is always shown. The separator before the time
        // label becomes an empty string when the label is empty. For example, genre "Drama" with
        // no time label ends as "... | Drama" with no trailing "|". The order of the .child(...)
        // children is the order on screen.
        return Column.create(c)
                .widthPercent(100.0f)
                .paddingRes(YogaEdge.LEFT, R.dimen.def_half_padding)
                .child(Row.create(c)
                                .widthPercent(100.0f)
                                .paddingRes(YogaEdge.LEFT, R.dimen.def_small_padding)
                                .paddingRes(YogaEdge.RIGHT, R.dimen.def_small_padding)
                                .child(Text.create(c, 0, R.style.textWhiteNormalSize5)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(title)
                                        .maxLines(1)
                                        .ellipsize(TextUtils.TruncateAt.END)
                                        .alignSelf(YogaAlign.FLEX_START)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .child(
                        Row.create(c)
                                .paddingRes(YogaEdge.LEFT, R.dimen.def_small_padding)
                                .paddingRes(YogaEdge.RIGHT, R.dimen.def_small_padding)
                                .child(
                                        Text.create(c, 0, R.style.textGrayNormalSize6)
                                                .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                                .text(resultItem.getProduceDate())
                                                .maxLines(1)
                                                .ellipsize(TextUtils.TruncateAt.END)
                                                .alignSelf(YogaAlign.CENTER)
                                                .paddingRes(YogaEdge.HORIZONTAL,
                                                        R.dimen.def_small_padding)

                                )
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text("|")
                                        .alignSelf(YogaAlign.CENTER)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding))
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(resultItem.getFirstGenre())
                                        .maxLines(1)
                                        .ellipsize(TextUtils.TruncateAt.END)
                                        .alignSelf(YogaAlign.CENTER)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding))
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(TextUtils.isEmpty(resultItem.getTimeLabel()) ? "" : "|")
                                        .alignSelf(YogaAlign.CENTER)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding))
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(resultItem.getTimeLabel())
                                        .maxLines(1)
                                        .ellipsize(TextUtils.TruncateAt.END)
                                        .alignSelf(YogaAlign.CENTER)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .build();
    }

}
