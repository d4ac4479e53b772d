/*
 * A Litho component with one required prop, resultItem, which LandscapeItemLayouts.buildLayout
 * lays out as a landscape search row. The Builder stores the prop on the component and marks bit
 * 0. build() checks that bit before returning the component.
 */
package hu.meldalio.tvgo.litho.search2;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;

import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;

import java.util.BitSet;

public final class DataLandscape extends SpecGeneratedComponent {

    @Comparable(type = 13)
    WidgetItemWrapper resultItem;

    private DataLandscape() {
        super("DataLandscape");
    }

    public static Builder create(ComponentContext c) {
        return createWithStyle(c, 0, 0);
    }

    public static Builder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new DataLandscape());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // A new layout is built from resultItem on each call; the component adds nothing of its
        // own.
        return LandscapeItemLayouts.buildLayout(c, resultItem);
    }

    public static final class Builder extends Component.Builder<Builder> {
        DataLandscape component;
        ComponentContext context;
        /**
         * The single name pairs with bit 0, which resultItem() sets.
         */
        private final String[] requiredPropNames = {"resultItem"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, DataLandscape component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 1;
            required = new BitSet(1);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, DataLandscape component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder resultItem(WidgetItemWrapper resultItem) {
            component.resultItem = resultItem;
            required.set(0);
            return this;
        }

        public DataLandscape build() {
            // checkArgs reports resultItem as missing if its setter was never called.
            checkArgs(1, required, requiredPropNames);
            return component;
        }

        @Override
        protected void setComponent(Component component) {
            // Any later setter writes to the instance Litho passes here.
            this.component = (DataLandscape) component;
        }
    }
}
