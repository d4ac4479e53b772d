/*
 * Adds a text input and an invalid-input label to BaseDialog, along with an error state that
 * toggles the label and the field's background. The showError flag survives recreation through the
 * saved-state Bundle and is applied every time the view is built.
 */
package hu.meldalio.moziarena.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.BackgroundHelper;

public abstract class BaseInputDialog extends BaseDialog {
	protected EditText inputField;
	protected TextView invalidInputView;
	public boolean showError;
	/**
	 * Five dp converted to pixels in bindViews and used as all four paddings of the field
	 * background.
	 */
	private int paddingPx;


	@Override
	public void bindViews(View v) {
		super.bindViews(v);
		inputField = (EditText) v.findViewById(R.id.base_dialog_input);
		invalidInputView = (TextView) v.findViewById(R.id.base_dialog_invalid_input);

		// Relies on getActivity() being non-null, which holds while onCreateView runs.
		paddingPx = UIHelper.convertDpToPx(getActivity(), 5.0f);
		
	}
	
	public void showErrorState() {
		showError = true;
		
		invalidInputView.setVisibility(View.VISIBLE);

		BackgroundHelper.applyBackground(inputField, BackgroundHelper.BackgroundState.ERROR, paddingPx, paddingPx, paddingPx, paddingPx, 0, Color.BLACK);
	}

	public void hideErrorState() {
		showError = false;

		// INVISIBLE rather than GONE, so the label keeps its space and the layout does not shift
		// when the error appears.
		invalidInputView.setVisibility(View.INVISIBLE);

		BackgroundHelper.applyBackground(inputField, BackgroundHelper.BackgroundState.NORMAL, paddingPx, paddingPx, paddingPx, paddingPx, 0, Color.BLACK);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates its own layout instead of calling BaseDialog.onCreateView; bindViews then binds
		// both the shared views and the input views from this layout.
		View root = inflater.inflate(R.layout.base_input_dialog, container);
		bindViews(root);
		
		// A restored flag overrides the field; on first creation the field keeps its current
		// value, which is false unless showErrorState ran earlier.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("showError")) {
				showError = savedInstanceState.getBoolean("showError", false);
			}
		}
	
		if (showError) {
			showErrorState();
		} else {
			hideErrorState();
		}

		return root;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("showError", showError);
		super.onSaveInstanceState(outState);
	}
	


	
}
