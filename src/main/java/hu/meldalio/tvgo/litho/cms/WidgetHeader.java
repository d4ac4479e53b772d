package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.bf;
import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.g_2;

import hu.meldalio.tvgo.cms.entity.WidgetLink;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Header with an upper-cased title and an optional "more" link. Clicks on the link go to the
 * fragment through the event dispatcher below.
 */
public final class WidgetHeader extends Component {

    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment fragment;
    /**
     * padding is optional and has no required bit. The value 0 makes createHeader use the default
     * padding dimension.
     */
    @com.facebook.litho.b.a_2(a = 3)
    int padding;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetLink titleWrapper;

    private WidgetHeader() {
        super("WidgetHeader");
    }

    /**
     * The id must match the click branch in a(bi, Object). The params are read back there by
     * index, in the order context, titleWrapper, fragment.
     */
    public static bi<g_2> newClickEvent(ComponentContext componentContext, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        return a(componentContext, -1351902487, new Object[]{componentContext, titleWrapper, fragment});
    }

    public static Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    private void onTitleClick(bs dispatcher, final ComponentContext componentContext, View view, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        WidgetHeader header = (WidgetHeader) dispatcher;
        WidgetHeaderComponents.onHeaderClick(componentContext, view, titleWrapper, fragment);
    }

    public static Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(componentContext, defStyleAttr, defStyleRes, new WidgetHeader());
        return builder;
    }

    // Routes click events to onTitleClick and error events to the default error handling.
    @Override
    public Object a(bi eventHandler, Object event) {
        // Unknown ids are ignored, and every branch returns null.
        int id = eventHandler.b;
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null;
            }
            a((ComponentContext) eventHandler.c[0], (bf) event);
            return null;
        }
        g_2 clickEvent = (g_2) event;
        onTitleClick(eventHandler.a, (ComponentContext) eventHandler.c[0], clickEvent.a, (WidgetLink) eventHandler.c[1],
                (CmsBasePageFragment) eventHandler.c[2]);
        return null;
    }

    @Override
    protected Component b(ComponentContext componentContext) {
        return WidgetHeaderComponents.createHeader(componentContext, titleWrapper, fragment, padding);
    }

    public static final class Builder extends Component.Builder {
        WidgetHeader component;
        ComponentContext context;
        /**
         * Bit 0 is the fragment and bit 1 the title wrapper. padding has no bit, so leaving it
         * unset never fails buildHeader.
         */
        private final String[] requiredPropNames = {"cmsBasePageFragment", "titleWrapper"};
        private final int requiredPropCount;
        private final BitSet required;

        public Builder() {
            requiredPropCount = 2;
            required = new BitSet(2);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, WidgetHeader component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            required.clear();
        }

        public Builder self() {
            return this;
        }

        public Builder setTitleWrapper(WidgetLink titleWrapper) {
            component.titleWrapper = titleWrapper;
            required.set(1);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        /**
         * The build method here is named buildHeader, and c() forwards to it.
         */
        public WidgetHeader buildHeader() {
            a(2, required, requiredPropNames);
            return component;
        }

        @Override
        public Component c() {
            return buildHeader();
        }

        @Override
        public Component.Builder d() {
            return self();
        }

        public Builder setPadding(int padding) {
            component.padding = padding;
            return this;
        }
    }

}
