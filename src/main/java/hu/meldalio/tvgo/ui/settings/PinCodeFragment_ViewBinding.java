/*
 * Attaches PinCodeFragment's seven view fields by id and wires two click targets: forgottenButton
 * to onForgottenClick, and saveButton, which has no field on the fragment, to onSaveClick. Every
 * lookup is required, so a layout lacking one of these ids, or holding the wrong view type, fails
 * at bind time. Both clickable views are held here so unbind can remove their listeners after it
 * clears the fragment's fields. unbind works once and throws on any later call.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class PinCodeFragment_ViewBinding implements Unbinder {
    private PinCodeFragment target;

    /**
     * Same view object as the fragment's forgottenButton, kept so its listener can be removed
     * after that field is nulled.
     */
    private View forgottenButtonView;
    /**
     * The only reference to the save button, since the fragment has no field for it.
     */
    private View saveButtonView;

    public PinCodeFragment_ViewBinding(final PinCodeFragment target, View source) {
        this.target = target;

        View view;
        target.parentalPinMessage = Utils.findRequiredViewAsType(source, R.id.parentalPinMessage, "field 'parentalPinMessage'", MessageLayout.class);
        target.parentalPinTitle = Utils.findRequiredViewAsType(source, R.id.parentalPinTitle, "field 'parentalPinTitle'", TextView.class);
        target.oldPinHint = Utils.findRequiredViewAsType(source, R.id.oldPinHint, "field 'oldPinHint'", TextView.class);
        target.oldPin = Utils.findRequiredViewAsType(source, R.id.oldPin, "field 'oldPin'", EditText.class);
        target.newPin = Utils.findRequiredViewAsType(source, R.id.newPin, "field 'newPin'", EditText.class);
        target.repeatPin = Utils.findRequiredViewAsType(source, R.id.repeatPin, "field 'repeatPin'", EditText.class);
        // A single lookup serves both as the fragment field and as the click target, so the
        // description names both.
        view = Utils.findRequiredView(source, R.id.forgottenButton, "field 'forgottenButton' and method 'onForgottenClick'");
        target.forgottenButton = Utils.castView(view, R.id.forgottenButton, "field 'forgottenButton'", Button.class);
        forgottenButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgottenClick();
            }
        });
        // The local view variable is reused for the save button once the forgotten listener is in
        // place.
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
        PinCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentalPinMessage = null;
        target.parentalPinTitle = null;
        target.oldPinHint = null;
        target.oldPin = null;
        target.newPin = null;
        target.repeatPin = null;
        target.forgottenButton = null;

        // Both listeners are removed so the anonymous listeners no longer reference the fragment.
        forgottenButtonView.setOnClickListener(null);
        forgottenButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
