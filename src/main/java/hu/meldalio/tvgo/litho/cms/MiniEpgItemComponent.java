/*
 * Litho component for a mini EPG item: onCreateLayout hands its widget and fragment to
 * MiniEpgItemLayout.create. Callers build it through a MiniEpgItemBuilder from create or
 * createWithStyle, set both props, and call build, which passes initProps and propNames to
 * checkArgs before returning the wrapped component.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

public final class MiniEpgItemComponent extends SpecGeneratedComponent {
    @Comparable(type = 13)
    WidgetEntity widget;

    @Comparable(type = 13)
    CmsBaseFragment fragment;

    private MiniEpgItemComponent() {
        // The name given to the superclass is "MiniEpgItemWithEpgButton", not the class name.
        super("MiniEpgItemWithEpgButton");
    }

    /**
     * Both style values reach init as 0.
     */
    public static MiniEpgItemComponent.MiniEpgItemBuilder create(ComponentContext c) {
        return createWithStyle(c, 0, 0);
    }


    public static MiniEpgItemComponent.MiniEpgItemBuilder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new MiniEpgItemComponent.MiniEpgItemBuilder(c, defStyleAttr, defStyleRes, new MiniEpgItemComponent());
    }


    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return MiniEpgItemLayout.create(c, widget, this.fragment);
    }

    public static final class MiniEpgItemBuilder extends Component.Builder<MiniEpgItemBuilder> {
        MiniEpgItemComponent component;
        ComponentContext context;
        /**
         * Bit i in initProps stands for propNames[i]: bit 0 is set by setFragment and bit 1 by
         * setWidget, so the order here must match those setters.
         */
        private final String[] propNames =
                new String[]{"cmsBaseFragment", "widgetWrapper"};
        private final int propCount = propNames.length;
        private final java.util.BitSet initProps = new java.util.BitSet(propNames.length);

        @Override
        public MiniEpgItemComponent.MiniEpgItemBuilder getThis() {
            return this;
        }

        public MiniEpgItemComponent.MiniEpgItemBuilder setWidget(WidgetEntity widget) {
            component.widget = widget;
            initProps.set(1);
            return this;
        }


        public MiniEpgItemComponent.MiniEpgItemBuilder setFragment(CmsBaseFragment fragment) {
            component.fragment = fragment;
            initProps.set(0);
            return this;
        }

        /**
         * Runs the superclass constructor first, then init keeps the component and context and
         * clears initProps, so a new builder starts with no props marked.
         */
        MiniEpgItemBuilder(ComponentContext c, int defStyleAttr, int defStyleRes, MiniEpgItemComponent g) {
            super(c, defStyleAttr, defStyleRes, g);
            init(c, defStyleAttr, defStyleRes, g);
        }

        private void init(ComponentContext c, int defStyleAttr, int defStyleRes, MiniEpgItemComponent g) {
            component = g;
            context = c;
            initProps.clear();
        }

        /**
         * Returns the same instance the setters wrote into.
         */
        public MiniEpgItemComponent build() {
            checkArgs(propCount, initProps, propNames);
            return component;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (MiniEpgItemComponent) component;
        }
    }
}
