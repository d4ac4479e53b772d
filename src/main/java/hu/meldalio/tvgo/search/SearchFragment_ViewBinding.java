/*
 * Binds the three views that SearchFragment marks with @BindView. The constructor looks each one
 * up by id in the inflated view and casts it, failing if any is missing. unbind clears those
 * fields and drops the target, so a second call does nothing.
 */
package hu.meldalio.tvgo.search;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.widget.Header;

public class SearchFragment_ViewBinding implements Unbinder {

    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.resultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'resultList'", ListView.class);
        target.searchResultCount = Utils.findRequiredViewAsType(source, R.id.search_result_count, "field 'searchResultCount'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.search_header, "field 'header'", Header.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) return;
        this.target = null;

        target.resultList = null;
        target.searchResultCount = null;
        target.header = null;
    }
}
