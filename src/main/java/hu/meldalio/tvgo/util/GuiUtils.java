/*
 * Validates user input in form fields and shows feedback. Password and email checks run their
 * rules in a fixed order and stop at the first failure; when feedback is allowed, that failure's
 * string resource is shown through a MessageLayout, otherwise the method just returns false.
 * checkPasswordCriteria supplies the format rules to checkAndComparePasswords, and checkEmail is
 * reused by the text watcher that switches a valid/invalid icon.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

import java.util.regex.Pattern;

public final class GuiUtils {

    /**
     * Order matters: index 0 serves the uppercase rule, 1 lowercase and 2 digits. Each class is
     * wrapped in .* so a full match means the character occurs anywhere.
     */
    private static final Pattern[] passwordRegexes = new Pattern[]{
            Pattern.compile(".*[A-Z].*"), // uppercase check
            Pattern.compile(".*[a-z].*"), // lowercase check
            Pattern.compile(".*\\d.*"), // digit check
    };

    private GuiUtils() {
        // do nothing
    }

    /**
     * Checks run as empty, format, repeat empty, then equality, and the first failing one picks
     * the message. A null passwordRepeatBox skips both repeat checks, so only the first field is
     * validated. For example "abc1" with a minimum length of 8 fails the format step and, with
     * showError set, shows password_format_invalid.
     */
    public static boolean checkAndComparePasswords(Context context, EditText passwordBox, EditText passwordRepeatBox,
                                                   MessageLayout passwordLayout, int minPasswordLength, int maxPasswordLength,
                                                   boolean checkLowercase, boolean checkUppercase, boolean checkNumber,
                                                   boolean showError) {
        int resId;
        if (TextUtils.isEmpty(passwordBox.getText())) {
            if (showError) {
                resId = R.string.password_required;
            } else {
                return false;
            }
        } else if (!checkPasswordCriteria(passwordBox, minPasswordLength, maxPasswordLength, checkLowercase, checkUppercase, checkNumber)) {
            if (showError) {
                resId = R.string.password_format_invalid;
            } else {
                return false;
            }
        } else if ((passwordRepeatBox != null) && (TextUtils.isEmpty(passwordRepeatBox.getText()))) {
            if (showError) {
                resId = R.string.password_repeat_required;
            } else {
                return false;
            }
        } else if (((passwordRepeatBox == null) || (passwordRepeatBox.getText().toString().equals(passwordBox.getText().toString())))) {
            return true;
        } else {
            if (showError) {
                resId = R.string.password_repeat_fail;
            } else {
                return false;
            }
        }

        // Reached only when showError is true and a check failed, since every other branch returns
        // earlier.
        passwordLayout.showError(context.getString(resId));
        return false;
    }

    /**
     * Checks the email field format
     *
     * @param context      the application context
     * @param emailBox     the email edittext view
     * @param emailLayout  the layout of the edittext, if it was specified, the layout will show an error text,
     *                     if the current text format is invalid
     * @param showFeedback flag that indicates weather errorText should be set on invalid email
     * @return true if email is valid
     */
    public static boolean checkEmail(Context context, EditText emailBox, MessageLayout emailLayout, boolean showFeedback) {
        int resId;
        // Feedback needs both a non-null layout and showFeedback; missing either, invalid input
        // just returns false, which lets the icon watcher call this with a null layout.
        if (TextUtils.isEmpty(emailBox.getText())) {
            if ((emailLayout != null) && (showFeedback)) {
                resId = R.string.email_required;
            } else {
                return false;
            }
        } else if (!(Patterns.EMAIL_ADDRESS.matcher(emailBox.getText()).matches())) {
            if ((emailLayout != null) && (showFeedback)) {
                resId = R.string.email_format_error;
            } else {
                return false;
            }
        } else {
            return true;
        }

        emailLayout.showError(context.getString(resId));
        return false;
    }

    /**
     * Login only requires a non-empty password; no length or character rules apply here.
     */
    public static boolean checkPasswordAtLogin(Context context, EditText passwordBox, MessageLayout passwordLayout) {
        int resId;
        if (TextUtils.isEmpty(passwordBox.getText())) {
            resId = R.string.password_required;
        } else {
            return true;
        }
        passwordLayout.showError(context.getString(resId));
        return false;
    }

    static boolean checkPasswordCriteria(EditText password, int minPasswordLength, int maxPasswordLength,
                                                 boolean checkLowercase, boolean checkUppercase, boolean checkNumber) {
        String passwordString = password.getText().toString();
        // Both bounds are inclusive: with 6 and 20, a 5-character password fails and a 6-character
        // one passes this step.
        if (passwordString.length() < minPasswordLength || passwordString.length() > maxPasswordLength) {
            return false;
        }
        if (checkUppercase && !passwordRegexes[0].matcher(passwordString).matches()) {
            return false;
        }
        if (checkLowercase && !passwordRegexes[1].matcher(passwordString).matches()) {
            return false;
        }
        // Reached only after the length, uppercase and lowercase rules pass; with checkNumber
        // false this returns true.
        return !checkNumber || passwordRegexes[2].matcher(passwordString).matches();
    }

    public static void setEmailCheckListener(final Context context, final EditText mailBox, final ImageView mailCheckIcon) {
        mailBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without an icon the watcher does nothing.
                if (mailCheckIcon != null) {
                    if (s.length() == 0) {
                        // INVISIBLE hides the icon but keeps its space in the layout.
                        mailCheckIcon.setVisibility(View.INVISIBLE);
                    } else {
                        int drawableRes;
                        // A null layout and false feedback make checkEmail answer silently, so
                        // only the icon changes while typing.
                        if (checkEmail(context, mailBox, null, false)) {
                            drawableRes = R.drawable.input_valid_ok;
                        } else {
                            drawableRes = R.drawable.input_valid_error;
                        }
                        mailCheckIcon.setImageResource(drawableRes);
                        mailCheckIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Only emptiness is checked, so a query of spaces counts as valid.
     */
    public static boolean validateQueryText(EditText query) {
        return !TextUtils.isEmpty(query.getText().toString());
    }
}
