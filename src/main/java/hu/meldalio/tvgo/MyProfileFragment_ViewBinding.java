/*
 * Assigns the four bound view fields from the inflated profile layout and nulls them on unbind. A
 * required lookup throws if the view is missing or has the wrong type, so every id must exist in
 * the layout that is bound.
 */
package hu.meldalio.tvgo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.CounterIcon;
import hu.meldalio.tvgo.widget.Header;

public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    target.connectMtView = Utils.findRequiredView(source, R.id.myProfileConnectMtIfOtt, "field 'connectMtView'");
    target.rightCounterIcon = Utils.findRequiredViewAsType(source, R.id.myProfileMyFavoritesCounterIcon, "field 'rightCounterIcon'", CounterIcon.class);
    target.contentsCounterIcon = Utils.findRequiredViewAsType(source, R.id.myProfileMyContentsCounterIcon, "field 'contentsCounterIcon'", CounterIcon.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.myProfileHeader, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    MyProfileFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, updateCounterIcons skips drawing, since both counter icon fields are null.
    target.connectMtView = null;
    target.rightCounterIcon = null;
    target.contentsCounterIcon = null;
    target.header = null;
  }
}
