/*
 * Binds the silent-registration fragment's checkboxes, register button and message area from its
 * layout, and wires two buttons to the fragment's methods. The register button calls silentLogin
 * and the cancel button calls cancelLogin, both through debouncing listeners. unbind nulls every
 * bound field, removes both listeners and throws if it is called again.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class SilentRegistrationLoginFragment_ViewBinding implements Unbinder {
    private SilentRegistrationLoginFragment target;

    /**
     * Both button views are kept only so unbind can detach their listeners.
     */
    private View regButtonView;
    private View cancelButtonView;

    public SilentRegistrationLoginFragment_ViewBinding(final SilentRegistrationLoginFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.mCbReco = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_reco, "field 'mCbReco'", CheckBox.class);
        target.mCbNewsLetter = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_newletter, "field 'mCbNewsLetter'", CheckBox.class);
        target.eulaAccepted = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_eula, "field 'eulaAccepted'", CheckBox.class);
        target.gdprAccepted = Utils.findRequiredViewAsType(source, R.id.reg_checkbox_gdpr, "field 'gdprAccepted'", CheckBox.class);
        // The register button is both stored as a field and given the click listener, so it is
        // found once and cast separately.
        view = Utils.findRequiredView(source, R.id.login_silent_reg_ok_button, "field 'regButton' and method 'silentLogin'");
        target.regButton = Utils.castView(view, R.id.login_silent_reg_ok_button, "field 'regButton'", Button.class);
        regButtonView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so the login is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.silentLogin();
            }
        });
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.login_silent_reg_message_layout, "field 'messageLayout'", MessageLayout.class);
        // The cancel button has no field on the fragment; only its view is kept, for removing the
        // listener later.
        view = Utils.findRequiredView(source, R.id.login_silent_reg_cancel_button, "method 'cancelLogin'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancelLogin();
            }
        });
    }

    @Override
    public void unbind() {
        SilentRegistrationLoginFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbReco = null;
        target.mCbNewsLetter = null;
        target.eulaAccepted = null;
        target.gdprAccepted = null;
        target.regButton = null;
        target.messageLayout = null;

        // Detaching both listeners means neither button keeps a reference to the fragment.
        regButtonView.setOnClickListener(null);
        regButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
