/*
 * Shows a dialog that asks for a numeric PIN and reports the outcome to a ParentalTestListener.
 * onCreateView reads the "checkPayment" and "mode" arguments to pick the message and title,
 * resolves the listener, and wires the link and confirm buttons. Confirming dismisses and hands
 * over the typed text, the link asks for a new-PIN dialog, and cancelling reports
 * onParentalTestCanceled. linkView is only assigned in bindViews, and onCreateView uses it
 * straight after super.onCreateView returns.
 */
package hu.meldalio.tvgo.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ParentalTestListener;

public class ParentalTestDialog extends BaseInputDialog {
    public ParentalTestListener listener;
    public boolean checkPayment;
    private TextView linkView;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_test_parental_pass, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        linkView.setVisibility(View.VISIBLE);
        view.requestLayout();
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // checkPayment is read at click time, so it carries the value set from the
                    // arguments further down in onCreateView, not the field's value at this point.
                    listener.openNewPinDialog(checkPayment);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideError();
                dismiss();
                if (listener != null) {
                    // The text is passed on unchecked, so an empty field sends an empty string.
                    listener.testParentalPass(inputField.getText().toString());
                }
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            checkPayment = args.getBoolean("checkPayment");
        } else {
            checkPayment = false;
        }
        // A listener set directly on the field wins. Otherwise getTargetFragment() is tried, then getActivity(). The cast
        // throws ClassCastException if the result is not a ParentalTestListener.
        if (listener == null) {
            listener = ((ParentalTestListener)getTargetFragment());
        }
        if (listener == null) {
            listener = ((ParentalTestListener)getActivity());
        }
        // Without a "mode" argument the mode is 0. Values other than 0 and 1 leave the message and
        // title untouched.
        int dialogMode = 0;
        if (args != null && args.containsKey("mode")) {
            dialogMode = args.getInt("mode", 0);
        }
        if (dialogMode == 0) {
            messageView.setText(checkPayment ? R.string.ask_pin_to_pay : R.string.ask_pin_to_access_content);
        } else if (dialogMode == 1) {
            messageView.setText(R.string.ask_pin_to_change_parental_settings);
            titleView.setText(R.string.save_settings_upper);
        }
        inputField.setHint("PIN kód");

        // Numeric keyboard with the typed digits masked.
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        setCancelable(true);
        return view;
    }

    @Override
    public void bindViews(View rv) {
        super.bindViews(rv);
        linkView = ((TextView)rv.findViewById(R.id.input_dialog_link));
    }

    public void showError(String message) {
        errorText = message;
        messageLayout.showError(message);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener hears about the cancel before the base class handles it.
        if (listener != null) {
            listener.onParentalTestCanceled();
        }
        super.onCancel(dialog);
    }
}
