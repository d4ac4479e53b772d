/*
 * ButterKnife binding for ServiceBoundFragment. The constructor assigns every annotated view to
 * the fragment's package-visible fields and wires the two buttons to the fragment's click handlers
 * through debouncing listeners. Both buttons are fields as well as click targets, so each is found
 * once as a plain View, cast for its field, and kept for listener removal. unbind nulls all the
 * fields, removes both listeners and may run only once; a second call throws. Descriptions passed
 * to the lookups name the field or method in the exception raised when an id is missing from the
 * layout.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class ServiceBoundFragment_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, and that null is the marker that makes a second unbind throw.
     */
    private ServiceBoundFragment target;

    /**
     * Kept as plain Views so unbind can clear their listeners without going through the fragment's
     * fields.
     */
    private View subscriptionChangeButtonView;
    private View subscriptionChangeToBankcardButtonView;

    public ServiceBoundFragment_ViewBinding(ServiceBoundFragment target, View source) {
        this.target = target;

        View view;
        target.subscriptionName = Utils.findRequiredViewAsType(source, R.id.subscriptionName, "field 'subscriptionName'", TextView.class);
        target.subscriptionAddress = Utils.findRequiredViewAsType(source, R.id.subscriptionAddress, "field 'subscriptionAddress'", TextView.class);
        target.subscriptionComment = Utils.findRequiredViewAsType(source, R.id.subscriptionComment, "field 'subscriptionComment'", TextView.class);
        target.subscriptionChangeToBankcardInfo = Utils.findRequiredViewAsType(source, R.id.subscriptionChangeToBankcardInfo, "field 'subscriptionChangeToBankcardInfo'", TextView.class);
        target.subscriptionChangeInfo = Utils.findRequiredViewAsType(source, R.id.subscriptionChangeInfo, "field 'subscriptionChangeInfo'", TextView.class);
        // This field is bound as a plain View, with no cast, because the fragment only changes its
        // visibility.
        target.subscriptionInfoHolder = Utils.findRequiredView(source, R.id.singleSubscription, "field 'subscriptionInfoHolder'");
        target.myPaymentType = Utils.findRequiredViewAsType(source, R.id.subscriptionBoundInfo, "field 'myPaymentType'", TextView.class);
        target.subscriptionInfoTitle = Utils.findRequiredViewAsType(source, R.id.subscriptionBoundHint, "field 'subscriptionInfoTitle'", TextView.class);
        target.subscriptionChangeTitle = Utils.findRequiredViewAsType(source, R.id.subscriptionChangeTitle, "field 'subscriptionChangeTitle'", TextView.class);

        // The same view serves field mtButtom and method onSubscriptionChangeClick, so it is
        // looked up once and castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.subscriptionChangeButton, "field 'mtButtom' and method 'onSubscriptionChangeClick'");
        target.mtButtom = Utils.castView(view, R.id.subscriptionChangeButton, "field 'mtButtom'", TextView.class);

        subscriptionChangeButtonView = view;
        // The debounce ignores rapid repeat taps, so the parent's payment type list is not asked
        // for twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubscriptionChangeClick(clicked);
            }
        });

        target.ottTitle = Utils.findRequiredViewAsType(source, R.id.subscriptionChangeToBankcardTitle, "field 'ottTitle'", TextView.class);
        // As with the change button, this one view is both the ottButton field and the bank card
        // redirect trigger.
        view = Utils.findRequiredView(source, R.id.subscriptionChangeToBankcardButton, "field 'ottButton' and method 'onSubscriptionChangeToBankcardClick'");
        target.ottButton = Utils.castView(view, R.id.subscriptionChangeToBankcardButton, "field 'ottButton'", TextView.class);
        subscriptionChangeToBankcardButtonView = view;

        // The debounce keeps a quick double tap from starting two bank card redirects.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubscriptionChangeToBankcardClick(clicked);
            }
        });
    }

  @Override
  public void unbind() {
    ServiceBoundFragment target = this.target;
    // A second unbind call fails here instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionName = null;
    target.subscriptionAddress = null;
    target.subscriptionComment = null;
    target.subscriptionChangeToBankcardInfo = null;
    target.subscriptionChangeInfo = null;
    target.subscriptionInfoHolder = null;
    target.myPaymentType = null;
    target.subscriptionInfoTitle = null;
    target.subscriptionChangeTitle = null;
    target.mtButtom = null;
    target.ottTitle = null;
    target.ottButton = null;
    // Listeners are removed before the references are dropped, so released views cannot call back
    // into the fragment.
    subscriptionChangeButtonView.setOnClickListener(null);
    subscriptionChangeButtonView = null;
    subscriptionChangeToBankcardButtonView.setOnClickListener(null);
    subscriptionChangeToBankcardButtonView = null;
  }
}
