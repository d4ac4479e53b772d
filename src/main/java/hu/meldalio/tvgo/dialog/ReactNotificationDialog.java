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

    /**
     * reactResultCode is stored only when non-null. finishOnOk is always false.
     */
    public static ReactNotificationDialog create(String msg, Integer reactResultCode) {
        ReactNotificationDialog dialog = new ReactNotificationDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        if(reactResultCode != null) {
            args.putInt("reactResultCode", reactResultCode);
        }
        args.putBoolean("finishOnOk", false);
        dialog.g(args);
        return dialog;
    }

    /**
     * This overload sets target before showing. The other overload sets none, so only q() can
     * react.
     */
    public static void show(String msg, androidx.fragment.app.g fragmentManager, BaseFragment target, Integer reactResultCode) {
        ReactNotificationDialog notificationDialog = create(msg, reactResultCode);
        notificationDialog.a(target, 0);
        notificationDialog.a(fragmentManager, "NotificationDialog");
    }

    public static void show(String msg, androidx.fragment.app.g fragmentManager, Integer reactResultCode) {
        ReactNotificationDialog notificationDialog = create(msg, reactResultCode);
        notificationDialog.a(fragmentManager, "NotificationDialog");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);

        if(l() != null && l().containsKey("reactResultCode")) {
            l().getInt("reactResultCode");
        }
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n() is checked first, then q(). The dialog is dismissed even when neither is a
                // ReactListener.
                if(n() != null && n() instanceof ReactListener) {
                    ((ReactListener) n()).onReact();
                } else if(q() != null && q() instanceof ReactListener) {
                    ((ReactListener) q()).onReact();
                }
                d().dismiss();
            }
        });

        return view;
    }
}
