package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.bf;
import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.du;
import com.facebook.litho.dw;
import com.facebook.litho.g_2;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

import java.util.BitSet;

/**
 * Row for one EPG entry in a CMS list. Both props must be set through the builder, and an offset
 * float is kept as state across updates.
 */
public final class FullEpgItemComponent extends com.facebook.litho.m {
    @com.facebook.litho.b.a_2(a = 13)
    CmsEpgListFragment cmsEpgListFragment;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetItemWrapper widgetItemWrapper;
    @com.facebook.litho.b.a_2(a = 14)
    private OffsetStateContainer stateContainer = new OffsetStateContainer();

    private FullEpgItemComponent() {
        super("FullEpgItemLitho");
    }

    public static bi<g_2> onItemClick(com.facebook.litho.p c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        // This id must equal the matching case in a(bi, Object). The array order (context, item,
        // listener) is the order that case reads back from handler.c.
        return a(c, -1351902487, new Object[]{c, item, listener});
    }

    public static bi<g_2> onInfoClick(com.facebook.litho.p c, CmsEpgListFragment listener, WidgetItemWrapper item) {
        // Unlike the other click handlers, the listener comes before the item here. The -632009670
        // case casts handler.c[1] and handler.c[2] in this order, so the two must change together.
        return a(c, -632009670, new Object[]{c, listener, item});
    }

    public static Builder create(com.facebook.litho.p c) {
        return create(c, 0, 0);
    }

    private void handleItemClick(bs dispatcher, com.facebook.litho.p c, WidgetItemWrapper item,
            CmsEpgListFragment listener) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyItemClick(c, item, listener);
    }

    private void handleInfoClick(bs dispatcher, com.facebook.litho.p c, CmsEpgListFragment listener,
            WidgetItemWrapper item) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyInfoClick(c, listener, item);
    }

    public static bi<g_2> onFavoriteClick(com.facebook.litho.p c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        return a(c, 683046168, new Object[]{c, item, listener});
    }

    private void handleFavoriteClick(bs dispatcher, com.facebook.litho.p c, WidgetItemWrapper item,
            CmsEpgListFragment listener) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyFavoriteClick(c, item, listener);
    }

    public static bi<g_2> onArchiveClick(com.facebook.litho.p c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        return a(c, -1269682983, new Object[]{c, item, listener});
    }

    private void handleArchiveClick(bs dispatcher, com.facebook.litho.p c, WidgetItemWrapper item,
            CmsEpgListFragment listener) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyArchiveClick(c, item, listener);
    }

    public static Builder create(com.facebook.litho.p c, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        builder.init(c, defStyleAttr, defStyleRes, new FullEpgItemComponent());
        return builder;
    }

    @Override
    protected boolean L() {
        return true;
    }

    public FullEpgItemComponent makeShallowCopy() {
        // The copy gets its own fresh state container so it never shares an offset with the
        // original. The offset is carried over by the state transfer below.
        FullEpgItemComponent component = (FullEpgItemComponent) super.l();
        component.stateContainer = new OffsetStateContainer();
        return component;
    }

    // routes the event handlers created above by their ids
    @Override
    public Object a(bi handler, Object eventState) {
        switch (handler.b) {
            case -1351902487:
                {
                    g_2 clickEvent = (g_2) eventState;
                    handleItemClick(handler.a, (com.facebook.litho.p) handler.c[0], (WidgetItemWrapper) handler.c[1],
                            (CmsEpgListFragment) handler.c[2]);
                    return null;
                }
            case -1269682983:
                {
                    g_2 clickEvent = (g_2) eventState;
                    handleArchiveClick(handler.a, (com.facebook.litho.p) handler.c[0], (WidgetItemWrapper) handler.c[1],
                            (CmsEpgListFragment) handler.c[2]);
                    return null;
                }
            // This id is not created in this class; it is passed on to the base component.
            case -1048037474:
                a((com.facebook.litho.p) handler.c[0], (bf) eventState);
                return null;
            case -632009670:
                {
                    g_2 clickEvent = (g_2) eventState;
                    handleInfoClick(handler.a, (com.facebook.litho.p) handler.c[0], (CmsEpgListFragment) handler.c[1],
                            (WidgetItemWrapper) handler.c[2]);
                    return null;
                }
            case 683046168:
                {
                    g_2 clickEvent = (g_2) eventState;
                    handleFavoriteClick(handler.a, (com.facebook.litho.p) handler.c[0], (WidgetItemWrapper) handler.c[1],
                            (CmsEpgListFragment) handler.c[2]);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    protected void a(du previous, du next) {
        // Keeps the stored offset when state moves to a new container, so a rebuild does not reset
        // it to 0.
        OffsetStateContainer previousState = (OffsetStateContainer) previous;
        ((OffsetStateContainer) next).offset = previousState.offset;
    }

    @Override
    protected com.facebook.litho.m b(com.facebook.litho.p c) {
        return FullEpgItemSpec.buildItemLayout(c, widgetItemWrapper, stateContainer.offset, cmsEpgListFragment);
    }

    @Override
    protected du d() {
        return stateContainer;
    }

    @Override
    public com.facebook.litho.m l() {
        return makeShallowCopy();
    }

    public static final class Builder extends com.facebook.litho.m.a_2 {
        FullEpgItemComponent component;
        com.facebook.litho.p context;
        /**
         * A required prop's bit index is its position in this array: 0 for cmsEpgListFragment, 1
         * for widgetItemWrapper.
         */
        private final String[] requiredPropsNames = {"cmsEpgListFragment", "widgetItemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 2;
            required = new BitSet(2);
        }

        private void init(com.facebook.litho.p context, int defStyleAttr, int defStyleRes,
                FullEpgItemComponent component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Drops marks left from an earlier use, so build() checks only the props set for this
            // component.
            required.clear();
        }

        public Builder getThis() {
            return this;
        }

        public Builder widgetItemWrapper(WidgetItemWrapper widgetItemWrapper) {
            component.widgetItemWrapper = widgetItemWrapper;
            required.set(1);
            return this;
        }

        public Builder cmsEpgListFragment(CmsEpgListFragment cmsEpgListFragment) {
            component.cmsEpgListFragment = cmsEpgListFragment;
            required.set(0);
            return this;
        }

        public FullEpgItemComponent build() {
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

    static class OffsetStateContainer extends du {
        @com.facebook.litho.b.a_2(a = 0)
        float offset;

        // update type 0 stores a new offset
        @Override
        public void a(du.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
            // Only update type 0 is handled; any other type leaves the offset unchanged. params[0]
            // must be a Float or the cast fails.
            if (stateUpdate.a == 0) {
                dw<Float> offsetValue = new dw<>();
                offsetValue.a(Float.valueOf(offset));
                // The holder starts with the current offset and storeFloat overwrites it, so the
                // passed value always replaces the old one.
                FullEpgItemSpec.storeFloat(offsetValue, ((Float) params[0]).floatValue());
                offset = offsetValue.a().floatValue();
            }
        }
    }
}
