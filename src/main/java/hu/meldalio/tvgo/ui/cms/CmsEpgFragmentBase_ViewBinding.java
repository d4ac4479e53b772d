/*
 * Binds the EPG fragment's day selector views after the parent binding. The scroller is required,
 * while the day list is optional and stays null when absent, although buildDaySelector and
 * updateDaySelectors use it.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.LinearLayout;


import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.BasePagerFragment_ViewBinding;

public class CmsEpgFragmentBase_ViewBinding extends BasePagerFragment_ViewBinding {
    private CmsEpgFragmentBase target;


    public CmsEpgFragmentBase_ViewBinding(CmsEpgFragmentBase target, View source) {
        super(target, source);

        this.target = target;

        target.daySelectorScroller = Utils.findRequiredView(source, R.id.cms_epg_day_selector_scroller, "field 'daySelectorScroller'");
        target.daySelectorList = Utils.findOptionalViewAsType(source, R.id.cms_epg_day_selector_list, "field 'daySelectorList'", LinearLayout.class);
    }
}
