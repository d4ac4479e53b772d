/*
 * Builds the widget header row and handles its link click. createHeader puts an upper-cased title
 * on the left. Only when the link has a more entry with both a title and an href does it add a
 * clickable more label with an arrow on the right. Both clickable parts get handlers from
 * WidgetHeader.newClickEvent, which lead back to onHeaderClick.
 */
package hu.meldalio.tvgo.litho.cms;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.litho.widget.Text;
import com.facebook.litho.widget.VerticalGravity;
import com.facebook.litho.widget.Image;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetLink;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class WidgetHeaderComponents {
    /**
     * Theme mode 0 selects the white title style and any other value selects the gray one; the
     * title and the more label share this choice.
     */
    private static int chooseTitleStyle(CmsBasePageFragment fragment) {
        return fragment.getThemeMode() == 0 ? R.style.textWhiteNormalSize4 : R.style.textGrayNormalSize5;
    }

    /**
     * titleWrapper, its title and fragment must be non-null here, since the title is upper-cased
     * and the fragment's theme mode is read without checks; a paddingParam of 0 falls back to
     * def_padding.
     */
    static Component createHeader(ComponentContext componentContext, WidgetLink titleWrapper, CmsBasePageFragment fragment, int paddingParam) {
        Row.Builder root = Row
                .create(componentContext)
                .widthPercent(100.0F)
                .justifyContent(YogaJustify.SPACE_BETWEEN)
                .paddingRes(YogaEdge.ALL, paddingParam == 0 ? R.dimen.def_padding : paddingParam);

        root.child(Text.create(componentContext, 0, chooseTitleStyle(fragment))
                .text(titleWrapper.getTitle().toUpperCase())
                .alignSelf(YogaAlign.FLEX_START)
                .widthPercent(60.0F)
                .heightPercent(100.0F)
                .verticalGravity(VerticalGravity.BOTTOM));

        // Without a more entry, or with an empty title or href, the header shows only the title,
        // which keeps its 60% width.
        if (titleWrapper.getMore() != null && !TextUtils.isEmpty(titleWrapper.getMore().title) && !TextUtils.isEmpty(titleWrapper.getMore().href)) {
            Row.Builder moreBuilder = Row.create(componentContext)
                    .justifyContent(YogaJustify.FLEX_END)
                    .widthPercent(40.0F)
                    .clipChildren(false)
                    .backgroundRes(0);
            // The text and the arrow each get their own handler instance built from the same link
            // and fragment, so a tap on either opens the same link.
            moreBuilder.child(createTitleText(componentContext, titleWrapper, fragment)
                    .clickHandler(WidgetHeader.newClickEvent(componentContext, titleWrapper, fragment)));

            moreBuilder.child(Column.create(componentContext)
                    .heightPercent(100.0F)
                    .justifyContent(YogaJustify.FLEX_END)
                    .child(Image.create(componentContext)
                            .drawableRes(R.drawable.arrow_right)
                            .heightRes(R.dimen.text_size_3)
                            .scaleType(ImageView.ScaleType.FIT_END)
                            .clickHandler(WidgetHeader.newClickEvent(componentContext, titleWrapper, fragment))
                    )
            );

            root.child(moreBuilder);
        }

        return root.build();
    }


    /**
     * Called only after createHeader has checked that getMore() is non-null and has a title; the
     * label stays on one line and is cut with an ellipsis at the end.
     */
    private static Text.Builder createTitleText(ComponentContext componentContext, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        return Text.create(componentContext, 0, chooseTitleStyle(fragment))
                .maxLines(1)
                .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                .ellipsize(TextUtils.TruncateAt.END)
                .text(titleWrapper.getMore().title)
                .heightPercent(100.0F)
                .verticalGravity(VerticalGravity.BOTTOM)
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_mini_padding);
    }

    /**
     * A null fragment makes the click do nothing.
     */
    static void onHeaderClick(ComponentContext context, View view, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.openEntityLink(titleWrapper);
        }
    }
}
