/*
 * Asks for the parental PIN and passes it to a ParentalTestListener, which does the actual check.
 * onCreateView resolves the listener, reads the checkPayment flag and the mode from the arguments,
 * and picks the prompt text. OK dismisses and hands over the typed PIN, the extra button asks for
 * a new-PIN dialog, and cancelling reports onParentalTestCanceled. reset sets the base error flag
 * so that a reopened dialog shows the wrong-PIN state.
 */
package hu.meldalio.moziarena.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import hu.meldalio.moziarena.util.ParentalTestListener;
import hu.meldalio.tvgo.R;

import java.util.Locale;

public class TestParentalPasswordDialog extends BaseInputDialog {

    /**
     * Whether the PIN guards a payment. It is set again from the "checkPayment" argument in each
     * onCreateView and passed on to openNewPinDialog.
     */
    public boolean checkPayment;

    /**
     * The caller can set this before showing the dialog; otherwise onCreateView fills it from the
     * target fragment or the activity.
     */
    public ParentalTestListener testListener;

    @Override
    public void onCancel(DialogInterface dialog) {

        // Runs on back press or an outside touch, because the dialog is made cancelable below.
        if (testListener != null)
            testListener.onParentalTestCanceled();

        super.onCancel(dialog);
    }

    /** Prepares the dialog to be shown again after a wrong PIN: it opens in the error state. */
    public void reset() {
        showError = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        Button other = (Button) view.findViewById(R.id.base_dialog_other);
        other.setText(R.string.forgotten_pin_button_text);
        other.setVisibility(View.VISIBLE);
        view.requestLayout();
        other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This dialog stays open here; the listener decides what to show next.
                if (testListener != null)
                    testListener.openNewPinDialog(checkPayment);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The typed text is read after dismiss, because the input view object still exists
                // at that point.
                hideErrorState();
                dismiss();
                if (testListener != null)
                    testListener.testParentalPass(inputField.getText().toString());

            }
        });

        Bundle args = getArguments();
        if (args != null)
            checkPayment = args.getBoolean("checkPayment");
        else
            checkPayment = false;

        // A preset listener takes priority. A non-null target fragment or activity must implement
        // ParentalTestListener, or the cast throws ClassCastException.
        if (testListener == null)
            testListener = (ParentalTestListener) getTargetFragment();
        if (testListener == null)
            testListener = (ParentalTestListener) getActivity();

        String title = getString(R.string.parental_control);
        // Locale.US keeps the upper-casing independent of the device language.
        titleView.setText(title.toUpperCase(Locale.US));
        int mode = 0; // default (test pass)
        // Any mode other than 0 or 1 keeps the base info text and the upper-cased title.
        if ((args != null) && (args.containsKey("mode")))
            mode = args.getInt("mode", 0);
        if (mode == 0) {
            if (checkPayment) {
                infoView.setText(R.string.ask_pin_to_pay);
            } else {
                infoView.setText(R.string.ask_pin_to_access_content);
            }
        } else if (mode == 1) { // mode==1 changing parental settings
            infoView.setText(R.string.ask_pin_to_change_parental_settings);
            titleView.setText(R.string.save_settings_upper);
        }
        inputField.setHint("PIN k\u00f3d");
        // Brings up a numeric keyboard and masks the digits as they are typed.
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        setCancelable(true);

        return view;
    }
}
