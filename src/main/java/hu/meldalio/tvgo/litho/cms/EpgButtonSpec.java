/*
 * Lays out a full-width magenta button holding a TV guide icon and the EPG shortcut text, and
 * reacts to taps on it. The click handler comes from EpgButtonComponent.create, so a tap goes back
 * through that component's event dispatch before it reaches onButtonClick.
 */
package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;
import com.facebook.litho.widget.Image;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaEdge;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

public class EpgButtonSpec {

    /**
     * The outer row only adds padding around the button. The inner row holds the click handler,
     * the background and the content, so the outer padding does not react to taps.
     */
    static Component buildLayout(ComponentContext c, CmsBaseFragment fragment) {
        return Row.create(c)
                .widthPercent(100f)
                .paddingRes(YogaEdge.TOP, R.dimen.def_large_padding)
                .paddingRes(YogaEdge.LEFT, R.dimen.def_padding)
                .paddingRes(YogaEdge.RIGHT, R.dimen.def_padding)
                .paddingRes(YogaEdge.BOTTOM, R.dimen.def_large_padding)
                .child(Row.create(c)
                        .clickHandler(EpgButtonComponent.create(c, fragment))
                        .paddingRes(YogaEdge.LEFT, R.dimen.def_padding)
                        .paddingRes(YogaEdge.RIGHT, R.dimen.def_padding)
                        .paddingRes(YogaEdge.TOP, R.dimen.def_half_padding)
                        .paddingRes(YogaEdge.BOTTOM, R.dimen.def_half_padding)
                        .widthPercent(100f)
                        .backgroundRes(R.drawable.magenta_button)
                        .child(Image.create(c)
                                .drawableRes(R.drawable.tv_guide)
                                .paddingRes(YogaEdge.RIGHT, R.dimen.def_half_padding))
                        .child(Text.create(c, 0, R.style.textWhiteNormalSize2)
                                .typeface(ResourcesCompat.getFont(c.getAndroidContext(), R.font.telegrotesknext_reg))
                                .textRes(R.string.shortcut_epg))).build();
    }

    static void onButtonClick(ComponentContext c, View v, CmsBaseFragment fragment) {
        // With a null fragment the tap does nothing. Otherwise openEpg is called.
        if(fragment != null)
            fragment.openEpg();
    }

}
