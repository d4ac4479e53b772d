/*
 * Shows a list of widget items, with an optional progress row after them, as a Litho group section
 * whose items become FullEpgItemComponent rows through EpgListSpec. The Builder takes three
 * required props. createInitialState copies the fragment prop into EpgListStateContainer, and from
 * then on createChildren, the per-item render handler and viewportChanged use the fragment from
 * state. transferState carries that fragment into each new container. DataDiffSection fires a
 * RenderEvent for each item, and dispatchOnEventImpl turns it into that item's RenderInfo.
 */
package hu.meldalio.tvgo.litho.epglist;

import com.facebook.litho.annotations.Comparable;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.Output;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.widget.RenderInfo;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

import java.util.BitSet;
import java.util.List;

public final class EpgListSection extends Section {
    @Comparable(type = 13)
    CmsEpgListFragment cmsEpgListFragmentRef;
    @Comparable(type = 5)
    List<WidgetItemWrapper> results;
    @Comparable(type = 3)
    boolean showProgress;
    @Comparable(type = 14)
    private EpgListStateContainer stateContainer = (EpgListStateContainer) getStateContainer();

    private EpgListSection() {
        super("EpgListSection");
    }

    /**
     * The id must match the one checked in dispatchOnEventImpl. Index 0 holds the context and index 1
     * the fragment.
     */
    public static EventHandler<RenderEvent> onRender(SectionContext c, CmsEpgListFragment fragmentRef) {
        // The fragment passed here is captured in params and given to every item this handler
        // renders.
        return newEventHandler(EpgListSection.class, "EpgListSection", c, -1582043078, new Object[]{c, fragmentRef});
    }

    private RenderInfo handleRender(HasEventDispatcher dispatcher, SectionContext c, WidgetItemWrapper item, CmsEpgListFragment fragmentRef) {
        EpgListSection section = (EpgListSection) dispatcher;
        // Each item's RenderInfo comes from EpgListSpec.createItem; the section adds nothing of
        // its own.
        return EpgListSpec.createItem(c, item, fragmentRef);
    }

    public static Builder create(SectionContext c) {
        return new Builder(c, new EpgListSection());
    }

    // Routes the render event created by onRender().
    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object event) {
        if (eventHandler.id != -1582043078) {
            // Any other id yields null.
            return null;
        }
        RenderEvent renderEvent = (RenderEvent) event;
        // The model is the list element DataDiffSection is rendering, so it is one of the results
        // and is cast to WidgetItemWrapper. The fragment is the one onRender captured at index 1.
        return handleRender(eventHandler.mHasEventDispatcher, (SectionContext) eventHandler.params[0], (WidgetItemWrapper) renderEvent.model,
                (CmsEpgListFragment) eventHandler.params[1]);
    }

    @Override
    protected void transferState(StateContainer previous, StateContainer next) {
        // Only fragmentRef is carried into the new container; anything else kept in state would
        // start empty.
        EpgListStateContainer previousState = (EpgListStateContainer) previous;
        ((EpgListStateContainer) next).fragmentRef = previousState.fragmentRef;
    }

    @Override
    protected void viewportChanged(SectionContext c, int firstVisibleIndex, int lastVisibleIndex, int totalCount,
                     int firstFullyVisible, int lastFullyVisible) {
        // Uses the fragment stored in state rather than the prop, so it sees whatever createInitialState last
        // stored.
        EpgListSpec.onViewportChanged(c, firstVisibleIndex, lastVisibleIndex, totalCount,
                firstFullyVisible, lastFullyVisible, stateContainer.fragmentRef);
    }

    @Override
    protected Children createChildren(SectionContext c) {
        // Passes the fragment from state, not the prop, so every item renderer receives the stored
        // fragment.
        return EpgListSpec.createChildren(c, results, stateContainer.fragmentRef, showProgress);
    }

    @Override
    public boolean isEquivalentTo(Section other) {
        // Compares the three props and the stored fragment. Each reference comparison handles
        // null: two nulls count as equal, and a single null counts as unequal. For example, two
        // sections with equal results and the same fragment are not equivalent when one has
        // showProgress true and the other false.
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            EpgListSection otherSection = (EpgListSection) other;
            CmsEpgListFragment fragmentRef = cmsEpgListFragmentRef;
            if (fragmentRef != null ? !fragmentRef.equals(otherSection.cmsEpgListFragmentRef) : otherSection.cmsEpgListFragmentRef != null) {
                return false;
            }
            List<WidgetItemWrapper> items = results;
            // results uses List.equals, so two different list objects with equal elements in the
            // same order match.
            if (items != null ? !items.equals(otherSection.results) : otherSection.results != null) {
                return false;
            }
            if (showProgress != otherSection.showProgress) {
                return false;
            }
            // State is compared as well, so two sections with equal props are still not equivalent
            // if their stored fragments differ.
            if (stateContainer.fragmentRef != null ? !stateContainer.fragmentRef.equals(otherSection.stateContainer.fragmentRef) : otherSection.stateContainer.fragmentRef != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void createInitialState(SectionContext c) {
        Output<CmsEpgListFragment> fragmentRef = new Output<>();
        // The Output receives the prop unchanged. Only a non-null value is written, so a null prop
        // leaves the stored fragment null.
        EpgListSpec.createSharedStore(c, fragmentRef, cmsEpgListFragmentRef);
        if (fragmentRef.get() != null) {
            stateContainer.fragmentRef = fragmentRef.get();
        }
    }

    @Override
    protected StateContainer createStateContainer() {
        // Each call gives a new container, which createInitialState or transferState then fills.
        return new EpgListStateContainer();
    }

    public static final class Builder extends Section.Builder<Builder> {
        EpgListSection section;
        SectionContext context;
        /**
         * The names follow the bit indices set by the setters: 0 is the fragment, 1 is results and
         * 2 is showProgress.
         */
        private final String[] requiredPropNames = {"cmsEpgListFragmentRef", "results", "showProgress"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(SectionContext context, EpgListSection section) {
            super(context, section);
            requiredPropsCount = 3;
            required = new BitSet(3);
            init(context, section);
        }

        private void init(SectionContext context, EpgListSection section) {
            this.section = section;
            this.context = context;
            required.clear();
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder cmsEpgListFragmentRef(CmsEpgListFragment fragmentRef) {
            section.cmsEpgListFragmentRef = fragmentRef;
            required.set(0);
            return this;
        }

        public Builder results(List<WidgetItemWrapper> results) {
            section.results = results;
            required.set(1);
            return this;
        }

        public Builder showProgress(boolean showProgress) {
            section.showProgress = showProgress;
            required.set(2);
            return this;
        }

        public EpgListSection build() {
            // checkArgs reports any of the three props that was not set. showProgress counts as
            // missing until its setter is called, even though the field would otherwise read
            // false.
            checkArgs(3, required, requiredPropNames);
            return section;
        }
    }

    static class EpgListStateContainer extends StateContainer {
        @Comparable(type = 13)
        CmsEpgListFragment fragmentRef;

        // No state update types are handled for this section.
        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            int type = stateUpdate.type;
        }
    }
}
