/*
 * Binds the optional detail scroller after the base page bindings.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.ScrollView;


import hu.meldalio.tvgo.R;

public class CmsItemDetailsFragment_ViewBinding extends CmsBasePageFragment_ViewBinding {
  private CmsItemDetailsFragment target;

  public CmsItemDetailsFragment_ViewBinding(CmsItemDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Left null when the layout lacks the scroller; loadPage checks for null before scrolling.
    target.pageScroller = Utils.findOptionalViewAsType(source, R.id.cms_content_detail_scroller, "field 'pageScroller'", ScrollView.class);
  }
}
