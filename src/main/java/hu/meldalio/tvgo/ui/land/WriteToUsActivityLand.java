/*
 * Landscape variant whose toolbar setup only passes its toolbar to setupToolbar.
 */
package hu.meldalio.tvgo.ui.land;

import hu.meldalio.tvgo.ui.WriteToUsActivity;

public class WriteToUsActivityLand extends WriteToUsActivity {
    @Override
    protected void setupToolbar() {
        setupToolbar(toolbar);
    }
}
