/*
 * Prompts the user to request a new PIN and reports the outcome to a ParentalTestListener. The
 * listener can be set on the public field before showing; otherwise onCreateView takes the target
 * fragment, then the activity. OK calls getNewPin and dismisses. A cancel reports onNewPinCanceled
 * with the checkPayment flag read from the arguments.
 */
package hu.meldalio.moziarena.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.util.ParentalTestListener;
import hu.meldalio.tvgo.R;

public class NewPinDialog extends BaseDialog {

	public ParentalTestListener listener;

	public boolean checkPayment;

	@Override
	public void onCancel(DialogInterface dialog) {
		if ( listener != null )
			listener.onNewPinCanceled(checkPayment);
		super.onCancel(dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = super.onCreateView(inflater, container, savedInstanceState);

		titleView.setText(R.string.new_pin_upper);

		infoView.setText(R.string.new_pin_info_text);

		okButton.setText(R.string.new_pin);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (listener != null)
					listener.getNewPin();
				dismiss();
			}
		});

		Bundle args = getArguments();

		// Missing arguments count as false, and so does a missing key.
		checkPayment = (args != null) ? args.getBoolean("checkPayment") : false;

		// The casts are unchecked, so a set target fragment, or otherwise the activity, must
		// implement ParentalTestListener.
		if ( listener == null )
			listener = (ParentalTestListener) getTargetFragment();

		if ( listener == null )
			listener = (ParentalTestListener) getActivity();

		setCancelable(true);

		return v;
	}

}
