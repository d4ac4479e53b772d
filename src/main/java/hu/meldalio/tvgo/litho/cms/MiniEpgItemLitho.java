/*
 * Lays out one widget item as a Litho component by handing the item wrapper, a width kept in state
 * and the CMS fragment to WidgetItemLayout.createWidgetItem. Builder fills the two required props,
 * and build() checks that both were given. A click reaches the component through the handler made
 * by onClick. dispatchOnEventImpl unpacks that handler's captured params and passes them, with the
 * clicked view, to WidgetItemLayout.handleItemClick. The width lives in MiniEpgItemStateContainer:
 * a state update of type 0 changes it, and transferState carries it into each new container.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;

import android.view.View;

import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.Output;
import com.facebook.litho.ClickEvent;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

import java.util.BitSet;

public final class MiniEpgItemLitho extends SpecGeneratedComponent {
    @Comparable(type = 13)
    CmsBaseFragment cmsBaseFragment;
    @Comparable(type = 13)
    WidgetItemWrapper widgetItemWrapper;
    /**
     * Created with the component and returned unchanged by createStateContainer, so the container
     * Litho updates is the same one onCreateLayout reads width from.
     */
    @Comparable(type = 14)
    private MiniEpgItemStateContainer stateContainer = new MiniEpgItemStateContainer();

    private MiniEpgItemLitho() {
        super("MiniEpgItemLitho");
    }

    /**
     * The id here must match the one checked in dispatchOnEventImpl. The array order (context, wrapper,
     * fragment) must match the indices read there.
     */
    public static EventHandler<ClickEvent> onClick(ComponentContext c, WidgetItemWrapper widgetItemWrapper, CmsBaseFragment cmsBaseFragment) {
        // The values are captured when the handler is made. A later click delivers these captured
        // wrapper and fragment values, not whatever props the component holds at that time.
        return newEventHandler(MiniEpgItemLitho.class, "MiniEpgItemLitho", c, -1351902487, new Object[]{c, widgetItemWrapper, cmsBaseFragment});
    }

    public static Builder create(ComponentContext c) {
        // Zero for both style arguments means no default style attribute and no default style
        // resource.
        return createWithStyle(c, 0, 0);
    }

    private void handleClick(HasEventDispatcher dispatcher, ComponentContext c, View view, WidgetItemWrapper widgetItemWrapper, CmsBaseFragment cmsBaseFragment) {
        MiniEpgItemLitho component = (MiniEpgItemLitho) dispatcher;
        // All click behaviour lives in WidgetItemLayout.handleItemClick; this method only forwards
        // the view and the captured values.
        WidgetItemLayout.handleItemClick(c, view, widgetItemWrapper, cmsBaseFragment);
    }

    public static Builder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new MiniEpgItemLitho());
    }

    @Override
    protected boolean hasState() {
        // Returning true makes Litho treat the component as stateful, so createStateContainer and
        // transferState take part in its lifecycle.
        return true;
    }

    /**
     * The copy must not share the original's state container, so a new one is made. transferState
     * moves width across containers.
     */
    public MiniEpgItemLitho makeShallowCopy() {
        MiniEpgItemLitho component = (MiniEpgItemLitho) super.makeShallowCopy();
        component.stateContainer = new MiniEpgItemStateContainer();
        return component;
    }

    // Routes the click event created by onClick(); the other known id is handed to the base class.
    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object event) {
        int id = eventHandler.id;
        if (id != -1351902487) {
            if (id != -1048037474) {
                // Events with any id other than the click id or the error id are ignored and yield
                // null.
                return null;
            }
            // Error events carry only the context, which is read from params[0] and passed with
            // the event to dispatchErrorEvent.
            dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) event);
            return null;
        }
        ClickEvent clickEvent = (ClickEvent) event;
        // The params indices follow the array built in onClick: 0 is the context, 1 the wrapper
        // and 2 the fragment. The view comes from the event itself.
        handleClick(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], clickEvent.view,
                (WidgetItemWrapper) eventHandler.params[1], (CmsBaseFragment) eventHandler.params[2]);
        return null;
    }

    @Override
    protected void transferState(StateContainer previous, StateContainer next) {
        // Only width is copied. A field added to the state container would be reset in each new
        // container unless it is also copied here.
        MiniEpgItemStateContainer previousState = (MiniEpgItemStateContainer) previous;
        ((MiniEpgItemStateContainer) next).width = previousState.width;
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // Width comes from state. Before any type 0 update it holds the float default of 0.
        return WidgetItemLayout.createWidgetItem(c, widgetItemWrapper, stateContainer.width, cmsBaseFragment);
    }

    @Override
    protected StateContainer createStateContainer() {
        // Returns the field instead of a new container, which is why makeShallowCopy must give
        // each copy its own instance.
        return stateContainer;
    }

    public static final class Builder extends Component.Builder<Builder> {
        MiniEpgItemLitho component;
        ComponentContext context;
        /**
         * The name order matches the bit indices set by the setters: bit 0 is cmsBaseFragment and
         * bit 1 is widgetItemWrapper.
         */
        private final String[] requiredPropNames = {"cmsBaseFragment", "widgetItemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, MiniEpgItemLitho component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 2;
            required = new BitSet(2);
            // init clears the bits, so build() counts only the props set through this builder.
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, MiniEpgItemLitho component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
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

        public MiniEpgItemLitho build() {
            // checkArgs compares the set bits against the two required props and reports any
            // missing one by name. For example, setting only widgetItemWrapper leaves bit 0 clear,
            // so cmsBaseFragment is named as missing.
            checkArgs(2, required, requiredPropNames);
            return component;
        }

        @Override
        protected void setComponent(Component component) {
            // Lets Litho point the builder at another instance; any later setter writes to that
            // instance.
            this.component = (MiniEpgItemLitho) component;
        }
    }

    static class MiniEpgItemStateContainer extends StateContainer {
        /**
         * A float field, so it starts at 0 until an update sets it.
         */
        @Comparable(type = 0)
        float width;

        // Update type 0 replaces the stored width.
        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            if (stateUpdate.type == 0) {
                // The Output starts with the current width, so if setFloatValue leaves it
                // untouched the width stays the same; whatever the Output holds afterwards becomes
                // the new width. params[0] must be a Float, and a null left in the Output fails
                // when it is unboxed into width.
                Output<Float> widthValue = new Output<>();
                widthValue.set(width);
                WidgetItemLayout.setFloatValue(widthValue, (Float) params[0]);
                width = widthValue.get();
            }
        }
    }
}
