package hu.meldalio.tvgo.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;

/**
 * Base for notification dialogs. Subclasses swap in other layouts by overriding the bind* methods,
 * which bindViews calls.
 */
public abstract class BaseNotificationDialog extends androidx.fragment.app.DialogFragment {

    // views
    protected TextView titleView;
    protected TextView messageView;
    protected Button confirmButton;
    protected Button closeButton;
    protected ImageView closeIconView;
    protected ProgressBar progressBar;
    protected boolean dismissable = false;

    /**
     * Binds the close icon of the dialog. Called from {@link #bindViews(View)};
     * subclasses with another layout override this and the other bind methods.
     *
     * @param view
     */
    protected void bindCloseIcon(View view) {
        closeIconView = (ImageView) view.findViewById(R.id.dialog_close_icon);
    }

    /**
     * Must run before setupClickListeners, which uses closeButton.
     */
    protected void bindCloseButton(View view) {
        closeButton = (Button) view.findViewById(R.id.notification_close_button);
    }

    protected void bindMessage(View view) {
        messageView = (TextView) view.findViewById(R.id.notification_text);
    }

    protected void bindTitle(View view) {
        titleView = (TextView) view.findViewById(R.id.notification_title);
    }

    protected void bindConfirmButton(View view) {
        confirmButton = (Button) view.findViewById(R.id.notification_confirm_button);
    }

    /**
     * Dismisses the dialog when it is cancelled.
     */
    static final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            dialog.dismiss();
        }
    }

    /**
     * This is private, so every layout used with bindViews needs a dialog_progressbar view.
     * Otherwise progressBar is null, as findViewById returns null for missing ids.
     */
    private void bindProgressBar(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.dialog_progressbar);
    }

    /**
     * Cancels the dialog on click, or dismisses the fragment when there is no dialog.
     */
    public class CancelClickListener extends OnSingleClickListener {

        @Override
        public void onSingleClick(View view) {
            Dialog dialog = BaseNotificationDialog.this.getDialog();
            if (dialog != null) {
                dialog.cancel();
            } else {
                BaseNotificationDialog.this.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setStyle(0,
                R.style.TvgoDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The "title" and "msg" arguments are applied only when present and non-empty. Otherwise
        // the layout's own text stays.
        View view = inflater.inflate(R.layout.dialogfragment_icon_notification, container);
        bindViews(view);

        Bundle args;
        if ((args = getArguments()) != null) {
            String title;
            String msg;

            if (args.containsKey("title")
                    && !TextUtils.isEmpty((title = args.getString("title")))) {
                titleView.setText(title);
            }
            if (args.containsKey("msg")
                    && !TextUtils.isEmpty((msg = args.getString("msg")))) {
                messageView.setText(msg);
            }
        }

        return view;
    }

    /**
     * Runs inside bindViews, so closeButton and closeIconView must already be bound. Both are
     * required to be non-null.
     */
    protected void setupClickListeners() {
        CancelClickListener listener = new CancelClickListener();
        closeButton.setOnClickListener(listener);
        closeIconView.setOnClickListener(listener);
    }

    /**
     * The text of a string resource, or "" while the dialog is detached.
     */
    protected String getLocalizedString(int resId) {
        return getContext() != null ? getString(resId) : "";
    }

    /**
     * Could be overridden. This is the place to manipulate final UI parameters,
     * eg. touch events, look and feel
     */
    public void configureDialogWindow() {
        // Touching outside and the back key do not close the dialog. The buttons call cancel(),
        // and that still works.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        setCancelable(false);
    }

    /**
     * Could be overridden. This binds all relative views and manipulate them
     * if it's necessary.
     */
    public void bindViews(View view) {
        // Window features can only be requested before content is added. Keep these calls first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);

        // Order matters: the close button and close icon must be bound before setupClickListeners.
        // configureDialogWindow stays last.
        bindConfirmButton(view);
        bindTitle(view);
        bindMessage(view);
        bindCloseButton(view);
        bindCloseIcon(view);
        setupClickListeners();
        bindProgressBar(view);

        configureDialogWindow();
    }
}
