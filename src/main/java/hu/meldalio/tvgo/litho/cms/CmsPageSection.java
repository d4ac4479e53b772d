/*
 * Section built from a list of CMS widgets that draws each widget through CmsWidgetSpec.
 * createChildren passes widgetList, the fragment, the width and the play listener to
 * CmsWidgetSpec.createChildren, which builds a DataDiffSection whose render handler is made by
 * createSection. When that section renders a widget, dispatchOnEventImpl unpacks the handler's
 * params and onRender calls CmsWidgetSpec.buildWidget for that widget. isEquivalentTo compares all
 * four props, so an unchanged section can be recognised. The Builder must set all four props
 * before build.
 */
package hu.meldalio.tvgo.litho.cms;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;

import java.util.BitSet;
import java.util.List;

public final class CmsPageSection extends Section {
    @Comparable(type = 13)
    CmsBasePageFragment cmsBasePageFragment;
    @Comparable(type = 13)
    OverlayPosterView.PlayListener livePlayListener;
    @Comparable(type = 5)
    List<WidgetEntity> widgetList;
    @Comparable(type = 3)
    int width;

    private CmsPageSection() {
        super("CmsPageSection");
    }

    public static EventHandler<RenderEvent> createSection(SectionContext c, CmsBasePageFragment fragment,
            int width, OverlayPosterView.PlayListener listener) {
        // This id must equal the one checked in dispatchOnEventImpl. The argument order
        // (context, fragment, width, listener) must match the indexes read there. width is boxed
        // at index 2 and unboxed on the way back.
        return newEventHandler(CmsPageSection.class, "CmsPageSection", c, -1481897223, new Object[]{c, fragment, Integer.valueOf(width), listener});
    }

    /**
     * Builds the render info for the widget carried by one render event, with all the work done in
     * CmsWidgetSpec.buildWidget. The width and listener come from the handler's params, fixed when
     * createSection ran, not from this section's fields.
     */
    private RenderInfo onRender(HasEventDispatcher dispatcher, SectionContext c, WidgetEntity item,
            CmsBasePageFragment fragment, int width, OverlayPosterView.PlayListener listener) {
        CmsPageSection section = (CmsPageSection) dispatcher;
        return CmsWidgetSpec.buildWidget(c, item, fragment, width, listener);
    }

    public static CmsPageSection.Builder create(SectionContext c) {
        return new CmsPageSection.Builder(c, new CmsPageSection());
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        // only the render event created in createSection is handled here
        if (eventHandler.id != -1481897223) {
            return null;
        }
        // The event's model is the WidgetEntity from the diffed list that is being rendered. The
        // params are read at the indexes fixed in createSection.
        RenderEvent renderEvent = (RenderEvent) eventState;
        return onRender(eventHandler.mHasEventDispatcher, (SectionContext) eventHandler.params[0], (WidgetEntity) renderEvent.model,
                (CmsBasePageFragment) eventHandler.params[1], ((Integer) eventHandler.params[2]).intValue(), (OverlayPosterView.PlayListener) eventHandler.params[3]);
    }

    @Override
    protected Children createChildren(SectionContext c) {
        // Each call builds the children again from the current props, and the render handler made
        // inside points back to this class through createSection.
        return CmsWidgetSpec.createChildren(c, widgetList, cmsBasePageFragment, width, livePlayListener);
    }

    /**
     * Two sections are equivalent only when they are the same class, their fragment, listener and
     * widget list are equal (null matches null) and their widths match. The list is compared with
     * List.equals, so element by element.
     */
    @Override
    public boolean isEquivalentTo(Section other) {
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            CmsPageSection section = (CmsPageSection) other;
            CmsBasePageFragment fragment = this.cmsBasePageFragment;
            if (fragment != null ? !fragment.equals(section.cmsBasePageFragment) : section.cmsBasePageFragment != null) {
                return false;
            }
            OverlayPosterView.PlayListener listener = this.livePlayListener;
            if (listener != null ? !listener.equals(section.livePlayListener) : section.livePlayListener != null) {
                return false;
            }
            List<WidgetEntity> list = this.widgetList;
            if (list != null ? !list.equals(section.widgetList) : section.widgetList != null) {
                return false;
            }
            return width == section.width;
        }
        return false;
    }

    /**
     * Each setter fills one prop on the section being built and sets its bit: 0 for the fragment,
     * 1 for the listener, 2 for the widget list and 3 for the width. This bit order matches
     * requiredProps.
     */
    public static final class Builder extends Section.Builder<CmsPageSection.Builder> {
        CmsPageSection section;
        SectionContext context;
        private final String[] requiredProps = {"cmsBasePageFragment", "livePlayListener", "widgetList", "width"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(SectionContext context, CmsPageSection section) {
            super(context, section);
            requiredPropsCount = 4;
            required = new BitSet(4);
            init(context, section);
        }

        private void init(SectionContext context, CmsPageSection section) {
            this.section = section;
            this.context = context;
            // Clearing the bits means a new builder starts with no props marked as set.
            required.clear();
        }

        @Override
        public CmsPageSection.Builder getThis() {
            return this;
        }

        public CmsPageSection.Builder width(int width) {
            section.width = width;
            required.set(3);
            return this;
        }

        public CmsPageSection.Builder cmsBasePageFragment(CmsBasePageFragment fragment) {
            this.section.cmsBasePageFragment = fragment;
            required.set(0);
            return this;
        }

        public CmsPageSection.Builder livePlayListener(OverlayPosterView.PlayListener listener) {
            section.livePlayListener = listener;
            required.set(1);
            return this;
        }

        public CmsPageSection.Builder widgetList(List<WidgetEntity> list) {
            section.widgetList = list;
            required.set(2);
            return this;
        }

        /**
         * checkArgs fails when any of the four bits is unset, naming the missing props from
         * requiredProps. The section instance the builder filled is what gets returned.
         */
        public CmsPageSection build() {
            checkArgs(4, required, requiredProps);
            return section;
        }
    }
}
