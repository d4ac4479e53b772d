/*
 * Shows a single-button error dialog built from a title and message in its arguments. A missing or
 * empty title falls back to the generic error string. A missing or empty message leaves the base
 * view's info text untouched. OK only dismisses, and the cancel button is hidden.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

public class NoTvAccessDialogFragment extends BaseDialog {

	public static NoTvAccessDialogFragment newInstance(String title,
																	 String message) {
		NoTvAccessDialogFragment dlg = new NoTvAccessDialogFragment();

		Bundle args = new Bundle();
		args.putString("msg", message);
		args.putString("title", title);

		dlg.setArguments(args);

		return dlg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();

		// The arguments must be present, as newInstance sets them, because getArguments() is used
		// without a null check.
		if (args.containsKey("title")
				&& !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		}
		else {
			titleView.setText(R.string.error);
		}

		if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			infoView.setText(args.getString("msg"));
		}

		okButton.setText(R.string.alert_dialog_ok);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
			}

		});
		cancelButton.setVisibility(View.GONE);

		return v;
	}

}
