/*
 * Input dialog for a new PIN that passes the typed text to its ParentalControlFragment target. The
 * OK button never dismisses the dialog, so closing is left to the target or the cancel button.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.ParentalControlFragment;

public class ChangePinDialog extends BaseInputDialog {
	protected ParentalControlFragment parentalControlFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);
		parentalControlFragment = (ParentalControlFragment) getTargetFragment();
		invalidInputView.setText("Hibás jelszó");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With empty input or no target, OK does nothing.
				if (inputField.getText() != null && inputField.getText().length()>0 && parentalControlFragment!=null) {
					parentalControlFragment.changePin(inputField.getText().toString());
				}
			}
		});
		return result;
	}
}
