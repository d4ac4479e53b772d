/*
 * Binds EPGMobileDateChooserFragment's contentContainer to the epgMobileDateChooserContent view,
 * failing if that view is absent, and clears the field on unbind.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implementation of {@link Unbinder} for {@link EPGMobileDateChooserFragment}.
 */
public class EPGMobileDateChooserFragment_ViewBinding implements Unbinder {
  private EPGMobileDateChooserFragment target;

  public EPGMobileDateChooserFragment_ViewBinding(EPGMobileDateChooserFragment target,
      View source) {
    this.target = target;

    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.epgMobileDateChooserContent, "field 'contentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EPGMobileDateChooserFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
  }
}
