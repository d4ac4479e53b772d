/*
 * Links MiniEpgWidgetViewBinder's view fields to the views of its mini-EPG layout. The constructor
 * looks each view up by id and casts it. unbind nulls the fields again so the binder no longer
 * holds the views.
 */
package hu.meldalio.tvgo.litho.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public final class MiniEpgWidgetViewBinder_ViewBinding implements Unbinder {
  private MiniEpgWidgetViewBinder target;

  /**
   * Each lookup throws, naming the field, if the id is missing from source or the view has another
   * type. A layout mismatch therefore shows up at bind time rather than as a later null field.
   */
  public MiniEpgWidgetViewBinder_ViewBinding(MiniEpgWidgetViewBinder target, View source) {
    this.target = target;

    target.epgScroller = Utils.findRequiredViewAsType(source, R.id.mini_epg_scroller, "field 'epgScroller'", ScrollViewToSupportLitho.class);
    target.epgList = Utils.findRequiredViewAsType(source, R.id.mini_epg_list, "field 'epgList'", LinearLayout.class);
    target.topItemLayout = Utils.findRequiredViewAsType(source, R.id.mini_epg_top_item, "field 'topItemLayout'", FrameLayout.class);
    target.bottomLeftItemLayout = Utils.findRequiredViewAsType(source, R.id.mini_epg_bottom_left_item, "field 'bottomLeftItemLayout'", FrameLayout.class);
    target.bottomRightItemLayout = Utils.findRequiredViewAsType(source, R.id.mini_epg_bottom_right_item, "field 'bottomRightItemLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cms_header_title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.cms_header_more, "field 'more'", TextView.class);
  }

  @Override
  public void unbind() {
    MiniEpgWidgetViewBinder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.epgScroller = null;
    target.epgList = null;
    target.topItemLayout = null;
    target.bottomLeftItemLayout = null;
    target.bottomRightItemLayout = null;
    target.title = null;
    target.more = null;
  }
}
