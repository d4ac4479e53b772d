package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

/**
 * Confirm button labelled as Close. It notifies a CloseListener, if one is found, before
 * dismissing.
 */
public class CloseDialog extends NotificationDialog {

    public interface CloseListener {
        void onClose();
        void onDetails();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);

        this.confirmButton.setText(R.string.close_dialog);

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n() takes precedence over q(). With neither a CloseListener, the click only
                // dismisses.
                if(n() != null && n() instanceof CloseListener) {
                    ((CloseListener) n()).onClose();
                } else if(q() != null && q() instanceof CloseListener) {
                    ((CloseListener) q()).onClose();
                }
                d().dismiss();
            }
        });

        return view;
    }
}
