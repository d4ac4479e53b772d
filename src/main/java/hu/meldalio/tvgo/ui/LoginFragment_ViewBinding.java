/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and attaches click listeners that call openRegistration,
 * startLogin and onForgottenPassClicked. The views carrying listeners are kept here so unbind can
 * detach them. unbind clears the fragment's fields and those listeners, and it may be called only
 * once.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class LoginFragment_ViewBinding implements Unbinder {
	private LoginFragment target;

	private View regButtonView;
	private View loginButtonView;
	private View forgotPassView;

	public LoginFragment_ViewBinding(final LoginFragment target, View source) {
		this.target = target;

		View view;
		// Each findRequired call throws when the id is absent from the layout or the view has
		// another type. The quoted text names the field or method in that message.
		target.usernameBox = Utils.findRequiredViewAsType(source, R.id.login_email_box, "field 'usernameBox'", EditText.class);
		target.passBox = Utils.findRequiredViewAsType(source, R.id.login_pass_box, "field 'passBox'", EditText.class);
		target.messageLayout = Utils.findRequiredViewAsType(source, R.id.login_message_layout, "field 'messageLayout'", MessageLayout.class);
		view = Utils.findRequiredView(source, R.id.login_reg_button, "field 'regButton' and method 'openRegistration'");
		target.regButton = Utils.castView(view, R.id.login_reg_button, "field 'regButton'", Button.class);
		regButtonView = view;
		// DebouncingOnClickListener drops clicks that follow too quickly after one already
		// handled, so a double tap opens registration once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.openRegistration();
			}
		});
		view = Utils.findRequiredView(source, R.id.login_login_button, "field 'loginButton' and method 'startLogin'");
		target.loginButton = Utils.castView(view, R.id.login_login_button, "field 'loginButton'", Button.class);
		loginButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.startLogin();
			}
		});
		// The forgot-password text has a click handler but no field in the fragment, so only its
		// listener is kept.
		view = Utils.findRequiredView(source, R.id.login_forgot_pass_text, "method 'onForgottenPassClicked'");
		forgotPassView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onForgottenPassClicked();
			}
		});
	}

	@Override
	public void unbind() {
		LoginFragment target = this.target;
		// A second call throws, since target is set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.usernameBox = null;
		target.passBox = null;
		target.messageLayout = null;
		target.regButton = null;
		target.loginButton = null;

		// Removing the listeners stops the views from keeping the fragment reachable after
		// unbinding.
		regButtonView.setOnClickListener(null);
		regButtonView = null;
		loginButtonView.setOnClickListener(null);
		loginButtonView = null;
		forgotPassView.setOnClickListener(null);
		forgotPassView = null;
	}
}
