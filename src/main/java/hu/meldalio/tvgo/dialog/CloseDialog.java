/*
 * Notification dialog whose confirm button reads as close. It reports the click through
 * CloseListener to the target fragment or, failing that, the host activity, and then dismisses.
 * CloseListener also declares onDetails, which IpWarningDialog calls from its details button.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

public class CloseDialog extends NotificationDialog {

    public interface CloseListener {
        void onClose();
        void onDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Replaces the text and listener the parent set on the confirm button.
        this.confirmButton.setText(R.string.close_dialog);

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTargetFragment() takes precedence over getActivity(). With neither a CloseListener, the click only
                // dismisses.
                if(getTargetFragment() != null && getTargetFragment() instanceof CloseListener) {
                    ((CloseListener) getTargetFragment()).onClose();
                } else if(getActivity() != null && getActivity() instanceof CloseListener) {
                    ((CloseListener) getActivity()).onClose();
                }
                // Dismisses the Dialog object itself, after the listener has been notified.
                getDialog().dismiss();
            }
        });

        return view;
    }
}
