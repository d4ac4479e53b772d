/*
 * Lays out the header row above the search results. A black row holds a gray blank cell as wide as
 * the result image column, followed by an inner row of four gray label cells whose text comes from
 * the title, year, genre and next show string resources. The label cells share one text style,
 * font, padding and centering, and the 2dp right margins leave thin black gaps between cells. The
 * method has no state and can be called again for each layout pass.
 */
package hu.meldalio.tvgo.litho.search2;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;

public class SearchHeaderSpec {

  /**
   * The font is loaded with ResourcesCompat.getFont separately for each label on every call. The
   * blank cell's single space gives it one line of text to measure, and STRETCH makes it as tall
   * as the row. The label widths are 40, 20, 20 and 20 percent of the inner row, which adds up to
   * 100, and only the last label has no right margin, so no gap follows it.
   */
  static Component buildHeader(ComponentContext c) {
    return Row
        .create(c)
        .backgroundColor(
            Color.BLACK
        )
        // empty cell above the image column
        .child(
            Text
                .create(c)
                .backgroundRes(R.color.gray_888888)
                .text(" ")
                .maxLines(1)
                .ellipsize(TextUtils.TruncateAt.END)
                .widthRes(R.dimen.search_image_area_width)
                .alignSelf(YogaAlign.STRETCH)
                .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                .paddingDip(YogaEdge.VERTICAL, 2.0F)
                .marginDip(YogaEdge.RIGHT, 2.0F)
        )
        .child(
            Row
                .create(c)
                .child(
                    Text
                        .create(c, 0, R.style.textWhiteNormalSize6)
                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                        .backgroundRes(R.color.gray_888888)
                        .textRes(R.string.search_header_title)
                        .ellipsize(TextUtils.TruncateAt.END)
                        .alignSelf(YogaAlign.CENTER)
                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .paddingDip(YogaEdge.VERTICAL, 2.0F)
                        .marginDip(YogaEdge.RIGHT, 2.0F)
                        .widthPercent(40.0F)
                )
                .child(
                    Text
                        .create(c, 0, R.style.textWhiteNormalSize6)
                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                        .backgroundRes(R.color.gray_888888)
                        .textRes(R.string.search_header_year)
                        .maxLines(1)
                        .ellipsize(TextUtils.TruncateAt.END)
                        .widthRes(R.dimen.search_data_width)
                        .alignSelf(YogaAlign.CENTER)
                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .paddingDip(YogaEdge.VERTICAL, 2.0F)
                        .marginDip(YogaEdge.RIGHT, 2.0F)
                        .widthPercent(20.0F)
                )
                .child(
                    Text
                        .create(c, 0, R.style.textWhiteNormalSize6)
                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                        .backgroundRes(R.color.gray_888888)
                        .textRes(R.string.search_header_genre)
                        .maxLines(1)
                        .ellipsize(TextUtils.TruncateAt.END)
                        .widthRes(R.dimen.search_data_width)
                        .alignSelf(YogaAlign.CENTER)
                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .paddingDip(YogaEdge.VERTICAL, 2.0F)
                        .marginDip(YogaEdge.RIGHT, 2.0F)
                        .widthPercent(20.0F)

                )
                .child(
                    Text
                        .create(c, 0, R.style.textWhiteNormalSize6)
                        .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                        .backgroundRes(R.color.gray_888888)
                        .textRes(R.string.search_header_next_show)
                        .maxLines(1)
                        .ellipsize(TextUtils.TruncateAt.END)
                        .widthRes(R.dimen.search_data_width)
                        .paddingRes(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .paddingDip(YogaEdge.VERTICAL, 2.0F)
                        .alignSelf(YogaAlign.CENTER)
                        .widthPercent(20.0F)

                )
        ).build();
  }

}
