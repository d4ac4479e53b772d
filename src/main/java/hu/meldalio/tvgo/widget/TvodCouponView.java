/*
 * Coupon view that supplies its own layout by overriding initLayout from PackagePromoCouponView.
 * It binds the inherited title, text and action-button fields to views from the voucher layout and
 * adds an image view and a supporter text view of its own. Callers fill the image through
 * getImageView and the supporter line through setSupporter.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

public class TvodCouponView extends PackagePromoCouponView {
    private ImageView imageView;
    private TextView supporterView;
    private Context context2;

    public TvodCouponView(Context context) {
        super(context);
    }

    public TvodCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvodCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayout(Context context) {
        this.context2 = context;
        LayoutInflater inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated views its children, which is what lets the
        // findViewById calls below resolve them.
        inflater.inflate(R.layout.tvod_voucher_layout, this, true);

        titleView = (TextView) findViewById(R.id.tvod_voucher_title);
        textView = (TextView) findViewById(R.id.tvod_voucher_text);
        supporterView = (TextView) findViewById(R.id.tvod_voucher_supporter);
        imageView = (ImageView) findViewById(R.id.tvod_voucher_img);
        actionButton = (TextView) findViewById(R.id.tvod_voucher_btn);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setSupporter(String supporter) {
        // If the layout had no supporter view, the lookup left this null and the call does
        // nothing.
        if (supporterView != null) {
            supporterView.setText(supporter);
        }
    }
}
