package hu.meldalio.tvgo.util;

import android.view.View;

/** The purchase screen as its product list sees it: close a section, cancel the rental, redeem a coupon. */
public interface PurchaseActionHandler {

    void collapseGroup(int groupPosition);

    void cancelRental();

    View.OnClickListener getCouponClickListener();
}
