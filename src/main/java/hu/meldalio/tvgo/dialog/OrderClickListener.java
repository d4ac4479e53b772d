/*
 * A cancel-style click listener bound to a SubscriptionOrderDialog. Its click defers entirely to
 * the parent listener.
 */
package hu.meldalio.tvgo.dialog;

import android.view.View;

class OrderClickListener extends BaseNotificationDialog.CancelClickListener {

	final SubscriptionOrderDialog dialog;
	
	OrderClickListener(SubscriptionOrderDialog d) {
		// The qualified super call makes d the enclosing instance of the inner
		// CancelClickListener.
		d.super();
		this.dialog = d;
	}
	
	@Override
	public void onSingleClick(View v) {
		super.onSingleClick(v);
	}
}
