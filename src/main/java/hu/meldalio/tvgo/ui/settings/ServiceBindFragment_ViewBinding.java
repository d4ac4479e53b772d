/*
 * ButterKnife binding for ServiceBindFragment. The constructor finds each view in the inflated
 * layout, stores it in the fragment's package-visible fields, and wires three click targets to the
 * fragment's handler methods through debouncing listeners. unbind nulls those fields, removes the
 * listeners and may run only once. Each findRequiredView call takes a description naming the field
 * or method, which appears in the exception if the id is absent from the layout.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.CustomTab;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class ServiceBindFragment_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, and that null is also the already-cleared marker checked at its start.
     */
    private ServiceBindFragment target;

    /**
     * The click views are kept here because the fragment has no fields for them, and unbind needs
     * them to remove their listeners.
     */
    private View mtidHelpView;
    private View mtidPasswordHelpView;
    private View nextButtonView;

    public ServiceBindFragment_ViewBinding(ServiceBindFragment target, View source) {
        this.target = target;

        View view;
        target.iptvSteps = Utils.findRequiredViewAsType(source, R.id.iptvSteps, "field 'iptvSteps'", TextView.class);
        target.subscriptionBindTypeTab = Utils.findRequiredViewAsType(source, R.id.subscriptionBindTypeTab, "field 'subscriptionBindTypeTab'", CustomTab.class);
        target.iptvLayout = Utils.findRequiredView(source, R.id.iptvLayout, "field 'iptvLayout'");
        target.mtidLayout = Utils.findRequiredView(source, R.id.mtidLayout, "field 'mtidLayout'");
        target.iptvCode = Utils.findRequiredViewAsType(source, R.id.iptvCode, "field 'iptvCode'", EditText.class);
        target.mtid = Utils.findRequiredViewAsType(source, R.id.mtid, "field 'mtid'", EditText.class);
        target.mtidPassword = Utils.findRequiredViewAsType(source, R.id.mtidPassword, "field 'mtidPassword'", EditText.class);
        target.subscriptionBindMessage = Utils.findRequiredViewAsType(source, R.id.subscriptionBindMessage, "field 'subscriptionBindMessage'", MessageLayout.class);
        // mtidHelp and mtidPasswordHelp are separate views, but both handlers open the same web
        // page.
        view = Utils.findRequiredView(source, R.id.mtidHelp, "method 'onMtidHelpClick'");
        mtidHelpView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap on Next does not start two lookups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMtidHelpClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.mtidPasswordHelp, "method 'onMtidPasswordHelpClick'");
        mtidPasswordHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMtidPasswordHelpClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNextClick'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextClick(clicked);
            }
        });
    }

  @Override
  public void unbind() {
    ServiceBindFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iptvSteps = null;
    target.subscriptionBindTypeTab = null;
    target.iptvLayout = null;
    target.mtidLayout = null;
    target.iptvCode = null;
    target.mtid = null;
    target.mtidPassword = null;
    target.subscriptionBindMessage = null;
    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    mtidHelpView.setOnClickListener(null);
    mtidHelpView = null;
    mtidPasswordHelpView.setOnClickListener(null);
    mtidPasswordHelpView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
