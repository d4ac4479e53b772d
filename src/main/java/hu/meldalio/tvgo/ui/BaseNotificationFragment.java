/*
 * Shows a simple notification screen whose title, message, button text and message background come
 * from the fragment arguments. Each argument is optional and applied only when present. Pressing
 * the button finishes the hosting activity.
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
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class BaseNotificationFragment extends BaseFragment {

    @BindView(R.id.notification_title)
    TextView title;

    @BindView(R.id.notification_message_layout)
    MessageLayout messageLayout;

    @BindView(R.id.notification_button)
    Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_notification, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Hides the message layout's own button; the separate notification_button is the one wired
        // to onOkButtonClicked.
        messageLayout.hideButton();
        if (null != bundle) {
            if (bundle.getString("title") != null) {
                title.setText(bundle.getString("title"));
            }
            if (bundle.getString("message") != null) {
                messageLayout.setMessageText(bundle.getString("message"));
                messageLayout.setVisibility(View.VISIBLE);
            }
            if (bundle.getString("btn_text") != null) {
                button.setText(bundle.getString("btn_text"));
            }
            // 0 means no colour was passed, so the layout keeps its own background; a colour whose
            // value is 0 therefore can't be requested this way.
            if (bundle.getInt("msgBgColor",0)!=0) {
                messageLayout.setMessageBackground(bundle.getInt("msgBgColor"));
            }
        }
        return view;
    }

    @Override
    public String getScreenName() {
        return "Notification";
    }

    /**
     * No view id is given here; the binding class attaches this handler to notification_button.
     */
    @OnClick
    void onOkButtonClicked() {
        getActivity().finish();
    }


}
