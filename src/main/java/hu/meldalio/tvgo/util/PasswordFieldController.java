package hu.meldalio.tvgo.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

/**
 * The new-password field of the older forms, with the rules of the newer ones (GuiUtils: length
 * from min_pass_length to max_pass_lentgh, an upper and a lower case letter and a digit). The icon
 * beside it tells whether the text keeps the rules, the check box shows the text.
 */
public class PasswordFieldController {

    private final Context context;
    private final EditText field;
    private final CheckBox showPassword;
    private final ImageView checkIcon;
    private final TextView error;
    private final TextView hint;

    public PasswordFieldController(Context context, EditText field, CheckBox showPassword, ImageView checkIcon,
            TextView error, TextView hint) {
        this.context = context;
        this.field = field;
        this.showPassword = showPassword;
        this.checkIcon = checkIcon;
        this.error = error;
        this.hint = hint;
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });
        if (showPassword != null) {
            showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    applyVisibility();
                }
            });
        }
        refreshState();
    }

    private boolean keepsRules() {
        return GuiUtils.checkPasswordCriteria(field, context.getResources().getInteger(R.integer.min_pass_length),
                context.getResources().getInteger(R.integer.max_pass_lentgh), true, true, true);
    }

    private void applyVisibility() {
        int variation = showPassword != null && showPassword.isChecked()
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        field.setSelection(field.getText().length());
    }

    /** The icon: hidden while empty, then the OK or the error mark. */
    public void refreshState() {
        if (checkIcon == null) {
            return;
        }
        if (TextUtils.isEmpty(field.getText())) {
            checkIcon.setVisibility(View.INVISIBLE);
        } else {
            checkIcon.setImageResource(keepsRules() ? R.drawable.input_valid_ok : R.drawable.input_valid_error);
            checkIcon.setVisibility(View.VISIBLE);
        }
    }

    public void refresh() {
        refreshState();
    }

    /** Whether the password keeps the rules; if not, the field shows its error in place of the hint. */
    public boolean validate() {
        int message;
        if (TextUtils.isEmpty(field.getText())) {
            message = R.string.password_required;
        } else if (!keepsRules()) {
            message = R.string.password_format_invalid;
        } else {
            BackgroundHelper.clearError(field, error);
            if (hint != null) {
                hint.setVisibility(View.VISIBLE);
            }
            return true;
        }
        BackgroundHelper.setState(field, BackgroundHelper.BackgroundState.ERROR);
        if (error != null) {
            error.setText(message);
            error.setVisibility(View.VISIBLE);
        }
        if (hint != null) {
            hint.setVisibility(View.GONE);
        }
        return false;
    }

    public boolean isValid() {
        return validate();
    }
}
