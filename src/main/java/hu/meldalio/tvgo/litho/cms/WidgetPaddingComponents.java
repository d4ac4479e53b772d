/*
 * Builds a full-width empty row whose height comes from the given dimension resource id, which
 * makes it a vertical spacer.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Row;

public class WidgetPaddingComponents {
    static Component createPadding(ComponentContext componentContext, int paddingResId) {
        return Row
                .create(componentContext)
                .widthPercent(100.0F)
                .heightRes(paddingResId).build();
    }
}
