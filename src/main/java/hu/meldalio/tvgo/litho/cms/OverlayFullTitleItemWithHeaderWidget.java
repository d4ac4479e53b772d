/*
 * Declares a Litho component that shows an optional header above a single full-width overlay item,
 * and delegates its layout to OverlayFullTitleItemLayout.createOverlayLayout. Callers get a
 * Builder from create, set the widget entity and the page fragment, and then call build. Each
 * setter writes into the wrapped component instance and marks its bit, so build can refuse a
 * component with a prop left unset.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.annotations.Comparable;

import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Widget with an optional header above a single full-width overlay item
 */
public final class OverlayFullTitleItemWithHeaderWidget extends SpecGeneratedComponent {
    /**
     * Both props feed Litho's generated equivalence check and both are required; the widget entity
     * must also hold at least one item, because the layout reads the first one without checking.
     */
    @Comparable(type = 13)
    CmsBasePageFragment fragment;
    @Comparable(type = 13)
    WidgetEntity widgetWrapper;

    private OverlayFullTitleItemWithHeaderWidget() {
        super("OverlayFullTitleItemWithHeaderWidget");
    }

    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new OverlayFullTitleItemWithHeaderWidget());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return OverlayFullTitleItemLayout.createOverlayLayout(c, widgetWrapper, fragment);
    }

    public static final class Builder extends Component.Builder<Builder> {
        OverlayFullTitleItemWithHeaderWidget component;
        ComponentContext context;
        /**
         * Index 0 of requiredPropNames and of the required bit set is the fragment, and index 1 is
         * the widget entity.
         */
        private final String[] requiredPropNames = {"cmsBasePageFragment", "widgetWrapper"};
        private final int requiredPropCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, OverlayFullTitleItemWithHeaderWidget component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropCount = 2;
            required = new BitSet(2);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes,
                OverlayFullTitleItemWithHeaderWidget component) {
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
            required.set(1);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        /**
         * checkArgs fails if either bit is unset; the returned component is the same instance the
         * setters filled in, not a copy.
         */
        public OverlayFullTitleItemWithHeaderWidget build() {
            checkArgs(2, required, requiredPropNames);
            return component;
        }
    
        @Override
        protected void setComponent(Component component) {
            this.component = (OverlayFullTitleItemWithHeaderWidget) component;
        }
    }
}
