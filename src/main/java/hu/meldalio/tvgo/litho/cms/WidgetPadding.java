/*
 * Declares a Litho spacer component whose layout comes from WidgetPaddingComponents.createPadding.
 * Callers must set the dimension resource id through the Builder before build, because that id
 * becomes the spacer's height.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import java.util.BitSet;

public final class WidgetPadding extends SpecGeneratedComponent {

    /**
     * A dimension resource id rather than a pixel value; it is passed to heightRes unchanged.
     */
    @Comparable(type = 3)
    int paddingResId;

    private WidgetPadding() {
        super("WidgetPadding");
    }

    public static Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    public static Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        return new Builder(componentContext, defStyleAttr, defStyleRes, new WidgetPadding());
    }

    @Override
    protected Component onCreateLayout(ComponentContext componentContext) {
        return WidgetPaddingComponents.createPadding(componentContext, paddingResId);
    }

    public static final class Builder extends Component.Builder<Builder> {
        WidgetPadding component;
        ComponentContext context;
        /**
         * The single required bit, index 0, is set by setPaddingResId; build fails through
         * checkArgs until it is set, so no spacer is built without an explicitly given id.
         */
        private final String[] requiredPropNames = {"paddingResId"};
        private final int requiredPropCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, WidgetPadding component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropCount = 1;
            required = new BitSet(1);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, WidgetPadding component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public WidgetPadding build() {
            checkArgs(1, required, requiredPropNames);
            return component;
        }

        public Builder setPaddingResId(int paddingResId) {
            component.paddingResId = paddingResId;
            required.set(0);
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (WidgetPadding) component;
        }
    }
}
