/*
 * Warns on first start about using the mobile data connection and offers to open the related
 * setting. Building the view records in UserPersisterHelper that the warning was shown. Unlike the
 * base dialog, this one can be cancelled by back or by an outside touch, and a cancel dismisses it
 * through DismissOnCancelListener. Confirming goes through dismissAndOpenMenu to the host
 * activity.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.DrawerMenuHandlerActivity;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class FirstStartMobileNetDialog extends BaseNotificationDialog {

    public static FirstStartMobileNetDialog create() {
        return new FirstStartMobileNetDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        titleView.setText(R.string.play_use_dataconnection_warn);
        messageView.setText(R.string.first_start_mobile_net_warn_dialog_text);
        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                FirstStartMobileNetDialog.this.dismissAndOpenMenu();
            }
        });

        confirmButton.setText(R.string.set_it_now);

        // Makes a cancel, whether by back or by an outside touch, also dismiss the dialog.
        getDialog().setOnCancelListener(new DismissOnCancelListener());

        // The flag is stored as soon as the view is built, whether or not the user acts on it. It
        // is stored again if the view is recreated.
        UserPersisterHelper.getInstance().setFirstStartUseMobileNetWarnShowed(true);

        return view;
    }

    @Override
    public void configureDialogWindow() {
        // Overrides the base lock. This runs from bindViews during super.onCreateView, so the
        // dialog is cancelable before the cancel listener above is attached.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        setCancelable(true);
    }

    public void dismissAndOpenMenu() {
        FragmentActivity activity = getActivity();
        // The menu opens only for a DrawerMenuHandlerActivity host. dismiss() runs in every case.
        if (activity instanceof DrawerMenuHandlerActivity)
            ((DrawerMenuHandlerActivity) activity).onDataConnectionClicked();
        dismiss();
    }
}
