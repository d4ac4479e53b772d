/*
 * Fills PaymentTypeFragment's view fields with views found by id in the inflated layout and routes
 * nextButton clicks to onNextClick. Every lookup is required, so a missing id or a view of the
 * wrong type fails at bind time. unbind clears the fields and the click listener, and a second
 * call throws.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.CustomTab;

public class PaymentTypeFragment_ViewBinding implements Unbinder {
    private PaymentTypeFragment target;

    /**
     * Kept here so unbind can still detach the listener after the fragment's nextButton field has
     * been cleared.
     */
    private View nextButtonView;

    public PaymentTypeFragment_ViewBinding(final PaymentTypeFragment target, View source) {
        this.target = target;

        View view;
        target.paymentTypeTab = Utils.findRequiredViewAsType(source, R.id.paymentTypeTab, "field 'paymentTypeTab'", CustomTab.class);
        target.paymentTypeInfo = Utils.findRequiredViewAsType(source, R.id.paymentTypeInfo, "field 'paymentTypeInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNextClick'");
        target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
        nextButtonView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap yields a
        // single onNextClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentTypeFragment target = this.target;
        // target is nulled on the first unbind, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentTypeTab = null;
        target.paymentTypeInfo = null;
        target.nextButton = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
