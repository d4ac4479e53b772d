/*
 * Litho component for one widget card: it holds four props (fragment, image width, ratio, item
 * wrapper), filled through its Builder, and passes them to BottomTitleInfoLayouts.buildItem when
 * laid out. Three static factories make click handlers that carry the context, wrapper and
 * fragment under distinct ids. The layout code attaches those handlers to parts of the card. When
 * a click arrives, dispatchOnEventImpl matches the id and calls a private method, which forwards
 * to the same-named static in BottomTitleInfoLayouts. The factories and the dispatch code must
 * agree on both the ids and the parameter order.
 */
package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

public final class BottomTitleInfoItem extends SpecGeneratedComponent {
    /**
     * Stored in each event handler's params by the layout, and passed unchanged to buildItem.
     */
    @Comparable(type = 13)
    CmsBasePageFragment fragment;
    /**
     * Reaches buildItem, where it only feeds getImageUrl to choose the image address.
     */
    @Comparable(type = 3)
    int imgWidth;
    /**
     * Becomes the aspect ratio of the image row in buildItem.
     */
    @Comparable(type = 0)
    float ratio;
    @Comparable(type = 13)
    WidgetItemWrapper widgetItemWrapper;

    /**
     * Private, so instances come only from create, which pairs each new component with its own
     * Builder.
     */
    private BottomTitleInfoItem() {
        super("BottomTitleInfoItem");
    }

    /**
     * buildItem attaches this handler to the whole card column.
     */
    public static EventHandler<ClickEvent> removeEvent(ComponentContext componentContext, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        // Id -1351902487 is what dispatchOnEventImpl routes to removeFavorite, so the two must stay in
        // step. The array order (context, wrapper, fragment) is read back as params[0], params[1], params[2].
        return newEventHandler(BottomTitleInfoItem.class, "BottomTitleInfoItem", componentContext, -1351902487, new Object[]{componentContext, widgetItemWrapper, fragment});
    }

    /**
     * Passes 0 and 0, meaning no default style attribute or style resource.
     */
    public static Builder create(ComponentContext componentContext) {
        return create(componentContext, 0, 0);
    }

    /**
     * Reached from dispatchOnEventImpl for id -1351902487. BottomTitleInfoLayouts.removeFavorite
     * then calls handleWidgetClick on a non-null fragment.
     */
    private void removeFavorite(HasEventDispatcher dispatcher, ComponentContext componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        BottomTitleInfoItem component = (BottomTitleInfoItem) dispatcher;
        BottomTitleInfoLayouts.removeFavorite(componentContext, view, widgetItemWrapper, fragment);
    }

    /**
     * The id -1658987274 is the one dispatchOnEventImpl sends to addFavorite, so the two must stay
     * in step. buildItem attaches this handler only to the lock overlay.
     */
    public static EventHandler<ClickEvent> addEvent(ComponentContext componentContext, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        return newEventHandler(BottomTitleInfoItem.class, "BottomTitleInfoItem", componentContext, -1658987274, new Object[]{componentContext, widgetItemWrapper, fragment});
    }

    /**
     * Forwards to BottomTitleInfoLayouts.addFavorite, which calls onItemSelected on a non-null
     * fragment.
     */
    private void addFavorite(HasEventDispatcher dispatcher, ComponentContext componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        BottomTitleInfoItem component = (BottomTitleInfoItem) dispatcher;
        BottomTitleInfoLayouts.addFavorite(componentContext, view, widgetItemWrapper, fragment);
    }

    /**
     * The id -1332315017 leads to openItem. buildTitle attaches this handler to the extra text
     * line it adds for selected wrappers.
     */
    public static EventHandler<ClickEvent> openEvent(ComponentContext componentContext, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        return newEventHandler(BottomTitleInfoItem.class, "BottomTitleInfoItem", componentContext, -1332315017, new Object[]{componentContext, widgetItemWrapper, fragment});
    }

    /**
     * Forwards to BottomTitleInfoLayouts.openItem, which calls onItemFocused on a non-null
     * fragment.
     */
    private void openItem(HasEventDispatcher dispatcher, ComponentContext componentContext, View view, WidgetItemWrapper widgetItemWrapper, CmsBasePageFragment fragment) {
        BottomTitleInfoItem component = (BottomTitleInfoItem) dispatcher;
        BottomTitleInfoLayouts.openItem(componentContext, view, widgetItemWrapper, fragment);
    }

    /**
     * Each call builds a fresh component, so one Builder never shares props with another.
     */
    public static Builder create(ComponentContext componentContext, int defStyleAttr, int defStyleRes) {
        return new Builder(componentContext, defStyleAttr, defStyleRes, new BottomTitleInfoItem());
    }

    // Routes click events to the handler registered under the event id
    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        int id = eventHandler.id;
        // The nested tests act as a switch. -1658987274 falls to addFavorite at the bottom,
        // -1351902487 to removeFavorite, and -1332315017 to openItem. Every branch returns null,
        // so callers never get a value back.
        if (id != -1658987274) {
            if (id != -1351902487) {
                if (id != -1332315017) {
                    // No factory here creates -1048037474. It passes its state, cast to ErrorEvent, to
                    // dispatchErrorEvent with params[0] as the context.
                    if (id != -1048037474) {
                        return null;
                    }
                    dispatchErrorEvent((ComponentContext) eventHandler.params[0], (ErrorEvent) eventState);
                    return null;
                }
                // Param slots follow the arrays built by the event factories. clickEvent.view
                // supplies the View argument.
                ClickEvent clickEvent = (ClickEvent) eventState;
                openItem(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], clickEvent.view, (WidgetItemWrapper) eventHandler.params[1],
                        (CmsBasePageFragment) eventHandler.params[2]);
                return null;
            }
            ClickEvent clickEvent = (ClickEvent) eventState;
            removeFavorite(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], clickEvent.view, (WidgetItemWrapper) eventHandler.params[1],
                    (CmsBasePageFragment) eventHandler.params[2]);
            return null;
        }
        ClickEvent clickEvent = (ClickEvent) eventState;
        addFavorite(eventHandler.mHasEventDispatcher, (ComponentContext) eventHandler.params[0], clickEvent.view, (WidgetItemWrapper) eventHandler.params[1],
                (CmsBasePageFragment) eventHandler.params[2]);
        return null;
    }

    @Override
    protected Component onCreateLayout(ComponentContext componentContext) {
        // Arguments follow buildItem's signature (wrapper, ratio, fragment, imgWidth), not the
        // order the fields are declared in.
        return BottomTitleInfoLayouts.buildItem(componentContext, widgetItemWrapper, ratio, fragment, imgWidth);
    }

    /**
     * Setters write straight into the wrapped component and set one bit each. Bit index follows
     * requiredPropsNames: 0 fragment, 1 imgWidth, 2 ratio, 3 widgetItemWrapper.
     */
    public static final class Builder extends Component.Builder<Builder> {
        BottomTitleInfoItem component;
        ComponentContext context;
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "imgWidth", "ratio", "widgetItemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        /**
         * init runs after super, once the BitSet exists, to store the component and clear all four
         * bits.
         */
        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, BottomTitleInfoItem component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 4;
            required = new BitSet(4);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, BottomTitleInfoItem component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setWidgetItemWrapper(WidgetItemWrapper widgetItemWrapper) {
            component.widgetItemWrapper = widgetItemWrapper;
            required.set(3);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            component.fragment = fragment;
            required.set(0);
            return this;
        }

        public BottomTitleInfoItem build() {
            // checkArgs rejects the build unless all four bits are set, for example when setRatio
            // was never called.
            checkArgs(4, required, requiredPropsNames);
            return component;
        }

        public Builder setImgWidth(int imgWidth) {
            component.imgWidth = imgWidth;
            required.set(1);
            return this;
        }

        public Builder setRatio(float ratio) {
            component.ratio = ratio;
            required.set(2);
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // Lets the base builder swap the held component. The cast requires it to be a
            // BottomTitleInfoItem.
            this.component = (BottomTitleInfoItem) component;
        }
    }
}
