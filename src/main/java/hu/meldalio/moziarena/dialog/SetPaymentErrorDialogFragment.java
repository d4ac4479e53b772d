/*
 * Shows a fixed payment-settings error with one OK button that dismisses it. While building the
 * view, it logs a PAYMENT_ERROR analytics event that carries the displayed text. Subclasses
 * override logPaymentError to change or suppress that logging.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ClickListener;

/**
 * Set payment settings error dialog
 */
public class SetPaymentErrorDialogFragment extends BaseDialog {

    /**
     * Create the dialog.
     *
     * @return The new dialog instance.
     */
    public static SetPaymentErrorDialogFragment newInstance() {
        return new SetPaymentErrorDialogFragment();
    }


    /**
     * Reads the current infoView text, so it has to be called after that text is set. It sends a
     * fixed "-" error code and the type "server", and does nothing when analytics is disabled.
     */
    protected void logPaymentError() {
        if (AnalyticsTracker.isEnabled()) {
            AnalyticsParams params = AnalyticsParams.create()
                    .put(AnalyticsParams.ParamKey.ERROR_CODE, "-")
                    .put(AnalyticsParams.ParamKey.ERROR_TEXT, infoView.getText().toString())
                    .put(AnalyticsParams.ParamKey.TYPE, "server");
            AnalyticsTracker.logEventWithParams(AnalyticsEvents.DataEvent.PAYMENT_ERROR, params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        titleView.setText(R.string.alert_dialog_title);
        infoView.setText(R.string.set_payment_mode_error_dialog);

        // Runs after the message is set, so the event carries the set_payment_mode_error_dialog
        // text, or a subclass's override.
        logPaymentError();

        okButton.setText(R.string.alert_dialog_ok);
        okButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                getDialog().dismiss();
            }
        });

        cancelButton.setVisibility(View.GONE);

        return rootView;
    }

}
