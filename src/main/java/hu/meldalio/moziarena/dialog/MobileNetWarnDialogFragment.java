/*
 * Asks whether to continue over mobile data and reports the answer to the hosting activity when it
 * implements Listener. It reuses the parent's bindViews for the message, link and booster image,
 * then adds the question text and the two buttons from its own layout. The cancel button, a back
 * press and an outside-touch cancel all lead to onCancelClicked.
 */
package hu.meldalio.moziarena.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

public class MobileNetWarnDialogFragment extends MobileNetDeniedDialogFragment {

    /**
     * Set from the activity in onCreateView. It stays null when the activity does not implement
     * Listener, and the handlers then only dismiss.
     */
    private Listener listener;

	public interface Listener {
        void onOkClicked();
        void onCancelClicked();
    }

    public static MobileNetWarnDialogFragment newWarningInstance() {
        return new MobileNetWarnDialogFragment();
    }

	@Override
	public void bindViews(View rootView) {
        // The parent binding runs first, including configureDialog, before this layout's question
        // and buttons are looked up.
        super.bindViews(rootView);
        infoView = (TextView) rootView.findViewById(R.id.data_connection_warn_question);
        okButton = (Button)rootView.findViewById(R.id.data_connection_warn_ok);
        cancelButton = (Button)rootView.findViewById(R.id.data_connection_warn_cancel);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.data_connection_warn_dialog_classic,container);

        bindViews(dialogView);

        okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onOkClicked();
				}
				dismiss();
			}
		});

        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
                    listener.onCancelClicked();
                }
				dismiss();
			}
		});

        // Assigned after the click handlers are built. The handlers read the field at click time,
        // so this later assignment still takes effect.
        if(getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        }

        // Replaces the DismissOnCancelListener the parent sets, because this override does not
        // call the parent's onCreateView.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(listener != null) {
                    listener.onCancelClicked();
                }
                dialog.dismiss();
            }
        });
        return dialogView;
    }

}
