/*
 * Reports a playback security error with one button. The title and message come from the
 * arguments, or default to built-in strings when missing or empty. On OK it dismisses, then
 * notifies a Callback, or finishes the hosting activity when no callback was found.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;

public class PlayerSecurityDialog extends BaseNotificationDialog {

	/**
	 * Public so a caller can assign it before showing; the lookup in onCreateView decides whether
	 * that value survives.
	 */
	public Callback callback;

	public static PlayerSecurityDialog newInstance(String title, String msg) {
		PlayerSecurityDialog d = new PlayerSecurityDialog();
		Bundle b = new Bundle();
		b.putString("msg", msg);
		b.putString("title", title);
		d.setArguments(b);
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// getTargetFragment() is checked before the activity. A callback assigned beforehand is overwritten
		// whenever getTargetFragment() implements Callback.
		if (getTargetFragment() != null && getTargetFragment() instanceof Callback) {
			callback = (Callback) getTargetFragment();
		}
		if (callback == null && getActivity() instanceof Callback) {
			callback = (Callback) getActivity();
		}
		Bundle args = getArguments();
		if (args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		} else {
			titleView.setText(getLocalizedString(R.string.warning));
		}
		if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			messageView.setText(args.getString("msg"));
		} else {
			messageView.setText(R.string.player_security_exception);
		}
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal happens before either the callback or the finish.
				dismiss();
				if (callback != null) {
					callback.onSecurityErrorClosed();
				} else {
					getActivity().finish();
				}
			}
		});
		// Only the confirm button is offered.
		closeButton.setVisibility(View.GONE);
		return v;
	}

	public interface Callback {
		void onSecurityErrorClosed();
	}
}
