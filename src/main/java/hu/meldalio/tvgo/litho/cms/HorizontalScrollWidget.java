package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.bf;
import com.facebook.litho.bi;
import com.facebook.litho.bs;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Header above a horizontally scrolling list of group.items. Both props must be set through the
 * builder.
 */
public final class HorizontalScrollWidget extends com.facebook.litho.m {
    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment cmsBasePageFragment;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetEntity widgetWrapper;

    private HorizontalScrollWidget() {
        super("HorizontalScrollWidget");
    }

    public static bi<com.facebook.litho.sections.a.e> createItemComponent(com.facebook.litho.p c,
            CmsBasePageFragment fragment, WidgetEntity group) {
        // This id must equal the case in a(bi, Object). handler.c holds context, fragment and
        // group in this order.
        return a(c, -1938893396, new Object[]{c, fragment, group});
    }

    private com.facebook.litho.widget.ag handleItemComponent(bs dispatcher, com.facebook.litho.p c,
            WidgetItemWrapper wrapper, int index, CmsBasePageFragment fragment, WidgetEntity group) {
        HorizontalScrollWidget component = (HorizontalScrollWidget) dispatcher;
        return HorizontalScrollSpec.buildItemComponent(c, wrapper, index, fragment, group);
    }

    public static Builder create(com.facebook.litho.p c) {
        return create(c, 0, 0);
    }

    public static Builder create(com.facebook.litho.p c, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(c, defStyleAttr, defStyleRes, new HorizontalScrollWidget());
        return builder;
    }

    // renders list items through the handler created above; -1048037474 is handled by the base component
    @Override
    public Object a(bi handler, Object eventState) {
        int id = handler.b;
        if (id != -1938893396) {
            if (id != -1048037474) {
                return null;
            }
            a((com.facebook.litho.p) handler.c[0], (bf) eventState);
            return null;
        }
        // The render event carries the list entry in b and its position in a. b is cast to
        // WidgetItemWrapper, so the list data must hold only those.
        com.facebook.litho.sections.a.e renderEvent = (com.facebook.litho.sections.a.e) eventState;
        return handleItemComponent(handler.a, (com.facebook.litho.p) handler.c[0], (WidgetItemWrapper) renderEvent.b,
                renderEvent.a, (CmsBasePageFragment) handler.c[1], (WidgetEntity) handler.c[2]);
    }

    @Override
    protected com.facebook.litho.m b(com.facebook.litho.p c) {
        return HorizontalScrollSpec.buildHorizontalScroll(c, widgetWrapper, cmsBasePageFragment);
    }

    public static final class Builder extends com.facebook.litho.m.a_2 {
        HorizontalScrollWidget component;
        com.facebook.litho.p context;
        /**
         * A prop's bit index is its position here: 0 cmsBasePageFragment, 1 widgetWrapper.
         */
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "widgetWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 2;
            required = new BitSet(2);
        }

        private void init(com.facebook.litho.p context, int defStyleAttr, int defStyleRes,
                HorizontalScrollWidget component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            required.clear();
        }

        public Builder getThis() {
            return this;
        }

        public Builder widgetWrapper(WidgetEntity widgetWrapper) {
            component.widgetWrapper = widgetWrapper;
            required.set(1);
            return this;
        }

        public Builder cmsBasePageFragment(CmsBasePageFragment cmsBasePageFragment) {
            component.cmsBasePageFragment = cmsBasePageFragment;
            required.set(0);
            return this;
        }

        public HorizontalScrollWidget build() {
            // The count 2 must match the length of requiredPropsNames.
            a(2, required, requiredPropsNames);
            return component;
        }

        @Override
        public com.facebook.litho.m c() {
            return build();
        }

        @Override
        public com.facebook.litho.m.a_2 d() {
            return getThis();
        }
    }
}
