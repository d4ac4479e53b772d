/*
 * Litho component that renders HorizontalFixedSizeSpec's fixed-width row from three props: the
 * page fragment, the widget entity and the total width in pixels. Instances come only from create,
 * and the Builder will not build until all three props are set.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

public final class HorizontalFixedSizeWidget extends SpecGeneratedComponent {
    @Comparable(type = 13)
    CmsBasePageFragment cmsBasePageFragment;
    @Comparable(type = 3)
    int totalWidth;
    @Comparable(type = 13)
    WidgetEntity widgetWrapper;

    /**
     * Private so that instances come only through create.
     */
    private HorizontalFixedSizeWidget() {
        super("HorizontalFixedSizeWidget");
    }

    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new HorizontalFixedSizeWidget());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // totalWidth is treated as pixels, because the spec divides it into widthPx values.
        return HorizontalFixedSizeSpec.buildFixedSizeLayout(c, widgetWrapper, cmsBasePageFragment, totalWidth);
    }

    /**
     * Setters write straight into the component given at construction, and build returns that same
     * instance. Bit indices follow requiredPropsNames: 0 cmsBasePageFragment, 1 totalWidth, 2
     * widgetWrapper.
     */
    public static final class Builder extends Component.Builder<Builder> {
        HorizontalFixedSizeWidget component;
        ComponentContext context;
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "totalWidth", "widgetWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, HorizontalFixedSizeWidget component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 3;
            required = new BitSet(3);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes,
                HorizontalFixedSizeWidget component) {
            this.component = component;
            this.context = context;
            // Clearing the bits means no prop counts as supplied yet.
            required.clear();
        }

        @Override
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
            // Fails when any of the three bits is clear. A totalWidth of 0 still counts as
            // supplied once its setter has been called.
            checkArgs(3, required, requiredPropsNames);
            return component;
        }

        public Builder totalWidth(int totalWidth) {
            component.totalWidth = totalWidth;
            required.set(1);
            return this;
        }
    
        @Override
        protected void setComponent(Component component) {
            // Retargets the setters at another instance; the bits stay as they were.
            this.component = (HorizontalFixedSizeWidget) component;
        }
    }
}
