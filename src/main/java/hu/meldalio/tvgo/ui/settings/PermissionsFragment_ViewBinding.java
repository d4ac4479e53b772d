/*
 * Binds PermissionsFragment's two checkboxes by id and routes saveButton clicks to onSaveClick.
 * The save button has no field on the fragment, so only this class keeps a reference to it. unbind
 * clears the fields and the listener, and throws if called a second time.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class PermissionsFragment_ViewBinding implements Unbinder {
    private PermissionsFragment target;

    private View saveButtonView;

    public PermissionsFragment_ViewBinding(final PermissionsFragment target, View source) {
        this.target = target;

        View view;
        target.recommendations = Utils.findRequiredViewAsType(source, R.id.recommendations, "field 'recommendations'", CheckBox.class);
        target.newsLetter = Utils.findRequiredViewAsType(source, R.id.newsLetter, "field 'newsLetter'", CheckBox.class);
        // The description names only the method, because the view is never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveClick'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recommendations = null;
        target.newsLetter = null;

        // Removing the listener drops the anonymous listener's hold on the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
