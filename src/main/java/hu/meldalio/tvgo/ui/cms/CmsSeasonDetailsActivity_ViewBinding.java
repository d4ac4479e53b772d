/*
 * Adds the two required drop-down views of the season screen to the lookups of the general page
 * binding. A layout without either id fails when bound.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CmsSeasonDetailsActivity_ViewBinding extends CmsGeneralPageActivity_ViewBinding {
  private CmsSeasonDetailsActivity target;

  public CmsSeasonDetailsActivity_ViewBinding(CmsSeasonDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // It has no unbind override, so these two fields are not cleared by this class.
    target.dropDownScroller = Utils.findRequiredViewAsType(source, R.id.cms_page_dropdown_scroller, "field 'dropDownScroller'", ScrollView.class);
    target.dropDownContent = Utils.findRequiredViewAsType(source, R.id.cms_page_dropdown_list, "field 'dropDownContent'", LinearLayout.class);
  }
}
