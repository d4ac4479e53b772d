/*
 * Litho component that holds the page fragment and widget entity as props and draws
 * HorizontalScrollSpec's scrolling list. It also owns that list's render handler.
 * createItemComponent packs the context, fragment and group under one id. dispatchOnEventImpl
 * turns each RenderEvent for that id into a call to HorizontalScrollSpec.buildItemComponent with
 * the event's model and index. The Builder will not build until both props are set.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;

import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

public final class HorizontalScrollWidget extends SpecGeneratedComponent {
    @Comparable(type = 13)
    CmsBasePageFragment cmsBasePageFragment;
    @Comparable(type = 13)
    WidgetEntity widgetWrapper;

    /**
     * Private so that instances come only through create.
     */
    private HorizontalScrollWidget() {
        super("HorizontalScrollWidget");
    }

    public static EventHandler<RenderEvent> createItemComponent(ComponentContext c,
            CmsBasePageFragment fragment, WidgetEntity group) {
        // This id must equal the case in dispatchOnEventImpl. handler.params holds context, fragment and
        // group in this order.
        return newEventHandler(HorizontalScrollWidget.class, "HorizontalScrollWidget", c, -1938893396, new Object[]{c, fragment, group});
    }

    /**
     * Reached only from the render branch of dispatchOnEventImpl. The RenderInfo returned here
     * goes back to the section as the event's result.
     */
    private RenderInfo handleItemComponent(HasEventDispatcher dispatcher, ComponentContext c,
            WidgetItemWrapper wrapper, int index, CmsBasePageFragment fragment, WidgetEntity group) {
        HorizontalScrollWidget component = (HorizontalScrollWidget) dispatcher;
        return HorizontalScrollSpec.buildItemComponent(c, wrapper, index, fragment, group);
    }

    /**
     * Same as create(c, 0, 0), with no style attribute or style resource.
     */
    public static Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new Builder(c, defStyleAttr, defStyleRes, new HorizontalScrollWidget());
    }

    // renders list items through the handler created above; -1048037474 is handled by the base component
    @Override
    protected Object dispatchOnEventImpl(EventHandler handler, Object eventState) {
        // Render events return the built RenderInfo, error events go to dispatchErrorEvent, and
        // any other id gets null.
        int id = handler.id;
        if (id != -1938893396) {
            if (id != -1048037474) {
                return null;
            }
            dispatchErrorEvent((ComponentContext) handler.params[0], (ErrorEvent) eventState);
            return null;
        }
        // model is cast to WidgetItemWrapper, so the list data must hold that type. Fragment and
        // group come from the handler params, so every item in one list shares them.
        RenderEvent renderEvent = (RenderEvent) eventState;
        return handleItemComponent(handler.mHasEventDispatcher, (ComponentContext) handler.params[0], (WidgetItemWrapper) renderEvent.model,
                renderEvent.index, (CmsBasePageFragment) handler.params[1], (WidgetEntity) handler.params[2]);
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        // Passes the widgetWrapper prop as the group, which must be non-null.
        return HorizontalScrollSpec.buildHorizontalScroll(c, widgetWrapper, cmsBasePageFragment);
    }

    /**
     * Setters write into the component given at construction, and build returns it. Bit 0 is
     * cmsBasePageFragment and bit 1 is widgetWrapper, matching requiredPropsNames.
     */
    public static final class Builder extends Component.Builder<Builder> {
        HorizontalScrollWidget component;
        ComponentContext context;
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "widgetWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, HorizontalScrollWidget component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 2;
            required = new BitSet(2);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes,
                HorizontalScrollWidget component) {
            this.component = component;
            this.context = context;
            // A new builder starts with both bits clear.
            required.clear();
        }

        @Override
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
            // Fails when either bit is clear. A null value still counts as supplied once its
            // setter has run.
            checkArgs(2, required, requiredPropsNames);
            return component;
        }
    
        @Override
        protected void setComponent(Component component) {
            // Retargets the setters at another instance without touching the bits.
            this.component = (HorizontalScrollWidget) component;
        }
    }
}
