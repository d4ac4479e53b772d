package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.bf;
import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.du;
import com.facebook.litho.dw;
import com.facebook.litho.g_2;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

import java.util.BitSet;

/**
 * Renders one widget item through WidgetItemLayout and keeps a width value in a state container,
 * so that value is kept when the component is copied or rebuilt.
 */
public final class MiniEpgItemComponent2 extends com.facebook.litho.m {
    @com.facebook.litho.b.a_2(a = 13)
    CmsBaseFragment cmsBaseFragment;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetItemWrapper widgetItemWrapper;
    @com.facebook.litho.b.a_2(a = 14)
    private StateContainer stateContainer = new StateContainer();

    private MiniEpgItemComponent2() {
        super("MiniEpgItemLitho");
    }

    /**
     * The id here must match the one checked in a(bi, Object). The array order (context, wrapper,
     * fragment) must match the indices read there.
     */
    public static bi<g_2> onClick(com.facebook.litho.p c, WidgetItemWrapper widgetItemWrapper, CmsBaseFragment cmsBaseFragment) {
        return a(c, -1351902487, new Object[]{c, widgetItemWrapper, cmsBaseFragment});
    }

    public static Builder create(com.facebook.litho.p c) {
        return createWithStyle(c, 0, 0);
    }

    private void handleClick(bs dispatcher, com.facebook.litho.p c, View view, WidgetItemWrapper widgetItemWrapper, CmsBaseFragment cmsBaseFragment) {
        MiniEpgItemComponent2 component = (MiniEpgItemComponent2) dispatcher;
        WidgetItemLayout.handleItemClick(c, view, widgetItemWrapper, cmsBaseFragment);
    }

    public static Builder createWithStyle(com.facebook.litho.p c, int defStyleAttr, int defStyleRes) {
        Builder builder = new Builder();
        // Each builder gets its own new instance, because the setters write props straight into
        // it.
        builder.init(c, defStyleAttr, defStyleRes, new MiniEpgItemComponent2());
        return builder;
    }

    @Override
    protected boolean L() {
        return true;
    }

    /**
     * The copy must not share the original's state container, so a new one is made. a(du, du)
     * moves width across containers.
     */
    public MiniEpgItemComponent2 makeShallowCopy() {
        MiniEpgItemComponent2 component = (MiniEpgItemComponent2) super.l();
        component.stateContainer = new StateContainer();
        return component;
    }

    // Routes the click event created by onClick(); the other known id is handed to the base class.
    @Override
    public Object a(bi eventHandler, Object event) {
        int id = eventHandler.b;
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null;
            }
            a((com.facebook.litho.p) eventHandler.c[0], (bf) event);
            return null;
        }
        g_2 clickEvent = (g_2) event;
        // Indices 0 to 2 follow the array built in onClick(). Reordering that array breaks these
        // casts.
        handleClick(eventHandler.a, (com.facebook.litho.p) eventHandler.c[0], clickEvent.a,
                (WidgetItemWrapper) eventHandler.c[1], (CmsBaseFragment) eventHandler.c[2]);
        return null;
    }

    @Override
    protected void a(du previous, du next) {
        // width is the only state field, so it is the only value transferred.
        StateContainer previousState = (StateContainer) previous;
        ((StateContainer) next).width = previousState.width;
    }

    @Override
    protected com.facebook.litho.m b(com.facebook.litho.p c) {
        return WidgetItemLayout.createWidgetItem(c, widgetItemWrapper, stateContainer.width, cmsBaseFragment);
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
        MiniEpgItemComponent2 component;
        com.facebook.litho.p context;
        /**
         * Each name's position matches the bit set by its setter: bit 0 is cmsBaseFragment and bit
         * 1 is widgetItemWrapper.
         */
        private final String[] requiredPropNames = {"cmsBaseFragment", "widgetItemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 2;
            required = new BitSet(2);
        }

        private void init(com.facebook.litho.p context, int defStyleAttr, int defStyleRes, MiniEpgItemComponent2 component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Cleared so that marks from an earlier use do not count toward this component.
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

        public Builder cmsBaseFragment(CmsBaseFragment cmsBaseFragment) {
            component.cmsBaseFragment = cmsBaseFragment;
            required.set(0);
            return this;
        }

        public MiniEpgItemComponent2 build() {
            a(2, required, requiredPropNames);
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

    static class StateContainer extends du {
        @com.facebook.litho.b.a_2(a = 0)
        float width;

        // Update type 0 replaces the stored width.
        @Override
        public void a(du.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
            // Other update types are ignored and leave width unchanged.
            if (stateUpdate.a == 0) {
                dw<Float> widthValue = new dw<>();
                widthValue.a(width);
                // params[0] must be a Float; any other type fails this cast.
                WidgetItemLayout.setFloatValue(widthValue, (Float) params[0]);
                width = widthValue.a();
            }
        }
    }
}
