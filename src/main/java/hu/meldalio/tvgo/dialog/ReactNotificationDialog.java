/*
 * Notification dialog whose confirm button calls ReactListener.onReact on the target fragment or,
 * failing that, the host activity, and then dismisses. create stores the message, finishOnOk false
 * and an optional result code. Both show overloads use the tag NotificationDialog.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.base.BaseFragment;

public class ReactNotificationDialog extends NotificationDialog {

    public interface ReactListener {
        void onReact();
    }

    public static ReactNotificationDialog create(String msg, Integer reactResultCode) {
        ReactNotificationDialog dialog = new ReactNotificationDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        // A null code leaves the key out of the bundle, so readers must check containsKey.
        if(reactResultCode != null) {
            args.putInt("reactResultCode", reactResultCode);
        }
        args.putBoolean("finishOnOk", false);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * This overload sets target before showing. The other overload sets none, so only getActivity() can
     * react.
     */
    public static void show(String msg, androidx.fragment.app.FragmentManager fragmentManager, BaseFragment target, Integer reactResultCode) {
        // The target is read only when the button is clicked, and it is checked before the
        // activity.
        ReactNotificationDialog notificationDialog = create(msg, reactResultCode);
        notificationDialog.setTargetFragment(target, 0);
        notificationDialog.show(fragmentManager, "NotificationDialog");
    }

    public static void show(String msg, androidx.fragment.app.FragmentManager fragmentManager, Integer reactResultCode) {
        ReactNotificationDialog notificationDialog = create(msg, reactResultCode);
        notificationDialog.show(fragmentManager, "NotificationDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(getArguments() != null && getArguments().containsKey("reactResultCode")) {
            getArguments().getInt("reactResultCode");
        }
        // Replaces the listener the parent class set on the confirm button.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTargetFragment() is checked first, then getActivity(). The dialog is dismissed even when neither is a
                // ReactListener.
                if(getTargetFragment() != null && getTargetFragment() instanceof ReactListener) {
                    ((ReactListener) getTargetFragment()).onReact();
                } else if(getActivity() != null && getActivity() instanceof ReactListener) {
                    ((ReactListener) getActivity()).onReact();
                }
                // Dismisses the Dialog object itself, whether or not a listener was found.
                getDialog().dismiss();
            }
        });

        return view;
    }
}
