package hu.meldalio.tvgo.litho.epglist;

import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.du;
import com.facebook.litho.dw;
import com.facebook.litho.sections.a.e;
import com.facebook.litho.sections.h;
import com.facebook.litho.sections.n;
import com.facebook.litho.sections.o;
import com.facebook.litho.widget.ag;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsEpgListFragment;

import java.util.BitSet;
import java.util.List;

/**
 * Lists the EPG items from results, followed by an optional progress row. Scroll position is
 * reported to the fragment held in state.
 */
public final class EpgListSection extends n {
    @com.facebook.litho.b.a_2(a = 13)
    CmsEpgListFragment cmsEpgListFragmentRef;
    @com.facebook.litho.b.a_2(a = 5)
    List<WidgetItemWrapper> results;
    @com.facebook.litho.b.a_2(a = 3)
    boolean showProgress;
    @com.facebook.litho.b.a_2(a = 14)
    private StateContainer stateContainer = new StateContainer();

    private EpgListSection() {
        super("EpgListSection");
    }

    /**
     * The id must match the one checked in a(bi, Object). Index 0 holds the context and index 1
     * the fragment.
     */
    public static bi<e> onRender(o c, CmsEpgListFragment fragmentRef) {
        return a(c, -1582043078, new Object[]{c, fragmentRef});
    }

    private ag handleRender(bs dispatcher, o c, WidgetItemWrapper item, CmsEpgListFragment fragmentRef) {
        EpgListSection section = (EpgListSection) dispatcher;
        return EpgListSpec.createItem(c, item, fragmentRef);
    }

    public static Builder create(o c) {
        Builder builder = new Builder();
        builder.init(c, new EpgListSection());
        return builder;
    }

    // Routes the render event created by onRender().
    @Override
    public Object a(bi eventHandler, Object event) {
        if (eventHandler.b != -1582043078) {
            return null;
        }
        e renderEvent = (e) event;
        // The item comes from the render event and the fragment from the handler's arguments.
        return handleRender(eventHandler.a, (o) eventHandler.c[0], (WidgetItemWrapper) renderEvent.b,
                (CmsEpgListFragment) eventHandler.c[1]);
    }

    @Override
    protected void a(du previous, du next) {
        // fragmentRef is the only state field, so it alone is carried over to the new container.
        StateContainer previousState = (StateContainer) previous;
        ((StateContainer) next).fragmentRef = previousState.fragmentRef;
    }

    @Override
    protected void a(o c, int firstVisibleIndex, int lastVisibleIndex, int totalCount,
                     int firstFullyVisible, int lastFullyVisible) {
        // Uses the fragment stored in state rather than the prop, so it sees whatever f(o) last
        // stored.
        EpgListSpec.onViewportChanged(c, firstVisibleIndex, lastVisibleIndex, totalCount,
                firstFullyVisible, lastFullyVisible, stateContainer.fragmentRef);
    }

    @Override
    public boolean a(Object other) {
        return b((n) other);
    }

    @Override
    protected h b(o c) {
        return EpgListSpec.createChildren(c, results, stateContainer.fragmentRef, showProgress);
    }

    @Override
    public boolean b(n other) {
        if (this == other) {
            return true;
        }
        // Every prop and the state fragment are compared. A null value equals only another null,
        // and any single difference makes the sections unequal.
        if (other != null && getClass() == other.getClass()) {
            EpgListSection otherSection = (EpgListSection) other;
            CmsEpgListFragment fragmentRef = cmsEpgListFragmentRef;
            if (fragmentRef != null ? !fragmentRef.equals(otherSection.cmsEpgListFragmentRef) : otherSection.cmsEpgListFragmentRef != null) {
                return false;
            }
            List<WidgetItemWrapper> items = results;
            if (items != null ? !items.equals(otherSection.results) : otherSection.results != null) {
                return false;
            }
            if (showProgress != otherSection.showProgress) {
                return false;
            }
            if (stateContainer.fragmentRef != null ? !stateContainer.fragmentRef.equals(otherSection.stateContainer.fragmentRef) : otherSection.stateContainer.fragmentRef != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void f(o c) {
        // The holder starts empty. State is overwritten only when a non-null fragment comes back,
        // so a null prop keeps the fragment already in state.
        dw<CmsEpgListFragment> fragmentRef = new dw<>();
        EpgListSpec.createSharedStore(c, fragmentRef, cmsEpgListFragmentRef);
        if (fragmentRef.a() != null) {
            stateContainer.fragmentRef = fragmentRef.a();
        }
    }

    @Override
    protected du l() {
        return stateContainer;
    }

    public static final class Builder extends n.a_2<Builder> {
        EpgListSection section;
        o context;
        /**
         * Positions match the bits set by the setters: 0 is the fragment, 1 is results and 2 is
         * showProgress. All three must be set, showProgress included.
         */
        private final String[] requiredPropNames = {"cmsEpgListFragmentRef", "results", "showProgress"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 3;
            required = new BitSet(3);
        }

        private void init(o context, EpgListSection section) {
            super.a(context, section);
            this.section = section;
            this.context = context;
            // Cleared so that marks from an earlier use are not carried over.
            required.clear();
        }

        @Override
        public n a() {
            return build();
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
            a(3, required, requiredPropNames);
            return section;
        }
    }

    static class StateContainer extends du {
        @com.facebook.litho.b.a_2(a = 13)
        CmsEpgListFragment fragmentRef;

        // No state update types are handled for this section.
        @Override
        public void a(du.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
            int type = stateUpdate.a;
        }
    }
}
