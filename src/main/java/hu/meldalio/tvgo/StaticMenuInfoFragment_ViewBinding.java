/*
 * Binds the header and web view of a StaticMenuInfoFragment from its inflated view, and clears
 * them on unbind. The constructor finds each view by id and checks its type. unbind works once; a
 * second call throws because the target has already been dropped.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class StaticMenuInfoFragment_ViewBinding implements Unbinder {
  private StaticMenuInfoFragment target;

  public StaticMenuInfoFragment_ViewBinding(StaticMenuInfoFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.static_info_header, "field 'header'", Header.class);
    target.infoWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'infoWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    StaticMenuInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.infoWebView = null;
  }
}
