/*
 * Shows a warning with a single OK button, using an optional title and message from the arguments
 * with string-resource fallbacks. On view creation it picks a WarnListener: the target fragment if
 * it implements the interface, otherwise the activity if it does. OK dismisses the dialog, then
 * notifies the listener, or finishes the activity when no listener was found, so confirming always
 * leaves the dialog.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

/**
 * Alert, if the device is rooted.
 */
public class RootedDeviceWarnDialogFragment extends BaseDialog {

    /**
     * A value set from outside survives onCreateView unless the target fragment implements
     * WarnListener, which replaces it. The activity is only used when the field is still null.
     */
    public RootedDeviceWarnDialogFragment.WarnListener listener;

    /**
     * Create dialog containing the string.
     *
     * @param message The message string to show in dialog body.
     *
     * @return The new dialog instance.
     */
    public static RootedDeviceWarnDialogFragment newInstance(String title, String message) {
        RootedDeviceWarnDialogFragment f = new RootedDeviceWarnDialogFragment();

        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putString("title", title);
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (getTargetFragment() != null && getTargetFragment() instanceof RootedDeviceWarnDialogFragment.WarnListener) {
            listener = (RootedDeviceWarnDialogFragment.WarnListener) getTargetFragment();
        }

        if (listener == null && getActivity() instanceof RootedDeviceWarnDialogFragment.WarnListener) {
            listener = (RootedDeviceWarnDialogFragment.WarnListener) getActivity();
        }

        Bundle bundle = getArguments();

        if (bundle.containsKey("title") && !TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setText(bundle.getString("title"));
        } else {
            // A null or empty "title" argument falls back to the warning string resource; a
            // missing "msg" falls back to the security exception text below.
            titleView.setText(getString(R.string.warning));
        }

        if (bundle.containsKey("msg") && !TextUtils.isEmpty(bundle.getString("msg"))) {
            infoView.setText(bundle.getString("msg"));
        } else {
            infoView.setText(R.string.player_security_exception);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback or finish, so either path starts
                // from a closed dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirmed();
                } else {
                    getActivity().finish();
                }
            }
        });

        // Without the cancel button, the only way out through the buttons is OK.
        cancelButton.setVisibility(View.GONE);

        return rootView;
    }

    public interface WarnListener {
        void onConfirmed();
    }
}
