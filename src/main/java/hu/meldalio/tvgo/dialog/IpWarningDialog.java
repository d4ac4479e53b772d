/*
 * Close dialog for IP check warnings. When the settings hold extra details info and IpCheckManager
 * says the error code needs it, the dialog also shows a Details button that reports to
 * CloseListener.onDetails. create stores the message, finishOnOk false and the error code. The two
 * show overloads differ only in setting a target fragment, and both use the tag
 * IpWarningExtraDialog.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.util.IpCheckManager;

public class IpWarningDialog extends CloseDialog {

    /**
     * putInt unboxes ipErrorCode, so a null code throws NullPointerException here.
     */
    public static IpWarningDialog create(String msg, Integer ipErrorCode) {
        IpWarningDialog dialog = new IpWarningDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putBoolean("finishOnOk", false);
        args.putInt("ipErrorCode", ipErrorCode);
        dialog.setArguments(args);
        return dialog;
    }

    public static void show(String msg, Integer ipErrorCode, androidx.fragment.app.FragmentManager fragmentManager) {
        IpWarningDialog notificationDialog = create(msg, ipErrorCode);
        notificationDialog.show(fragmentManager, "IpWarningExtraDialog");
    }

    public static void show(String msg, Integer ipErrorCode, androidx.fragment.app.FragmentManager fragmentManager, BaseFragment target) {
        IpWarningDialog notificationDialog = create(msg, ipErrorCode);
        // The target is read only when a button is clicked, and it is checked before the activity.
        notificationDialog.setTargetFragment(target, 0);
        notificationDialog.show(fragmentManager, "IpWarningExtraDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Zero means no code. It is the default when there are no arguments, and it always hides
        // the Details button.
        int ipErrorCode  = 0;
        if(getArguments() != null) {
            ipErrorCode = getArguments().getInt("ipErrorCode");
        }

        // All three must hold: non-empty extraDetailsInfo in the current settings, a nonzero code,
        // and a true result from needExtraDetailsInfoOnException. A code of 0 skips the manager
        // call entirely.
        if(!TextUtils.isEmpty(OTTClientApplication.getCurrentSettings().extraDetailsInfo) &&
                ipErrorCode != 0 && IpCheckManager.needExtraDetailsInfoOnException(ipErrorCode)) {
            this.closeButton.setVisibility(View.VISIBLE);
            this.closeButton.setText(R.string.details);
            this.closeButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Same lookup order as the close action: getTargetFragment() first, then getActivity(). The dialog is
                    // dismissed in every case.
                    if(getTargetFragment() != null && getTargetFragment() instanceof CloseListener) {
                        ((CloseListener) getTargetFragment()).onDetails();
                    } else if(getActivity() != null && getActivity() instanceof CloseListener) {
                        ((CloseListener) getActivity()).onDetails();
                    }
                    getDialog().dismiss();
                }
            });
        } else {
            // Otherwise only the close action inherited from CloseDialog stays visible.
            this.closeButton.setVisibility(View.GONE);
        }


        return view;
    }

}
