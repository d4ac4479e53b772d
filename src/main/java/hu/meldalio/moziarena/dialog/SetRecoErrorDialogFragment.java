/*
 * Shows the given message under a fixed title with a single OK button. On view creation, it looks
 * for a RecoErrorListener in order: the value already in the field, then the target fragment, then
 * the activity. OK calls onRecoErrorConfirmed on the listener if one was found, then dismisses.
 * newInstanceForTarget attaches the target fragment with request code 0, which is how a fragment
 * gets the callback.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

/**
 * Set reco settings error dialog
 */
public class SetRecoErrorDialogFragment extends BaseDialog {

    /**
     * This field has no setter, so it is only filled in onCreateView; because it stays on the same
     * instance, a later view creation reuses it.
     */
    private SetRecoErrorDialogFragment.RecoErrorListener listener;

    /**
     * Create dialog containing the string.
     *
     * @return The new dialog instance.
     */
    public static SetRecoErrorDialogFragment newInstance(String message) {
        SetRecoErrorDialogFragment f = new SetRecoErrorDialogFragment();

        Bundle args = new Bundle();
        // This dialog uses the key "message", not the "msg" key of its sibling dialogs;
        // onCreateView reads the same key.
        args.putString("message", message);
        f.setArguments(args);

        return f;
    }

    /**
     * This is {@link SetRecoErrorDialogFragment#newInstance(String)}
     * with possibility to get {@link RecoErrorListener#onRecoErrorConfirmed()}
     * call back.
     */
    public static SetRecoErrorDialogFragment newInstanceForTarget(String message, Fragment target) {
        SetRecoErrorDialogFragment fragment = newInstance(message);
        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // This assumes the arguments were set by a factory; an instance built with the constructor
        // alone has null arguments and throws here.
        String message = getArguments().getString("message");

        titleView.setText(R.string.alert_dialog_title);
        infoView.setText(message);

        if (listener == null) {
            Fragment target = getTargetFragment();
            if (target != null && target instanceof SetRecoErrorDialogFragment.RecoErrorListener) {
                listener = (SetRecoErrorDialogFragment.RecoErrorListener) target;
            }
        }

        // The activity is only consulted when the target fragment is missing or does not implement
        // the interface.
        if (listener == null) {
            FragmentActivity fa = getActivity();
            if (fa instanceof SetRecoErrorDialogFragment.RecoErrorListener) {
                listener = (SetRecoErrorDialogFragment.RecoErrorListener) fa;
            }
        }

        okButton.setText(R.string.alert_dialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener found, OK only closes the dialog.
                if (listener != null) {
                    listener.onRecoErrorConfirmed();
                }
                getDialog().dismiss();
            }
        });

        cancelButton.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Interface to get called after the dialog's OK.
     */
    public interface RecoErrorListener {

        /**
         * Called when OK is clicked.
         */
        void onRecoErrorConfirmed();
    }
}
