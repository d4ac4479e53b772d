package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.du;
import com.facebook.litho.dw;
import com.facebook.litho.sections.n;
import com.facebook.litho.sections.o;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

import java.util.BitSet;

/**
 * Section listing a widget's items. Children, item rendering and viewport handling go to
 * CmsPageChildrenSpec. The page fragment is kept in state as fragmentRef.
 */
public final class CmsItemListPageSection extends n {
    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment fragment;
    @com.facebook.litho.b.a_2(a = 3)
    int columns;
    @com.facebook.litho.b.a_2(a = 3)
    int fullWidth;
    @com.facebook.litho.b.a_2(a = 3)
    boolean showProgress;
    @com.facebook.litho.b.a_2(a = 13)
    WidgetEntity widget;
    @com.facebook.litho.b.a_2(a = 14)
    private StateContainer stateContainer = new StateContainer();

    private CmsItemListPageSection() {
        super("CmsItemListPageSection");
    }

    /**
     * -1481897223 is the only id a(bi, Object) handles. Params are read back as c[0] context, c[1]
     * fragment, c[2] widget, c[3] columns and c[4] fullWidth, the last two boxed as Integer.
     */
    public static bi<com.facebook.litho.sections.a.e> createItem(o c, CmsBasePageFragment fragment,
            WidgetEntity widget, int columns, int fullWidth) {
        return a(c, -1481897223, new Object[]{c, fragment, widget, Integer.valueOf(columns), Integer.valueOf(fullWidth)});
    }

    private com.facebook.litho.widget.ag createItem(bs dispatcher, o c, WidgetItemWrapper item,
            CmsBasePageFragment fragment, WidgetEntity widget, int columns, int fullWidth) {
        CmsItemListPageSection section = (CmsItemListPageSection) dispatcher;
        return CmsPageChildrenSpec.buildWidget(c, item, fragment, widget, columns, fullWidth);
    }

    public static Builder create(o c) {
        Builder builder = new Builder();
        builder.init(c, new CmsItemListPageSection());
        return builder;
    }

    @Override
    public Object a(bi eventHandler, Object eventState) {
        // Any other id returns null.
        if (eventHandler.b != -1481897223) {
            return null;
        }
        com.facebook.litho.sections.a.e renderEvent = (com.facebook.litho.sections.a.e) eventState;
        // The item to render comes from the event state (renderEvent.b), not from the stored
        // params.
        return createItem(eventHandler.a, (o) eventHandler.c[0], (WidgetItemWrapper) renderEvent.b,
                (CmsBasePageFragment) eventHandler.c[1], (WidgetEntity) eventHandler.c[2],
                ((Integer) eventHandler.c[3]).intValue(), ((Integer) eventHandler.c[4]).intValue());
    }

    @Override
    protected void a(du previous, du next) {
        // Carries fragmentRef into the next state so a new section instance keeps the fragment
        // bound earlier.
        StateContainer previousState = (StateContainer) previous;
        ((StateContainer) next).fragmentRef = previousState.fragmentRef;
    }

    @Override
    protected void a(o c, int firstVisibleIndex, int lastVisibleIndex, int totalItemCount,
            int firstFullyVisibleIndex, int lastFullyVisibleIndex) {
        // Viewport changes are reported with the state's fragmentRef, not the fragment prop.
        CmsPageChildrenSpec.onViewportChanged(c, firstVisibleIndex, lastVisibleIndex, totalItemCount,
                firstFullyVisibleIndex, lastFullyVisibleIndex, stateContainer.fragmentRef);
    }

    @Override
    public boolean a(Object other) {
        return b((n) other);
    }

    @Override
    protected com.facebook.litho.sections.h b(o c) {
        // Children likewise receive fragmentRef from state rather than the fragment prop.
        return CmsPageChildrenSpec.createChildren(c, widget, stateContainer.fragmentRef, columns, fullWidth, showProgress);
    }

    @Override
    public boolean b(n other) {
        // Equality covers every prop and the state's fragmentRef; null fields match only another
        // null.
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            CmsItemListPageSection section = (CmsItemListPageSection) other;
            CmsBasePageFragment fragment = this.fragment;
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
    protected void f(o c) {
        // bindFragment fills the holder. A null result leaves any earlier fragmentRef in place.
        dw<CmsBasePageFragment> fragmentRef = new dw<>();
        CmsPageChildrenSpec.bindFragment(c, fragmentRef, fragment);
        if (fragmentRef.a() != null) {
            stateContainer.fragmentRef = fragmentRef.a();
        }
    }

    @Override
    protected du l() {
        return stateContainer;
    }

    public static final class Builder extends n.a_2<Builder> {
        CmsItemListPageSection section;
        o context;
        /**
         * Indexed by the required bits: 0 fragment, 1 columns, 2 fullWidth, 3 showProgress, 4
         * widget.
         */
        private final String[] requiredPropsNames = {"cmsBasePageFragment", "columns", "fullWidth", "showProgress", "widget"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 5;
            required = new BitSet(5);
        }

        private void init(o context, CmsItemListPageSection section) {
            super.a(context, section);
            this.section = section;
            this.context = context;
            required.clear();
        }

        @Override
        public n a() {
            return build();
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
            // All five props must be set before the section is returned.
            a(5, required, requiredPropsNames);
            return section;
        }
    }

    static class StateContainer extends du {
        @com.facebook.litho.b.a_2(a = 13)
        CmsBasePageFragment fragmentRef;

        @Override
        public void a(du.a_2 stateUpdate) {
            Object[] params = stateUpdate.b;
            int type = stateUpdate.a;
        }
    }
}
