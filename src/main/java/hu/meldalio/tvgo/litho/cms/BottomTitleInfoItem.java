package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.bf;
import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.g_2;
import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Component holding the props of one item with a title below it. Layout and all three click
 * handlers delegate to BottomTitleInfoLayouts.
 */
public final class BottomTitleInfoItem extends m {
    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment fragment;
    @com.facebook.litho.b.a_2(a = 3)
    int imgWidth;
    @com.facebook.litho.b.a_2(a = 0)
    float ratio;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetItemWrapper widgetItemWrapper;

    private BottomTitleInfoItem() {
        super("BottomTitleInfoItem");
    }

    public static bi<g_2> removeEvent(p componentContext, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        // Id -1351902487 is what a(bi, Object) routes to removeFavorite, so the two must stay in
        // step. The array order (context, wrapper, fragment) is read back as c[0], c[1], c[2].
        return a(componentContext, -1351902487, new Object[]{componentContext, widgetItemWrapper, fragment});
    }

    public static Builder create(p componentContext) {
        return create(componentContext, 0, 0);
    }

    private void removeFavorite(bs dispatcher, p componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        BottomTitleInfoItem component = (BottomTitleInfoItem) dispatcher;
        BottomTitleInfoLayouts.removeFavorite(componentContext, view, widgetItemWrapper, fragment);
    }

    public static bi<g_2> addEvent(p componentContext, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        // Id -1658987274 is routed to addFavorite; the params use the same order as removeEvent.
        return a(componentContext, -1658987274, new Object[]{componentContext, widgetItemWrapper, fragment});
    }

    private void addFavorite(bs dispatcher, p componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        BottomTitleInfoItem component = (BottomTitleInfoItem) dispatcher;
        BottomTitleInfoLayouts.addFavorite(componentContext, view, widgetItemWrapper, fragment);
    }

    public static bi<g_2> openEvent(p componentContext, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        // Id -1332315017 is routed to openItem; the params use the same order as removeEvent.
        return a(componentContext, -1332315017, new Object[]{componentContext, widgetItemWrapper, fragment});
    }

    private void openItem(bs dispatcher, p componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        BottomTitleInfoItem component = (BottomTitleInfoItem) dispatcher;
        BottomTitleInfoLayouts.openItem(componentContext, view, widgetItemWrapper, fragment);
    }

    public static Builder create(p componentContext, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(componentContext, defStyleAttr, defStyleRes, new BottomTitleInfoItem());
        return builder;
    }

    // Routes click events to the handler registered under the event id
    @Override
    public Object a(bi eventHandler, Object eventState) {
        // Any id not matched below returns null without running a handler.
        int id = eventHandler.b;
        if (id != -1658987274) {
            if (id != -1351902487) {
                if (id != -1332315017) {
                    // No factory here creates -1048037474. It passes its state, cast to bf, to
                    // a(p, bf) with c[0] as the context.
                    if (id != -1048037474) {
                        return null;
                    }
                    a((p) eventHandler.c[0], (bf) eventState);
                    return null;
                }
                // Param slots follow the arrays built by the event factories. clickEvent.a
                // supplies the View argument.
                g_2 clickEvent = (g_2) eventState;
                openItem(eventHandler.a, (p) eventHandler.c[0], clickEvent.a, (WidgetItemWrapper) eventHandler.c[1],
                        (CmsBasePageFragment) eventHandler.c[2]);
                return null;
            }
            g_2 clickEvent = (g_2) eventState;
            removeFavorite(eventHandler.a, (p) eventHandler.c[0], clickEvent.a, (WidgetItemWrapper) eventHandler.c[1],
                    (CmsBasePageFragment) eventHandler.c[2]);
            return null;
        }
        g_2 clickEvent = (g_2) eventState;
        addFavorite(eventHandler.a, (p) eventHandler.c[0], clickEvent.a, (WidgetItemWrapper) eventHandler.c[1],
                (CmsBasePageFragment) eventHandler.c[2]);
        return null;
    }

    @Override
    protected m b(p componentContext) {
        return BottomTitleInfoLayouts.buildItem(componentContext, widgetItemWrapper, ratio, fragment, imgWidth);
    }

    public static final class Builder extends m.a_2 {
        BottomTitleInfoItem component;
        p context;
        /**
         * Names are indexed by the bits the setters set: 0 fragment, 1 imgWidth, 2 ratio, 3
         * widgetItemWrapper. Keep this order aligned with the setters.
         */
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "imgWidth", "ratio", "widgetItemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 4;
            required = new BitSet(4);
        }

        private void init(p context, int defStyleAttr, int defStyleRes, BottomTitleInfoItem component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Cleared so a builder never starts with props already marked as set.
            required.clear();
        }

        public Builder getThis() {
            return this;
        }

        public Builder setWidgetItemWrapper(WidgetItemWrapper widgetItemWrapper) {
            component.widgetItemWrapper = widgetItemWrapper;
            required.set(3);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        public BottomTitleInfoItem build() {
            // All four required bits must be set, or the missing props are reported by name,
            // before the component is handed out.
            a(4, required, requiredPropsNames);
            return component;
        }

        @Override
        public m c() {
            return build();
        }

        @Override
        public m.a_2 d() {
            return getThis();
        }

        public Builder setImgWidth(int imgWidth) {
            component.imgWidth = imgWidth;
            required.set(1);
            return this;
        }

        public Builder setRatio(float ratio) {
            component.ratio = ratio;
            required.set(2);
            return this;
        }
    }
}
