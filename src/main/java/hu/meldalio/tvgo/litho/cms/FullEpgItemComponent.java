/*
 * Wraps FullEpgItemSpec as a Litho component for one EPG list entry. It carries the fragment and
 * the item wrapper as props and a float offset as state. Layout is delegated to
 * FullEpgItemSpec.buildItemLayout, which attaches click handlers made by the four static factories
 * here. Each factory packs its arguments into handler params under a fixed integer id. When Litho
 * dispatches a click, dispatchOnEventImpl matches that id, unpacks the params in the same order
 * and calls the private handler, which forwards to the spec's notify methods. Instances come only
 * through create and the Builder, which will not build until both props are set.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;

import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.Output;
import com.facebook.litho.ClickEvent;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

import java.util.BitSet;

public final class FullEpgItemComponent extends SpecGeneratedComponent {
    @Comparable(type = 13)
    CmsEpgListFragment cmsEpgListFragment;
    @Comparable(type = 13)
    WidgetItemWrapper widgetItemWrapper;
    /**
     * Each component holds its own offset container. createStateContainer hands this instance to
     * Litho, and makeShallowCopy replaces it, so copies do not share it.
     */
    @Comparable(type = 14)
    private OffsetStateContainer stateContainer = new OffsetStateContainer();

    /**
     * Private so that instances come only from create, which pairs each one with a Builder.
     */
    private FullEpgItemComponent() {
        super("FullEpgItemLitho");
    }

    public static EventHandler<ClickEvent> onItemClick(ComponentContext c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        // This id must equal the matching case in dispatchOnEventImpl. The array order (context, item,
        // listener) is the order that case reads back from handler.params.
        return newEventHandler(FullEpgItemComponent.class, "FullEpgItemComponent", c, -1351902487, new Object[]{c, item, listener});
    }

    public static EventHandler<ClickEvent> onInfoClick(ComponentContext c, CmsEpgListFragment listener, WidgetItemWrapper item) {
        // Unlike the other click handlers, the listener comes before the item here. The -632009670
        // case casts handler.params[1] and handler.params[2] in this order, so the two must change together.
        return newEventHandler(FullEpgItemComponent.class, "FullEpgItemComponent", c, -632009670, new Object[]{c, listener, item});
    }

    /**
     * Same as create(c, 0, 0), with no style attribute or style resource.
     */
    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    /**
     * Reached only from the -1351902487 case. The work is done by FullEpgItemSpec.notifyItemClick,
     * which ignores the click when listener is null.
     */
    private void handleItemClick(HasEventDispatcher dispatcher, ComponentContext c, WidgetItemWrapper item,
            CmsEpgListFragment listener) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyItemClick(c, item, listener);
    }

    /**
     * Reached from the -632009670 case. Keep the listener-then-item parameter order, which runs
     * through to FullEpgItemSpec.notifyInfoClick.
     */
    private void handleInfoClick(HasEventDispatcher dispatcher, ComponentContext c, CmsEpgListFragment listener,
            WidgetItemWrapper item) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyInfoClick(c, listener, item);
    }

    /**
     * Packs params as context, item, listener, the same layout as onItemClick. The id must equal
     * the case that calls handleFavoriteClick.
     */
    public static EventHandler<ClickEvent> onFavoriteClick(ComponentContext c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        return newEventHandler(FullEpgItemComponent.class, "FullEpgItemComponent", c, 683046168, new Object[]{c, item, listener});
    }

    /**
     * Forwarded to FullEpgItemSpec.notifyFavoriteClick, which does nothing when listener is null.
     */
    private void handleFavoriteClick(HasEventDispatcher dispatcher, ComponentContext c, WidgetItemWrapper item,
            CmsEpgListFragment listener) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyFavoriteClick(c, item, listener);
    }

    /**
     * Same params layout as onItemClick. The channel icon uses this handler, and its id must equal
     * the case that calls handleArchiveClick.
     */
    public static EventHandler<ClickEvent> onArchiveClick(ComponentContext c, WidgetItemWrapper item, CmsEpgListFragment listener) {
        return newEventHandler(FullEpgItemComponent.class, "FullEpgItemComponent", c, -1269682983, new Object[]{c, item, listener});
    }

    /**
     * Forwarded to FullEpgItemSpec.notifyArchiveClick, which does nothing when listener is null.
     */
    private void handleArchiveClick(HasEventDispatcher dispatcher, ComponentContext c, WidgetItemWrapper item,
            CmsEpgListFragment listener) {
        FullEpgItemComponent component = (FullEpgItemComponent) dispatcher;
        FullEpgItemSpec.notifyArchiveClick(c, item, listener);
    }

    /**
     * A fresh component is made for each builder, so props set on one builder never reach another.
     */
    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new FullEpgItemComponent());
    }

    /**
     * Returning true marks this component as stateful, so Litho uses createStateContainer and
     * transferState for it.
     */
    @Override
    protected boolean hasState() {
        return true;
    }

    /**
     * The copy shares prop references with the original but gets a new container whose offset
     * starts at 0.0.
     */
    public FullEpgItemComponent makeShallowCopy() {
        FullEpgItemComponent component = (FullEpgItemComponent) super.makeShallowCopy();
        component.stateContainer = new OffsetStateContainer();
        return component;
    }

    // routes the event handlers created above by their ids
    @Override
    protected Object dispatchOnEventImpl(EventHandler handler, Object eventState) {
        // Each case casts handler.params in the order its factory packed them. Changing a
        // factory's array order without changing its case here gives a ClassCastException at click
        // time. Every branch returns null because click events carry no result, and ids with no
        // case fall to default and are dropped.
        switch (handler.id) {
            case -1351902487:
                {
                    ClickEvent clickEvent = (ClickEvent) eventState;
                    handleItemClick(handler.mHasEventDispatcher, (ComponentContext) handler.params[0], (WidgetItemWrapper) handler.params[1],
                            (CmsEpgListFragment) handler.params[2]);
                    return null;
                }
            case -1269682983:
                {
                    ClickEvent clickEvent = (ClickEvent) eventState;
                    handleArchiveClick(handler.mHasEventDispatcher, (ComponentContext) handler.params[0], (WidgetItemWrapper) handler.params[1],
                            (CmsEpgListFragment) handler.params[2]);
                    return null;
                }
            // Error events reuse params[0] as the context and hand the ErrorEvent to
            // dispatchErrorEvent.
            case -1048037474:
                dispatchErrorEvent((ComponentContext) handler.params[0], (ErrorEvent) eventState);
                return null;
            case -632009670:
                {
                    ClickEvent clickEvent = (ClickEvent) eventState;
                    handleInfoClick(handler.mHasEventDispatcher, (ComponentContext) handler.params[0], (CmsEpgListFragment) handler.params[1],
                            (WidgetItemWrapper) handler.params[2]);
                    return null;
                }
            case 683046168:
                {
                    ClickEvent clickEvent = (ClickEvent) eventState;
                    handleFavoriteClick(handler.mHasEventDispatcher, (ComponentContext) handler.params[0], (WidgetItemWrapper) handler.params[1],
                            (CmsEpgListFragment) handler.params[2]);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    protected void transferState(StateContainer previous, StateContainer next) {
        // Copies offset from previous into next so the value survives when the state container is
        // replaced. Without this, the next layout would see 0.0.
        OffsetStateContainer previousState = (OffsetStateContainer) previous;
        ((OffsetStateContainer) next).offset = previousState.offset;
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // Passes the current state offset along with both props. item must be non-null because the
        // spec calls isFlagged on it straight away.
        return FullEpgItemSpec.buildItemLayout(c, widgetItemWrapper, stateContainer.offset, cmsEpgListFragment);
    }

    @Override
    protected StateContainer createStateContainer() {
        // Returns the field itself rather than a new container, so updates applied to it are
        // visible to this instance's onCreateLayout.
        return stateContainer;
    }

    /**
     * Setters write straight into the component given at construction, and build returns that same
     * instance. Each required prop owns one bit, whose index is its position in
     * requiredPropsNames: 0 for cmsEpgListFragment, 1 for widgetItemWrapper.
     */
    public static final class Builder extends Component.Builder<Builder> {
        FullEpgItemComponent component;
        ComponentContext context;
        private final String[] requiredPropsNames = {"cmsEpgListFragment", "widgetItemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, FullEpgItemComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 2;
            required = new BitSet(2);
            // init clears the bit set, so a new builder starts with neither prop marked as
            // supplied.
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes,
                FullEpgItemComponent component) {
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
            // Marks widgetItemWrapper as supplied even when the value passed is null.
            required.set(1);
            return this;
        }

        public Builder cmsEpgListFragment(CmsEpgListFragment cmsEpgListFragment) {
            component.cmsEpgListFragment = cmsEpgListFragment;
            required.set(0);
            return this;
        }

        public FullEpgItemComponent build() {
            // checkArgs compares the two bits against requiredPropsNames and fails the build,
            // naming any prop whose bit is still clear.
            checkArgs(2, required, requiredPropsNames);
            return component;
        }

        @Override
        protected void setComponent(Component component) {
            // Retargets the setters at another component instance. The bit set is not reset here.
            this.component = (FullEpgItemComponent) component;
        }
    }

    /**
     * Holds the one state value, offset, which starts at 0.0 and changes only through
     * applyStateUpdate.
     */
    static class OffsetStateContainer extends StateContainer {
        @Comparable(type = 0)
        float offset;

        // update type 0 stores a new offset
        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            // Type 0 seeds an Output with the old offset, then storeFloat overwrites it with
            // params[0]. The new offset therefore always equals the update's value: an old offset
            // of 0.0 with params[0] = 12.5F gives 12.5. Other update types leave offset unchanged.
            // A non-Float params[0] throws ClassCastException, and a null one throws
            // NullPointerException.
            if (stateUpdate.type == 0) {
                Output<Float> offsetValue = new Output<>();
                offsetValue.set(Float.valueOf(offset));
                FullEpgItemSpec.storeFloat(offsetValue, ((Float) params[0]).floatValue());
                offset = offsetValue.get().floatValue();
            }
        }
    }
}

