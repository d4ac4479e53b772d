/*
 * Shared base for the app's dialogs. It inflates a layout with a title, info text, an OK button
 * and a cancel button, stores them in protected fields for subclasses to fill, and makes the
 * dialog non-cancelable. Subclasses call super.onCreateView first and then set texts and listeners
 * on the bound views.
 */
package hu.meldalio.moziarena.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.util.FontHelper;

public abstract class BaseDialog extends DialogFragment {
	protected Button okButton;
	protected Button cancelButton;
	protected TextView titleView;
	protected TextView infoView;
	protected boolean finishOnOk = false;
	
	/**
	 * Blocks back-press and outside-touch cancellation on both the Dialog and the DialogFragment;
	 * subclasses override this method to allow cancelling.
	 */
	public void configureDialog() {
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setCancelable(false);
		setCancelable(false);
	}

	public void bindViews(View v) {
		// Requested here, during onCreateView, because a window feature must be set before the
		// dialog receives its content view.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		okButton = (Button) v.findViewById(R.id.base_dialog_ok);
		titleView = (TextView) v.findViewById(R.id.base_dialog_title);
		titleView.setTypeface(FontHelper.titleTypeface);
		infoView = (TextView) v.findViewById(R.id.base_dialog_info);
		cancelButton = (Button) v.findViewById(R.id.base_dialog_cancel);
		// Default cancel behaviour; subclasses that set their own listener replace it.
		cancelButton.setOnClickListener(new CancelClickListener());
		
		configureDialog();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.base_dialog, container);

		bindViews(root);

		return root;
	}

	static final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.dismiss();
		}
	}
	
	public interface OkListener {
		public void onOkClicked();
	}
	
	public class CancelClickListener extends ClickListener {
		@Override
		public void onClicked(View v) {
			Dialog d = getDialog();
			if (d != null) {
				// Uses cancel() rather than dismiss() so that any OnCancelListener on the dialog
				// runs; when there is no Dialog yet, the fragment is dismissed directly.
				d.cancel();
			} else {
				dismiss();
			}
		}
	}

}
