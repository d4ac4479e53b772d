/*
 * Prompt with a single connect action. It shows the given title (or the error string) and message,
 * and OK dismisses the dialog and launches the token registration screen through PopUpActivity.
 * Cancel keeps BaseDialog's default cancel behaviour.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;

public class ConnectMTIdDialogFragment extends BaseDialog {
	
	public static ConnectMTIdDialogFragment newInstance(final String title, final String msg) {

		ConnectMTIdDialogFragment result = new ConnectMTIdDialogFragment();
		Bundle args = new Bundle();
		args.putString("msg", msg);
		args.putString("title", title);
		result.setArguments(args);

		return result;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();

		if (args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		} else {
			titleView.setText(R.string.error);
		}

		// An empty message leaves the info text as the layout set it.
		if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			infoView.setText(args.getString("msg"));
		}
		
		
		okButton.setText(R.string.connect);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, then launches the registration screen from the hosting
				// activity.
				dismiss();
				PopUpActivity.launchRegisterToken(getActivity());
			}
		});
		
		
		
		return result;
	}
	
	
	
}
