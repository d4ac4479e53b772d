package hu.meldalio.tvgo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Assigns EPGFragmentMobile's program list, seek bar and time label fields from their view ids in
 * source. The labels cover the segment titles on the left, centre and right, plus the two "now"
 * labels.
 */
public class EPGFragmentMobile_ViewBinding implements Unbinder {
  private EPGFragmentMobile target;

  public EPGFragmentMobile_ViewBinding(EPGFragmentMobile target, View source) {
    this.target = target;

    target.programList = butterknife.a.b_2.b(source, R.id.epg_list, "field 'programList'", RecyclerView.class);
    target.seekBar = butterknife.a.b_2.b(source, R.id.epg_seekbar, "field 'seekBar'", SeekBar.class);
    target.timeText = butterknife.a.b_2.b(source, R.id.epg_seekbar_title_center, "field 'timeText'", TextView.class);
    target.prevSegmentText = butterknife.a.b_2.b(source, R.id.epg_seekbar_title_left, "field 'prevSegmentText'", TextView.class);
    target.nextSegmentText = butterknife.a.b_2.b(source, R.id.epg_seekbar_title_right, "field 'nextSegmentText'", TextView.class);
    target.nowLeft = butterknife.a.b_2.b(source, R.id.epg_seekbar_now_left, "field 'nowLeft'", TextView.class);
    target.nowRight = butterknife.a.b_2.b(source, R.id.epg_seekbar_now_right, "field 'nowRight'", TextView.class);
  }
}
