/*
 * Litho component for a full overlay widget item whose layout comes from
 * WidgetItemComponents.createItem, fed with the item wrapper, the page fragment, imgWidth and the
 * calculatedWidth kept in its state. Static factories make event handlers whose ids are matched in
 * dispatchOnEventImpl, which unpacks the stored context, wrapper and fragment and routes them,
 * with the event's view, to onWidgetClick, onWidgetBack or onWidgetFocus. The state carries over
 * to a new instance through transferState, while a shallow copy gets a fresh one. Props are set
 * through OverlayFullItemBuilder and checked by checkArgs in build.
 */
package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.Output;
import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public final class OverlayFullItemComponent extends SpecGeneratedComponent {

    @Comparable(type = 3)
    int imgWidth;

    @Comparable(type = 13)
    WidgetItemWrapper widgetItemWrapper;

    @Comparable(type = 13)
    CmsBasePageFragment pageFragment;

    /**
     * Holds calculatedWidth for onCreateLayout; the constructor creates it and copyWithFreshState
     * replaces it, so a copy does not keep the original's state object.
     */
    @Comparable(type = 14)
    private OverlayFullItemState state;

    /**
     * A new state starts with calculatedWidth at the float default 0f.
     */
    private OverlayFullItemComponent() {
        super("OverlayFullItem");
        this.state = new OverlayFullItemComponent.OverlayFullItemState();
    }

    /**
     * The id must equal the case that calls performClick in dispatchOnEventImpl, and the args are read
     * back as info.params[0..2] in this order.
     */
    static public EventHandler<ClickEvent> createClickHandler(ComponentContext c,
                                             WidgetItemWrapper wrapper,
                                             final CmsBasePageFragment fragment) {
        return newEventHandler(OverlayFullItemComponent.class, "OverlayFullItemComponent", c, -1351902487, new Object[]{c, wrapper, fragment});
    }


    public static OverlayFullItemComponent.OverlayFullItemBuilder create(ComponentContext c) {
        return createWithStyle(c, 0, 0);
    }

    /**
     * Takes the same arguments as createClickHandler, but its id selects the case that calls
     * performTouch, which forwards to onWidgetBack.
     */
    public static EventHandler<ClickEvent> createTouchHandler(ComponentContext c,
                                             WidgetItemWrapper wrapper,
                                             final CmsBasePageFragment fragment) {
        return newEventHandler(OverlayFullItemComponent.class, "OverlayFullItemComponent", c, -1658987274, new Object[]{c, wrapper, fragment});
    }

    public static OverlayFullItemComponent.OverlayFullItemBuilder createWithStyle(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new OverlayFullItemComponent.OverlayFullItemBuilder(c, defStyleAttr, defStyleRes, new OverlayFullItemComponent());
    }

    /**
     * Returning true marks the component as stateful, so the framework uses createStateContainer
     * and transferState for it.
     */
    @Override
    protected boolean hasState() {
        return true;
    }

    /**
     * Forwards the clicked view, wrapper and fragment unchanged to
     * WidgetItemComponents.onWidgetClick.
     */
    private void performClick(HasEventDispatcher container,
                              ComponentContext c,
                              View widget,
                              WidgetItemWrapper wrapper,
                              CmsBasePageFragment fragment) {
        OverlayFullItemComponent component = (OverlayFullItemComponent) container;
        WidgetItemComponents.onWidgetClick(c, widget, wrapper, fragment);
    }


    /**
     * Same forwarding as performClick, but to onWidgetBack.
     */
    private void performTouch(HasEventDispatcher container,
                              ComponentContext c,
                              View widget,
                              WidgetItemWrapper wrapper,
                              CmsBasePageFragment fragment) {
        OverlayFullItemComponent component = (OverlayFullItemComponent) container;
        WidgetItemComponents.onWidgetBack(c, widget, wrapper, fragment);
    }

    /**
     * Reached only from the case -1995964995 in dispatchOnEventImpl; forwards to onWidgetFocus.
     */
    private void performLongClick(HasEventDispatcher container,
                                  ComponentContext c,
                                  View widget,
                                  WidgetItemWrapper wrapper,
                                  CmsBasePageFragment fragment) {
        OverlayFullItemComponent component = (OverlayFullItemComponent) container;
        WidgetItemComponents.onWidgetFocus(c, widget, wrapper, fragment);
    }


    /**
     * Delegates to copyWithFreshState, so the copy gets its own state instead of the original's.
     */
    @Override
    public Component makeShallowCopy() {
        return copyWithFreshState();
    }

    /**
     * Carries calculatedWidth from the old state to the new one; both casts assume the containers
     * came from this component's createStateContainer.
     */
    @Override
    protected void transferState(StateContainer currentState, StateContainer targetState) {
        OverlayFullItemComponent.OverlayFullItemState toSet = (OverlayFullItemComponent.OverlayFullItemState) targetState;
        OverlayFullItemComponent.OverlayFullItemState current = (OverlayFullItemComponent.OverlayFullItemState) currentState;
        toSet.calculatedWidth = current.calculatedWidth;
    }

    /**
     * calculatedWidth is read from state on each layout pass, so a state update to it changes what
     * createItem receives.
     */
    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return WidgetItemComponents.createItem(c, widgetItemWrapper, state.calculatedWidth, pageFragment, imgWidth);
    }

    /**
     * Returns the existing state object rather than a new one.
     */
    @Override
    protected StateContainer createStateContainer() {
        return state;
    }

    // dispatches an event to its handler by the handler id
    @Override
    protected Object dispatchOnEventImpl(EventHandler info, Object result) {
        // info.id picks the case and info.params holds the args given when the handler was made; unknown
        // ids return null.
        switch (info.id) {
            case -1048037474:
                // This id hands the first argument and the result to the inherited dispatchErrorEvent.
                dispatchErrorEvent((ComponentContext) info.params[0], (ErrorEvent) result);
                return null;
            case -1351902487: {
                // The event's view field is passed on as the View.
                ClickEvent ce = (ClickEvent) result;
                performClick(info.mHasEventDispatcher,
                        (ComponentContext) info.params[0],
                        ce.view,
                        (WidgetItemWrapper) info.params[1],
                        (CmsBasePageFragment) info.params[2]
                );
                return null;
            }
            // Same argument unpacking as the click case, routed to performTouch.
            case -1658987274: {
                ClickEvent ce = (ClickEvent) result;
                performTouch(info.mHasEventDispatcher,
                        (ComponentContext) info.params[0],
                        ce.view,
                        (WidgetItemWrapper) info.params[1],
                        (CmsBasePageFragment) info.params[2]
                );
                return null;
            }

            // Same unpacking again, routed to performLongClick.
            case -1995964995: {
                ClickEvent ce = (ClickEvent) result;
                performLongClick(info.mHasEventDispatcher,
                        (ComponentContext) info.params[0],
                        ce.view,
                        (WidgetItemWrapper) info.params[1],
                        (CmsBasePageFragment) info.params[2]
                );
                return null;
            }

            default:
                return null;
        }
    }


    /**
     * State container holding calculatedWidth for one component instance.
     */
    static class OverlayFullItemState extends StateContainer {

        @Comparable(type = 0)
        float calculatedWidth;

        /**
         * Only update type 0 is handled: the current width goes into an Output, updateFloatState
         * receives it with params[0] as the requested value, and whatever the Output then holds
         * becomes calculatedWidth. params[0] must be a Float, because the cast to float unboxes
         * it; any other type leaves the state unchanged.
         */
        @Override
        public void applyStateUpdate(StateContainer.StateUpdate action) {
            final Object[] params = action.params;
            switch (action.type) {
                case 0:
                    Output<Float> output = new Output<>();
                    output.set(calculatedWidth);
                    WidgetItemComponents.updateFloatState(output, (float) params[0]);
                    // output.get() is unboxed here, so the Output must hold a value at this point.
                    calculatedWidth = output.get();
                    break;

            }
        }
    }

    /**
     * super.makeShallowCopy() makes the copy, then a new state is set so the copy starts with its own
     * calculatedWidth of 0f.
     */
    public OverlayFullItemComponent copyWithFreshState() {
        OverlayFullItemComponent component = (OverlayFullItemComponent) super.makeShallowCopy();
        component.state = new OverlayFullItemComponent.OverlayFullItemState();
        return component;
    }

    public static final class OverlayFullItemBuilder extends Component.Builder<OverlayFullItemBuilder> {
        OverlayFullItemComponent component;
        ComponentContext context;
        /**
         * Bit i in initProps stands for propNames[i]: 0 for setPageFragment, 1 for setImgWidth and
         * 2 for setWidgetItemWrapper. build passes both to checkArgs, so keep them in step.
         */
        private final String[] propNames =
                new String[]{"cmsBasePageFragment", "imgWidth", "widgetItemWrapper"};
        private final int propCount = propNames.length;
        private final java.util.BitSet initProps = new java.util.BitSet(propNames.length);


        @Override
        public OverlayFullItemComponent.OverlayFullItemBuilder getThis() {
            return this;
        }

        /**
         * Each setter writes into the wrapped component at once and sets the bit listed for it in
         * propNames.
         */
        public OverlayFullItemComponent.OverlayFullItemBuilder setImgWidth(int imgWidth) {
            component.imgWidth = imgWidth;
            initProps.set(1);
            return this;
        }


        public OverlayFullItemComponent.OverlayFullItemBuilder setWidgetItemWrapper(WidgetItemWrapper widgetItemWrapper) {
            component.widgetItemWrapper = widgetItemWrapper;
            initProps.set(2);
            return this;
        }


        public OverlayFullItemComponent.OverlayFullItemBuilder setPageFragment(CmsBasePageFragment pageFragment) {
            component.pageFragment = pageFragment;
            initProps.set(0);
            return this;
        }


        /**
         * init runs after the superclass constructor and clears initProps, so each new builder
         * starts with no props marked.
         */
        OverlayFullItemBuilder(ComponentContext c, int defStyleAttr, int defStyleRes, OverlayFullItemComponent g) {
            super(c, defStyleAttr, defStyleRes, g);
            init(c, defStyleAttr, defStyleRes, g);
        }

        private void init(ComponentContext c, int defStyleAttr, int defStyleRes, OverlayFullItemComponent g) {
            component = g;
            context = c;
            initProps.clear();
        }

        /**
         * Returns the instance the setters wrote into, with the state created in its constructor.
         */
        public OverlayFullItemComponent build() {
            checkArgs(propCount, initProps, propNames);
            return component;
        }

        /**
         * Later setter calls write into the new component; a component of another type fails the
         * cast.
         */
        @Override
        protected void setComponent(Component component) {
            this.component = (OverlayFullItemComponent) component;
        }
    }
}
