/*
 * Error dialog that routes the user to the payment settings. The factories store the title, the
 * message, a fragment-handler flag, an optional OK text and a finish flag as arguments. The title
 * falls back to the error string, the message is only replaced when it is given, and the OK text
 * falls back to the standard OK label. OK logs a navigation event, then either has the activity
 * show a PaymentSettingsFragment in place or starts the pop-up activity. It then either finishes
 * the activity or dismisses the dialog. With the finish flag set, cancel also finishes the
 * activity.
 */
package hu.meldalio.moziarena.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.DialogOkListener;
import hu.meldalio.tvgo.PaymentSettingsFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;

public class SetPaymentTypeDialogFragment extends BaseDialog {

    /**
     * Create dialog containing the string.
     *
     * @param message The message string to show in dialog body.
     *
     * @return The new dialog instance.
     */
    public static SetPaymentTypeDialogFragment create(String title, String message, boolean useFragmentHandler) {
        // Uses the default OK text and never finishes the activity on OK.
        return createWithOkText(title, message, useFragmentHandler, null, false);
    }

    /**
     * {@link #create(String, String, boolean)} with possibility to change OK button text.
     */
    public static SetPaymentTypeDialogFragment createWithOkText(String title, String message,
                                                                boolean useFragmentHandler, String okText, boolean finishOnOkClose) {
        SetPaymentTypeDialogFragment f = new SetPaymentTypeDialogFragment();

        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putString("title", title);
        args.putBoolean("useFragmentHandler", useFragmentHandler);
        // A null okText is stored as is, and onCreateView treats it like a missing key.
        args.putString("okText", okText);
        args.putBoolean("finishOnClose", finishOnOkClose);
        f.setArguments(args);

        return f;
    }

    public static SetPaymentTypeDialogFragment createFinishing(String title, String message,
                                                               boolean useFragmentHandler, boolean finishOnOkClose) {
        // Same as create but with the finish flag; the OK text stays the default.
        return createWithOkText(title, message, useFragmentHandler, null, finishOnOkClose);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle.containsKey("title") && !TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setText(bundle.getString("title"));
        } else {
            titleView.setText(R.string.error);
        }

        // There is no else branch here, so with no message the info view keeps whatever the base
        // dialog put there.
        if (bundle.containsKey("msg") && !TextUtils.isEmpty(bundle.getString("msg"))) {
            infoView.setText(bundle.getString("msg"));
        }

        // Missing or false both give false, so cancel keeps the base behaviour unless finishing
        // was requested.
        boolean finishOnClose = bundle.containsKey("finishOnClose") && bundle.getBoolean("finishOnClose");

        if (finishOnClose) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        boolean useFragmentHandler = false;

        if (bundle.containsKey("useFragmentHandler")) {
            useFragmentHandler = bundle.getBoolean("useFragmentHandler");
        }

        if (bundle.containsKey("okText") && !TextUtils.isEmpty(bundle.getString("okText"))) {
            okButton.setText(bundle.getString("okText"));
        } else {
            okButton.setText(R.string.alert_dialog_ok);
        }

        // Copied into final locals because the anonymous listener captures them and
        // useFragmentHandler is reassigned above.
        final boolean useFragment = useFragmentHandler;
        final boolean finish = finishOnClose;

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.logEvent(AnalyticsEvents.NavigationEvent.SET_PAYMENT);

                // In-place display is only used when the activity will stay open. For example,
                // useFragment true with finish true still starts the pop-up activity and then
                // finishes the current one. If the activity does not implement DialogOkListener,
                // the cast throws ClassCastException.
                if (useFragment && !finish) {
                    ((DialogOkListener) getActivity()).showFragment(new PaymentSettingsFragment());
                } else {
                    Intent goIntent = new Intent(getActivity(), ActivityRouter.getPopUpActivityClass());
                    // The pop-up activity receives this fixed fragmentToLoad extra.
                    goIntent.putExtra("fragmentToLoad", 8);
                    getActivity().startActivity(goIntent);
                }

                // Finishing the activity takes the place of the dismiss, because the dialog
                // belongs to that activity.
                if (finish) {
                    getActivity().finish();
                } else {
                    dismiss();
                }
            }
        });

        return rootView;
    }
}
