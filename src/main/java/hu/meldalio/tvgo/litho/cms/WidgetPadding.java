package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import java.util.BitSet;

/**
 * Component that adds one spacer, sized by a dimension resource id.
 */
public final class WidgetPadding extends Component {

    /**
     * The only prop, and it is required. It is set through setPaddingResId, which also sets bit 0.
     */
    @com.facebook.litho.b.a_2(a = 3)
    int paddingResId;

    private WidgetPadding() {
        super("WidgetPadding");
    }

    public static Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    public static Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(componentContext, defStyleAttr, defStyleRes, new WidgetPadding());
        return builder;
    }

    @Override
    protected Component b(ComponentContext componentContext) {
        return WidgetPaddingComponents.createPadding(componentContext, paddingResId);
    }

    public static final class Builder extends Component.Builder {
        WidgetPadding component;
        ComponentContext context;
        /**
         * One required bit, index 0, for paddingResId. build() checks it.
         */
        private final String[] requiredPropNames = {"paddingResId"};
        private final int requiredPropCount;
        private final BitSet required;

        public Builder() {
            requiredPropCount = 1;
            required = new BitSet(1);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, WidgetPadding component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Resets the required bit so a value set on an earlier component does not count for
            // this one.
            required.clear();
        }

        public Builder self() {
            return this;
        }

        public WidgetPadding build() {
            a(1, required, requiredPropNames);
            return component;
        }

        @Override
        public Component c() {
            return build();
        }

        @Override
        public Component.Builder d() {
            return self();
        }

        public Builder setPaddingResId(int paddingResId) {
            component.paddingResId = paddingResId;
            required.set(0);
            return this;
        }
    }
}
