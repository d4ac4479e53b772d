/*
 * Builds an order confirmation dialog from a title and a message passed as fragment arguments, and
 * falls back to fixed Hungarian texts when either one is missing or empty. The OK button hands
 * control back to the target fragment, which has to be a SvodLiveTvPackageDetailsFragment: it
 * calls startLogin on it and then dismisses. The cancel button first runs the base cancel
 * behaviour and then asks the same target to track the cancellation. The caller therefore has to
 * set that target fragment before the dialog is shown.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.content.svodlive.SvodLiveTvPackageDetailsFragment;
import hu.meldalio.tvgo.util.ClickListener;

/**
 * Dialog for ordering a package.
 */
public class OrderPackageDialogFragment extends BaseDialog {

    /**
     * Create dialog containing the string.
     *
     * @param title The title string.
     * @param message The message string to show in dialog body.
     *
     * @return The new dialog instance.
     */
    public static OrderPackageDialogFragment newInstance(String title, String message) {
        OrderPackageDialogFragment f = new OrderPackageDialogFragment();

        // The texts go into the argument Bundle so that they survive fragment recreation, and
        // onCreateView reads them back under "msg" and "title".
        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putString("title", title);
        f.setArguments(args);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first because titleView, infoView and the buttons are used right
        // after it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();

        // A key that holds null or "" counts as missing, so either case shows the default title.
        if (bundle.containsKey("title") && !TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setText(bundle.getString("title"));
        } else {
            titleView.setText("Megrendelés");
        }

        if (bundle.containsKey("msg") && !TextUtils.isEmpty(bundle.getString("msg"))) {
            infoView.setText(bundle.getString("msg"));
        } else {
            infoView.setText("Megrendeled?");
        }

        okButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                // If the target is another type, the cast throws ClassCastException, and a null
                // target fails at startLogin; the dismiss only runs after startLogin returns.
                SvodLiveTvPackageDetailsFragment packageDetails = (SvodLiveTvPackageDetailsFragment) getTargetFragment();
                packageDetails.startLogin();
                OrderPackageDialogFragment.this.dismiss();
            }
        });

        okButton.setText("Megvásárolom");

        cancelButton.setOnClickListener(new CancelClickListener() {
            @Override
            public void onClicked(View view) {
                // The inherited cancel behaviour runs before tracking, so the cancellation is
                // reported after the base handling.
                super.onClicked(view);
                SvodLiveTvPackageDetailsFragment packageDetails = (SvodLiveTvPackageDetailsFragment) getTargetFragment();
                packageDetails.trackCancelOrder();
            }
        });

        return rootView;
    }
}
