package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Shows an optional header plus only the first widget item, through
 * BottomTitleItemWithHeaderLayouts.
 */
public final class BottomTitleItemWithHeader extends m {
    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment fragment;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetEntity widgetWrapper;

    private BottomTitleItemWithHeader() {
        super("BottomTitleItemWithHeader");
    }

    public static Builder create(p componentContext) {
        return create(componentContext, 0, 0);
    }

    public static Builder create(p componentContext, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(componentContext, defStyleAttr, defStyleRes, new BottomTitleItemWithHeader());
        return builder;
    }

    @Override
    protected m b(p componentContext) {
        return BottomTitleItemWithHeaderLayouts.buildLayout(componentContext, widgetWrapper, fragment);
    }

    public static final class Builder extends m.a_2 {
        BottomTitleItemWithHeader component;
        p context;
        /**
         * Indexed by the required bits: 0 fragment, 1 widgetWrapper.
         */
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "widgetWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 2;
            required = new BitSet(2);
        }

        private void init(p context, int defStyleAttr, int defStyleRes, BottomTitleItemWithHeader component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            required.clear();
        }

        public Builder getThis() {
            return this;
        }

        public Builder setWidgetWrapper(WidgetEntity widgetWrapper) {
            component.widgetWrapper = widgetWrapper;
            required.set(1);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        public BottomTitleItemWithHeader build() {
            // Both props must be set before the component is returned.
            a(2, required, requiredPropsNames);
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
    }
}
