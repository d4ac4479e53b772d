/*
 * Form screen for a password reset. onCreateView binds the views and prefills the e-mail from the
 * arguments only on a fresh start. The send button checks the trimmed address before starting
 * PasswordResetCommand with the fragment's receiver. The answer arrives in handleCommandResult or
 * showCommandError, and both first close the progress dialog opened on send.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import hu.meldalio.moziarena.regportal.command.PasswordResetCommand;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

/**
 * Asks the registration portal to send a password reset e-mail to the given address (the
 * "email" argument fills the field in). The result replaces the form with the portal's answer.
 */
public class ForgottenPasswordFragment extends DynamicClientFragment {

    private Header header;
    private EditText emailInput;
    private TextView emailError;
    private TextView resultText;
    private Button sendButton;

    @Override
    public String getFragmentName() {
        return "ForgottenPasswordFragment";
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.forgotten_password_fragment, container, false);
        header = (Header) rootView.findViewById(R.id.forgotten_pass_header);
        emailInput = (EditText) rootView.findViewById(R.id.forgotten_pass_email);
        emailError = (TextView) rootView.findViewById(R.id.forgotten_pass_email_error);
        resultText = (TextView) rootView.findViewById(R.id.forgotten_pass_result);
        sendButton = (Button) rootView.findViewById(R.id.forgotten_pass_send_button);
        header.setTitle(R.string.forgotten_password_title);

        Bundle args = getArguments();
        // The savedInstanceState == null check keeps a recreated view from overwriting what the
        // user typed with the argument's address.
        if (args != null && savedInstanceState == null) {
            emailInput.setText(args.getString("email"));
        }
        sendButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // The address is trimmed, so one made only of spaces counts as empty and shows the
                // required-field error without sending anything.
                String email = emailInput.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    emailError.setText(R.string.contact_email_required);
                    emailError.setVisibility(View.VISIBLE);
                    return;
                }
                // Hides the error left by an earlier empty attempt before the request starts.
                emailError.setVisibility(View.GONE);
                showProgressDialog();
                PasswordResetCommand.reset(receiver, getActivity(), email);
            }
        });
        return rootView;
    }

    @Override
    public void handleCommandResult(int resultCode, Bundle data) {
        hideProgressDialog();
        // Only the reset command's result swaps the form for the sent message; any other command
        // result just closes the dialog.
        if (PasswordResetCommand.TAG.equals(data.getString("command"))) {
            resultText.setText(R.string.forgotten_password_sent);
            resultText.setVisibility(View.VISIBLE);
            // Hiding the button stops a second reset from being sent from this screen.
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommandError(int error, Bundle data) {
        hideProgressDialog();
        // The send button stays visible on an error, so the user can try again.
        resultText.setText(buildErrorMessage(getActivity(), error, data));
        resultText.setVisibility(View.VISIBLE);
    }
}
