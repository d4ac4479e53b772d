/*
 * Binds the info fragment's WebView and version text after the base page bindings.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.webkit.WebView;
import android.widget.TextView;


import hu.meldalio.tvgo.R;

public class CmsInfoFragment_ViewBinding extends CmsBasePageFragment_ViewBinding {
  private CmsInfoFragment target;

  public CmsInfoFragment_ViewBinding(CmsInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave a field null instead of throwing when the layout has no such view.
    target.infoWebView = Utils.findOptionalViewAsType(source, R.id.cms_info_webview, "field 'infoWebView'", WebView.class);
    target.tvVersionCode = Utils.findOptionalViewAsType(source, R.id.cms_info_versioncode, "field 'tvVersionCode'", TextView.class);
  }
}
