/*
 * Connects the reset-password fragment's fields to views in an inflated layout and routes
 * send-button clicks back into the fragment. The constructor looks up every required view by id,
 * casts it to the field's type and stores it on the fragment. It also installs a debouncing click
 * listener that calls onSendButtonClicked. unbind reverses this by nulling the fields and removing
 * the listener, and it can run only once per binding.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class ResetPassByTokenFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks this binding as used up.
     */
    private ResetPassByTokenFragment target;

    /**
     * Kept only so unbind can remove the click listener it installs.
     */
    private View sendButtonView;

    public ResetPassByTokenFragment_ViewBinding(final ResetPassByTokenFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is missing from the layout or
        // the view has another type; the quoted text names the field in that message.
        target.pass1Box = Utils.findRequiredViewAsType(source, R.id.reset_pass_pass_1_box, "field 'pass1Box'", EditText.class);
        target.pass2Box = Utils.findRequiredViewAsType(source, R.id.reset_pass_pass_2_box, "field 'pass2Box'", EditText.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.reset_pass_message_layout, "field 'messageLayout'", MessageLayout.class);
        target.passCheckIcon = Utils.findRequiredViewAsType(source, R.id.reset_pass_pass_check_icon, "field 'passCheckIcon'", ImageView.class);
        target.showPassCheckBox = Utils.findRequiredViewAsType(source, R.id.reset_pass_show_pass_checkbox, "field 'showPassCheckBox'", CheckBox.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.reset_pass_info_text, "field 'infoText'", TextView.class);
        // The send button is looked up once, cast for the field, and the same view also receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.reset_pass_send_button, "field 'sendButton' and method 'onSendButtonClicked'");
        target.sendButton = Utils.castView(view, R.id.reset_pass_send_button, "field 'sendButton'", Button.class);
        sendButtonView = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been handled, so a double tap does not submit the reset twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSendButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassByTokenFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pass1Box = null;
        target.pass2Box = null;
        target.messageLayout = null;
        target.passCheckIcon = null;
        target.showPassCheckBox = null;
        target.infoText = null;
        target.sendButton = null;

        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbinding.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
