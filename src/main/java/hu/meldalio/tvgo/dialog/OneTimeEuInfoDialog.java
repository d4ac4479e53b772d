/*
 * Shows a one-time notice whose text depends on the user's payment mode, which is stored by name
 * in the arguments. It builds on NotificationDialog with finishOnOk false, so the parent's OK
 * handling would only dismiss, and that handling is then replaced here. The OK button becomes a
 * Close button. A Details button appears only when the current settings carry
 * oneTimeEuInfoDetails. Each button reports to an InfoCallback from the target fragment or the
 * activity before dismissing.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.OTTClientApplication;

import ixraRa.swagger.client.model.LoginResponse;

public class OneTimeEuInfoDialog extends NotificationDialog {

	/**
	 * paymentMode must be non-null because name() is called on it. onCreateView turns the stored
	 * name back into the enum with valueOf.
	 */
	public static OneTimeEuInfoDialog newInstance(LoginResponse.PaymentModeEnum paymentMode) {
		OneTimeEuInfoDialog dialogFragment = new OneTimeEuInfoDialog();
		Bundle args = new Bundle();
		args.putString("pm", paymentMode.name());
		args.putBoolean("finishOnOk", false);
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	/**
	 * show and showWithCallback use the same fragment tag.
	 */
	public static void show(LoginResponse.PaymentModeEnum paymentMode, FragmentManager fM) {
		NotificationDialog dialog = newInstance(paymentMode);
		dialog.show(fM, "OneTimeEuInfoDialog");
	}

	/**
	 * The callback fragment becomes the target fragment, which the button handlers check first for
	 * InfoCallback. The request code is 0 and is not read here.
	 */
	public static void showWithCallback(LoginResponse.PaymentModeEnum paymentMode, FragmentManager fM, BaseFragment callBackFragment) {
		OneTimeEuInfoDialog dialog = newInstance(paymentMode);
		dialog.setTargetFragment(callBackFragment, 0);
		dialog.show(fM, "OneTimeEuInfoDialog");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		Bundle b = getArguments();

		if (b != null && b.containsKey("pm")) {
			String payment = b.getString("pm");
			// The stored name was produced by name() on the same enum, so valueOf finds a matching
			// constant.
			LoginResponse.PaymentModeEnum paymentModeEnum = LoginResponse.PaymentModeEnum.valueOf(payment);

			// MT and OTT share one text, and every other payment mode gets the alternative text.
			if (paymentModeEnum == LoginResponse.PaymentModeEnum.MT || paymentModeEnum == LoginResponse.PaymentModeEnum.OTT) {
				messageView.setText(R.string.one_time_eu_info_ott_mt);
			} else {
				messageView.setText(R.string.one_time_eu_info_none);
			}
		}

		confirmButton.setText(R.string.close_dialog);
		// Replaces the okClickListener that the parent installed on the confirm button.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getTargetFragment() is checked before the activity. If neither implements InfoCallback, the
				// click only dismisses.
				if (getTargetFragment() != null && getTargetFragment() instanceof InfoCallback) {
					((InfoCallback) getTargetFragment()).onCloseClicked();
				} else if (getActivity() != null && getActivity() instanceof InfoCallback) {
					((InfoCallback) getActivity()).onCloseClicked();
				}

				getDialog().dismiss();
			}
		});

		// TextUtils.isEmpty treats null and "" alike, so either value hides the Details button.
		if (!TextUtils.isEmpty(OTTClientApplication.getCurrentSettings().oneTimeEuInfoDetails)) {
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setText(R.string.details);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uses the same lookup order as the close handler: target fragment first, then
					// activity.
					if (getTargetFragment() != null && getTargetFragment() instanceof InfoCallback) {
						((InfoCallback) getTargetFragment()).onDetailsClicked();
					} else if (getActivity() != null && getActivity() instanceof InfoCallback) {
						((InfoCallback) getActivity()).onDetailsClicked();
					}

					getDialog().dismiss();
				}
			});
		} else {
			closeButton.setVisibility(View.GONE);
		}

		return v;
	}

	public interface InfoCallback {
		void onCloseClicked();

		void onDetailsClicked();
	}
}
