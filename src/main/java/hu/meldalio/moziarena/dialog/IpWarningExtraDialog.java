/*
 * Adds a second "details" button to the IP warning dialog, shown only when the app settings hold a
 * non-empty euArticleHref. The factories build the same arguments as the parent ("msg" plus
 * finishOnOk false) but create this subclass so that its onCreateView runs. The parent's view
 * setup and close-button wiring happen first, through super. Pressing details calls onDetails on
 * the same listener the parent picks for onClose: the target fragment if it implements
 * IpWarningDialog.Listener, otherwise the activity.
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
import hu.meldalio.tvgo.R;

public class IpWarningExtraDialog extends IpWarningDialog {

    public static IpWarningExtraDialog createExtraWarning(String message) {
        IpWarningExtraDialog d = new IpWarningExtraDialog();
        Bundle args = new Bundle();
        args.putString("msg", message);
        args.putBoolean("finishOnOk", false);
        d.setArguments(args);

        return d;
    }

    public static void showExtraWarning(String message, FragmentManager fragmentManager) {
        IpWarningExtraDialog d = createExtraWarning(message);
        d.show(fragmentManager, "NotificationDialog");
    }

    public static void showExtraWarningWithTarget(String message, FragmentManager fragmentManager, OTTClientFragment target) {

        IpWarningExtraDialog d = createExtraWarning(message);
        d.setTargetFragment(target,0);
        d.show(fragmentManager, "NotificationDialog");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);
        // The settings value is read each time the view is created, so the button's visibility
        // follows the setting at that moment.
        if(!TextUtils.isEmpty(OTTClientApplication.getSettings().euArticleHref)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.details);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target fragment takes precedence over the activity. If neither
                    // implements the listener, the click still dismisses.
                    if (getTargetFragment() != null && getTargetFragment() instanceof IpWarningDialog.Listener) {
                        IpWarningDialog.Listener l = (IpWarningDialog.Listener) getTargetFragment();
                        l.onDetails();
                    }
                    else if(getActivity() != null && getActivity() instanceof IpWarningDialog.Listener) {
                        IpWarningDialog.Listener l = (IpWarningDialog.Listener) getActivity();
                        l.onDetails();
                    }
                    // Dismisses after notifying, and also when no listener was found.
                    getDialog().dismiss();
                }
            });
        }
        else {
            // With no article link the second button is removed from the layout, leaving only
            // close.
            cancelButton.setVisibility(View.GONE);
        }

        return dialogView;
    }

}
