package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.LoginRegisterFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ClickListener;

/**
 * Alert dialog for pending user login.
 */
public class PendingUserLoginAlertDialogFragment extends AlertDialogFragment {

    /**
     * Create new Alert dialog instance.
     *
     * @param title Title string.
     * @param message Message string.
     * @param showNegativeButton Whether the negative button is shown.
     * @return PendingUserLoginAlertDialogFragment instance.
     */
    public static PendingUserLoginAlertDialogFragment newInstance(String title, String message, boolean showNegativeButton) {
        // Delegates with a null dialog title, so the "title" argument is stored as null.
        return newInstanceWithTitle(title, message, showNegativeButton, null);
    }

    /**
     * Create new Alert dialog instance.
     *
     * @param title Title string.
     * @param message Message string.
     * @param showNegativeButton Whether the negative button is shown.
     * @param dialogTitle Stored under the "title" argument.
     * @return PendingUserLoginAlertDialogFragment instance.
     */
    public static PendingUserLoginAlertDialogFragment newInstanceWithTitle(String title, String message,
            boolean showNegativeButton, String dialogTitle) {
        PendingUserLoginAlertDialogFragment f = new PendingUserLoginAlertDialogFragment();

        // "title" is put after createArguments, so it overwrites any value that method stored
        // under the same key.
        Bundle args = createArguments(title, message, showNegativeButton);
        args.putString("title", dialogTitle);
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // This replaces whatever OK listener the superclass set, so OK only closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // The negative button is reused as a resend button. Its visibility is not changed here.
        cancelButton.setText(R.string.resend);
        cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                // Resending needs a LoginRegisterFragment target; the instanceof check also rules
                // out null. With any other target the click does nothing and the dialog stays
                // open.
                if (getTargetFragment() != null && getTargetFragment() instanceof LoginRegisterFragment) {
                    ((LoginRegisterFragment) getTargetFragment()).resendEmailToken();
                }
            }
        });

        return rootView;
    }
}
