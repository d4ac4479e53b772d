/*
 * Component whose layout is the EPG shortcut button from EpgButtonSpec, and which handles that
 * button's clicks. EpgButtonSpec puts a click handler made by create on the button, carrying the
 * context and the fragment. When the button is tapped, dispatchOnEventImpl matches that handler's
 * id, and handleClick passes the view and the fragment to EpgButtonSpec.onButtonClick. Error
 * events go to dispatchErrorEvent, and any other id is ignored. The fragment prop must be set on
 * the Builder before build.
 */
package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Comparable;

import hu.meldalio.tvgo.ui.cms.CmsBaseFragment;

import java.util.BitSet;

public final class EpgButtonComponent extends SpecGeneratedComponent {
    /**
     * The fragment used to build the layout. onCreateLayout passes it to EpgButtonSpec, which
     * stores it in the click handler's params.
     */
    @Comparable(type = 13)
    CmsBaseFragment cmsBaseFragment;

    private EpgButtonComponent() {
        super("EpgButton");
    }

    public static EventHandler<ClickEvent> create(ComponentContext c, CmsBaseFragment fragment) {
        // This id must match the click check in dispatchOnEventImpl. Index 0 holds the context
        // and index 1 the fragment.
        return newEventHandler(EpgButtonComponent.class, "EpgButtonComponent", c, -1351902487, new Object[]{c, fragment});
    }

    /**
     * Uses 0 for both the default style attribute and the default style resource.
     */
    public static EpgButtonComponent.Builder builder(ComponentContext c) {
        return builder(c, 0, 0);
    }

    /**
     * Passes the tapped view and the fragment stored in the handler's params to
     * EpgButtonSpec.onButtonClick.
     */
    private void handleClick(HasEventDispatcher dispatcher, ComponentContext c, View view, CmsBaseFragment fragment) {
        EpgButtonComponent component = (EpgButtonComponent) dispatcher;
        EpgButtonSpec.onButtonClick(c, view, fragment);
    }

    public static EpgButtonComponent.Builder builder(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new EpgButtonComponent.Builder(c, defStyleAttr, defStyleRes, new EpgButtonComponent());
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        int id = eventHandler.id;
        // -1351902487 is the click handler from create, -1048037474 the error event
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null;
            }
            // Error events use only the context at params[0], and like clicks they return null.
            dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
            return null;
        }
        ClickEvent clickEvent = (ClickEvent) eventState;
        // The fragment comes from the handler's params, fixed when the handler was created, not
        // from the cmsBaseFragment field.
        handleClick(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], clickEvent.view, (CmsBaseFragment) eventHandler.params[1]);
        return null;
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return EpgButtonSpec.buildLayout(c, cmsBaseFragment);
    }

    /**
     * Bit 0 records that cmsBaseFragment was set. build fails through checkArgs if it was not.
     */
    public static final class Builder extends Component.Builder<Builder> {
        EpgButtonComponent component;
        ComponentContext context;
        private final String[] requiredProps = {"cmsBaseFragment"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, EpgButtonComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 1;
            required = new BitSet(1);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, EpgButtonComponent component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public EpgButtonComponent.Builder getThis() {
            return this;
        }

        public EpgButtonComponent.Builder cmsBaseFragment(CmsBaseFragment fragment) {
            component.cmsBaseFragment = fragment;
            required.set(0);
            return this;
        }

        public EpgButtonComponent build() {
            checkArgs(1, required, requiredProps);
            return component;
        }

        /**
         * Lets the base builder swap in another EpgButtonComponent instance. A component of any
         * other type fails the cast.
         */
        @Override
        protected void setComponent(Component component) {
            this.component = (EpgButtonComponent) component;
        }
    }
}
