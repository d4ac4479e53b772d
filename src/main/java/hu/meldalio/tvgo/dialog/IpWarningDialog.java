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

/**
 * CloseDialog that adds a Details button for certain IP error codes.
 */
public class IpWarningDialog extends CloseDialog {

    /**
     * ipErrorCode must not be null, because putInt unboxes it.
     */
    public static IpWarningDialog create(String msg, Integer ipErrorCode) {
        IpWarningDialog dialog = new IpWarningDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putBoolean("finishOnOk", false);
        args.putInt("ipErrorCode", ipErrorCode);
        dialog.g(args);
        return dialog;
    }

    /**
     * Uses the tag "IpWarningExtraDialog", not "NotificationDialog" as the other dialogs do.
     */
    public static void show(String msg, Integer ipErrorCode, androidx.fragment.app.g fragmentManager) {
        IpWarningDialog notificationDialog = create(msg, ipErrorCode);
        notificationDialog.a(fragmentManager, "IpWarningExtraDialog");
    }

    public static void show(String msg, Integer ipErrorCode, androidx.fragment.app.g fragmentManager, BaseFragment target) {
        IpWarningDialog notificationDialog = create(msg, ipErrorCode);
        notificationDialog.a(target, 0);
        notificationDialog.a(fragmentManager, "IpWarningExtraDialog");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);

        // 0 means no code. getInt also returns 0 when the key is absent, so that case hides
        // Details.
        int ipErrorCode  = 0;
        if(l() != null) {
            ipErrorCode = l().getInt("ipErrorCode");
        }

        // Details appears only when extraDetailsInfo is non-empty, the code is non-zero, and
        // IpCheckManager accepts the code. All three must hold.
        if(!TextUtils.isEmpty(OTTClientApplication.getCurrentSettings().extraDetailsInfo) &&
                ipErrorCode != 0 && IpCheckManager.needExtraDetailsInfoOnException(ipErrorCode)) {
            this.closeButton.setVisibility(View.VISIBLE);
            this.closeButton.setText(R.string.details);
            this.closeButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Same lookup order as the close action: n() first, then q(). The dialog is
                    // dismissed in every case.
                    if(n() != null && n() instanceof CloseListener) {
                        ((CloseListener) n()).onDetails();
                    } else if(q() != null && q() instanceof CloseListener) {
                        ((CloseListener) q()).onDetails();
                    }
                    d().dismiss();
                }
            });
        } else {
            this.closeButton.setVisibility(View.GONE);
        }


        return view;
    }

}
