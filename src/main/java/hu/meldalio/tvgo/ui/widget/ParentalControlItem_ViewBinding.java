/*
 * Wires ParentalControlItem's three child views into its fields by id. ButterKnife.bind on the
 * view runs this constructor, which throws if any of the ids is missing from the inflated layout.
 * No click handlers are attached.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class ParentalControlItem_ViewBinding implements Unbinder {
    private ParentalControlItem target;

    public ParentalControlItem_ViewBinding(ParentalControlItem target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.lockTitle, "field 'titleView'", TextView.class);
        target.detailView = Utils.findRequiredViewAsType(source, R.id.lockDetails, "field 'detailView'", TextView.class);
        target.lockView = Utils.findRequiredViewAsType(source, R.id.lockImage, "field 'lockView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Drops only this binding's own reference; the target's view fields stay assigned.
        target = null;
    }

}
