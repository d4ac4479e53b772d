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

/**
 * Static layout for the column header shown above the search results.
 */
public class SearchHeaderSpec {

  /**
   * The leading cell is a single-space Text sized by search_image_area_width. ResultItemSpec uses
   * the same dimension for each result's image column and for the divider inset, so the four
   * labels start over the data columns. Change that dimension in both places together.
   */
  static Component buildHeader(ComponentContext c) {
    // The title label is the only one without the line-count and search_data_width calls. The
    // next-show label is the only one without the extra right-edge call.
    return Row
        .a(c)
        .f(
            Color.BLACK
        )
        // empty cell above the image column
        .a(
            Text
                .a(c)
                .e(R.color.gray_888888)
                .b(" ")
                .g(1)
                .a(TextUtils.TruncateAt.END)
                .b(R.dimen.search_image_area_width)
                .c(YogaAlign.STRETCH)
                .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                .b(YogaEdge.VERTICAL, 2.0F)
                .a(YogaEdge.RIGHT, 2.0F)
        )
        .a(
            Row
                .a(c)
                .a(
                    Text
                        .e(c, 0, R.style.textWhiteNormalSize6)
                        .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                        .e(R.color.gray_888888)
                        .h(R.string.search_header_title)
                        .a(TextUtils.TruncateAt.END)
                        .c(YogaAlign.CENTER)
                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .b(YogaEdge.VERTICAL, 2.0F)
                        .a(YogaEdge.RIGHT, 2.0F)
                        .c(40.0F)
                )
                .a(
                    Text
                        .e(c, 0, R.style.textWhiteNormalSize6)
                        .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                        .e(R.color.gray_888888)
                        .h(R.string.search_header_year)
                        .g(1)
                        .a(TextUtils.TruncateAt.END)
                        .b(R.dimen.search_data_width)
                        .c(YogaAlign.CENTER)
                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .b(YogaEdge.VERTICAL, 2.0F)
                        .a(YogaEdge.RIGHT, 2.0F)
                        .c(20.0F)
                )
                .a(
                    Text
                        .e(c, 0, R.style.textWhiteNormalSize6)
                        .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                        .e(R.color.gray_888888)
                        .h(R.string.search_header_genre)
                        .g(1)
                        .a(TextUtils.TruncateAt.END)
                        .b(R.dimen.search_data_width)
                        .c(YogaAlign.CENTER)
                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .b(YogaEdge.VERTICAL, 2.0F)
                        .a(YogaEdge.RIGHT, 2.0F)
                        .c(20.0F)

                )
                .a(
                    Text
                        .e(c, 0, R.style.textWhiteNormalSize6)
                        .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                        .e(R.color.gray_888888)
                        .h(R.string.search_header_next_show)
                        .g(1)
                        .a(TextUtils.TruncateAt.END)
                        .b(R.dimen.search_data_width)
                        .d(YogaEdge.HORIZONTAL, R.dimen.def_small_padding)
                        .b(YogaEdge.VERTICAL, 2.0F)
                        .c(YogaAlign.CENTER)
                        .c(20.0F)

                )
        ).b();
  }

}
