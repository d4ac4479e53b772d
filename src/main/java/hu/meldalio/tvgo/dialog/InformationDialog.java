/*
 * Information dialog with a fixed icon and title that shows the message argument. When create's
 * flag asks for it, the dialog also shows a Next button wired to an OnNextListener. The listener
 * is looked up only when show_more_info is true. Without a listener, the close button takes the
 * confirm button's label and the confirm button is hidden. createSimple is create with no target
 * and no Next button.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class InformationDialog extends NotificationDialog {

    public interface OnNextListener {
        void onNext();
    }

    /**
     * Set only in onCreateView. It stays null unless show_more_info is true and the target
     * fragment or the activity implements OnNextListener.
     */
    OnNextListener listener;

    @BindView(R.id.notificationImage)
    ImageView titleIcon;

    /**
     * basicInfo is stored under show_more_info, where true asks for the Next button. A null target
     * leaves any existing target untouched.
     */
    public static InformationDialog create(String msg, Fragment target, boolean basicInfo) {
        InformationDialog dialog = new InformationDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putBoolean("show_more_info", basicInfo);
        dialog.setArguments(args);
        if(target != null) {
            dialog.setTargetFragment(target, 0);
        }
        return dialog;
    }

    public static InformationDialog createSimple(String msg) {
        return create(msg, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds titleIcon through InformationDialog_ViewBinding, which fails if the layout has no
        // notificationImage view.
        ButterKnife.bind(this, view);
        titleIcon.setImageResource(R.drawable.information);
        titleView.setText(R.string.information);
        closeButton.setVisibility(View.VISIBLE);
        // This replaces the base cancel listener, so the close button always dismisses.
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                InformationDialog.this.dismiss();
            }
        });

        Bundle args = getArguments();
        // A missing key would read as false too, so the dialog then has only a close button.
        if (args != null && args.containsKey("show_more_info") && args.getBoolean("show_more_info")) {
            // The value of getTargetFragment() is checked first, then getActivity(). The first one that implements
            // OnNextListener wins.
            if (getTargetFragment() != null && getTargetFragment() instanceof InformationDialog.OnNextListener) {
                listener = (InformationDialog.OnNextListener) getTargetFragment();
            }

            if (listener == null && getActivity() != null && getActivity() instanceof InformationDialog.OnNextListener) {
                listener = (InformationDialog.OnNextListener) getActivity();
            }
        }

        if (listener != null) {
            confirmButton.setText(R.string.next);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // onNext() runs before dismiss(), so the listener acts while this dialog is still in
                    // place.
                    if (listener != null) {
                        listener.onNext();
                    }
                    InformationDialog.this.dismiss();
                }
            });
        } else {
            // Copies the confirm button's current label onto the close button before the confirm
            // button is hidden, so the single remaining button carries that label.
            closeButton.setText(confirmButton.getText());
            confirmButton.setVisibility(View.GONE);
        }

        return view;
    }
}
