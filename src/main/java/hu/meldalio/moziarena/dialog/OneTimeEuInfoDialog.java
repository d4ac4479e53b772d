/*
 * Shows a one-time EU info notice whose text depends on a PaymentMode, with a close button and an
 * optional details button. createForMode stores the mode by name under "pm" and sets finishOnOk to
 * false. The parent's onCreateView then sets the title and default message before this override
 * picks the text and replaces the button handlers. Each button notifies one Listener (the target
 * fragment if it implements Listener, otherwise the activity) and then dismisses. The details
 * button appears only when the settings hold a non-empty euArticleHref.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.regportal.entity.PaymentMode;
import hu.meldalio.tvgo.R;

public class OneTimeEuInfoDialog extends NotificationDialog {

    /**
     * This is separate from IpWarningDialog.Listener, so a host must implement this interface to
     * hear from this dialog.
     */
    public interface Listener {
        void onCloseRequested();
        void onDetailsRequested();
    }

    /**
     * paymentMode must be non-null, because name() is called on it.
     */
    public static OneTimeEuInfoDialog createForMode(PaymentMode paymentMode) {
        OneTimeEuInfoDialog d = new OneTimeEuInfoDialog();

        Bundle args = new Bundle();
        // Stored by enum name, and valueOf in onCreateView turns it back into the same constant.
        args.putString("pm", paymentMode.name());
        args.putBoolean("finishOnOk", false);
        d.setArguments(args);

        return d;
    }

    public static void showForMode(PaymentMode pm, FragmentManager fragmentManager) {
        OneTimeEuInfoDialog d = createForMode(pm);
        // Shown under its own fragment tag, unlike the IP warning dialogs, which all use
        // "NotificationDialog".
        d.show(fragmentManager, "OneTimeEuInfoDialog");
    }

    public static void showForModeWithTarget(PaymentMode pm, FragmentManager fragmentManager, OTTClientFragment target) {
        OneTimeEuInfoDialog d = createForMode(pm);
        d.setTargetFragment(target, 0);
        d.show(fragmentManager, "OneTimeEuInfoDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);


        Bundle args = getArguments();
        // Without "pm" the parent's text stays. That is the fixed success message, because these
        // factories never set "msg".
        if(args != null && args.containsKey("pm")) {
            PaymentMode pm = PaymentMode.valueOf(args.getString("pm"));
            // MT and OTT share one text, and every other mode gets the "none" text.
            if(pm == PaymentMode.MT || pm == PaymentMode.OTT) {
                infoView.setText(R.string.one_time_eu_info_ott_mt);
            }
            else {
                infoView.setText(R.string.one_time_eu_info_none);
            }
        }

        okButton.setText(R.string.close_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The target fragment takes precedence over the activity. If neither implements
                // Listener, the click only dismisses.
                if (getTargetFragment() != null && getTargetFragment() instanceof Listener) {
                    Listener l = (Listener) getTargetFragment();
                    l.onCloseRequested();
                }
                else if(getActivity() != null && getActivity() instanceof Listener) {
                    Listener l = (Listener) getActivity();
                    l.onCloseRequested();
                }

                getDialog().dismiss();
            }

        });

        // Read from the global settings each time the view is created.
        if(!TextUtils.isEmpty(OTTClientApplication.getSettings().euArticleHref)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.details);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same target-then-activity choice as close, but calls
                    // onDetailsRequested.
                    if (getTargetFragment() != null && getTargetFragment() instanceof Listener) {
                        Listener l = (Listener) getTargetFragment();
                        l.onDetailsRequested();
                    }
                    else if(getActivity() != null && getActivity() instanceof Listener) {
                        Listener l = (Listener) getActivity();
                        l.onDetailsRequested();
                    }
                    getDialog().dismiss();
                }
            });
        }
        else {
            cancelButton.setVisibility(View.GONE);
        }

        return v;
    }

}
