/*
 * Shows a single-button error dialog for a failed SSO step. The message comes from the arguments
 * or, when it is missing or empty, from a fixed string resource. Pressing OK calls
 * onSsoErrorConfirmed on the host activity and then dismisses.
 */
package hu.meldalio.moziarena.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.SsoErrorHandler;

public class UserFoundInsSsoErrorDialogFragment extends BaseDialog {

    public static UserFoundInsSsoErrorDialogFragment newInstance(String msg) {

        UserFoundInsSsoErrorDialogFragment frag = UserFoundInsSsoErrorDialogFragment.create();

        Bundle args = new Bundle();
        args.putString("sso_msg", msg);

        frag.setArguments(args);
        return frag;
    }

    /**
     * Returns an empty string when there is no context, so setText never receives null.
     */
    public static String getErrorMessage(Context context) {

        if (context != null)
            return context.getString(R.string.user_found_in_sso_error_msg);

        return "";
    }

    public static UserFoundInsSsoErrorDialogFragment create() {

        UserFoundInsSsoErrorDialogFragment frag = new UserFoundInsSsoErrorDialogFragment();

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        titleView.setText(R.string.action_failed);

        String msg = null;

        Bundle args = getArguments();

        if (args != null) {
            msg = args.getString("sso_msg");
        }

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the resource message.
        if (!TextUtils.isEmpty(msg)) {

            infoView.setText(msg);

        } else {

            infoView.setText(getErrorMessage(getActivity()));
        }

        okButton.setText(R.string.alert_dialog_ok);
        // The host activity must implement SsoErrorHandler, or the click throws
        // ClassCastException.
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ((SsoErrorHandler) getActivity()).onSsoErrorConfirmed();

                getDialog().dismiss();

            }
        });

        // With the cancel button hidden, OK is the only button left to close the dialog.
        cancelButton.setVisibility(View.GONE);

        return view;
    }

}
