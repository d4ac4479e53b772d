/*
 * Connects RentVodFragment's annotated fields to the views with those ids under the given root,
 * and wires the cancel button to onRentCanceled. unbind reverses this once, clearing each bound
 * field and the click listener.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class RentVodFragment_ViewBinding implements Unbinder {
    private RentVodFragment target;

    private View cancelButtonView;

    public RentVodFragment_ViewBinding(final RentVodFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from the layout or has another view type.
        target.rentVodTitle = Utils.findRequiredViewAsType(source, R.id.rent_vod_title, "field 'rentVodTitle'", TextView.class);
        target.rentVodImage = Utils.findRequiredViewAsType(source, R.id.rent_vod_image, "field 'rentVodImage'", SimpleDraweeView.class);
        target.rentVodContentTitle = Utils.findRequiredViewAsType(source, R.id.rent_vod_content_title, "field 'rentVodContentTitle'", TextView.class);
        target.rentVodPrice = Utils.findRequiredViewAsType(source, R.id.rent_vod_price_value, "field 'rentVodPrice'", TextView.class);
        target.rentButton = Utils.findRequiredViewAsType(source, R.id.rent_vod_rent_button, "field 'rentButton'", Button.class);
        target.rentMsgLayout = Utils.findRequiredViewAsType(source, R.id.rent_vod_message_layout, "field 'rentMsgLayout'", MessageLayout.class);
        cancelButtonView = Utils.findRequiredView(source, R.id.rent_vod_cancel_button, "method 'onRentCanceled'");
        // The debouncing listener drops clicks that follow one another too quickly, so a fast
        // double tap calls onRentCanceled once.
        cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRentCanceled();
            }
        });
    }

  @Override
  public void unbind() {
    RentVodFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind on the same binding
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rentVodTitle = null;
    target.rentVodImage = null;
    target.rentVodContentTitle = null;
    target.rentVodPrice = null;
    target.rentButton = null;
    target.rentMsgLayout = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
