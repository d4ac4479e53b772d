/*
 * Declares a Litho component for a big grid widget with a header, and delegates its layout to
 * WidgetRowLayouts.buildRow with the widget entity, the available width and the page fragment.
 * Callers get a Builder from create, set all three props and then call build. Each setter writes
 * its prop straight into the component instance the Builder wraps and marks the prop in a bit set,
 * so build can reject a component with a prop left unset.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Widget container: Big grid with header
 */
public final class BigGridWithHeaderWidget extends SpecGeneratedComponent {

    /**
     * These annotated props take part in Litho's generated equivalence check between component
     * instances; all three are set through the Builder, and all three are required.
     */
    @Comparable(type = 13)
    CmsBasePageFragment fragment;
    @Comparable(type = 3)
    int widgetWidth;
    @Comparable(type = 13)
    WidgetEntity widgetWrapper;

    private BigGridWithHeaderWidget() {
        super("BigGridWithHeaderWidget");
    }

    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new BigGridWithHeaderWidget());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return WidgetRowLayouts.buildRow(c, widgetWrapper, widgetWidth, fragment);
    }

    public static final class Builder extends Component.Builder<Builder> {
        BigGridWithHeaderWidget component;
        ComponentContext context;
        /**
         * Bit i of required matches requiredPropNames[i]: 0 is the fragment, 1 the width and 2 the
         * widget entity; checkArgs uses these names to report the props that are missing.
         */
        private final String[] requiredPropNames = {"cmsBasePageFragment", "widgetWidth", "widgetWrapper"};
        private final int requiredPropCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, BigGridWithHeaderWidget component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropCount = 3;
            required = new BitSet(3);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, BigGridWithHeaderWidget component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setWidgetWrapper(WidgetEntity widgetWrapper) {
            component.widgetWrapper = widgetWrapper;
            required.set(2);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        /**
         * checkArgs fails when any of the three bits is unset, so every setter must run before
         * build; the returned object is the same instance the setters filled in.
         */
        public BigGridWithHeaderWidget build() {
            checkArgs(3, required, requiredPropNames);
            return component;
        }

        public Builder setWidgetWidth(int widgetWidth) {
            component.widgetWidth = widgetWidth;
            required.set(1);
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (BigGridWithHeaderWidget) component;
        }
    }
}
