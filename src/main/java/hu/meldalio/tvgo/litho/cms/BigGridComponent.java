package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

/**
 * Litho component named "BigGrid"; its layout comes from WidgetGridLayout.createGrid with the
 * widget, the width and the page fragment.
 */
public final class BigGridComponent extends com.facebook.litho.m {
    @com.facebook.litho.b.a_2(a = 3)
    int widgetWidth;

    @com.facebook.litho.b.a_2(a = 13)
    WidgetEntity widget;

    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment pageFragment;

    private BigGridComponent() {
        super("BigGrid");
    }

    /**
     * Both ints of createWithSize reach init as defStyleAttr and defStyleRes, and create passes 0
     * for both.
     */
    public static BigGridComponent.BigGridBuilder create(p c) {
        return createWithSize(c, 0, 0);
    }

    public static BigGridComponent.BigGridBuilder createWithSize(p c, int w, int h) {
        BigGridComponent.BigGridBuilder builder = new BigGridComponent.BigGridBuilder();
        builder.init(c, w, h, new BigGridComponent());
        return builder;
    }

    @Override
    protected com.facebook.litho.m b(p c) {
        return WidgetGridLayout.createGrid(c, this.widget, this.widgetWidth, pageFragment);
    }

    public static final class BigGridBuilder extends m.a_2 {
        BigGridComponent component;
        p context;
        /**
         * Bit i in initProps stands for propNames[i]: 0 for setPageFragment, 1 for setWidgetWidth
         * and 2 for setWidget. build passes both to a, so keep them in step.
         */
        private final String[] propNames =
                new String[] { "cmsBasePageFragment","widgetWidth","widgetWrapper" };
        private final int propCount = propNames.length;
        private final java.util.BitSet initProps = new java.util.BitSet(propNames.length);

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

        private void init(p c, int defStyleAttr, int defStyleRes, BigGridComponent g) {
            super.a(c, defStyleAttr, defStyleRes, g);
            component = g;
            context = c;
            // Clearing here makes every builder start with no props recorded.
            initProps.clear();
        }

        @Override
        public m.a_2 d() {
            return getThis();
        }

        public BigGridComponent build() {
            a(propCount, initProps, propNames);
            return component;
        }

        @Override
        public com.facebook.litho.m c() {
            return build();
        }
    }
}
