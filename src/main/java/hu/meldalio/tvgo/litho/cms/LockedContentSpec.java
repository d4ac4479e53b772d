package hu.meldalio.tvgo.litho.cms;

import android.text.Layout;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.dn;
import com.facebook.litho.h_2;
import com.facebook.litho.widget.at;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.AdultFilter;

public final class LockedContentSpec {

    /**
     * Returns null when the item needs no cover, so callers must accept a null child. The overlay
     * is absolute and fills its parent inside the given padding.
     */
    public static dn.a_2 buildLockOverlay(com.facebook.litho.p c,
                                                   WidgetItemWrapper item, boolean withText,
                                                   int padding) {
        // Without text, both slots get zero-size rows instead of the 10 spacer and the label.
        if(AdultFilter.isCoverRequired(item)){
            return dn.a(c)
                    .c(100.0F)
                    .e(100.0F)
                    .d(YogaEdge.ALL, padding)
                    .e(R.drawable.locked_content_bg)
                    .a(YogaPositionType.ABSOLUTE)
                    .a(YogaJustify.CENTER)
                    .a(h_2.a(c)
                            .e(100.0F)
                            .a(YogaJustify.CENTER)
                            .a(
                                    com.facebook.litho.widget.n.a(c)
                                            .g(R.drawable.lock_on)
                            )
                            .a(withText?
                                    dn.a(c).e(10.0F) // margin
                                    : dn.a(c).c(0))
                            .a(withText?
                                    buildLockLabel(c)
                                    : dn.a(c).c(0))
                    );
        }
        return null;
    }

    /**
     * Centered label spanning the full width, with the locked-content text.
     */
    protected static at.a_2 buildLockLabel(com.facebook.litho.p c){
        return at.e(c, 0, R.style.textGrayNormalSize4)
                .c(100.0F)
                .a(Layout.Alignment.ALIGN_CENTER)
                .a(ResourcesCompat.getFont(c.c(), R.font.telegrotesknext_reg))
                .h(R.string.locked_content);
    }


}
