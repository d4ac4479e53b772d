/*
 * Notification screen whose title, message and button labels come from its argument bundle, each
 * keeping the layout value when missing. The confirm button is set visible only when
 * btn_confirm_text is given, and its click goes to the empty onConfirm hook for subclasses, while
 * close finishes the host activity.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;

public class IconNotificationFragment extends BaseFragment {
    @BindView(R.id.notification_title)
    TextView title;
    @BindView(R.id.notification_text)
    TextView message;
    @BindView(R.id.notification_close_button)
    Button closeButton;
    @BindView(R.id.notification_confirm_button)
    Button confirmButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View userWarning = inflater.inflate(R.layout.fragment_icon_notification, container, false);
        ButterKnife.bind(this, userWarning);

        final Bundle args = getArguments();
        if (args != null) {
            // Each argument is optional; a null keeps the text from the layout.
            if (args.getString("title") != null) {
                title.setText(args.getString("title"));
            }
            if (args.getString("message") != null) {
                message.setText(args.getString("message"));
            }
            if (args.getString("btn_close_text") != null) {
                closeButton.setText(args.getString("btn_close_text"));
            }
            if (args.getString("btn_confirm_text") != null) {
                confirmButton.setText(args.getString("btn_confirm_text"));
                confirmButton.setVisibility(View.VISIBLE);
            }
        }

        return userWarning;
    }

    @Override
    public String getScreenName() {
        return "IconNotification";
    }

    @OnClick
    void onCloseButtonClicked() {
        // Finishes the whole host activity rather than removing only this fragment.
        getActivity().finish();
    }

    @OnClick
    void onConfirmButtonClicked() {
        // Subclasses change the confirm action by overriding onConfirm, since this method only
        // forwards to it.
        onConfirm();
    }

    /**
     * Handles confirm button click event
     */
    protected void onConfirm() {
    }
}
