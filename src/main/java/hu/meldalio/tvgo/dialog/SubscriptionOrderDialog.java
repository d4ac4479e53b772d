/*
 * Confirms ordering a subscription. Title and message come from the arguments, with built-in
 * fallbacks. The csavar_id argument is captured once. On confirm it is passed to
 * requestLocationFor on the target SubscriptionsFragment before the dialog dismisses. The close
 * button uses OrderClickListener.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.SubscriptionsFragment;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class SubscriptionOrderDialog extends BaseNotificationDialog {
	
	/**
	 * Callers must also set the target fragment, because newInstance does not.
	 */
	public static SubscriptionOrderDialog newInstance(String title, String msg, String csavarId) {
		SubscriptionOrderDialog d = new SubscriptionOrderDialog();
		Bundle b = new Bundle();
		b.putString("msg", msg);
		b.putString("title",title);
		b.putString("csavar_id",csavarId);
		d.setArguments(b);
		return d;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		Bundle args = getArguments();
		if(args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		}else{
			titleView.setText("Megrendelés");
		}
		if(args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			messageView.setText(args.getString("msg"));
		}else{
			messageView.setText("Megrendeled?");
		}
		// A missing or empty csavar_id becomes "", so requestLocationFor never receives null.
		final String csavarId = args.containsKey("csavar_id") && !TextUtils.isEmpty(args.getString("csavar_id"))
				? args.getString("csavar_id") : "";

		confirmButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				// getTargetFragment() must be a SubscriptionsFragment, or the cast throws.
				SubscriptionsFragment fragment = (SubscriptionsFragment) getTargetFragment();
				fragment.requestLocationFor(csavarId);
				dismiss();
			}
		});
		confirmButton.setText(R.string.subscriptions_order);
		
		// This dialog becomes the enclosing instance of the listener's cancel behaviour.
		closeButton.setOnClickListener(new OrderClickListener(this));
		
		return v;
	}

}
