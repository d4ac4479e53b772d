/*
 * Adds the progress bar lookup to the pager base binding; the superclass constructor runs first,
 * so the base views are bound before settingsPagerProgressbar is looked up.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.BasePagerFragment_ViewBinding;

public class ParentalControlFragment_ViewBinding extends BasePagerFragment_ViewBinding {
    private ParentalControlFragment target;

    public ParentalControlFragment_ViewBinding(ParentalControlFragment target, View source) {
        super(target, source);

        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.settingsPagerProgressbar, "field 'progressBar'", ProgressBar.class);
    }
}
