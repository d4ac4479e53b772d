/*
 * Builds the visual parts of a single widget item tile and passes its interactions on to the page
 * fragment. createItem returns either a lock overlay or a full-size image topped by the title
 * overlay from createTitleOverlay. That overlay stacks an optional badge, genre, title and short
 * title, then calls withPlayOverlay to add live-playback decorations. The onWidget methods pass an
 * item to the fragment's click, selection and focus handlers, and do nothing when the fragment is
 * null.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.fresco.FrescoImage;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.Output;
import com.facebook.litho.Column;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public class WidgetItemComponents {


    /**
     * The root is absolutely positioned and fills the tile, so it covers the same area as the
     * image in createItem; justifyContent pushes its text block to the bottom.
     */
    private static Column.Builder createTitleOverlay(ComponentContext componentContext, WidgetItemWrapper itemWrapper){


        Column.Builder rootBuilder = Column.create(componentContext)
                .widthPercent(100.0F)
                .heightPercent(100.0F)
                .justifyContent(YogaJustify.FLEX_END)
                .positionType(YogaPositionType.ABSOLUTE);

        // padding holds a dimension resource id, not pixels: def_half_padding normally and
        // def_padding in portrait mode; it insets both the text block and the badge.
        int padding = R.dimen.def_half_padding;

        if (OTTClientApplication.isPortraitMode()){
            padding = R.dimen.def_padding;
        }
        // The badge is optional and sits in its own absolutely positioned full-size column aligned
        // to the top-left, apart from the text block at the bottom.
        if (!TextUtils.isEmpty(itemWrapper.getItem().badge)) {
            rootBuilder
                .child(Column.create(componentContext)

                        .child(Text.create(componentContext, 0, R.style.textBadge)
                                .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                                .text(itemWrapper.getItem().badge)
                                .backgroundColor(Color.WHITE)
                                .paddingRes(YogaEdge.ALL, R.dimen.def_mini_padding)
                                .marginRes(YogaEdge.LEFT, padding)
                        )
                        .heightPercent(100.0F)
                        .widthPercent(100.0F)
                        .justifyContent(YogaJustify.FLEX_START)
                        .alignItems(YogaAlign.FLEX_START)
                        .positionType(YogaPositionType.ABSOLUTE)
        );
        }

        // The text block sits at the bottom over a gradient background. The genre, with its short
        // white separator line, and the short title are added only when non-empty, while the title
        // line is always added.
        Column.Builder container = Column.create(componentContext)
                .paddingRes(YogaEdge.BOTTOM, padding)
                .paddingRes(YogaEdge.LEFT, padding)
                .paddingRes(YogaEdge.RIGHT, padding)
                .backgroundRes(R.drawable.kep_gradiens_separator_9p);
        if(!TextUtils.isEmpty(itemWrapper.getFirstGenre())) {
            container.child(Text.create(componentContext, 0, R.style.textWhiteNormalSize5)
                    .text(itemWrapper.getFirstGenre())
                    .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
            )
                    // thin separator line below the genre
                    .child(Row.create(componentContext)
                            .backgroundColor(Color.WHITE)
                            .heightDip(2.0F)
                            .widthRes(R.dimen.def_half_padding)
                            .marginRes(YogaEdge.BOTTOM, R.dimen.def_mini_padding)
                            .marginRes(YogaEdge.TOP, R.dimen.def_small_padding)
                            .marginRes(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                    );
        }
        container
                .child(Text.create(componentContext, 0, R.style.textWhiteUltraSize2)
                        .text(itemWrapper.getItem().title)
                        .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_u))
                        .widthPercent(100.0F)
                        .ellipsize(TextUtils.TruncateAt.END));
        if(!TextUtils.isEmpty(itemWrapper.getShortTitle())) {
            container.child(
                Text.create(componentContext, 0, R.style.textWhiteNormalSize5)
                    .text(itemWrapper.getShortTitle())
                    .typeface(ResourcesCompat.getFont(componentContext.getAndroidContext(), R.font.telegrotesknext_reg))
                    .ellipsize(TextUtils.TruncateAt.END)
                    .widthPercent(100.0F)
            );
        }

        rootBuilder.child(container);


        // The play decorations are appended last, after the badge and the text block.
        return withPlayOverlay(componentContext, itemWrapper, rootBuilder);
    }
    public static Column.Builder withPlayOverlay(ComponentContext componentContext, WidgetItemWrapper itemWrapper, Column.Builder rootBuilder) {
        // Only items that report live-now get decorations; otherwise the builder comes back
        // unchanged. Both additions are absolute full-size columns: one centres a square play icon
        // a fifth of the tile high, and the other pins a 4 dp progress bar, fed by the item, to
        // the bottom edge.
        if (itemWrapper.isLiveNow()){
            rootBuilder
                    .child(Column.create(componentContext)
                            .child(Row.create(componentContext)
                                    .backgroundRes(R.drawable.play)
                                    .aspectRatio(1.f)
                                    .heightPercent(20.0F)
                            )

                            .heightPercent(100.0F)
                            .widthPercent(100.0F)
                            .justifyContent(YogaJustify.CENTER)
                            .alignItems(YogaAlign.CENTER)
                            .positionType(YogaPositionType.ABSOLUTE)
                    )
                    .child(Column.create(componentContext)
                            .child(Row.create(componentContext)
                                    .child(EpgItemProgressComponent
                                            .newBuilder(componentContext)
                                            .widthPercent(100.0F)
                                            .heightPercent(100.0F)
                                            .setItemWrapper(itemWrapper)
                                    )
                                    .widthPercent(100.0F)
                                    .heightDip(4.0F)
                            )

                            .heightPercent(100.0F)
                            .widthPercent(100.0F)
                            .justifyContent(YogaJustify.FLEX_END)
                            .alignItems(YogaAlign.FLEX_END)
                            .positionType(YogaPositionType.ABSOLUTE)
                    );
        }
        return rootBuilder;
    }

   /**
    * A null item yields an empty row, so callers may pass a missing entry. Otherwise the root row
    * fills the whole cell, carries the click handler and uses the item title as its test key and
    * content description.
    */
   static Component createItem(ComponentContext componentContext,
                                WidgetItemWrapper itemWrapper,
                                float y,
                                CmsBasePageFragment fragment,
                                int imageWidth) {

       if (itemWrapper == null) {
           return Row
                   .create(componentContext)
                   .build();
       }

        // The Fresco controller loads the URL that getImageUrl returns for the requested
        // imageWidth.
        AbstractDraweeController unMappedImageRequest = Fresco.newDraweeControllerBuilder().setUri(itemWrapper.getImageUrl(imageWidth,null)).build();
        Row.Builder unMappedBuilder = Row.create(componentContext)
                .clickHandler(OverlayFullItemComponent.createClickHandler(componentContext, itemWrapper, fragment))
                .testKey(itemWrapper.getTitle())
                .contentDescription(itemWrapper.getTitle())
                .widthPercent(100.0F)
                .heightPercent(100.0F);

       // When buildLockOverlay returns a row, the tile shows only that overlay, with the touch
       // handler as its click handler, and neither the image nor the title overlay; a null result
       // shows the item normally.
       Row.Builder overlayLock = LockedContentSpec.buildLockOverlay(componentContext, itemWrapper,true, 0);

       Row.Builder mappedBuilder;
        if (overlayLock != null) {
            mappedBuilder = unMappedBuilder.child(overlayLock.clickHandler(OverlayFullItemComponent.createTouchHandler(componentContext, itemWrapper, fragment)));
        } else {
            mappedBuilder = unMappedBuilder.child(FrescoImage.create(componentContext)
                    .controller(unMappedImageRequest)
                    .widthPercent(100.0F)
                    .heightPercent(100.0F))
                    .child(createTitleOverlay(componentContext, itemWrapper));

        }
        // child returns the same builder, so both branches build the one row created above.
        return mappedBuilder.build();

    }

    // Stores the given value in the float state holder.
    static void updateFloatState(Output<Float> state, float value) {
        state.set(value);
    }

    static void onWidgetClick(ComponentContext componentContext, View view, WidgetItemWrapper itemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.handleWidgetClick(itemWrapper);
        }
    }

    static void onWidgetBack(final ComponentContext c, View view, final WidgetItemWrapper itemWrapper, final CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onItemSelected(itemWrapper);
        }
    }

    static void onWidgetFocus(final ComponentContext c, View view, final WidgetItemWrapper itemWrapper, final CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onItemFocused(itemWrapper);
        }
    }
}
