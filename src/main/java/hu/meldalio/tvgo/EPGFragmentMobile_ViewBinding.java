/*
 * ButterKnife binding for EPGFragmentMobile: the constructor looks up the program list, seek bar
 * and five text views in source and assigns them to the target's fields. unbind nulls them all so
 * the fragment stops holding the views.
 */
package hu.meldalio.tvgo;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

public class EPGFragmentMobile_ViewBinding implements Unbinder {
  private EPGFragmentMobile target;

  public EPGFragmentMobile_ViewBinding(EPGFragmentMobile target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain all seven ids.
    target.programList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_list, "field 'programList'", RecyclerView.class);
    target.seekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_seekbar, "field 'seekBar'", SeekBar.class);
    target.timeText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_seekbar_title_center, "field 'timeText'", TextView.class);
    target.prevSegmentText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_seekbar_title_left, "field 'prevSegmentText'", TextView.class);
    target.nextSegmentText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_seekbar_title_right, "field 'nextSegmentText'", TextView.class);
    target.nowLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_seekbar_now_left, "field 'nowLeft'", TextView.class);
    target.nowRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_seekbar_now_right, "field 'nowRight'", TextView.class);
  }

  @Override
  public void unbind() {
    EPGFragmentMobile target = this.target;
    // Only the first unbind may run; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.programList = null;
    target.seekBar = null;
    target.timeText = null;
    target.prevSegmentText = null;
    target.nextSegmentText = null;
    target.nowLeft = null;
    target.nowRight = null;
  }
}
