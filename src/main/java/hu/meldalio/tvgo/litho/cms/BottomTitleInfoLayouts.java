/*
 * Builds the card for one widget item and handles its clicks. buildItem stacks an image row above
 * a title column from buildTitle. The image row shows either a lock overlay or a Fresco image with
 * badge and play overlay. buildItem also attaches click handlers made by BottomTitleInfoItem. When
 * a click is dispatched, it comes back to one of the three static handlers at the end, each of
 * which passes the wrapper to a fragment callback only when a fragment is present.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.litho.fresco.FrescoImage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.Text;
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
     * Starts with a full-size, absolutely positioned column aligned to the bottom. When the item
     * badge is non-empty, it nests a second absolute full-size column that pins the badge text to
     * the top-left. That builder then goes to WidgetItemComponents.withPlayOverlay, and whatever
     * that returns is returned here.
     */
    private static Column.Builder buildBadge(ComponentContext componentContext, WidgetItemWrapper widgetItemWrapper) {

        Column.Builder row = Column.create(componentContext)
                .widthPercent(100.0F)
                .heightPercent(100.0F)
                .justifyContent(YogaJustify.FLEX_END)
                .positionType(YogaPositionType.ABSOLUTE);

        return WidgetItemComponents.withPlayOverlay(componentContext, widgetItemWrapper,
                TextUtils.isEmpty(widgetItemWrapper.getItem().badge) ? row :
                        row.child(Column.create(componentContext)
                                .child(Text.create(componentContext, 0, R.style.textBadge)
                                        .text(widgetItemWrapper.getItem().badge)
                                        .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                                        .backgroundColor(Color.WHITE)
                                        .paddingRes(YogaEdge.ALL, R.dimen.def_mini_padding)
                                        .marginRes(YogaEdge.LEFT, R.dimen.def_half_padding))
                                .heightPercent(100.0F)
                                .widthPercent(100.0F)
                                .justifyContent(YogaJustify.FLEX_START)
                                .alignItems(YogaAlign.FLEX_START)
                                .positionType(YogaPositionType.ABSOLUTE))
        );
    }


    /**
     * Here imgWidth only picks the title style: 0 gives white size-5 text, any other value gray
     * size-6. buildItem passes fragment.getTopPadding() into this parameter.
     */
    private static Column.Builder buildTitle(ComponentContext componentContext, WidgetItemWrapper widgetItemWrapper, int imgWidth, CmsBasePageFragment fragment) {

        Column.Builder component = Column.create(componentContext)
                .child(Text.create(componentContext, 0, (imgWidth == 0) ? R.style.textWhiteNormalSize5 : R.style.textGrayNormalSize6)
                        .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                        .text(widgetItemWrapper.getItem().title)
                        .maxLines(1)
                        .ellipsize(TextUtils.TruncateAt.END)
                        .widthPercent(100.0F))
                .widthPercent(100.0F)
                .paddingRes(YogaEdge.LEFT, R.dimen.def_mini_padding)
                .paddingRes(YogaEdge.TOP, R.dimen.def_small_padding)
                .paddingRes(YogaEdge.BOTTOM, R.dimen.def_small_padding);

        // A selected wrapper gets one clickable line using the delete_favorite string and wired to
        // openEvent. It gets none of the article, channel or label lines.
        if (widgetItemWrapper.isSelected()) {
            component = component.child(Text.create(componentContext, 0, R.style.textClickableBlueNormalSize6)
                    .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                    .textRes(R.string.delete_favorite)
                    .clickHandler(BottomTitleInfoItem.openEvent(componentContext, widgetItemWrapper, fragment))
                    .widthPercent(100.0F));
        } else {

            String articleText = widgetItemWrapper.getArticleText();
            String label = widgetItemWrapper.getLabel();

            // Non-empty article text is the only extra line; it takes the place of both the
            // live-TV channel line and the label.
            if (!TextUtils.isEmpty(articleText)) {
                component = component.child(Text.create(componentContext, 0, R.style.textGrayNormalSize6)
                        .text(articleText)
                        .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                        .widthPercent(100.0F));
            } else {
                // Only LIVE_TV items get the channel title with time; other types go straight to
                // the label check.
                if (widgetItemWrapper.getType() == WidgetItem.WidgetItemType.LIVE_TV) {
                    component = component.child(Text.create(componentContext, 0, R.style.textGrayNormalSize6)
                            .text(widgetItemWrapper.getChannelTitleWithTime())
                            .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                            .widthPercent(100.0F));
                }

                // An empty or null label ends here, with the same result as falling through to the
                // final return.
                if (TextUtils.isEmpty(label)) {
                    return component;
                }

                component = component.child(Text.create(componentContext, 0, R.style.textGrayNormalSize6)
                        .text(label)
                        .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                        .widthPercent(100.0F));
            }
        }

        return component;
    }

    static Component buildItem(ComponentContext componentContext, WidgetItemWrapper widgetItemWrapper, float ratio, CmsBasePageFragment fragment, int imgWidth) {
        Row.Builder imageComponent;
        Component.Builder overlayComponent;

        // The controller is built on every call, but only the unlocked branch puts it into a
        // FrescoImage.
        final AbstractDraweeController imageController = Fresco.newDraweeControllerBuilder()
                .setUri(widgetItemWrapper.getImageUrl(imgWidth, null))
                .build();

        // The whole card carries the removeEvent handler. The title serves as both test key and
        // content description.
        Column.Builder column = Column.create(componentContext)
                .clickHandler(BottomTitleInfoItem.removeEvent(componentContext, widgetItemWrapper, fragment))
                .testKey(widgetItemWrapper.getTitle())
                .contentDescription(widgetItemWrapper.getTitle());

        Row.Builder lockedOverlayComponent = LockedContentSpec.buildLockOverlay(componentContext, widgetItemWrapper, true, 0);

        // A non-null overlay means the locked look: the image row holds no picture, and the
        // overlay carries its own addEvent handler.
        if (lockedOverlayComponent != null) {
            imageComponent = Row.create(componentContext);
            overlayComponent = lockedOverlayComponent
                    .clickHandler(BottomTitleInfoItem.addEvent(componentContext, widgetItemWrapper, fragment));
        } else {
            imageComponent = Row.create(componentContext)
                    .child(FrescoImage.create(componentContext)
                            .controller(imageController)
                            .widthPercent(100.0F)
                            .heightPercent(100.0F));
            overlayComponent = buildBadge(componentContext, widgetItemWrapper);
        }

        // Width fills the card and height follows from the ratio. For example, ratio 1.78 on a 320
        // px wide card gives a row about 180 px tall. In the unlocked case the badge column is
        // absolute and full size, so it lies over the image.
        column.child(imageComponent
                .child(overlayComponent)
                .widthPercent(100.0F)
                .aspectRatio(ratio)
        );

        // Passes fragment.getTopPadding() as buildTitle's imgWidth. Because of this call, fragment
        // must be non-null here, whereas the click handlers below accept null.
        column.child(buildTitle(componentContext, widgetItemWrapper, fragment.getTopPadding(), fragment));

        return column.build();
    }

    /**
     * Card click. A null fragment turns it into a no-op, and the view and context are not read.
     */
    static void removeFavorite(ComponentContext componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.handleWidgetClick(widgetItemWrapper);
        }
    }

    /**
     * Lock overlay click. It does nothing when fragment is null.
     */
    static void addFavorite(ComponentContext componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onItemSelected(widgetItemWrapper);
        }
    }

    /**
     * Click on the selected-item text line. It does nothing when fragment is null.
     */
    static void openItem(ComponentContext componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onItemFocused(widgetItemWrapper);
        }
    }

}
