/*
 * Base for dialogs with an input field and an error message. Subclasses supply the layout through
 * createContentView, and onCreateView binds it and then shows or hides the error according to
 * errorText. The bind hooks inherited from BaseNotificationDialog are pointed at the input_dialog
 * view ids, so super.bindViews fills the shared title, message, button and icon fields from this
 * layout. errorText survives recreation through the saved state bundle.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public abstract class BaseInputDialog extends BaseNotificationDialog {

    protected MessageLayout messageLayout;
    protected EditText inputField;

    protected String errorText;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called, so the base notification layout is not inflated and
        // the title and msg arguments are not applied here.
        View view = createContentView(inflater, container);

        bindViews(view);

        // A saved value overrides whatever errorText held before, including a value a subclass
        // set. When the key is absent, the field keeps its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("errorText")) {
            errorText = savedInstanceState.getString("errorText");
        }

        // Null and empty both count as no error, so either one hides the message layout.
        if (!TextUtils.isEmpty(errorText)) {
            showError();
        } else {
            hideError();
        }

        return view;
    }

    public void showError() {
        messageLayout.showError(errorText);
    }

    public void hideError() {
        messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindViews(View view) {
        // super.bindViews calls the bind hooks overridden below, so every shared view comes from
        // the input_dialog ids. messageLayout is bound only after it, so showError and hideError
        // work only once bindViews has run.
        super.bindViews(view);

        inputField = (EditText) view.findViewById(R.id.input_dialog_input);
        messageLayout = (MessageLayout) view.findViewById(R.id.input_dialog_message);

    }

    @Override
    protected void bindCloseIcon(View view) {
        // The base setupClickListeners attaches its cancel listener to this view right after
        // binding, so the layout must contain it.
        closeIconView = (ImageView) view.findViewById(R.id.input_dialog_close_icon);
    }

    @Override
    protected void bindCloseButton(View view) {
        closeButton = (Button) view.findViewById(R.id.input_dialog_close_button);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the same "errorText" key that onCreateView reads back from savedInstanceState.
        outState.putString("errorText", errorText);
    }

    @Override
    protected void bindMessage(View view) {
        messageView = (TextView) view.findViewById(R.id.input_dialog_text);
    }

    @Override
    protected void bindTitle(View view) {
        titleView = (TextView) view.findViewById(R.id.input_dialog_title);
    }

    @Override
    protected void bindConfirmButton(View view) {
        confirmButton = (Button) view.findViewById(R.id.input_dialog_confirm_button);
    }
}
