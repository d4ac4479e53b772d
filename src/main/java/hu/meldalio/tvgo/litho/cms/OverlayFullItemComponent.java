package hu.meldalio.tvgo.litho.cms;

import android.view.View;

import com.facebook.litho.bf;
import com.facebook.litho.bi;
import com.facebook.litho.bs;
import com.facebook.litho.du;
import com.facebook.litho.dw;
import com.facebook.litho.g_2;
import com.facebook.litho.m;
import com.facebook.litho.p;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

/**
 * Litho component for one widget item that keeps calculatedWidth as state. Click, touch and
 * long-click events go to WidgetItemComponents.
 */
public final class OverlayFullItemComponent extends m {

    @com.facebook.litho.b.a_2(a = 3)
    int imgWidth;

    @com.facebook.litho.b.a_2(a = 13)
    WidgetItemWrapper widgetItemWrapper;

    @com.facebook.litho.b.a_2(a = 13)
    CmsBasePageFragment pageFragment;

    /**
     * Created in the constructor and replaced in copyWithFreshState, so each copy gets its own
     * state object.
     */
    @com.facebook.litho.b.a_2(a = 14)
    private OverlayFullItemState state;

    private OverlayFullItemComponent() {
        super("OverlayFullItem");
        this.state = new OverlayFullItemComponent.OverlayFullItemState();
    }

    /**
     * The id must equal the case that calls performClick in a(bi, Object), and the args are read
     * back as info.c[0..2] in this order.
     */
    static public bi<g_2> createClickHandler(p c,
                                             WidgetItemWrapper wrapper,
                                             final CmsBasePageFragment fragment) {
        return a(c, -1351902487, new Object[]{c, wrapper, fragment});
    }


    /**
     * create passes 0 for both style arguments of init.
     */
    public static OverlayFullItemComponent.OverlayFullItemBuilder create(p c) {
        return createWithSize(c, 0, 0);
    }

    /**
     * Same scheme as createClickHandler, but its case calls performTouch, which calls
     * onWidgetBack.
     */
    public static bi<g_2> createTouchHandler(p c,
                                             WidgetItemWrapper wrapper,
                                             final CmsBasePageFragment fragment) {
        return a(c, -1658987274, new Object[]{c, wrapper, fragment});
    }

    public static OverlayFullItemComponent.OverlayFullItemBuilder createWithSize(p c, int w, int h) {
        OverlayFullItemComponent.OverlayFullItemBuilder builder = new OverlayFullItemComponent.OverlayFullItemBuilder();
        builder.init(c, w, h, new OverlayFullItemComponent());
        return builder;
    }

    @Override
    protected boolean L() {
        return true;
    }

    private void performClick(bs container,
                              p c,
                              View widget,
                              WidgetItemWrapper wrapper,
                              CmsBasePageFragment fragment) {
        OverlayFullItemComponent component = (OverlayFullItemComponent) container;
        WidgetItemComponents.onWidgetClick(c, widget, wrapper, fragment);
    }


    private void performTouch(bs container,
                              p c,
                              View widget,
                              WidgetItemWrapper wrapper,
                              CmsBasePageFragment fragment) {
        OverlayFullItemComponent component = (OverlayFullItemComponent) container;
        WidgetItemComponents.onWidgetBack(c, widget, wrapper, fragment);
    }

    private void performLongClick(bs container,
                                  p c,
                                  View widget,
                                  WidgetItemWrapper wrapper,
                                  CmsBasePageFragment fragment) {
        OverlayFullItemComponent component = (OverlayFullItemComponent) container;
        WidgetItemComponents.onWidgetFocus(c, widget, wrapper, fragment);
    }


    @Override
    public m l() {
        return copyWithFreshState();
    }

    /**
     * Only calculatedWidth carries over from the current state to the target.
     */
    @Override
    protected void a(du currentState, du targetState) {
        OverlayFullItemComponent.OverlayFullItemState toSet = (OverlayFullItemComponent.OverlayFullItemState) targetState;
        OverlayFullItemComponent.OverlayFullItemState current = (OverlayFullItemComponent.OverlayFullItemState) currentState;
        toSet.calculatedWidth = current.calculatedWidth;
    }

    @Override
    protected m b(p c) {
        // calculatedWidth stays 0f until action 0 updates it.
        return WidgetItemComponents.createItem(c, widgetItemWrapper, state.calculatedWidth, pageFragment, imgWidth);
    }

    @Override
    protected du d() {
        return state;
    }

    // dispatches an event to its handler by the handler id
    @Override
    public Object a(bi info, Object result) {
        // info.b picks the case and info.c holds the args given when the handler was made; unknown
        // ids return null.
        switch (info.b) {
            case -1048037474:
                // This id hands the first argument and the result to the inherited a(p, bf).
                a((p) info.c[0], (bf) result);
                return null;
            case -1351902487: {
                // The event's a field is passed on as the View.
                g_2 ce = (g_2) result;
                performClick(info.a,
                        (p) info.c[0],
                        ce.a,
                        (WidgetItemWrapper) info.c[1],
                        (CmsBasePageFragment) info.c[2]
                );
                return null;
            }
            case -1658987274: {
                g_2 ce = (g_2) result;
                performTouch(info.a,
                        (p) info.c[0],
                        ce.a,
                        (WidgetItemWrapper) info.c[1],
                        (CmsBasePageFragment) info.c[2]
                );
                return null;
            }

            // No factory in this class creates this id; it runs performLongClick, which calls
            // onWidgetFocus.
            case -1995964995: {
                g_2 ce = (g_2) result;
                performLongClick(info.a,
                        (p) info.c[0],
                        ce.a,
                        (WidgetItemWrapper) info.c[1],
                        (CmsBasePageFragment) info.c[2]
                );
                return null;
            }

            default:
                return null;
        }
    }


    static class OverlayFullItemState extends du {

        @com.facebook.litho.b.a_2(a = 0)
        float calculatedWidth;

        /**
         * Action 0 seeds a holder with the current width, runs params[0] through applyFloat and
         * keeps the result. params[0] must be a non-null Float, or the unboxing cast throws. Other
         * action ids change nothing.
         */
        @Override
        public void a(du.a_2 action) {
            final Object[] params = action.b;
            switch (action.a) {
                case 0:
                    dw<Float> output = new dw<>();
                    output.a(calculatedWidth);
                    WidgetItemComponents.applyFloat(output, (float) params[0]);
                    calculatedWidth = output.a();
                    break;

            }
        }
    }

    /**
     * super.l() makes the copy, then a new state is set so the copy starts with its own
     * calculatedWidth of 0f.
     */
    public OverlayFullItemComponent copyWithFreshState() {
        OverlayFullItemComponent component = (OverlayFullItemComponent) super.l();
        component.state = new OverlayFullItemComponent.OverlayFullItemState();
        return component;
    }

    public static final class OverlayFullItemBuilder extends m.a_2 {
        OverlayFullItemComponent component;
        p context;
        /**
         * Bit i in initProps stands for propNames[i]: 0 for setPageFragment, 1 for setImgWidth and
         * 2 for setWidgetItemWrapper. build passes both to a, so keep them in step.
         */
        private final String[] propNames =
                new String[]{"cmsBasePageFragment", "imgWidth", "widgetItemWrapper"};
        private final int propCount = propNames.length;
        private final java.util.BitSet initProps = new java.util.BitSet(propNames.length);


        public OverlayFullItemComponent.OverlayFullItemBuilder getThis() {
            return this;
        }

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


        private void init(p c, int defStyleAttr, int defStyleRes, OverlayFullItemComponent g) {
            super.a(c, defStyleAttr, defStyleRes, g);
            component = g;
            context = c;
            // Clearing here makes every builder start with no props recorded.
            initProps.clear();
        }

        @Override
        public m.a_2 d() {
            return getThis();
        }

        public OverlayFullItemComponent build() {
            a(propCount, initProps, propNames);
            return component;
        }

        @Override
        public com.facebook.litho.m c() {
            return build();
        }
    }
}
