/*
 * Shows a notification dialog whose OK button is relabelled as a close button and, when requested,
 * whose second button opens payment settings. The static factories pack the message and flags into
 * the fragment arguments. onCreateView reads the payment flag back and wires both buttons, and
 * each click reports to a SpaNotifyListener before dismissing. The listener is looked up at click
 * time, and the target fragment is preferred over the host activity.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.tvgo.R;

public class SpaNotifyDialog extends NotificationDialog {

    public static void showNotify(String msg, FragmentManager fragmentManager, boolean showPayment) {

        SpaNotifyDialog dialog = createNotify(msg, showPayment);
        dialog.show(fragmentManager, "NotificationDialog");
    }

    /**
     * Works like showNotify, but with the target fragment set, that fragment rather than the
     * activity gets the button callbacks, provided it implements SpaNotifyListener.
     */
    public static void showNotifyWithTarget(String msg, FragmentManager fragmentManager, OTTClientFragment ottClientFragment, boolean showPayment) {

        SpaNotifyDialog dialog = createNotify(msg, showPayment);
        dialog.setTargetFragment(ottClientFragment, 0);
        dialog.show(fragmentManager, "NotificationDialog");
    }

    /**
     * The values go into the arguments bundle rather than fields so they survive the fragment
     * being recreated. finishOnOk is always stored as false here.
     */
    public static SpaNotifyDialog createNotify(String msg, boolean showPayment) {
        SpaNotifyDialog dialog = new SpaNotifyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putBoolean("showPayment", showPayment);
        bundle.putBoolean("finishOnOk", false);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // okButton and cancelButton are used right after this call, so the base class inflation
        // has to come first.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        okButton.setText(R.string.close_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If neither the target fragment nor the activity implements SpaNotifyListener, no
                // one is notified, but the dialog is still dismissed.
                if (getTargetFragment() != null && getTargetFragment() instanceof SpaNotifyListener)
                    ((SpaNotifyListener) getTargetFragment()).onCloseClicked();
                else if (getActivity() != null && getActivity() instanceof SpaNotifyListener)
                    ((SpaNotifyListener) getActivity()).onCloseClicked();

                getDialog().dismiss();

            }
        });

        // Without the showPayment flag, the cancel button is left exactly as the base dialog set
        // it up.
        if (getArguments() != null && getArguments().getBoolean("showPayment")) {

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.notify_payment_settings);
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (getTargetFragment() != null && getTargetFragment() instanceof SpaNotifyListener)
                        ((SpaNotifyListener) getTargetFragment()).onPaymentSettingsClicked();
                    else if (getActivity() != null && getActivity() instanceof SpaNotifyListener)
                        ((SpaNotifyListener) getActivity()).onPaymentSettingsClicked();

                    // Both buttons dismiss after notifying, so the listener runs while the dialog
                    // is still attached.
                    getDialog().dismiss();

                }
            });
        }

        return view;
    }

    public interface SpaNotifyListener {

        public void onPaymentSettingsClicked();

        public void onCloseClicked();
    }
}
