/*
 * Litho component that draws a big grid widget: onCreateLayout passes its widget, widgetWidth and
 * pageFragment to WidgetGridLayout.createGrid. A caller gets a BigGridBuilder from create or
 * createWithStyle and sets the three props; each setter writes straight into the component the
 * builder wraps and marks its bit in initProps. The caller then calls build, which hands those
 * bits and the prop names to checkArgs before returning that same component.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public final class BigGridComponent extends SpecGeneratedComponent {
    @Comparable(type = 3)
    int widgetWidth;

    @Comparable(type = 13)
    WidgetEntity widget;

    @Comparable(type = 13)
    CmsBasePageFragment pageFragment;

    private BigGridComponent() {
        super("BigGrid");
    }

    /**
     * Both ints of createWithStyle reach init as defStyleAttr and defStyleRes, and create passes 0
     * for both.
     */
    public static BigGridComponent.BigGridBuilder create(ComponentContext c) {
        return createWithStyle(c, 0, 0);
    }

    /**
     * Each call makes a new component, so no two builders start out sharing one.
     */
    public static BigGridComponent.BigGridBuilder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new BigGridComponent.BigGridBuilder(c, defStyleAttr, defStyleRes, new BigGridComponent());
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return WidgetGridLayout.createGrid(c, this.widget, this.widgetWidth, pageFragment);
    }

    public static final class BigGridBuilder extends Component.Builder<BigGridBuilder> {
        BigGridComponent component;
        ComponentContext context;
        /**
         * Bit i in initProps stands for propNames[i]: 0 for setPageFragment, 1 for setWidgetWidth
         * and 2 for setWidget. build passes both to checkArgs, so keep them in step.
         */
        private final String[] propNames =
                new String[] { "cmsBasePageFragment","widgetWidth","widgetWrapper" };
        private final int propCount = propNames.length;
        private final java.util.BitSet initProps = new java.util.BitSet(propNames.length);

        @Override
        public BigGridComponent.BigGridBuilder getThis() {
            return this;
        }

        public BigGridComponent.BigGridBuilder setWidgetWidth(int widgetWidth) {
            component.widgetWidth = widgetWidth;
            initProps.set(1);
            return this;
        }

        public BigGridComponent.BigGridBuilder setWidget(WidgetEntity widget) {
            component.widget = widget;
            initProps.set(2);
            return this;
        }

        public BigGridComponent.BigGridBuilder setPageFragment(CmsBasePageFragment pageFragment) {
            component.pageFragment = pageFragment;
            initProps.set(0);
            return this;
        }

        /**
         * init runs after the superclass constructor, storing the component and context and
         * clearing initProps so no prop counts as set yet.
         */
        BigGridBuilder(ComponentContext c, int defStyleAttr, int defStyleRes, BigGridComponent g) {
            super(c, defStyleAttr, defStyleRes, g);
            init(c, defStyleAttr, defStyleRes, g);
        }

        private void init(ComponentContext c, int defStyleAttr, int defStyleRes, BigGridComponent g) {
            component = g;
            context = c;
            initProps.clear();
        }

        /**
         * The returned object is the one the setters wrote into, not a new instance.
         */
        public BigGridComponent build() {
            checkArgs(propCount, initProps, propNames);
            return component;
        }

        /**
         * Replaces the component that later setter calls write into; a component of another type
         * fails the cast with a ClassCastException.
         */
        @Override
        protected void setComponent(Component component) {
            this.component = (BigGridComponent) component;
        }
    }
}
