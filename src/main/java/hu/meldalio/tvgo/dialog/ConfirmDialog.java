/*
 * Yes/no dialog that sends the user's choice to a ConfirmListener, taken from the target fragment,
 * the host activity, or the public field. Both factories set an empty argument bundle, and
 * createWithTarget also sets the target fragment. onCreateView sets fixed texts from string
 * resources, and each button calls its listener method and then dismisses.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class ConfirmDialog extends BaseNotificationDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onDeny();
    }

    /**
     * Public so a caller can assign it before the view is built. onCreateView replaces it when the
     * target fragment is a ConfirmListener.
     */
    public ConfirmListener listener;

    public static ConfirmDialog create() {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public static ConfirmDialog createWithTarget(Fragment target) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.setTargetFragment(target, 0);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getTargetFragment() takes precedence over getActivity(). A listener set by a caller is replaced when getTargetFragment()
        // implements ConfirmListener, and kept otherwise.
        if (getTargetFragment() != null && getTargetFragment() instanceof ConfirmListener) {
            listener = (ConfirmListener) getTargetFragment();
        }
        // The activity is used only when no listener has been found yet.
        if (listener == null && getActivity() != null && getActivity() instanceof ConfirmListener) {
            listener = (ConfirmListener) getActivity();
        }

        // These fixed texts override any title or msg the base class applied from arguments.
        titleView.setText(R.string.notification_title);
        messageView.setText(R.string.reco_dialog_info);
        confirmButton.setText(R.string.yes);
        confirmButton.setAllCaps(true);
        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no listener, the click does nothing and the dialog stays open. The base
                // configureDialogWindow has also made it non-cancelable.
                if (listener != null) {
                    listener.onConfirm();
                    ConfirmDialog.this.dismiss();
                }
            }
        });

        // The close button becomes the No button. Its listener replaces the cancel listener the
        // base class installed.
        closeButton.setText(R.string.no);
        closeButton.setAllCaps(true);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onDeny();
                    ConfirmDialog.this.dismiss();
                }
            }
        });

        return view;
    }
}
