package hu.meldalio.tvgo.litho.cms;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Header plus a row of equally wide items. All three props are required by the builder.
 */
public final class HorizontalFixedSizeWidget extends com.facebook.litho.m {
    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment cmsBasePageFragment;
    @com.facebook.litho.b.a_2(a = 3)
    int totalWidth;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetEntity widgetWrapper;

    private HorizontalFixedSizeWidget() {
        super("HorizontalFixedSizeWidget");
    }

    public static Builder create(com.facebook.litho.p c) {
        return create(c, 0, 0);
    }

    public static Builder create(com.facebook.litho.p c, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(c, defStyleAttr, defStyleRes, new HorizontalFixedSizeWidget());
        return builder;
    }

    @Override
    protected com.facebook.litho.m b(com.facebook.litho.p c) {
        return HorizontalFixedSizeSpec.buildFixedSizeLayout(c, widgetWrapper, cmsBasePageFragment, totalWidth);
    }

    public static final class Builder extends com.facebook.litho.m.a_2 {
        HorizontalFixedSizeWidget component;
        com.facebook.litho.p context;
        /**
         * A prop's bit index is its position here: 0 cmsBasePageFragment, 1 totalWidth, 2
         * widgetWrapper.
         */
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "totalWidth", "widgetWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 3;
            required = new BitSet(3);
        }

        private void init(com.facebook.litho.p context, int defStyleAttr, int defStyleRes,
                HorizontalFixedSizeWidget component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Drops marks from an earlier use, so build() checks only the props set for this
            // component.
            required.clear();
        }

        public Builder getThis() {
            return this;
        }

        public Builder widgetWrapper(WidgetEntity widgetWrapper) {
            component.widgetWrapper = widgetWrapper;
            required.set(2);
            return this;
        }

        public Builder cmsBasePageFragment(CmsBasePageFragment cmsBasePageFragment) {
            component.cmsBasePageFragment = cmsBasePageFragment;
            required.set(0);
            return this;
        }

        public HorizontalFixedSizeWidget build() {
            // The count 3 must match the length of requiredPropsNames.
            a(3, required, requiredPropsNames);
            return component;
        }

        @Override
        public com.facebook.litho.m c() {
            return build();
        }

        @Override
        public com.facebook.litho.m.a_2 d() {
            return getThis();
        }

        /**
         * Must be in the same unit as the pixel margin that calculateItemWidth subtracts.
         */
        public Builder totalWidth(int totalWidth) {
            component.totalWidth = totalWidth;
            required.set(1);
            return this;
        }
    }
}
