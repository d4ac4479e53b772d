/*
 * Shows a warning message in a NotificationDialog and reports its close button to a listener. The
 * static factories put the message under "msg" and set finishOnOk to false, so the OK handling
 * inherited from the parent never finishes the activity. onCreateView then replaces that OK
 * handler entirely. On close, the target fragment is told if it implements Listener, otherwise the
 * hosting activity if it does, and the dialog is dismissed in every case.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.tvgo.R;

public class IpWarningDialog extends NotificationDialog {

    /**
     * Callback contract for the host. This class calls only onClose; IpWarningExtraDialog is what
     * calls onDetails.
     */
    public interface Listener {
        void onClose();
        void onDetails();
    }

    public static IpWarningDialog createWarning(String message) {
        IpWarningDialog d = new IpWarningDialog();
        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putBoolean("finishOnOk", false);
        d.setArguments(args);

        return d;
    }

    public static void showWarning(String message, FragmentManager fragmentManager) {
        IpWarningDialog d = createWarning(message);
        d.show(fragmentManager, "NotificationDialog");
    }

    /**
     * The request code 0 is never read here. On click, the target fragment is only looked up again
     * and checked to see whether it is a Listener.
     */
    public static void showWarningWithTarget(String message, FragmentManager fragmentManager, OTTClientFragment target) {
        IpWarningDialog d = createWarning(message);
        d.setTargetFragment(target, 0);
        d.show(fragmentManager, "NotificationDialog");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);

        okButton.setText(R.string.close_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one listener is notified, and the target fragment wins when both it and the
                // activity implement Listener. If neither does, the click just dismisses.
                if (getTargetFragment() != null && getTargetFragment() instanceof Listener) {
                    Listener l = (Listener) getTargetFragment();
                    l.onClose();
                }
                else if(getActivity() != null && getActivity() instanceof Listener) {
                    Listener l = (Listener) getActivity();
                    l.onClose();
                }
                getDialog().dismiss();
            }
        });

        return dialogView;
    }
}
