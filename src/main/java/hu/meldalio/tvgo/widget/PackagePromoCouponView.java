/*
 * Shows a promo voucher block with a title, a body text and an action button, inflated from a
 * layout by each constructor through initLayout. Callers then fill it through the setters.
 * setAction sets the button label, click handler and icon. The two setText forms set the body
 * either as plain text or with a larger, colored middle part.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

/**
 * A package promo voucher block
 * <p/>
 * Use <code>
 *  &lt;hu.meldalio.tvgo.widget.PackagePromoCouponView xmlns:android="http://schemas.android.com/apk/res/android"
 *   android:id="@+id/package_promo_voucher_block"
 *   android:layout_width="match_parent"
 *   android:layout_height="wrap_content" /&gt;
 * </code>
 */
public class PackagePromoCouponView extends LinearLayout {

    /**
     * Kept from initLayout for the color lookup in the styled setText.
     */
    protected Context context;
    protected TextView titleView;
    protected TextView textView;
    protected TextView actionButton;

    public PackagePromoCouponView(Context context) {
        super(context);
        initLayout(context);
    }

    public PackagePromoCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PackagePromoCouponView(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    protected void initLayout(Context context) {
        this.context = context;

        LayoutInflater inflater =
                (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of this block, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.package_promo_voucher_layout, this, true);

        titleView = (TextView) findViewById(R.id.pkg_promo_voucher_title);
        textView = (TextView) findViewById(R.id.pkg_promo_voucher_text);
        actionButton = (TextView) findViewById(R.id.pkg_promo_voucher_btn);
    }

    /**
     * With keepIcon false, all compound drawables are removed, leaving only the label; with true,
     * whatever drawables the button already has are kept.
     */
    public void setAction(String text, View.OnClickListener clickListener, boolean keepIcon) {
        if (actionButton != null) {
            actionButton.setText(text);
            actionButton.setOnClickListener(clickListener);
            if (!keepIcon) {
                actionButton.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Joins prefix, coloredPart and sufix and styles only the middle part; e.g. prefix "Save " and
     * coloredPart "20%" put both spans over indices 5 to 8, the end excluded.
     */
    public void setText(String prefix, String coloredPart, String sufix) {

        SpannableString styledString = new SpannableString(prefix + coloredPart + sufix);
        // applyDimension turns 30sp into pixels for the display metrics, since AbsoluteSizeSpan
        // with a plain int takes pixels.
        AbsoluteSizeSpan absoluteSizeSpan =
                new AbsoluteSizeSpan((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                                getResources().getDisplayMetrics()));

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.magenta));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking its
        // style.
        styledString.setSpan(absoluteSizeSpan, prefix.length(), prefix.length() + coloredPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledString.setSpan(colorSpan, prefix.length(), prefix.length() + coloredPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(styledString);
    }

    public void setTitle(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }
}
