/*
 * Builds an absolutely positioned overlay that covers locked content with a background, a lock
 * icon and, when asked, a centered label. Items that need no cover get null instead.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.Image;

import android.text.Layout;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Row;
import com.facebook.litho.Column;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaPositionType;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.util.AdultFilter;

public final class LockedContentSpec {

    /**
     * padding is a dimension resource id passed to paddingRes, not a pixel count. Returns null
     * when AdultFilter.isCoverRequired(item) is false, so callers must accept a null result.
     */
    public static Row.Builder buildLockOverlay(ComponentContext c,
                                                   WidgetItemWrapper item, boolean withText,
                                                   int padding) {
        if(AdultFilter.isCoverRequired(item)){
            // Absolute position at 100 percent size lays the overlay over its sibling content.
            // With withText, a 10 percent spacer and the label follow the icon; without it, two
            // zero-height rows take their place.
            return Row.create(c)
                    .widthPercent(100.0F)
                    .heightPercent(100.0F)
                    .paddingRes(YogaEdge.ALL, padding)
                    .backgroundRes(R.drawable.locked_content_bg)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .justifyContent(YogaJustify.CENTER)
                    .child(Column.create(c)
                            .heightPercent(100.0F)
                            .justifyContent(YogaJustify.CENTER)
                            .child(
                                    Image.create(c)
                                            .drawableRes(R.drawable.lock_on)
                            )
                            .child(withText?
                                    Row.create(c).heightPercent(10.0F) // margin
                                    : Row.create(c).heightPx(0))
                            .child(withText?
                                    buildLockLabel(c)
                                    : Row.create(c).heightPx(0))
                    );
        }
        return null;
    }

    /**
     * Full-width gray label with centered text from locked_content. The font is loaded through
     * ResourcesCompat on each call.
     */
    protected static Text.Builder buildLockLabel(ComponentContext c){
        return Text.create(c, 0, R.style.textGrayNormalSize4)
                .widthPercent(100.0F)
                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                .textRes(R.string.locked_content);
    }


}
