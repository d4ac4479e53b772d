/*
 * Shows a notification with a single OK button whose effect depends on finishOnOk from the
 * arguments. Without it, OK just dismisses. With it, OK either asks the target
 * DynamicClientFragment's navigator to close or, when there is no such target, dismisses and
 * finishes the activity. showWithTarget always sets finishOnOk, while newDialogNoFinish and
 * showDialog clear it. Subclasses call this onCreateView first and then replace the OK handler or
 * the cancel button.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.DynamicClientFragment;
import hu.meldalio.tvgo.R;

public class NotificationDialog extends BaseDialog {

    public static NotificationDialog newInstance(String message, boolean finishOnOk) {
        NotificationDialog dlg = new NotificationDialog();

        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putBoolean("finishOnOk", finishOnOk);

        dlg.setArguments(args);

        return dlg;
    }

    /**
     * finishOnOk is true here, so OK goes to the target's navigator.onCloseRequested().
     */
    public static void showWithTarget(String body, FragmentManager fragmentManager, DynamicClientFragment target) {
        NotificationDialog d = newInstance(body, true);
        d.setTargetFragment(target, 0);
        d.show(fragmentManager, "NotificationDialog");
    }

    public static NotificationDialog newDialogNoFinish(String message) {
        return newInstance(message, false);
    }

    public static void showDialog(String message, FragmentManager fragmentManager) {
        NotificationDialog dlg = newDialogNoFinish(message);
        dlg.show(fragmentManager, "NotificationDialog");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        titleView.setText(R.string.notification_title);
        Bundle args = getArguments();

        // With no "msg" key a fixed success text is shown instead. A key that is present is used
        // as is, even if its value is null.
        if(args != null && args.containsKey("msg")) {
            infoView.setText(args.getString("msg"));
        }
        else {
            infoView.setText("Sikeres módosítás!");
        }

        // Without the key, the inherited finishOnOk field keeps whatever value it already had.
        if(args != null && args.containsKey("finishOnOk")) {
            finishOnOk = args.getBoolean("finishOnOk");
        }

        cancelButton.setVisibility(View.GONE);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (finishOnOk) {
                    Fragment targetFragment = getTargetFragment();
                    if (targetFragment != null && targetFragment instanceof DynamicClientFragment) {
                        DynamicClientFragment t = (DynamicClientFragment) targetFragment;
                        // After the navigator is asked to close, execution falls through to the
                        // dismiss below.
                        t.navigator.onCloseRequested();
                    } else {
                        getDialog().dismiss();
                        if (getActivity() != null)
                            getActivity().finish();
                        // Returns early so the dialog is not dismissed a second time after the
                        // activity is told to finish.
                        return;
                    }
                }

                getDialog().dismiss();
            }

        });

        return v;
    }


}
