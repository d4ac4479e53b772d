package hu.meldalio.tvgo.litho.cms;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.b.a.f;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.dn;
import com.facebook.litho.dw;
import com.facebook.litho.h_2;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

/**
 * Static helpers that build the parts of one CMS widget item and pass its click, back and focus
 * events on to the page fragment.
 */
public class WidgetItemComponents {


    /**
     * Builds the layer drawn over an item's image. It holds an optional badge, then a block with
     * the genre, title and short title, then the live-now layers added by withPlayOverlay.
     */
    private static h_2.a_2 createTitleOverlay(ComponentContext componentContext, WidgetItemWrapper itemWrapper){


        h_2.a_2 rootBuilder = h_2.a(componentContext)
                .c(100.0F)
                .e(100.0F)
                .a(YogaJustify.FLEX_END)
                .a(YogaPositionType.ABSOLUTE);

        // Half padding by default, full padding when the feature flag is on. The same value goes
        // to the badge's left edge and to the text block's bottom, left and right edges, so the
        // two stay aligned.
        int padding = R.dimen.def_half_padding;

        if (OTTClientApplication.isFeatureFlag()){
            padding = R.dimen.def_padding;
        }
        // The badge layer is added only for non-empty badge text; both null and "" skip it.
        if (!TextUtils.isEmpty(itemWrapper.getItem().badge)) {
            rootBuilder
                .a(h_2.a(componentContext)

                        .a(at.e(componentContext, 0, R.style.textBadge)
                                .a(f.a(componentContext.c(), R.font.telegrotesknext_reg))
                                .b(itemWrapper.getItem().badge)
                                .f(Color.WHITE)
                                .d(YogaEdge.ALL, R.dimen.def_mini_padding)
                                .b(YogaEdge.LEFT, padding)
                        )
                        .e(100.0F)
                        .c(100.0F)
                        .a(YogaJustify.FLEX_START)
                        .b(YogaAlign.FLEX_START)
                        .a(YogaPositionType.ABSOLUTE)
        );
        }

        h_2.a_2 container = h_2.a(componentContext)
                .d(YogaEdge.BOTTOM, padding)
                .d(YogaEdge.LEFT, padding)
                .d(YogaEdge.RIGHT, padding)
                .e(R.drawable.kep_gradiens_separator_9p);
        // The genre text and the separator after it are added together, so a missing genre leaves
        // no separator on its own.
        if(!TextUtils.isEmpty(itemWrapper.getFirstGenre())) {
            container.a(at.e(componentContext, 0, R.style.textWhiteNormalSize5)
                    .b(itemWrapper.getFirstGenre())
                    .a(f.a(componentContext.c(), R.font.telegrotesknext_reg))
            )
                    // thin separator line below the genre
                    .a(dn.a(componentContext)
                            .f(Color.WHITE)
                            .f(2.0F)
                            .b(R.dimen.def_half_padding)
                            .b(YogaEdge.BOTTOM, R.dimen.def_mini_padding)
                            .b(YogaEdge.TOP, R.dimen.def_small_padding)
                            .b(YogaEdge.BOTTOM, R.dimen.def_small_padding)
                    );
        }
        // The title is always added, even when it is empty; only the short title below it is
        // optional.
        container
                .a(at.e(componentContext, 0, R.style.textWhiteUltraSize2)
                        .b(itemWrapper.getItem().title)
                        .a(f.a(componentContext.c(), R.font.telegrotesknext_u))
                        .c(100.0F)
                        .a(TextUtils.TruncateAt.END));
        if(!TextUtils.isEmpty(itemWrapper.getShortTitle())) {
            container.a(
                at.e(componentContext, 0, R.style.textWhiteNormalSize5)
                    .b(itemWrapper.getShortTitle())
                    .a(f.a(componentContext.c(), R.font.telegrotesknext_reg))
                    .a(TextUtils.TruncateAt.END)
                    .c(100.0F)
            );
        }

        // The text block is added after the badge layer, so it follows the badge among the
        // overlay's children.
        rootBuilder.a(container);


        return withPlayOverlay(componentContext, itemWrapper, rootBuilder);
    }
    /**
     * Adds the play icon layer and the progress layer only when the item is live now. It always
     * returns the same builder it was given, unchanged for items that are not live.
     */
    public static h_2.a_2 withPlayOverlay(ComponentContext componentContext, WidgetItemWrapper itemWrapper, h_2.a_2 rootBuilder) {
        if (itemWrapper.isLiveNow()){
            rootBuilder
                    .a(h_2.a(componentContext)
                            .a(dn.a(componentContext)
                                    .e(R.drawable.play)
                                    .g(1.f)
                                    .e(20.0F)
                            )

                            .e(100.0F)
                            .c(100.0F)
                            .a(YogaJustify.CENTER)
                            .b(YogaAlign.CENTER)
                            .a(YogaPositionType.ABSOLUTE)
                    )
                    .a(h_2.a(componentContext)
                            .a(dn.a(componentContext)
                                    .a(EpgItemProgressComponent
                                            .newBuilder(componentContext)
                                            .c(100.0F)
                                            .e(100.0F)
                                            .setItemWrapper(itemWrapper)
                                    )
                                    .c(100.0F)
                                    .f(4.0F)
                            )

                            .e(100.0F)
                            .c(100.0F)
                            .a(YogaJustify.FLEX_END)
                            .b(YogaAlign.FLEX_END)
                            .a(YogaPositionType.ABSOLUTE)
                    );
        }
        return rootBuilder;
    }

   /**
    * Builds one clickable item. A null wrapper gives an empty component instead of failing. The y
    * argument is not read here.
    */
   static Component createItem(ComponentContext componentContext,
                                WidgetItemWrapper itemWrapper,
                                float y,
                                CmsBasePageFragment fragment,
                                int imageWidth) {

       if (itemWrapper == null) {
           return dn
                   .a(componentContext)
                   .b();
       }

        // The image request is built before the lock check, but it is used only when there is no
        // lock overlay.
        com.facebook.drawee.c.a_2 unMappedImageRequest = com.facebook.drawee.a.a.c_2.a().a(itemWrapper.getImageUrl(imageWidth,null)).i();
        dn.a_2 unMappedBuilder = dn.a(componentContext)
                .a(OverlayFullItemComponent.createClickHandler(componentContext, itemWrapper, fragment))
                .a(itemWrapper.getTitle())
                .a((CharSequence) itemWrapper.getTitle())
                .c(100.0F)
                .e(100.0F);

       // A non-null lock overlay replaces both the image and the title overlay, and only the lock
       // overlay gets the touch handler.
       dn.a_2 overlayLock = LockedContentSpec.buildLockOverlay(componentContext, itemWrapper,true, 0);

       dn.a_2 mappedBuilder;
        if (overlayLock != null) {
            mappedBuilder = unMappedBuilder.a(overlayLock.a(OverlayFullItemComponent.createTouchHandler(componentContext, itemWrapper, fragment)));
        } else {
            mappedBuilder = unMappedBuilder.a(com.facebook.litho.g.b_2.a(componentContext)
                    .a(unMappedImageRequest)
                    .c(100.0F)
                    .e(100.0F))
                    .a(createTitleOverlay(componentContext, itemWrapper));

        }
        return mappedBuilder.b();

    }

    // Stores the given value in the float state holder.
    static void updateFloatState(dw<Float> state, float value) {
        state.a(value);
    }

    /**
     * A null fragment turns the click into a no-op; the same rule holds for the back and focus
     * handlers below.
     */
    static void onWidgetClick(ComponentContext componentContext, View view, WidgetItemWrapper itemWrapper, CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onWidgetClick(itemWrapper);
        }
    }

    static void onWidgetBack(final ComponentContext c, View view, final WidgetItemWrapper itemWrapper, final CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onWidgetBack(itemWrapper);
        }
    }

    static void onWidgetFocus(final ComponentContext c, View view, final WidgetItemWrapper itemWrapper, final CmsBasePageFragment fragment) {
        if (fragment != null) {
            fragment.onWidgetFocus(itemWrapper);
        }
    }
}
