/*
 * Offers to request a new PIN. Confirm calls getNewPin on a ParentalTestListener and then
 * dismisses. Cancelling calls onNewPinCanceled with the checkPayment flag read from the arguments.
 */
package hu.meldalio.tvgo.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ParentalTestListener;

public class NewPinDialog extends BaseNotificationDialog {

	/**
	 * Re-read from the arguments in every onCreateView, and false when there are no arguments.
	 */
	public boolean checkPayment;
	public ParentalTestListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view  = super.onCreateView(inflater, container, savedInstanceState);
		messageView.setText(R.string.new_pin_info_text);
		confirmButton.setText(R.string.new_pin);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.getNewPin();
				}
				dismiss();
			}
		});

		Bundle b = getArguments();
		checkPayment = b != null ? b.getBoolean("checkPayment") : false;
		// A listener assigned before showing takes precedence; otherwise getTargetFragment() is tried, then the
		// activity. Whichever is used must implement ParentalTestListener, or the cast throws.
		if (listener == null) {
			listener = (ParentalTestListener) getTargetFragment();
		}
		if (listener == null) {
			listener = (ParentalTestListener) getActivity();
		}
		// Cancelable, so a back press or an outside touch reaches onCancel.
		setCancelable(true);
		return view;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (listener != null) {
			listener.onNewPinCanceled(checkPayment);
		}

		// The listener is notified before the superclass handles the cancel.
		super.onCancel(dialog);
	}
}
