/*
 * Connects DeleteRegistrationFragment to its layout by storing the info text view and routing
 * delete-button clicks to onDeleteClick through a debouncing listener; unbind clears both again.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class DeleteRegistrationFragment_ViewBinding implements Unbinder {
    private DeleteRegistrationFragment target;

    /**
     * Kept so unbind can detach the listener.
     */
    private View deleteButtonView;

    public DeleteRegistrationFragment_ViewBinding(final DeleteRegistrationFragment target, View source) {
        this.target = target;

        target.deleteRegistrationInfo = Utils.findRequiredViewAsType(source, R.id.deleteRegistrationInfo, "field 'deleteRegistrationInfo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.deleteButton, "method 'onDeleteClick'");
        deleteButtonView = view;
        // Rapid repeated taps open the confirmation dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteClick();
            }
        });
    }

  @Override
  public void unbind() {
    DeleteRegistrationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteRegistrationInfo = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
