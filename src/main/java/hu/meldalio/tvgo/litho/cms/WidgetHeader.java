/*
 * Declares a Litho component for a widget's header row; its layout comes from
 * WidgetHeaderComponents.createHeader and its clicks come back through this class. newClickEvent
 * creates a handler bound to the title link and the fragment. When Litho dispatches the click,
 * dispatchOnEventImpl unpacks those params and onTitleClick passes them to
 * WidgetHeaderComponents.onHeaderClick. The Builder requires the link and the fragment, while
 * padding is optional.
 */
package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.ClickEvent;

import hu.meldalio.tvgo.cms.entity.WidgetLink;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

public final class WidgetHeader extends SpecGeneratedComponent {

    @Comparable(type = 13)
    CmsBasePageFragment fragment;
    /**
     * Holds a dimension resource id, not a pixel value; createHeader resolves it with paddingRes.
     */
    @Comparable(type = 3)
    int padding;
    @Comparable(type = 13)
    WidgetLink titleWrapper;

    private WidgetHeader() {
        super("WidgetHeader");
    }

    /**
     * The id must match the click branch in dispatchOnEventImpl. The params are read back there by
     * index, in the order context, titleWrapper, fragment.
     */
    public static EventHandler<ClickEvent> newClickEvent(ComponentContext componentContext, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        return newEventHandler(WidgetHeader.class, "WidgetHeader", componentContext, -1351902487, new Object[]{componentContext, titleWrapper, fragment});
    }

    public static Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    /**
     * Forwards the clicked view and the params captured when the handler was created, unchanged;
     * the link is opened in onHeaderClick.
     */
    private void onTitleClick(HasEventDispatcher dispatcher, final ComponentContext componentContext, View view, WidgetLink titleWrapper, CmsBasePageFragment fragment) {
        WidgetHeader header = (WidgetHeader) dispatcher;
        WidgetHeaderComponents.onHeaderClick(componentContext, view, titleWrapper, fragment);
    }

    public static Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        return new Builder(componentContext, defStyleAttr, defStyleRes, new WidgetHeader());
    }

    // Routes click events to onTitleClick and error events to the default error handling.
    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object event) {
        int id = eventHandler.id;
        // Any id other than the click id and the error id returns null without handling the event.
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null;
            }
            dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) event);
            return null;
        }
        ClickEvent clickEvent = (ClickEvent) event;
        // The params are cast back to the types newClickEvent stored, so that array and these
        // casts must change together, or the click fails with a ClassCastException.
        onTitleClick(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], clickEvent.view, (WidgetLink) eventHandler.params[1],
                (CmsBasePageFragment) eventHandler.params[2]);
        return null;
    }

    @Override
    protected Component onCreateLayout(ComponentContext componentContext) {
        return WidgetHeaderComponents.createHeader(componentContext, titleWrapper, fragment, padding);
    }

    public static final class Builder extends Component.Builder<Builder> {
        WidgetHeader component;
        ComponentContext context;
        /**
         * Bit 0 tracks the fragment and bit 1 the title link; padding has no bit, so it may be
         * left unset.
         */
        private final String[] requiredPropNames = {"cmsBasePageFragment", "titleWrapper"};
        private final int requiredPropCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, WidgetHeader component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropCount = 2;
            required = new BitSet(2);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, WidgetHeader component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setTitleWrapper(WidgetLink titleWrapper) {
            component.titleWrapper = titleWrapper;
            required.set(1);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        /**
         * The build method here is named buildHeader, and build() forwards to it.
         */
        public WidgetHeader buildHeader() {
            checkArgs(2, required, requiredPropNames);
            return component;
        }

        @Override
        public WidgetHeader build() {
            return buildHeader();
        }

        /**
         * Optional: if this is never called the value stays zero, which createHeader replaces with
         * the default padding resource.
         */
        public Builder setPadding(int padding) {
            component.padding = padding;
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            this.component = (WidgetHeader) component;
        }
    }
}
