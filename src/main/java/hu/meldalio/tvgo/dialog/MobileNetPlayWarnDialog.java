/*
 * Asks whether to play over mobile data, building on the plain warning but with a visible confirm
 * button. Confirm, close, and a system cancel such as back press or an outside touch each report
 * to a ConfirmCallback taken from the activity, then dismiss.
 */
package hu.meldalio.tvgo.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class MobileNetPlayWarnDialog extends MobileNetWarnDialog {

	public interface ConfirmCallback {
		void onConfirmed();
		void onCancelled();
	}

	private ConfirmCallback callback;

	/**
	 * If the ConfirmCallback is implemented by the activity, it will assign it automatically.
	 */
	public static MobileNetPlayWarnDialog newInstance() {
		return new MobileNetPlayWarnDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates and binds this layout directly instead of calling super.onCreateView, so the
		// parent's hidden confirm button and cancel listener are not applied.
		View view = inflater.inflate(R.layout.data_connection_warn_dialog, container);
		bindViews(view);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				if (callback != null) {
					callback.onConfirmed();
				}
				dismiss();
			}
		});

		closeButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				if (callback != null) {
					callback.onCancelled();
				}
				dismiss();
			}
		});

		// The callback is assigned after the listeners are created. This works because the
		// listeners read the field only at click time.
		if (getActivity() instanceof ConfirmCallback) {
			this.callback = (ConfirmCallback) getActivity();
		}

		// Replaces the default cancel handling, so a back press or an outside touch also reports
		// onCancelled.
		getDialog().setOnCancelListener(di -> onDialogCancelled(di));
		return view;
	}

	private void onDialogCancelled(DialogInterface di) {
		if(callback != null){
			callback.onCancelled();
		}
		di.dismiss();
	}

	/**
	 * Supplies the text that the inherited bindMessage turns into a message with a link.
	 */
	@Override
	protected String getWarningText(){
		return getLocalizedString(R.string.mobile_net_play_warning);
	}
}
