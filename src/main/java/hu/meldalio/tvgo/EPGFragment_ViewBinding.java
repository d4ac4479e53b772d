/*
 * ButterKnife binding for EPGFragment, built on the binding for ContentListFragment. The
 * superclass binds its fields first, then the guide viewer, header, progress bar, popup layouts
 * and recommendation container are looked up and assigned.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import hu.zenrovio.android.epgviewer.EPGViewer;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.widget.Header;

public class EPGFragment_ViewBinding extends ContentListFragment_ViewBinding {
  private EPGFragment target;

  public EPGFragment_ViewBinding(EPGFragment target, View source) {
    super(target, source);

    this.target = target;

    target.epg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ePGViewer1, "field 'epg'", EPGViewer.class);
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_header, "field 'header'", Header.class);
    target.progress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_progress, "field 'progress'", ErrorHandlerProgressBar.class);
    target.popupLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epgPopUpLayout, "field 'popupLayout'", FrameLayout.class);
    // Bound as a plain View without a type check, unlike the other fields, which must match their
    // declared class.
    target.popupLayoutContent = butterknife.internal.Utils.findRequiredView(source, R.id.epgPopUpLayoutContent, "field 'popupLayoutContent'");
    target.recoScrollerContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.epg_reco_scroller_content, "field 'recoScrollerContent'", LinearLayout.class);
  }
}
