/*
 * Shows a one-button alert whose text comes from the "message" argument, with the close button
 * hidden. onCreateView looks for an OkCallback on the target fragment or the hosting activity; the
 * OK click notifies it and then dismisses. The callback field is private and is assigned only by
 * that lookup.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;

public class AlertMessageDialog extends BaseNotificationDialog {

	private OkCallback callback;

	/**
	 * The message is kept in the arguments Bundle so it is still there when the framework
	 * re-creates the fragment. A null msg leaves the message view empty.
	 */
	public static AlertMessageDialog newInstance(String msg) {
		AlertMessageDialog d = new AlertMessageDialog();
		Bundle b = new Bundle();
		b.putString("message", msg);
		d.setArguments(b);
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// This line needs arguments to be present, so instances must be created through
		// newInstance.
		String msg = getArguments().getString("message");
		titleView.setText(R.string.alert_dialog_title);
		messageView.setText(msg);
		// The lookup runs only while callback is null, trying getTargetFragment() first and then the activity. If
		// neither qualifies, OK only dismisses.
		if (callback == null) {
			Fragment fragment = getTargetFragment();
			if (fragment != null && fragment instanceof OkCallback) {
				callback = (OkCallback) fragment;
			}
		}
		if (callback == null) {
			FragmentActivity activity = getActivity();
			if (activity instanceof OkCallback) {
				callback = (OkCallback) activity;
			}
		}
		confirmButton.setText(R.string.alert_dialog_ok);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onOkClicked();
				}
				// Dismissal comes after the callback, so the callback runs while the dialog is
				// still attached.
				getDialog().dismiss();
			}
		});
		closeButton.setVisibility(View.GONE);
		return v;
	}

	public interface OkCallback {
		void onOkClicked();
	}
}
