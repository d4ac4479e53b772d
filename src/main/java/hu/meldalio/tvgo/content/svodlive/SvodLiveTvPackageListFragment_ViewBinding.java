/*
 * Binds the package list fragment's header, list view and progress bar by resource id in the
 * constructor, and nulls the same three fields in unbind. unbind may be called only once.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.widget.Header;

public class SvodLiveTvPackageListFragment_ViewBinding implements Unbinder {
  private SvodLiveTvPackageListFragment target;

  public SvodLiveTvPackageListFragment_ViewBinding(SvodLiveTvPackageListFragment target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_list_header, "field 'header'", Header.class);
    target.packagesList = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_list, "field 'packagesList'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.svod_live_tv_product_list_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SvodLiveTvPackageListFragment target = this.target;
    // Throws on a second unbind, since the stored target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.packagesList = null;
    target.progress = null;
  }
}
