/*
 * Shows a dismissible dialog with a title, a message and two buttons. The cancel-side button asks
 * the target fragment for more, and the OK-side button only cancels the dialog. newInstance stores
 * the title, message and optional more-button label in the arguments, and onCreateView applies
 * each one only when it is non-empty, otherwise leaving the layout or resource text in place. Only
 * the target fragment is notified, and only if it implements Listener; the hosting activity is
 * never asked.
 */
package hu.meldalio.moziarena.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ClickListener;

public class LiveStreamLaterDialog extends BaseDialog {

    /**
     * moreButtonText replaces the label of the cancel button. If it is null or empty, the default string
     * resource stays.
     */
    public static LiveStreamLaterDialog newInstance(String title, String message, String moreButtonText) {
        LiveStreamLaterDialog dlg = new LiveStreamLaterDialog();

        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putString("title", title);
        args.putString("moreButton", moreButtonText);
        dlg.setArguments(args);

        return dlg;
    }

    @Override
    public void configureDialog() {
        // Lets a back press or a touch outside the window close the dialog. The fragment's own
        // cancelable flag is set as well, so both levels agree.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        setCancelable(true);
    }

    public interface Listener {
        void onMoreClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // These are the default labels, which the "moreButton" argument can replace below. The
        // title and message keep the base view's text unless their arguments are non-empty.
        cancelButton.setText(R.string.foci_2016_resutls);
        okButton.setText(R.string.M4_title);

        Bundle args = getArguments();

        // The arguments must be present, as newInstance sets them, because they are used without a
        // null check.
        if(args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
            titleView.setText(args.getString("title"));
        }

        if(args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
            infoView.setText(args.getString("msg"));
        }

        if(args.containsKey("moreButton") && !TextUtils.isEmpty(args.getString("moreButton"))) {
            cancelButton.setText(args.getString("moreButton"));
        }

        cancelButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // Only the target fragment is checked, so a dialog shown without a target simply
                // closes.
                Fragment futtatoFragment = getTargetFragment();
                if(futtatoFragment != null && (futtatoFragment instanceof Listener)) {
                    Listener l = (Listener) futtatoFragment;
                    l.onMoreClicked();
                }

                dismiss();
            }
        });

        okButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // cancel() is used so that any cancel listener runs, just as for a back press.
                // dismiss() is the fallback when no Dialog exists.
                Dialog dlg = getDialog();
                if(dlg != null) {
                    dlg.cancel();
                }
                else {
                    dismiss();
                }
            }
        });

        return v;
    }
}
