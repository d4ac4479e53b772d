package hu.meldalio.tvgo.litho.cms;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.litho.m;
import com.facebook.litho.p;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class BottomTitleInfoLayouts {

    /**
     * Overlay drawn over the image: an absolutely positioned row justified to FLEX_END, passed
     * through WidgetItemComponents.withPlayOverlay.
     */
    private static h_2.a_2 buildBadge(p componentContext, WidgetItemWrapper widgetItemWrapper) {

        h_2.a_2 row = (h_2.a_2) ((h_2.a_2) ((h_2.a_2) h_2.a(componentContext)
                .c(100.0F))
                .e(100.0F))
                .a(YogaJustify.FLEX_END)
                .a(YogaPositionType.ABSOLUTE);

        return WidgetItemComponents.withPlayOverlay(componentContext, widgetItemWrapper,
                TextUtils.isEmpty(widgetItemWrapper.getItem().badge) ? row :
                        row.a(((h_2.a_2) ((h_2.a_2) h_2.a(componentContext)
                                .a(((at.a_2) ((at.a_2) at.e(componentContext, 0, R.style.textBadge)
                                        .b(widgetItemWrapper.getItem().badge)
                                        .a(ResourcesCompat.getFont(componentContext.c(), R.font.telegrotesknext_reg))
                                        .f(Color.WHITE))
                                        .d(YogaEdge.ALL, R.dimen.def_mini_padding))
                                        .b(YogaEdge.LEFT, R.dimen.def_half_padding))
                                .e(100.0F))
                                .c(100.0F))
                                .a(YogaJustify.FLEX_START)
                                .b(YogaAlign.FLEX_START)
                                .a(YogaPositionType.ABSOLUTE))
        );
    }


    /**
     * Title block under the image: the title truncated at its end, then at most one kind of
     * secondary text chosen by the item's state.
     */
    private static h_2.a_2 buildTitle(p componentContext, WidgetItemWrapper widgetItemWrapper, int imgWidth, CmsBasePageFragment fragment) {

        h_2.a_2 component = (h_2.a_2) ((h_2.a_2) ((h_2.a_2) ((h_2.a_2) h_2.a(componentContext)
                .a(at.e(componentContext, 0, (imgWidth == 0) ? R.style.textWhiteNormalSize5 : R.style.textGrayNormalSize6)
                        .a(ResourcesCompat.getFont(componentContext.c(), R.font.telegrotesknext_reg))
                        .b(widgetItemWrapper.getItem().title)
                        .g(1)
                        .a(TextUtils.TruncateAt.END)
                        .c(100.0F))
                .c(100.0F))
                .d(YogaEdge.LEFT, R.dimen.def_mini_padding))
                .d(YogaEdge.TOP, R.dimen.def_small_padding))
                .d(YogaEdge.BOTTOM, R.dimen.def_small_padding);

        if (widgetItemWrapper.isSelected()) {
            component = component.a(((at.a_2) at.e(componentContext, 0, R.style.textClickableBlueNormalSize6)
                    .a(ResourcesCompat.getFont(componentContext.c(), R.font.telegrotesknext_reg))
                    .h(R.string.delete_favorite)
                    .a(BottomTitleInfoItem.openEvent(componentContext, widgetItemWrapper, fragment)))
                    .c(100.0F));
        } else {

            String articleText = widgetItemWrapper.getArticleText();
            String label = widgetItemWrapper.getLabel();

            // Article text, when non-empty, takes the place of both the channel line and the
            // label.
            if (!TextUtils.isEmpty(articleText)) {
                component = component.a(at.e(componentContext, 0, R.style.textGrayNormalSize6)
                        .b(articleText)
                        .a(ResourcesCompat.getFont(componentContext.c(), R.font.telegrotesknext_reg))
                        .c(100.0F));
            } else {
                // With no article text, LIVE_TV items show the channel title with time. A
                // non-empty label is then appended after it.
                if (widgetItemWrapper.getType() == WidgetItem.WidgetItemType.LIVE_TV) {
                    component = component.a(at.e(componentContext, 0, R.style.textGrayNormalSize6)
                            .b(widgetItemWrapper.getChannelTitleWithTime())
                            .a(ResourcesCompat.getFont(componentContext.c(), R.font.telegrotesknext_reg))
                            .c(100.0F));
                }

                // An empty label stops here, so non-LIVE_TV items get no secondary line.
                if (TextUtils.isEmpty(label)) {
                    return component;
                }

                component = component.a(at.e(componentContext, 0, R.style.textGrayNormalSize6)
                        .b(label)
                        .a(ResourcesCompat.getFont(componentContext.c(), R.font.telegrotesknext_reg))
                        .c(100.0F));
            }
        }

        return component;
    }

    /**
     * One item: the image with its overlay, then the title block. The image URL is requested for
     * imgWidth.
     */
    static m buildItem(p componentContext, WidgetItemWrapper widgetItemWrapper, float ratio, CmsBasePageFragment fragment, int imgWidth) {
        dn.a_2 imageComponent;
        m.a_2 overlayComponent;

        final com.facebook.drawee.c.a_2 imageController = com.facebook.drawee.a.a.c_2.a()
                .a(widgetItemWrapper.getImageUrl(imgWidth, null))
                .i();

        h_2.a_2 column = (h_2.a_2) ((h_2.a_2) ((h_2.a_2) h_2.a(componentContext)
                .a(BottomTitleInfoItem.removeEvent(componentContext, widgetItemWrapper, fragment)))
                .a(widgetItemWrapper.getTitle()))
                .a((CharSequence) widgetItemWrapper.getTitle());

        // A non-null lock overlay takes the place of both the image and the badge. The image
        // controller is then left unattached.
        dn.a_2 lockedOverlayComponent = LockedContentSpec.buildLockOverlay(componentContext, widgetItemWrapper, true, 0);

        if (lockedOverlayComponent != null) {
            imageComponent = dn.a(componentContext);
            overlayComponent = lockedOverlayComponent
                    .a(BottomTitleInfoItem.addEvent(componentContext, widgetItemWrapper, fragment));
        } else {
            imageComponent = dn.a(componentContext)
                    .a(((com.facebook.litho.g.b_2.a_2) com.facebook.litho.g.b_2.a(componentContext)
                            .a(imageController)
                            .c(100.0F))
                            .e(100.0F));
            overlayComponent = buildBadge(componentContext, widgetItemWrapper);
        }

        // The overlay goes inside the image container, and ratio is set on that container.
        column.a(((dn.a_2) imageComponent
                .a(overlayComponent)
                .c(100.0F))
                .g(ratio)
        );

        column.a(buildTitle(componentContext, widgetItemWrapper, fragment.getTopPadding(), fragment));

        return column.b();
    }

    /**
     * Each click handler does nothing when fragment is null.
     */
    static void removeFavorite(p componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.removeFavorite(widgetItemWrapper);
        }
    }

    static void addFavorite(p componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.addFavorite(widgetItemWrapper);
        }
    }

    static void openItem(p componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onItemFocused(widgetItemWrapper);
        }
    }

}
