package hu.meldalio.tvgo.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

/**
 * The older forms' field states: a field in error gets the error background, its message shows
 * under it; clearing restores the normal background and hides the message.
 */
public final class BackgroundHelper {

    public enum BackgroundState {
        NORMAL(R.drawable.input_field_normal), ERROR(R.drawable.input_field_error);

        final int drawable;

        BackgroundState(int drawable) {
            this.drawable = drawable;
        }
    }

    public enum BorderState {
        NORMAL, ERROR
    }

    private BackgroundHelper() {}

    public static void setState(View field, BackgroundState state) {
        if (field != null) {
            field.setBackgroundResource(state.drawable);
        }
    }

    /** The state's background (or the given one) with the padding and, on text, the text colour. */
    public static void applyBackground(View field, BackgroundState state, int left, int top, int right, int bottom,
            int backgroundRes, int textColor) {
        if (field == null) {
            return;
        }
        field.setBackgroundResource(backgroundRes != 0 ? backgroundRes : state.drawable);
        field.setPadding(left, top, right, bottom);
        if (field instanceof TextView) {
            ((TextView) field).setTextColor(textColor);
        }
    }

    /** A framed area: the normal frame, or the error frame (errorRes, or the error background). */
    public static void setBorder(View area, BorderState state, int left, int top, int right, int bottom,
            int normalRes, int errorRes) {
        if (area == null) {
            return;
        }
        if (state == BorderState.ERROR) {
            area.setBackgroundResource(errorRes != 0 ? errorRes : BackgroundState.ERROR.drawable);
        } else {
            area.setBackgroundResource(normalRes);
        }
        area.setPadding(left, top, right, bottom);
    }

    public static void clearError(View field, TextView errorView) {
        setState(field, BackgroundState.NORMAL);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public static void resetError(View field, TextView errorView) {
        clearError(field, errorView);
    }

    public static void clearFieldError(View field, TextView errorView) {
        clearError(field, errorView);
    }

    private static boolean showError(Context context, View field, TextView errorView, int message, boolean show) {
        setState(field, BackgroundState.ERROR);
        if (show && errorView != null) {
            errorView.setText(context.getString(message));
            errorView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /** An address is given and well formed; otherwise the field shows the error (the message if show). */
    public static boolean validateEmail(Context context, EditText field, TextView errorView, boolean show) {
        if (TextUtils.isEmpty(field.getText())) {
            return showError(context, field, errorView, R.string.email_required, show);
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(field.getText()).matches()) {
            return showError(context, field, errorView, R.string.email_format_error, show);
        }
        clearError(field, errorView);
        return true;
    }

    public static boolean checkEmailField(Context context, EditText field, TextView errorView, boolean show) {
        return validateEmail(context, field, errorView, show);
    }

    /** A password is given. */
    public static boolean validatePassword(Context context, EditText field, TextView errorView) {
        if (TextUtils.isEmpty(field.getText())) {
            return showError(context, field, errorView, R.string.password_required, true);
        }
        clearError(field, errorView);
        return true;
    }

    /** Clears the password and repeat fields' errors and shows the password rule again. */
    public static void clearErrors(Context context, EditText password, EditText repeat, TextView passwordError,
            TextView repeatError, TextView hint) {
        clearError(password, passwordError);
        if (repeat != null) {
            clearError(repeat, repeatError);
        }
        if (hint != null) {
            hint.setVisibility(View.VISIBLE);
        }
    }

    public static void clearPasswordErrors(Context context, EditText password, EditText repeat, TextView passwordError,
            TextView repeatError, TextView hint) {
        clearErrors(context, password, repeat, passwordError, repeatError, hint);
    }

    public static void resetPasswordFields(Context context, EditText password, EditText repeat, TextView passwordError,
            TextView repeatError, TextView hint) {
        clearErrors(context, password, repeat, passwordError, repeatError, hint);
    }
}
