/*
 * Binds the landscape settings progress bar after the parent binding has run. It looks up
 * settings_progress as an optional view, so a layout without that view leaves the field null.
 */
package hu.meldalio.tvgo.ui.land;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.ProgressBar;


import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity_ViewBinding;

public class SettingsActivityLand_ViewBinding extends CmsTitleActivity_ViewBinding {
    private SettingsActivityLand target;

    public SettingsActivityLand_ViewBinding(SettingsActivityLand target, View source) {
        super(target, source);

        this.target = target;

        target.progressBar = Utils.findOptionalViewAsType(source, R.id.settings_progress, "field 'progressBar'", ProgressBar.class);
    }
}
