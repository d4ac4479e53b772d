/*
 * Sets a first parental PIN or changes an existing one. onCreateView observes the ChangePinApi
 * result once. It then shapes the form by hasPinArgument(): with a PIN, the old-PIN field, its
 * hint and the forgotten button are shown; without one, an info message asks for a new PIN. Save
 * validates the input, shows progress and calls changePin. The result goes through handleResponse
 * to the presenter, and this fragment, as its listener, receives onPinChanged, onError or
 * onPinChangeError. The old-PIN field's visibility is the shared state that both validation and
 * changePin read to decide whether an old PIN applies.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.api.account.ChangePinWithOldPinCallback;
import hu.meldalio.tvgo.api.repository.ChangePinApi;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.util.Utils;

import javax.inject.Inject;

public class PinCodeFragment extends PinAwareFragment implements ChangePinWithOldPinCallback.ChangePinWithOldPinListener {
    @BindView(R.id.parentalPinTitle)
    TextView parentalPinTitle;
    @BindView(R.id.oldPinHint)
    TextView oldPinHint;
    @BindView(R.id.oldPin)
    EditText oldPin;
    @BindView(R.id.newPin)
    EditText newPin;
    @BindView(R.id.repeatPin)
    EditText repeatPin;
    @BindView(R.id.forgottenButton)
    Button forgottenButton;
    @BindView(R.id.parentalPinMessage)
    MessageLayout parentalPinMessage;

    @Inject
    ChangePinApi pinManager;

    @Inject
    ChangePinWithOldPinCallback parentalPinPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_pin_code, container, false);
        ButterKnife.bind(this, viewGroup);

        // Presenter initialization :
        if (pinManager.getResult() != null && !pinManager.getResult().hasObservers()) {
            pinManager.getResult().observe(this, (result) -> this.handleResponse(result));
        }

        updateViewForPinState(this.hasPinArgument());
        return viewGroup;
    }

    private void handleResponse(ApiResult result) {
        hideProgress();
        parentalPinPresenter.handleResult(result);
    }

    @Override
    public void showParentalPasswordDialog(boolean checkPayment, int mode) {
        // do nothing for pin changing
    }

    /**
     * hasPin false means first-time setup. The old-PIN views are set to GONE, which also makes
     * validatePinInput skip the old-PIN check and makes onSaveClick send null as the old PIN.
     */
    private void updateViewForPinState(boolean hasPin) {
        if (!hasPin) { // pin init
            parentalPinMessage.showInfo(R.string.parental_ask_pin_to_set);
        } else {
            parentalPinMessage.setVisibility(View.GONE);
        }
        parentalPinTitle.setText(hasPin ? R.string.parental_modify_pin_title : R.string.parental_new_pin_title);

        oldPinHint.setVisibility(hasPin ? View.VISIBLE : View.GONE);
        oldPin.setVisibility(hasPin ? View.VISIBLE : View.GONE);
        forgottenButton.setVisibility(hasPin ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true only when checkRepeatedInput returns true. resultCode starts at 0, meaning no
     * message from the switch. Example: a visible, empty old PIN sets code 1, takes the else
     * branch, returns false and shows the mandatory-old-PIN error.
     */
    private boolean validatePinInput() {
        boolean valid = false;
        boolean invalidOldPin = false;
        int resultCode = 0;
        parentalPinMessage.setVisibility(View.GONE);

        // The old PIN is checked only while its field is visible.
        if (oldPin.getVisibility() == View.VISIBLE && TextUtils.isEmpty(oldPin.getText().toString())) {
            resultCode = 1;
            invalidOldPin = true;
        }

        // Entered whenever the old PIN was not flagged. The new PIN must be digits only before the
        // length and repeat checks run. TextUtils.isDigitsOnly returns true for an empty string,
        // so an empty new PIN still reaches checkRepeatedInput.
        if (!invalidOldPin || oldPin.getVisibility() != View.VISIBLE) {

            if (TextUtils.isDigitsOnly(newPin.getText().toString())) {
                try {
                    // 4 and 8 are passed as the length bounds. A failure arrives as
                    // RepeatedInputException, whose resultCode picks the message in the switch
                    // below.
                    valid = Utils.checkRepeatedInput(!invalidOldPin, 4, 8, newPin, repeatPin); //check lenght and repeat of the pin input
                } catch (Utils.RepeatedInputException e) {
                    e.printStackTrace();
                    resultCode = e.resultCode;
                }
            } else {
                // valid stays false and resultCode stays 0, so the switch adds no second message.
                parentalPinMessage.showError(R.string.parental_pin_only_numbers_rule);
            }
        } else {
            valid = !invalidOldPin;
        }

        // Codes not listed here, 0 included, show nothing further.
        switch (resultCode) {
            case 1:
                parentalPinMessage.showError(R.string.parental_save_pin_old_mandatory);
                break;
            case 10:
                parentalPinMessage.showError(R.string.parental_save_pin_need_new_pin);
                break;
            case 11:
                parentalPinMessage.showError(R.string.parental_save_pin_repeat_pin);
                break;
            case 20:
                parentalPinMessage.showError(R.string.parental_save_pin_too_short);
                break;
            case 21:
                parentalPinMessage.showError(R.string.parental_save_pin_too_long);
                break;
            case 30:
                parentalPinMessage.showError(R.string.parental_save_pin_mismatch);
                break;
        }


        return valid;
    }

    @Override
    public void requestParentalPin(boolean checkPayment) {
        //do nothing

    }

    @Override
    public void onPinChanged() {
        // The success message and the analytics event happen for both first-time setup and change.
        parentalPinMessage.showSuccess(R.string.parental_save_pin_success);
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.SET_PIN);
        // Only for a first-time PIN is onViewsBound called, and only when getParentFragment() is a
        // ParentalControlFragment.
        if (!hasPinArgument()) {
            if (getParentFragment() instanceof ParentalControlFragment) {
                ((ParentalControlFragment) getParentFragment()).onViewsBound();
            }
        }
    }

    @Override
    public void onError(ApiError error) {
        parentalPinMessage.showError(error.getUserMessage());
    }

    @Override
    public void onPinChangeError(String errorMessage) {
        parentalPinMessage.showError(errorMessage);
    }

    @Override
    public String getScreenName() {
        return "PinCode";
    }

    private void hideErrorMessage() {
        parentalPinMessage.setVisibility(View.GONE);
    }

    //region Click handlers

    @OnClick
    public void onForgottenClick() {
        openNewPinDialog(false);
    }

    @OnClick
    public void onSaveClick() {
        // Clears any earlier message before validation runs.
        hideErrorMessage();

        if (validatePinInput()) {
            showProgress();
            // The old PIN is sent only while its field is visible; otherwise null is passed,
            // matching first-time setup.
            pinManager.changePin(newPin.getText().toString(), oldPin.getVisibility() == View.VISIBLE ? oldPin.getText().toString() : null);
        }
    }
    //endregion

}
