/*
 * Connects ChangePasswordFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the matching fragment field, and wires the save button to onSaveClick.
 * unbind reverses this, nulling the fields and detaching the click listener so the fragment stops
 * referring to views of a discarded layout.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    private ChangePasswordFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View saveButtonView;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws with the given description if the id is
        // missing from the layout or the view has another type.
        target.changePasswordMessage = Utils.findRequiredViewAsType(source, R.id.changePasswordMessage, "field 'changePasswordMessage'", MessageLayout.class);
        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'oldPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
        target.repeatPassword = Utils.findRequiredViewAsType(source, R.id.repeatPassword, "field 'repeatPassword'", EditText.class);
        target.passCheckIcon = Utils.findRequiredViewAsType(source, R.id.changepass_pass_check_icon, "field 'passCheckIcon'", ImageView.class);
        target.showPassCheckbox = Utils.findRequiredViewAsType(source, R.id.changepass_show_pass_checkbox, "field 'showPassCheckbox'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveClick'");
        saveButtonView = view;
        // DebouncingOnClickListener swallows clicks that arrive in quick succession, so a double
        // tap calls onSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveClick();
            }
        });
    }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordMessage = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.repeatPassword = null;
    target.passCheckIcon = null;
    target.showPassCheckbox = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
