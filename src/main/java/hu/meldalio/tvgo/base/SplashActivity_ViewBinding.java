/*
 * Binds the splash layout's views: after the base binding, it finds the progress bar and the
 * player view by id in source and stores them in SplashActivity's fields, throwing if either is
 * missing.
 */
package hu.meldalio.tvgo.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.visualon.VisualOnPlayerView;

public class SplashActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.splash_progress, "field 'progressBar'", ProgressBar.class);
    target.vid = Utils.findRequiredViewAsType(source, R.id.splash_video_view, "field 'vid'", VisualOnPlayerView.class);
  }
}
