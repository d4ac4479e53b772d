/*
 * Confirmation dialog for cancelling a subscription. create stores the title and message as
 * arguments, and onCreateView shows them, falling back to fixed texts when either is missing or
 * empty. Confirming calls refreshPackageStatus on the target fragment and then dismisses the
 * dialog.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.ui.SubscriptionsFragment;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class CancelSubscriptionDialog extends BaseNotificationDialog {

    public static CancelSubscriptionDialog create(String title, String msg) {
        CancelSubscriptionDialog dialog = new CancelSubscriptionDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() is dereferenced without a null check. create always sets a bundle, so
        // dialogs built through it have one.
        Bundle args = getArguments();
        if (args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
            titleView.setText(args.getString("title"));
        } else {
            titleView.setText("Lemondás");
        }
        if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
            messageView.setText(args.getString("msg"));
        } else {
            messageView.setText("Lemondod?");
        }

        // The target fragment must be a SubscriptionsFragment set by the caller, because create
        // sets no target.
        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((SubscriptionsFragment) CancelSubscriptionDialog.this.getTargetFragment()).refreshPackageStatus();
                CancelSubscriptionDialog.this.dismiss();
            }
        });
        // This fixed label replaces whatever text the base layout gave the confirm button.
        confirmButton.setText("Lemondom");

        return view;
    }
}
