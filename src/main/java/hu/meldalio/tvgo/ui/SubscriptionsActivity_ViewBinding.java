/*
 * Binds the subscriptions activity's toolbar and progress bar after the base activity binding has
 * done its own lookups in the super call. Each lookup throws when the id is missing or the view
 * has the wrong type.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity_ViewBinding;
import hu.meldalio.tvgo.ui.widget.AppToolbar;

public class SubscriptionsActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private SubscriptionsActivity target;

    public SubscriptionsActivity_ViewBinding(SubscriptionsActivity target, View source) {
        super(target, source);
        this.target = target;

        // The base binding runs first, so these two fields are filled only after the inherited
        // views are bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.appToolbar, "field 'toolbar'", AppToolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.subscriptions_progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
