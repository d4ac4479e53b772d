/*
 * Wires the two views of CmsEpgFragmentMobile after the base binding: it finds each required view,
 * casts it into the fragment field and routes its clicks to onDaySelectorClicked or
 * onNowButtonClicked.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.CmsEpgDaySelectorItem;

public class CmsEpgFragmentMobile_ViewBinding extends CmsEpgFragmentBase_ViewBinding {
  private CmsEpgFragmentMobile target;

  private View viewDaySelectorTitle;

  private View viewNowButton;

  public CmsEpgFragmentMobile_ViewBinding(final CmsEpgFragmentMobile target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.cms_epg_day_selector_title, "field 'daySelectorTitle' and method 'onDaySelectorClicked'");
    target.daySelectorTitle = Utils.castView(view, R.id.cms_epg_day_selector_title, "field 'daySelectorTitle'", CmsEpgDaySelectorItem.class);
    viewDaySelectorTitle = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDaySelectorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cms_epg_now_button, "field 'nowButton' and method 'onNowButtonClicked'");
    target.nowButton = Utils.castView(view, R.id.cms_epg_now_button, "field 'nowButton'", TextView.class);
    viewNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNowButtonClicked();
      }
    });
  }
}
