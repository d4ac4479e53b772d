/*
 * Asks for the parental PIN before saving parental settings. OK stores a Runnable in the shared
 * static OTTClientFragment.pendingAction and then asks the ParentalControlFragment target to test
 * the PIN. The dialog never runs that Runnable itself, so clearing the error, sending the update
 * and dismissing happen only when other code runs it. A forgotten-PIN button asks the same target
 * to open a new PIN dialog.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.tvgo.ParentalControlFragment;
import hu.meldalio.tvgo.R;

public class ChangeSettingsDialog extends BaseInputDialog {

	private Button forgotPinButton;
	/**
	 * Always true in this class, so the forgotten-PIN button is always made visible.
	 */
	private boolean showForgotPinButton = true;
	protected ParentalControlFragment parentalControlFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);

		titleView.setText(R.string.save_settings_upper);
		forgotPinButton = (Button) result.findViewById(R.id.base_dialog_other);
		if (showForgotPinButton) {
			forgotPinButton.setText(R.string.forgotten_pin_button_text);
			forgotPinButton.setVisibility(View.VISIBLE);
		}
		// The handler reads parentalControlFragment at click time, so assigning that field further
		// down in this method is early enough.
		forgotPinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a new PIN code dialog
				parentalControlFragment.openNewPinDialog(false);
			}
		});

		infoView.setText(R.string.ask_pin_to_change_parental_settings);
		inputField.setHint("PIN kód");
		inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

		parentalControlFragment = (ParentalControlFragment) getTargetFragment();
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (parentalControlFragment != null) {

					// Assigned before testParentalPass is called; each press overwrites any
					// earlier pending action.
					OTTClientFragment.pendingAction = new Runnable() {
						@Override
						public void run() {
							hideErrorState();
							parentalControlFragment.sendParentalUpdate();
							dismiss();
						}
					};
					parentalControlFragment.testParentalPass(inputField.getText().toString());
				}
			}
		});

		return result;
	}
}
