/*
 * Binds the poster's badge, title, subtitle, genre, play button, separator and image after the
 * parent binding has bound the base class's views, and wires a debounced click on the play button
 * to onPlayButtonClicked. unbind may run only once: it clears these fields, detaches the play
 * button's listener and then hands over to the parent.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class OverlayPosterView_ViewBinding extends CmsLiveProgressItemView_ViewBinding {
  private OverlayPosterView target;

  private View playButtonView;

  public OverlayPosterView_ViewBinding(OverlayPosterView target, View source) {
    super(target, source);
    this.target = target;

    target.badge = Utils.findRequiredViewAsType(source, R.id.overlay_full_item_badge, "field 'badge'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.overlay_full_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.overlay_full_item_subtitle, "field 'subtitle'", TextView.class);
    target.genre = Utils.findRequiredViewAsType(source, R.id.overlay_full_item_genre, "field 'genre'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.overlay_full_item_play_button, "field 'playButton' and method 'onPlayButtonClicked'");
    target.playButton = Utils.castView(view, R.id.overlay_full_item_play_button, "field 'playButton'", ImageView.class);
    // Kept so unbind can remove the listener, which would otherwise keep calling the poster
    // through its captured reference.
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClicked();
      }
    });
    // The separator is stored as a plain View, so its type is not checked.
    target.separator = Utils.findRequiredView(source, R.id.overlay_full_item_separator, "field 'separator'");
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.overlay_full_item_image, "field 'bgImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OverlayPosterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badge = null;
    target.title = null;
    target.subtitle = null;
    target.genre = null;
    target.playButton = null;
    target.separator = null;
    target.bgImage = null;

    playButtonView.setOnClickListener(null);
    playButtonView = null;

    super.unbind();
  }
}
