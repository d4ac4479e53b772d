/*
 * Connects the mini guide item's title, subtitle and channel logo to its fields, after the parent
 * binding has attached the views the base class needs. unbind may run only once, because a second
 * call throws, and it clears this class's fields before handing over to the parent's unbind.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class MiniEpgItem_ViewBinding extends CmsLiveProgressItemView_ViewBinding {
  private MiniEpgItem target;

  public MiniEpgItem_ViewBinding(MiniEpgItem target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.cms_mini_epg_item_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.cms_mini_epg_item_subtitle, "field 'subtitle'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.cms_mini_epg_item_channel, "field 'channelLogo'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MiniEpgItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.channelLogo = null;

    super.unbind();
  }

}
