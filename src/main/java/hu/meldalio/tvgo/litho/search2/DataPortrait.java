package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;

import java.util.BitSet;

/**
 * Draws one search result as a portrait row through PortraitItemLayout. resultItem is its only
 * prop and must be set.
 */
public final class DataPortrait extends com.facebook.litho.m {

    @com.facebook.litho.b.a_2(a = 13)
    WidgetItemWrapper resultItem;

    private DataPortrait() {
        super("DataPortrait");
    }

    public static Builder create(p c) {
        return createWithStyle(c, 0, 0);
    }

    public static Builder createWithStyle(p c, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(c, defStyleAttr, defStyleRes, new DataPortrait());
        return builder;
    }

    @Override
    protected com.facebook.litho.m b(p c) {
        return PortraitItemLayout.buildLayout(c, resultItem);
    }

    public static final class Builder extends com.facebook.litho.m.a_2 {
        DataPortrait component;
        p context;
        /**
         * Bit 0 of required stands for resultItem. build() passes the count 1 together with these
         * names.
         */
        private final String[] requiredPropNames = {"resultItem"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 1;
            required = new BitSet(1);
        }

        private void init(p context, int defStyleAttr, int defStyleRes, DataPortrait component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Cleared so that a reused builder does not count an earlier mark toward this
            // component.
            required.clear();
        }

        public Builder getThis() {
            return this;
        }

        public Builder resultItem(WidgetItemWrapper resultItem) {
            component.resultItem = resultItem;
            required.set(0);
            return this;
        }

        public DataPortrait build() {
            a(1, required, requiredPropNames);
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
    }

}
