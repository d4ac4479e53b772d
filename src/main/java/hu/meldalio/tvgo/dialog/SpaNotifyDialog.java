/*
 * Shows a notification with a close button and, when asked, a second button leading to payment
 * settings. It is built through newInstance from a Bundle holding "msg", "showPayment" and
 * "finishOnOk". Each click calls onOk or onPaymentSettings on the target fragment if that
 * implements SpaNotifyListener, otherwise on the activity if it does, and then dismisses the
 * dialog.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;

public class SpaNotifyDialog extends NotificationDialog {

    /**
     * Implemented by the target fragment or the host activity to hear which button was pressed.
     */
    public interface SpaNotifyListener {
        void onOk();
        void onPaymentSettings();
    }

    /**
     * This differs from the overload below only in the extra setTargetFragment(targetFragment, 0) call before
     * showing.
     */
    public static void show(String message, FragmentManager fragmentManager, BaseFragment targetFragment, boolean showPaymentButton) {
        SpaNotifyDialog dialog = SpaNotifyDialog.newInstance(message, showPaymentButton);
        dialog.setTargetFragment(targetFragment, 0);
        dialog.show(fragmentManager, "SpaNotifyDialog");
    }

    /**
     * With no target fragment, button clicks can only reach the activity as listener.
     */
    public static void show(String message, FragmentManager fragmentManager, boolean showPaymentButton) {
        SpaNotifyDialog dialog = SpaNotifyDialog.newInstance(message, showPaymentButton);
        dialog.show(fragmentManager, "SpaNotifyDialog");
    }

    public static SpaNotifyDialog newInstance(String message, boolean showPaymentButton) {
        SpaNotifyDialog f = new SpaNotifyDialog();

        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putBoolean("showPayment", showPaymentButton);

        // Every instance built here sets "finishOnOk" to false.
        args.putBoolean("finishOnOk", false);

        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The base confirm button is relabelled and becomes the button that reports onOk.
        confirmButton.setText(R.string.close_dialog);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTargetFragment() is tried first and getActivity() only as a fallback. If neither is a
                // SpaNotifyListener, the click just dismisses.
                if (getTargetFragment() != null && getTargetFragment() instanceof SpaNotifyListener) {
                    ((SpaNotifyListener)getTargetFragment()).onOk();
                } else if (getActivity() != null && getActivity() instanceof SpaNotifyListener) {
                    ((SpaNotifyListener)getActivity()).onOk();
                }
                // Dismissal happens even when no listener was found.
                getDialog().dismiss();
            }
        });

        Bundle args = getArguments();
        // A missing Bundle or a false "showPayment" leaves closeButton as the base dialog set it
        // up.
        if (args != null && args.getBoolean("showPayment")) {

            // The base closeButton is reused as the payment settings button, with new text and
            // click handling.
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText(R.string.notify_payment_settings);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getTargetFragment() != null && getTargetFragment() instanceof SpaNotifyListener) {
                        ((SpaNotifyListener)getTargetFragment()).onPaymentSettings();
                    } else if (getActivity() != null && getActivity() instanceof SpaNotifyListener) {
                        ((SpaNotifyListener)getActivity()).onPaymentSettings();
                    }
                    getDialog().dismiss();
                }
            });

        }

        return v;
    }

}
