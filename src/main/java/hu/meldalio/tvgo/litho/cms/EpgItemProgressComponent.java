package hu.meldalio.tvgo.litho.cms;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Comparable;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.widget.EpgLiveProgressbar;

import java.util.BitSet;

/**
 * Mounts an EpgLiveProgressbar view for one item wrapper.
 */
public final class EpgItemProgressComponent extends Component {
    @Comparable(a = 13)
    WidgetItemWrapper itemWrapper;

    private EpgItemProgressComponent() {
        super("EpgItemProgressLayout");
    }

    public static EpgItemProgressComponent.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static EpgItemProgressComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        EpgItemProgressComponent.Builder builder = new EpgItemProgressComponent.Builder();
        builder.init(c, defStyleAttr, defStyleRes, new EpgItemProgressComponent());
        return builder;
    }

    @Override
    public ComponentLifecycle.MountType B() {
        // The mounted content is a view, which b(Context) creates through EpgLiveProgressbarSpec.
        return ComponentLifecycle.MountType.VIEW;
    }

    @Override
    protected int I() {
        return 3;
    }

    @Override
    protected boolean J() {
        return false;
    }

    /**
     * Equality depends on itemWrapper alone. Two null wrappers count as equal.
     */
    @Override
    public boolean a(Component other) {
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            EpgItemProgressComponent component = (EpgItemProgressComponent) other;
            if (g() == component.g()) {
                return true;
            }
            WidgetItemWrapper wrapper = itemWrapper;
            if (wrapper != null ? !wrapper.equals(component.itemWrapper) : component.itemWrapper != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected Object b(Context context) {
        return EpgLiveProgressbarSpec.createProgressbar(context);
    }

    @Override
    protected void e(ComponentContext c, Object content) {
        // This bind is paired with stopProgress in f, so updates started on a progressbar are
        // stopped on that same instance.
        EpgLiveProgressbarSpec.bindProgress(c, (EpgLiveProgressbar) content, itemWrapper);
    }

    @Override
    protected void f(ComponentContext c, Object content) {
        EpgLiveProgressbarSpec.stopProgress(c, (EpgLiveProgressbar) content);
    }

    public static final class Builder extends Component.Builder {
        EpgItemProgressComponent component;
        ComponentContext context;
        /**
         * itemWrapper is the only required prop, and it uses bit index 0.
         */
        private final String[] requiredProps = {"itemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        public Builder() {
            requiredPropsCount = 1;
            required = new BitSet(1);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, EpgItemProgressComponent component) {
            super.a(context, defStyleAttr, defStyleRes, component);
            this.component = component;
            this.context = context;
            // Clearing the bits means a builder starts with no prop marked as set.
            required.clear();
        }

        public EpgItemProgressComponent.Builder getThis() {
            return this;
        }

        public EpgItemProgressComponent.Builder itemWrapper(WidgetItemWrapper wrapper) {
            component.itemWrapper = wrapper;
            required.set(0);
            return this;
        }

        public EpgItemProgressComponent build() {
            a(1, required, requiredProps);
            return component;
        }

        @Override
        public Component c() {
            return build();
        }

        @Override
        public Component.Builder d() {
            return getThis();
        }
    }
}
