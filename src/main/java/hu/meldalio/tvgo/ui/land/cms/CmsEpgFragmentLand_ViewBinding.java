/*
 * Binds the three views the landscape EPG fragment needs, after the parent binding has run.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or of another
 * type, so the layout must contain all three IDs.
 */
package hu.meldalio.tvgo.ui.land.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.HorizontalScrollView;


import hu.zenrovio.android.epgviewer.EPGViewer;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsEpgFragmentBase_ViewBinding;
import hu.meldalio.tvgo.ui.widget.CmsEpgFilter;

public class CmsEpgFragmentLand_ViewBinding extends CmsEpgFragmentBase_ViewBinding {
    private CmsEpgFragmentLand target;
    public CmsEpgFragmentLand_ViewBinding(CmsEpgFragmentLand target, View source) {
        super(target, source);
        this.target = target;
        target.epgViewer = Utils.findRequiredViewAsType(source, R.id.cms_epg_epgviewer, "field 'epgViewer'", EPGViewer.class);
        target.horizontalDayScroller = Utils.findRequiredViewAsType(source, R.id.cms_epg_day_selector_scroller, "field 'horizontalDayScroller'", HorizontalScrollView.class);
        target.epgFilter = Utils.findRequiredViewAsType(source, R.id.epg_filter, "field 'epgFilter'", CmsEpgFilter.class);
    }
}
