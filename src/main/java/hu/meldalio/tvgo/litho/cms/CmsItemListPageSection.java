/*
 * Litho section that turns a widget's items into list children for a page. createChildren passes
 * the widget, the stored fragment, column count, full width and progress flag to
 * CmsPageChildrenSpec. The createItem factory makes a RenderEvent handler; its dispatch calls
 * CmsPageChildrenSpec.buildWidget for each model. The fragment is kept twice: as a prop, and as
 * fragmentRef in a state container that is set in createInitialState and carried over by
 * transferState. Children and viewport callbacks read fragmentRef.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.Output;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

public final class CmsItemListPageSection extends Section {
    /**
     * Read in createInitialState and isEquivalentTo; children use the state copy.
     */
    @Comparable(type = 13)
    CmsBasePageFragment fragment;
    /**
     * Passed to both children creation and each rendered item.
     */
    @Comparable(type = 3)
    int columns;
    @Comparable(type = 3)
    int fullWidth;
    @Comparable(type = 3)
    boolean showProgress;
    @Comparable(type = 13)
    WidgetEntity widget;
    /**
     * createStateContainer makes a CmsItemListPageStateContainer, which is what makes this cast
     * hold.
     */
    @Comparable(type = 14)
    private CmsItemListPageStateContainer stateContainer = (CmsItemListPageStateContainer) getStateContainer();

    private CmsItemListPageSection() {
        super("CmsItemListPageSection");
    }

    /**
     * -1481897223 is the only id dispatchOnEventImpl handles. Params are read back as params[0] context,
     * params[1] fragment, params[2] widget, params[3] columns and params[4] fullWidth, the last two boxed as Integer.
     */
    public static EventHandler<RenderEvent> createItem(SectionContext c, CmsBasePageFragment fragment,
            WidgetEntity widget, int columns, int fullWidth) {
        return newEventHandler(CmsItemListPageSection.class, "CmsItemListPageSection", c, -1481897223, new Object[]{c, fragment, widget, Integer.valueOf(columns), Integer.valueOf(fullWidth)});
    }

    /**
     * Renders one item: passes it with the stored params to CmsPageChildrenSpec.buildWidget and
     * returns that RenderInfo unchanged.
     */
    private RenderInfo createItem(HasEventDispatcher dispatcher, SectionContext c, WidgetItemWrapper item,
            CmsBasePageFragment fragment, WidgetEntity widget, int columns, int fullWidth) {
        CmsItemListPageSection section = (CmsItemListPageSection) dispatcher;
        return CmsPageChildrenSpec.buildWidget(c, item, fragment, widget, columns, fullWidth);
    }

    public static Builder create(SectionContext c) {
        return new Builder(c, new CmsItemListPageSection());
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        // Any other id gets null back.
        if (eventHandler.id != -1481897223) {
            return null;
        }
        RenderEvent renderEvent = (RenderEvent) eventState;
        // The item to render comes from the event state (renderEvent.model), not from the stored
        // params.
        return createItem(eventHandler.mHasEventDispatcher, (SectionContext) eventHandler.params[0], (WidgetItemWrapper) renderEvent.model,
                (CmsBasePageFragment) eventHandler.params[1], (WidgetEntity) eventHandler.params[2],
                ((Integer) eventHandler.params[3]).intValue(), ((Integer) eventHandler.params[4]).intValue());
    }

    @Override
    protected void transferState(StateContainer previous, StateContainer next) {
        // Copies fragmentRef into the new container; otherwise the freshly created container's
        // fragmentRef stays null.
        CmsItemListPageStateContainer previousState = (CmsItemListPageStateContainer) previous;
        ((CmsItemListPageStateContainer) next).fragmentRef = previousState.fragmentRef;
    }

    @Override
    protected void viewportChanged(SectionContext c, int firstVisibleIndex, int lastVisibleIndex, int totalItemCount,
            int firstFullyVisibleIndex, int lastFullyVisibleIndex) {
        // Forwards the visible and fully visible ranges along with the state fragment, not the
        // prop.
        CmsPageChildrenSpec.onViewportChanged(c, firstVisibleIndex, lastVisibleIndex, totalItemCount,
                firstFullyVisibleIndex, lastFullyVisibleIndex, stateContainer.fragmentRef);
    }

    @Override
    protected Children createChildren(SectionContext c) {
        // The fragment comes from state, so it is the one bound in createInitialState or copied by
        // transferState.
        return CmsPageChildrenSpec.createChildren(c, widget, stateContainer.fragmentRef, columns, fullWidth, showProgress);
    }

    @Override
    public boolean isEquivalentTo(Section other) {
        // Same instance is equivalent at once. Otherwise both must share a class and match on
        // every prop and on the state fragment.
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            CmsItemListPageSection section = (CmsItemListPageSection) other;
            CmsBasePageFragment fragment = this.fragment;
            // Null matches only null; otherwise equals decides.
            if (fragment != null ? !fragment.equals(section.fragment) : section.fragment != null) {
                return false;
            }
            if (columns != section.columns) {
                return false;
            }
            if (fullWidth != section.fullWidth) {
                return false;
            }
            if (showProgress != section.showProgress) {
                return false;
            }
            WidgetEntity widget = this.widget;
            if (widget != null ? !widget.equals(section.widget) : section.widget != null) {
                return false;
            }
            // Two sections with equal props but different bound fragments are not equivalent.
            if (stateContainer.fragmentRef != null
                    ? !stateContainer.fragmentRef.equals(section.stateContainer.fragmentRef)
                    : section.stateContainer.fragmentRef != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void createInitialState(SectionContext c) {
        // bindFragment fills the Output. Only a non-null result is stored, so a null leaves
        // fragmentRef unset.
        Output<CmsBasePageFragment> fragmentRef = new Output<>();
        CmsPageChildrenSpec.bindFragment(c, fragmentRef, fragment);
        if (fragmentRef.get() != null) {
            stateContainer.fragmentRef = fragmentRef.get();
        }
    }

    @Override
    protected StateContainer createStateContainer() {
        return new CmsItemListPageStateContainer();
    }

    /**
     * Bits follow requiredPropsNames: 0 fragment, 1 columns, 2 fullWidth, 3 showProgress, 4
     * widget.
     */
    public static final class Builder extends Section.Builder<Builder> {
        CmsItemListPageSection section;
        SectionContext context;
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "columns", "fullWidth", "showProgress", "widget"};
        private final int requiredPropsCount;
        private final BitSet required;

        /**
         * init runs after super so the BitSet exists before it is cleared.
         */
        Builder(SectionContext context, CmsItemListPageSection section) {
            super(context, section);
            requiredPropsCount = 5;
            required = new BitSet(5);
            init(context, section);
        }

        private void init(SectionContext context, CmsItemListPageSection section) {
            this.section = section;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setColumns(int columns) {
            section.columns = columns;
            required.set(1);
            return this;
        }

        public Builder setWidget(WidgetEntity widget) {
            section.widget = widget;
            required.set(4);
            return this;
        }

        public Builder setFragment(CmsBasePageFragment fragment) {
            section.fragment = fragment;
            required.set(0);
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            section.showProgress = showProgress;
            required.set(3);
            return this;
        }

        public Builder setFullWidth(int fullWidth) {
            section.fullWidth = fullWidth;
            required.set(2);
            return this;
        }

        public CmsItemListPageSection build() {
            // checkArgs rejects the build unless all five bits are set; a false or zero value
            // still counts once its setter has run.
            checkArgs(5, required, requiredPropsNames);
            return section;
        }
    }

    /**
     * Holds the fragment captured at creation; transferState copies it from one generation of the
     * section to the next.
     */
    static class CmsItemListPageStateContainer extends StateContainer {
        @Comparable(type = 13)
        CmsBasePageFragment fragmentRef;

        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            int type = stateUpdate.type;
        }
    }
}
