/*
 * Base fragment for screens with a password field. Subclasses supply the views through abstract
 * getters, any of which may return null. onActivityCreated attaches a text watcher and a
 * show-password listener. Each edit re-validates the first field alone through
 * GuiUtils.checkAndComparePasswords and shows a valid or error icon. arePasswordsValid and
 * validatePasswordStrict run the full check.
 */
package hu.meldalio.tvgo.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.GuiUtils;

public abstract class PasswordInputFragment extends BaseFragment {
    public abstract EditText getPasswordInput();

    public abstract EditText getPasswordField();

    public abstract MessageLayout getPasswordMessageLayout();

    public abstract ImageView getPasswordToggleIcon();

    public abstract CheckBox getShowPasswordCheckBox();

    private void setupPasswordListeners() {
        if (getPasswordInput() != null) {
            getPasswordInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field hides the icon with INVISIBLE, which keeps its layout space.
                    // Any other text shows the icon with the result of the lenient check.
                    if (getPasswordToggleIcon() != null) {
                        if (s.length() == 0) {
                            getPasswordToggleIcon().setVisibility(View.INVISIBLE);
                        } else {
                            if (validatePasswords(false)) {
                                getPasswordToggleIcon().setImageResource(R.drawable.input_valid_ok);
                            } else {
                                getPasswordToggleIcon().setImageResource(R.drawable.input_valid_error);
                            }
                            getPasswordToggleIcon().setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        if (getShowPasswordCheckBox() != null) {
            getShowPasswordCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    togglePasswordVisibility();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners go on here, once the activity exists and the getters can return the subclass's
        // views.
        setupPasswordListeners();
    }

    protected boolean validatePasswordStrict() {
        return validatePasswords(true);
    }

    private boolean validatePasswords(boolean fullCheck) {
        // Checks only the first field, passing null as the second, with length limits from integer
        // resources. fullCheck is false while typing and true from validatePasswordStrict.
        return GuiUtils.checkAndComparePasswords(getActivity(), getPasswordInput(), null, getPasswordMessageLayout(),
                getIntegerRes(R.integer.min_pass_length), getIntegerRes(R.integer.max_pass_lentgh), true,
                true, true, fullCheck);
    }

    /**
     * @return true if both password fields are valid and compare successfully
     */
    public boolean arePasswordsValid() {
        // Unlike validatePasswords, this passes the second field so the two entries are compared,
        // and it always runs the full check.
        return GuiUtils.checkAndComparePasswords(getActivity(), getPasswordInput(), getPasswordField(), getPasswordMessageLayout(),
                getIntegerRes(R.integer.min_pass_length), getIntegerRes(R.integer.max_pass_lentgh), true,
                true, true, true);
    }

    /**
     * A checked box shows the text as a visible password; unchecked masks it. The typeface is then
     * reset to default so both states share one font.
     */
    private void togglePasswordVisibility() {
        if (getShowPasswordCheckBox() != null && getPasswordInput() != null) {
            if (getShowPasswordCheckBox().isChecked()) {
                getPasswordInput().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                getPasswordInput().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        }
        getPasswordInput().setTypeface(Typeface.DEFAULT);
    }
}
