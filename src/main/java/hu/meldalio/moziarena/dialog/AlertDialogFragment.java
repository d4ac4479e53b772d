/*
 * Builds a confirm-style alert from an arguments Bundle that holds the message, an optional title,
 * whether a cancel button appears, and two flags that decide what OK does. The static factories
 * only fill that Bundle. onCreateView reads it back after BaseDialog has inflated and bound the
 * views, so these fields are reset from the arguments each time the view is created. OK either
 * finishes the activity, asks a DynamicClientFragment target to close, or notifies an OkListener
 * (target fragment first, then activity) before dismissing. The dialog cannot be cancelled by back
 * press or an outside touch, so its buttons are the only way to close it.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.DynamicClientFragment;
import hu.meldalio.tvgo.R;

public class AlertDialogFragment extends BaseDialog {
	/**
	 * Copied from the "negButton" argument in onCreateView; it decides whether the cancel button
	 * is shown and wired.
	 */
	protected boolean showNegativeButton;
	protected boolean popOnFinish = false;

	/**
	 * Fills only the three base keys; the title and finish flags are added by the six-argument
	 * newInstance, so a Bundle made only by this method reads back a null title and false flags.
	 */
	public static Bundle createArguments(String msg, String errorReport, boolean negButton) {
		Bundle result = new Bundle();
		result.putString("msg", msg);
		result.putString("errorRepor", errorReport);
		result.putBoolean("negButton", negButton);
		return result;
	}

	/**
	 * Shorthand defaults: negButton true, no title, finishOnOk and popOnFinish false, so OK only
	 * notifies a listener and the cancel button is shown.
	 */
	public static AlertDialogFragment newInstance(String msg, String errorReport) {
		return AlertDialogFragment.newInstance(msg, errorReport, true, null, false);
	}

	public static AlertDialogFragment newInstance(String msg, String errorReport, boolean negButton, String title, boolean finishOnOk) {
		return AlertDialogFragment.newInstance(msg, errorReport, negButton, title, finishOnOk, false);
	}

	public static AlertDialogFragment newInstance(String msg, String errorReport, boolean negButton, String title, boolean finishOnOk, boolean popOnFinish) {
		AlertDialogFragment result = new AlertDialogFragment();

		Bundle args = createArguments(msg, errorReport, negButton);
		args.putString("title", title);
		args.putBoolean("finishOnOk", finishOnOk);
		args.putBoolean("popOnFinish", popOnFinish);

		result.setArguments(args);
		return result;
	}

	public static AlertDialogFragment newInstance(String msg, String errorReport, boolean negButton, boolean finishOnOk) {

		return newInstance(msg, errorReport, negButton, null, finishOnOk);

	}

	/**
	 * Same as the five-argument overload with the title moved last; the two booleans keep their
	 * order.
	 */
	public static AlertDialogFragment newInstance(String msg, String errorReport, boolean negButton, boolean finishOnOk, String title) {
		return newInstance(msg, errorReport, negButton, title, finishOnOk);
	}

	public static AlertDialogFragment newInstance(String msg, String errorReport, boolean negButton, boolean finishOnOk, boolean popOnFinish) {
		return newInstance(msg, errorReport, negButton, null, finishOnOk, popOnFinish);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);

		String msg = getArguments().getString("msg");
		String title = getArguments().getString("title");
		showNegativeButton = getArguments().getBoolean("negButton");
		finishOnOk = getArguments().getBoolean("finishOnOk");
		popOnFinish = getArguments().getBoolean("popOnFinish");

		// A null or empty title falls back to the default alert title resource.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {
			titleView.setText(R.string.alert_dialog_title);
		}

		infoView.setText(msg);
		okButton.setText(R.string.alert_dialog_ok);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				if (finishOnOk) {
					// Closing through the navigator falls through to the shared dismiss at the
					// end, so the activity stays alive in this branch.
					if (popOnFinish && getTargetFragment() instanceof DynamicClientFragment) {
						((DynamicClientFragment) getTargetFragment()).navigator.onCloseRequested();
					} else {
						// Dismisses before finishing and returns early, so the dialog is not
						// dismissed a second time at the end.
						getDialog().dismiss();
						getActivity().finish();
						return;
					}
				} else {
					OkListener currentListener = null;
					Fragment targetFragment = getTargetFragment();

					// The target fragment wins over the activity when both implement OkListener;
					// with neither, OK only dismisses.
					if (targetFragment != null && targetFragment instanceof OkListener) {
						currentListener = (OkListener) targetFragment;
					} else if (getActivity() != null && getActivity() instanceof OkListener) {
						currentListener = (OkListener) getActivity();
					}
					if (currentListener != null) {
						currentListener.onOkClicked();
					}
				}
				getDialog().dismiss();
			}
		});

		if (showNegativeButton) {
			cancelButton.setText(R.string.alert_dialog_cancel);

			// Replaces the CancelClickListener that BaseDialog attached, so this cancel no longer
			// goes through Dialog.cancel().
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The activity is finished only when it is a BaseFragmentActivity whose
					// isSessionAllowed() returns true; otherwise the press only dismisses.
					if (getActivity() != null && getActivity() instanceof BaseFragmentActivity) {
						if (((BaseFragmentActivity) getActivity()).isSessionAllowed()) {
							getActivity().finish();
						}
					}
					AlertDialogFragment.this.dismiss();
				}
			});
		} else {
			// Without a negative button the slot is removed from the layout, leaving OK as the
			// only button.
			cancelButton.setVisibility(View.GONE);
		}



		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setCancelable(false);
		return result;
	}

}
