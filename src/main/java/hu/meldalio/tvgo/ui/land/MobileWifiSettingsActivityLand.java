/*
 * Landscape variant whose toolbar setup wires the toolbar and then adds the search layer to it.
 */
package hu.meldalio.tvgo.ui.land;

import hu.meldalio.tvgo.ui.MobileWifiSettingsActivity;

public class MobileWifiSettingsActivityLand extends MobileWifiSettingsActivity {
    @Override
    protected void setupToolbar() {
        setupToolbar(toolbar);
        setupSearchLayer(toolbar);
    }
}
