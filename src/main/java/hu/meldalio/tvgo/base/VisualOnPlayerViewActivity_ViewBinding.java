/*
 * After the base binding, finds the player view by its id in source and stores it in the
 * activity's vid field; a missing view or wrong type throws.
 */
package hu.meldalio.tvgo.base;

import android.view.View;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.visualon.VisualOnPlayerView;

public class VisualOnPlayerViewActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private VisualOnPlayerViewActivity target;

  public VisualOnPlayerViewActivity_ViewBinding(VisualOnPlayerViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vid = Utils.findRequiredViewAsType(source, R.id.hls_video_view, "field 'vid'", VisualOnPlayerView.class);
  }
}
