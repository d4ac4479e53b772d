package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.dn;

public class WidgetPaddingComponents {
    /**
     * The resource id is passed through unchanged, and the spacer has no children.
     */
    static Component createPadding(ComponentContext componentContext, int paddingResId) {
        return dn
                .a(componentContext)
                .c(100.0F)
                .d(paddingResId).b();
    }
}
