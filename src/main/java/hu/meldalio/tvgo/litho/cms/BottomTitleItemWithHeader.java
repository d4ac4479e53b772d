/*
 * Litho component holding a widget prop and a fragment prop; it renders one featured item through
 * BottomTitleItemWithHeaderLayouts.buildLayout. Props reach the component only through the
 * Builder, which flags each one in a BitSet so that build can confirm both were supplied.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

public final class BottomTitleItemWithHeader extends SpecGeneratedComponent {
    /**
     * Given to the header and to the single featured item.
     */
    @Comparable(type = 13)
    CmsBasePageFragment fragment;
    /**
     * Its header and first item are what the layout shows.
     */
    @Comparable(type = 13)
    WidgetEntity widgetWrapper;

    private BottomTitleItemWithHeader() {
        super("BottomTitleItemWithHeader");
    }

    /**
     * Delegates with 0 and 0, so no default style is applied.
     */
    public static Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    public static Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        return new Builder(componentContext, defStyleAttr, defStyleRes, new BottomTitleItemWithHeader());
    }

    @Override
    protected Component onCreateLayout(ComponentContext componentContext) {
        // Any problem with the widget, such as an empty item list, shows up inside buildLayout.
        return BottomTitleItemWithHeaderLayouts.buildLayout(componentContext, widgetWrapper, fragment);
    }

    /**
     * Bit 0 is the fragment and bit 1 the widget, in the order of requiredPropsNames.
     */
    public static final class Builder extends Component.Builder<Builder> {
        BottomTitleItemWithHeader component;
        ComponentContext context;
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "widgetWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        /**
         * Clearing happens in init, after super, once the BitSet has been created.
         */
        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, BottomTitleItemWithHeader component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 2;
            required = new BitSet(2);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, BottomTitleItemWithHeader component) {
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

        public BottomTitleItemWithHeader build() {
            // Fails through checkArgs unless both setters have run on this Builder.
            checkArgs(2, required, requiredPropsNames);
            return component;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (BottomTitleItemWithHeader) component;
        }
    }
}
