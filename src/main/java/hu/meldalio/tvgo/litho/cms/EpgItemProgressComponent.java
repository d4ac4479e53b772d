/*
 * Mounts an EpgLiveProgressbar view for one widget item and keeps its live updates running only
 * while the view is bound. EpgLiveProgressbarSpec creates the view, onBind binds it to itemWrapper
 * and onUnbind stops it, so on a given view each bind is followed by an unbind. The pool size is
 * three, no views are created ahead of time, and isEquivalentTo compares only itemWrapper.
 */
package hu.meldalio.tvgo.litho.cms;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.annotations.Comparable;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.widget.EpgLiveProgressbar;

import java.util.BitSet;

public final class EpgItemProgressComponent extends SpecGeneratedComponent {
    /**
     * The only prop. It decides what the progressbar shows and whether two components are
     * equivalent.
     */
    @Comparable(type = 13)
    WidgetItemWrapper itemWrapper;

    private EpgItemProgressComponent() {
        super("EpgItemProgressLayout");
    }

    /**
     * Shortcut for create with 0 for both the default style attribute and the default style
     * resource.
     */
    public static EpgItemProgressComponent.Builder newBuilder(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static EpgItemProgressComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        return new EpgItemProgressComponent.Builder(c, defStyleAttr, defStyleRes, new EpgItemProgressComponent());
    }

    @Override
    public MountType getMountType() {
        // The mounted content is a view, which onCreateMountContent creates through EpgLiveProgressbarSpec.
        return MountType.VIEW;
    }

    @Override
    protected int poolSize() {
        // Number of mounted progressbar views the framework may keep pooled for reuse.
        return 3;
    }

    @Override
    protected boolean canPreallocate() {
        // Progressbar views are not created before they are needed for mounting.
        return false;
    }

    /**
     * Two components are equivalent when they are the same class and their itemWrapper values are
     * equal, with null matching null.
     */
    @Override
    public boolean isEquivalentTo(Component other) {
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            EpgItemProgressComponent component = (EpgItemProgressComponent) other;
            WidgetItemWrapper wrapper = itemWrapper;
            if (wrapper != null ? !wrapper.equals(component.itemWrapper) : component.itemWrapper != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected Object onCreateMountContent(Context context) {
        // Each mount content instance is a new EpgLiveProgressbar built with the Android context.
        return EpgLiveProgressbarSpec.createProgressbar(context);
    }

    @Override
    protected void onBind(ComponentContext c, Object content, InterStagePropsContainer props) {
        // This bind is paired with stopProgress in onUnbind, so updates started on a progressbar are
        // stopped on that same instance.
        EpgLiveProgressbarSpec.bindProgress(c, (EpgLiveProgressbar) content, itemWrapper);
    }

    @Override
    protected void onUnbind(ComponentContext c, Object content, InterStagePropsContainer props) {
        // Stops the updates that onBind started, so a view that is no longer bound stops updating.
        EpgLiveProgressbarSpec.stopProgress(c, (EpgLiveProgressbar) content);
    }

    public static final class Builder extends Component.Builder<Builder> {
        EpgItemProgressComponent component;
        ComponentContext context;
        private final String[] requiredProps = {"itemWrapper"};
        private final int requiredPropsCount;
        private final BitSet required;

        Builder(ComponentContext context, int defStyleAttr, int defStyleRes, EpgItemProgressComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropsCount = 1;
            required = new BitSet(1);
            init(context, defStyleAttr, defStyleRes, component);
        }

        private void init(ComponentContext context, int defStyleAttr, int defStyleRes, EpgItemProgressComponent component) {
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public EpgItemProgressComponent.Builder getThis() {
            return this;
        }

        /**
         * Sets the item and marks bit 0, which build requires.
         */
        public EpgItemProgressComponent.Builder setItemWrapper(WidgetItemWrapper wrapper) {
            component.itemWrapper = wrapper;
            required.set(0);
            return this;
        }

        public EpgItemProgressComponent build() {
            checkArgs(1, required, requiredProps);
            return component;
        }

        /**
         * Replaces the component being built. Any other component type fails the cast.
         */
        @Override
        protected void setComponent(Component component) {
            this.component = (EpgItemProgressComponent) component;
        }
    }
}
