/*
 * Binds the search progress bar of SearchCmsActivity from the inflated view after the parent
 * binding has run; a missing id or a wrong view type makes the lookup fail.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.ProgressBar;

import hu.meldalio.tvgo.R;

public class SearchCmsActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
    private SearchCmsActivity target;

    public SearchCmsActivity_ViewBinding(SearchCmsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
