package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

/**
 * Litho component named "MiniEpgItemWithEpgButton"; its layout comes from
 * MiniEpgItemLayout.create.
 */
public final class MiniEpgItemComponent extends m {
    @com.facebook.litho.b.a_2(a = 13)
    WidgetEntity widget;

    @com.facebook.litho.b.a_2(a = 13)
    CmsBaseFragment fragment;

    private MiniEpgItemComponent() {
        super("MiniEpgItemWithEpgButton");
    }

    public static MiniEpgItemComponent.MiniEpgItemBuilder create(p c) {
        // create passes 0 for both style arguments of init.
        return createWithSize(c, 0, 0);
    }


    public static MiniEpgItemComponent.MiniEpgItemBuilder createWithSize(p c, int w, int h) {
        MiniEpgItemComponent.MiniEpgItemBuilder builder = new MiniEpgItemComponent.MiniEpgItemBuilder();
        builder.init(c, w, h, new MiniEpgItemComponent());
        return builder;
    }


    @Override
    protected com.facebook.litho.m b(p c) {
        // widget needs at least one item, since the layout reads items.get(0).
        return MiniEpgItemLayout.create(c, widget, this.fragment);
    }

    public static final class MiniEpgItemBuilder extends m.a_2 {
        MiniEpgItemComponent component;
        p context;
        private final String[] propNames =
                new String[]{"cmsBaseFragment", "widgetWrapper"};
        private final int propCount = propNames.length;
        private final java.util.BitSet initProps = new java.util.BitSet(propNames.length);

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

        private void init(p c, int defStyleAttr, int defStyleRes, MiniEpgItemComponent g) {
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

        public MiniEpgItemComponent build() {
            a(propCount, initProps, propNames);
            return component;
        }

        @Override
        public com.facebook.litho.m c() {
            return build();
        }
    }
}
