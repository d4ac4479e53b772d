/*
 * Shows an error whose title, message and button text come from the arguments, falling back to
 * built-in strings when they are missing or empty. With finishOnClose set, both the close and OK
 * buttons finish the hosting activity. Otherwise OK only dismisses and the close button keeps
 * whatever behaviour it already had. OK also clears pending extras when the host is a
 * BaseFragmentActivity.
 */
package hu.meldalio.tvgo.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity;

public class ErrorDialog extends BaseNotificationDialog {

	public static ErrorDialog newInstance(String title, String msg, String okText, boolean finishOnClose) {
		ErrorDialog d = new ErrorDialog();
		Bundle b = new Bundle();
		b.putString("msg", msg);
		b.putString("title", title);
		b.putString("okText", okText);
		b.putBoolean("finishOnClose", finishOnClose);
		d.setArguments(b);
		return d;
	}

	/**
	 * Passing a null okText makes onCreateView fall back to the default OK label.
	 */
	public static ErrorDialog newInstance(String title, String msg, boolean finishOnClose) {
		return newInstance(title, msg, null, finishOnClose);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		Bundle args = getArguments();
		if (args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		} else {
			titleView.setText(R.string.error);
		}
		// With no message, this method leaves the message view unchanged.
		if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			messageView.setText(args.getString("msg"));
		}
		// A missing flag counts as false, the same as an explicit false.
		final boolean finishOnClose = args.containsKey("finishOnClose") && args.getBoolean("finishOnClose");
		if (finishOnClose) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity activity = getActivity();
					if (activity != null) {
						activity.finish();
					}
				}
			});
		}
		if (args.containsKey("okText") && !TextUtils.isEmpty(args.getString("okText"))) {
			confirmButton.setText(args.getString("okText"));
		} else {
			confirmButton.setText(R.string.alert_dialog_ok);
		}
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = getActivity();
				// Pending extras are cleared before finishing or dismissing, in both modes.
				if (activity instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) activity).setPendingExtras((Bundle) null);
				}
				// Finishing the activity also removes this dialog, so no separate dismiss is
				// called in that branch.
				if (finishOnClose) {
					if (activity != null) {
						activity.finish();
					}
				} else {
					dismiss();
				}
			}
		});
		return v;
	}
}
