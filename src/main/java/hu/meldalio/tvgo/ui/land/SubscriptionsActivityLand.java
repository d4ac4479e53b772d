/*
 * Landscape variant whose toolbar setup only passes its toolbar to setupToolbar.
 */
package hu.meldalio.tvgo.ui.land;

import hu.meldalio.tvgo.ui.SubscriptionsActivity;

public class SubscriptionsActivityLand extends SubscriptionsActivity {
    @Override
    protected void setupToolbar() {
        setupToolbar(toolbar);
    }
}
