/*
 * Connects a ContentListFragment to its inflated view by looking up the list, header and progress
 * bar by id and casting each one to its field's type. The lookups are required, so a missing or
 * mistyped view fails at bind time. unbind() works once: it drops the target first and then clears
 * those three fields.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.widget.Header;

public class ContentListFragment_ViewBinding implements Unbinder {
    private ContentListFragment target;

    public ContentListFragment_ViewBinding(ContentListFragment target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.contentlistListView, "field 'list'", ExpandableListView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.contentlistHeader, "field 'header'", Header.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.contentListProgress, "field 'progress'", ErrorHandlerProgressBar.class);
    }

    @Override
    public void unbind() {
        ContentListFragment target = this.target;
        // A repeated unbind() fails because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.header = null;
        target.progress = null;
    }
}
