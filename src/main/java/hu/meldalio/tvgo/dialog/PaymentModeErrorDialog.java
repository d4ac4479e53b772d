/*
 * Shows a fixed payment-mode error with one OK button that dismisses. It reports the displayed
 * message to analytics when analytics is enabled. trackPaymentError is a protected hook, so
 * subclasses can suppress the report.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.Analytics;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsKey;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class PaymentModeErrorDialog extends BaseNotificationDialog {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		titleView.setText(R.string.alert_dialog_title);
		messageView.setText(R.string.set_payment_mode_error_dialog);
		// Called after the message is set, because the event reads its text from messageView.
		trackPaymentError();
		confirmButton.setText(R.string.alert_dialog_ok);
		confirmButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				getDialog().dismiss();
			}
		});
		closeButton.setVisibility(View.GONE);
		return v;
	}

	// reports the shown error message to analytics
	protected void trackPaymentError() {
		if (Analytics.getInstance().isEnabled()) {
			AnalyticsParams params = AnalyticsParams.create().put(AnalyticsKey.ERROR_CODE, "-")
					.put(AnalyticsKey.ERROR_TEXT, messageView.getText().toString()).put(AnalyticsKey.TYPE, "server");
			Analytics.getInstance().trackEvent(AnalyticsEvents.NavigationEvent.PAYMENT_ERROR, params);
		}
	}
}
