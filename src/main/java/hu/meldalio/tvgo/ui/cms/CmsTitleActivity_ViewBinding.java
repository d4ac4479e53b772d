/*
 * Binds the toolbar, filter panel and search views for CMS title screens. Only the toolbar is
 * required. The other views may be missing and are then left null, which is why the activity
 * checks them before use.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity_ViewBinding;
import hu.meldalio.tvgo.ui.widget.AppToolbar;
import hu.meldalio.tvgo.ui.widget.filter.FilterView;

public class CmsTitleActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private CmsTitleActivity target;

    public CmsTitleActivity_ViewBinding(CmsTitleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.filterView = Utils.findOptionalViewAsType(source, R.id.cms_filter_view, "field 'filterView'", FilterView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.cms_page_toolbar, "field 'toolbar'", AppToolbar.class);
        // These two use plain findViewById with no type check, and they become null when the
        // layout has no such id.
        target.searchLayer = source.findViewById(R.id.searchLayer);
        target.searchButton = source.findViewById(R.id.searchButton);
        target.queryText = Utils.findOptionalViewAsType(source, R.id.queryText, "field 'queryText'", EditText.class);
    }
}
