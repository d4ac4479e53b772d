/*
 * Notification dialog that can carry a link. When the href argument is non-empty, the close button
 * becomes a Details button that asks a CmsLoaderActivity host to navigate to the link and then
 * dismisses. create stores the message, finishOnOk and href, and show passes finishOnOk false with
 * the tag NotificationDialog.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;

public class LinkNotificationDialog extends NotificationDialog {

    public static LinkNotificationDialog create(String msg, boolean finshOnOk, String href) {
        LinkNotificationDialog dialog = new LinkNotificationDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putBoolean("finishOnOk", finshOnOk);
        args.putString("href", href);
        dialog.setArguments(args);
        return dialog;
    }

    public static void show(String msg, androidx.fragment.app.FragmentManager fragmentManager, String href) {
        LinkNotificationDialog notificationDialog = create(msg, false, href);
        notificationDialog.show(fragmentManager, "NotificationDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle args;
        // Without arguments or an href key, the close button is left as the parent class set it.
        if ((args = getArguments()) != null && args.containsKey("href")) {
            final String href = args.getString("href");

            if(!TextUtils.isEmpty(href)) {
                this.closeButton.setVisibility(View.VISIBLE);
                this.closeButton.setText(R.string.details);
                this.closeButton.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        FragmentActivity host = getActivity();
                        // Only a CmsLoaderActivity host reacts. With any other host the click does
                        // nothing and the dialog stays open.
                        if(host instanceof CmsLoaderActivity) {
                            ((CmsLoaderActivity)host).navigateTo(href);
                            getDialog().dismiss();
                        }
                    }
                });
            } else {
                // A null or empty href hides the button.
                this.closeButton.setVisibility(View.GONE);
            }

        }

        return view;
    }
}
