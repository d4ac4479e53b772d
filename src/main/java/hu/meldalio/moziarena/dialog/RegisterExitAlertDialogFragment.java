package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

/**
 * Alert dialog for Registration which can be canceled.
 */
public class RegisterExitAlertDialogFragment extends AlertDialogFragment {

    /**
     * Create new Alert dialog instance.
     *
     * @param title Title string.
     * @param message Message string.
     * @param showNegativeButton Set true for OK Cancel (no action) or false for OK button.
     * @return RegisterExitAlertDialogFragment instance.
     */
    public static RegisterExitAlertDialogFragment newInstance(String title, String message, boolean showNegativeButton, String dialogTitle) {
        // Same as newInstanceWithTitle. dialogTitle ends up under the "title" argument.
        return RegisterExitAlertDialogFragment.newInstanceWithTitle(title, message, showNegativeButton, dialogTitle);
    }

    /**
     * Create new Alert dialog instance.
     *
     * @param title Title string.
     * @param message Message string.
     * @param showNegativeButton Set true for OK Cancel (no action) or false for OK button.
     * @return RegisterExitAlertDialogFragment instance.
     */
    public static RegisterExitAlertDialogFragment newInstanceWithTitle(String title, String message,
            boolean showNegativeButton, String dialogTitle) {
        RegisterExitAlertDialogFragment f = new RegisterExitAlertDialogFragment();

        Bundle args = createArguments(title, message, showNegativeButton);
        // Put after createArguments, so it overwrites any "title" value stored there.
        args.putString("title", dialogTitle);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        okButton.setText(R.string.exit);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit finishes the hosting activity, not only the dialog.
                getActivity().finish();
            }
        });

        // This flag is inherited. When it is false the cancel button is hidden, so Exit is the
        // only choice.
        if (showNegativeButton) {
            cancelButton.setText(R.string.alert_dialog_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialog().dismiss();
                }
            });
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        return rootView;
    }
}
