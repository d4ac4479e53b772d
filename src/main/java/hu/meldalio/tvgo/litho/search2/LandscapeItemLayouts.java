/*
 * Builds one search result as a single landscape row. A title cell 40 percent wide is followed by
 * three 20 percent cells for produce date, first genre and time label, so the percentages add up
 * to 100. The title is swapped for the locked_content string when AdultFilter.isCoverRequired says
 * the item needs a cover; the other cells show the item's own values either way. The title uses
 * the white style, and every cell uses the same font.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.Component;
import androidx.core.content.res.ResourcesCompat;

import android.text.TextUtils;

import com.facebook.litho.Row;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.AdultFilter;

/**
 * Static helper; DataLandscape calls buildLayout from onCreateLayout.
 */
public class LandscapeItemLayouts {


    /**
     * Returns a new component tree on each call. resultItem is read for date, genre and time
     * whatever the filter decides, so it must not be null. Text longer than its cell is cut with
     * an ellipsis at the end, and the date and genre cells are also held to one line.
     */
    static Component buildLayout(ComponentContext c, WidgetItemWrapper resultItem) {
        // When a cover is required, the item's title is never read and the localized locked text
        // shows instead. For example, a covered item still shows its real produce date, genre and
        // time label beside the locked title.
        final String title = AdultFilter.isCoverRequired(resultItem) ? c.getString(R.string.locked_content) : resultItem.getTitle();
        // Children are added in display order: title, produce date, first genre, time label.
        // Moving a .child(...) changes the column order. The three data cells share the
        // search_data_width dimension and the gray style.
        return Row.create(c)
                .paddingRes(YogaEdge.LEFT, R.dimen.def_small_padding)
                .clipChildren(false)
                .backgroundRes(0)
                .child(Row.create(c)
                                .widthPercent(40.0f)
                                .paddingRes(YogaEdge.LEFT, R.dimen.def_small_padding)
                                .paddingRes(YogaEdge.RIGHT, R.dimen.def_small_padding)
                                .child(Text.create(c, 0, R.style.textWhiteNormalSize5)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(title)
                                        .ellipsize(TextUtils.TruncateAt.END)
                                        .alignSelf(YogaAlign.CENTER)
                                        .widthPercent(100.0f)))
                .child(Row.create(c)
                                .widthRes(R.dimen.search_data_width)
                                .widthPercent(20.0f)
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(resultItem.getProduceDate())
                                        .maxLines(1)
                                        .ellipsize(TextUtils.TruncateAt.END)
                                        .widthPercent(100.0f)
                                        .alignSelf(YogaAlign.CENTER)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .child(Row.create(c)
                                .widthRes(R.dimen.search_data_width)
                                .widthPercent(20.0f)
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(resultItem.getFirstGenre())
                                        .maxLines(1)
                                        .ellipsize(TextUtils.TruncateAt.END)
                                        .widthPercent(100.0f)
                                        .alignSelf(YogaAlign.CENTER)
                                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)))
                .child(Row.create(c)
                                .widthRes(R.dimen.search_data_width)
                                .widthPercent(20.0f)
                                .child(Text.create(c, 0, R.style.textGrayNormalSize6)
                                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .text(resultItem.getTimeLabel())
                        .ellipsize(TextUtils.TruncateAt.END).widthPercent(100.0f)
                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .alignSelf(YogaAlign.CENTER)
                )
        ).build();
    }

}
