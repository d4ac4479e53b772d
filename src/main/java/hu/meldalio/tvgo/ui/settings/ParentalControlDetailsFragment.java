/*
 * Edits the parental control settings: an age category chosen from seven ParentalControlItem
 * views, plus checkboxes for payment and adult cover. onCreateView tags each item with its
 * category, observes the settings and update-result LiveData of UserSettingsViewModel and loads
 * the current settings, which handleSettings applies to the controls. Saving is wrapped in
 * pendingAction behind the parental PIN dialog, and the runnable snapshots the controls into the
 * sent fields before sending. UpdateCallback answers through onUpdateSuccess, which reports the
 * sent values to analytics and copies them into the shared OTTClientApplication.parentalSettings.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.api.account.UpdateCallback;
import hu.meldalio.tvgo.api.repository.UserSettingsViewModel;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.memapi.entity.ParentalSettings;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.ui.widget.ParentalControlItem;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import ixraRa.swagger.client.model.UserSettingsResponse;

public class ParentalControlDetailsFragment extends PinAwareFragment implements UpdateCallback.UpdateListener {

    @Inject
    UpdateCallback resultPresenter;

    @Inject
    UserSettingsViewModel presenter;

    @BindView(R.id.parentalMessage)
    MessageLayout parentalMessage;

    @BindView(R.id.itemNone)
    ParentalControlItem itemNone;
    @BindView(R.id.itemAll)
    ParentalControlItem itemAll;
    @BindView(R.id.item6)
    ParentalControlItem item6;
    @BindView(R.id.item12)
    ParentalControlItem item12;
    @BindView(R.id.item16)
    ParentalControlItem item16;
    @BindView(R.id.item18)
    ParentalControlItem item18;
    @BindView(R.id.itemAdult)
    ParentalControlItem itemAdult;

    @BindView(R.id.disablePayment)
    CheckBox disablePayment;
    @BindView(R.id.adultCover)
    CheckBox adultCover;

    @BindView(R.id.saveButton)
    Button saveButton;

    /**
     * Holds the seven items in one array so a selection can be applied to all of them in a single
     * loop.
     */
    private ParentalControlItem[] items;

    /**
     * Starts at 1000, the tag of itemNone, so a save before any item is loaded or clicked sends no
     * restriction.
     */
    private int selectedAge = 1000;

    /**
     * Keeps what the last request carried, so onUpdateSuccess reports and stores those values even
     * if the controls changed while the request was pending.
     */
    private int sentAge;
    private boolean sentPayment;
    private boolean sentCover;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_parental_control_details, container, false);

        ButterKnife.bind(this, v);

        // Tags must be set before any item can be clicked, because onItemSelected unboxes the tag.
        setItemTags();

        items = new ParentalControlItem[] { itemNone, itemAll, item6, item12, item16, item18, itemAdult };

        for (final ParentalControlItem item : items) {
            item.setOnClickListener(view -> onItemSelected(view));
        }

        // Each LiveData is observed only when nobody observes it yet, so a recreated view does not
        // handle results twice.
        if (presenter.getUpdateResult() != null && !presenter.getUpdateResult().hasObservers()) {
            presenter.getUpdateResult().observe(this, ParentalControlDetailsFragment.this::handleResponse);
        }

        if (presenter.getUserSettings() != null && !presenter.getUserSettings().hasObservers()) {
            presenter.getUserSettings().observe(this, ParentalControlDetailsFragment.this::handleSettings);
        }

        // Progress stays visible until handleSettings hides it.
        presenter.loadUserSettings();

        showProgress();

        // Without a PIN argument, saving is disabled and an info message asks for a PIN first.
        if (!hasPinArgument()) {
            parentalMessage.showInfo(R.string.parental_ask_pin_to_set);
            saveButton.setEnabled(false);
        } else {
            saveButton.setEnabled(true);
        }

        return v;
    }

    private void handleSettings(ApiResult result) {
        hideProgress();

        // Applies settings only on success with data and result code 0; otherwise it just hides
        // progress and leaves the controls as they were.
        if (result.isSuccess() && result.data != null && ((UserSettingsResponse) result.data).getResultCode() == 0) {
            final UserSettingsResponse response = (UserSettingsResponse) result.data;

            disablePayment.setChecked(response.isPaymentPINNeeded());
            adultCover.setChecked(response.isCoverPINNeeded());

            final ParentalControlItem itemToClick;

            // categories above 5 are shown as no restriction
            if (response.getParentalBlockCategory() > 5) {
                itemToClick = itemNone;
            } else if (response.getParentalBlockCategory() == 0) {
                // For example, category 3 selects item16, whose tag is 3; the branches mirror
                // setItemTags, except that values above 5 map to 1000.
                itemToClick = itemAll;
            } else  if (response.getParentalBlockCategory() == 1) {
                itemToClick = item6;
            } else  if (response.getParentalBlockCategory() == 2) {
                itemToClick = item12;
            } else  if (response.getParentalBlockCategory() == 3) {
                itemToClick = item16;
            } else  if (response.getParentalBlockCategory() == 4) {
                itemToClick = item18;
            } else  if (response.getParentalBlockCategory() == 5) {
                itemToClick = itemAdult;
            } else {
                // A negative category matches no item, so the current selection is kept.
                return;
            }

            // performClick goes through the item's listener, so selectedAge and the highlight
            // update the same way as a tap; a category of 7 clicks itemNone and sets selectedAge
            // to 1000.
            itemToClick.performClick();
        }
    }

    // each item's tag holds the parental block category it stands for
    private void setItemTags() {

        itemNone.setTag(1000);
        itemAll.setTag(0);
        item6.setTag(1);
        item12.setTag(2);
        item16.setTag(3);
        item18.setTag(4);
        itemAdult.setTag(5);
    }

    private void onItemSelected(View view) {

        // The cast unboxes the Integer set in setItemTags, so a view without a tag would fail
        // here.
        selectedAge = (int) view.getTag();

        for (final ParentalControlItem item : items) {
            // Selects only the item whose id matches the clicked view and deselects all the
            // others.
            item.setSelected(view.getId() == item.getId());
        }

    }

    private void handleResponse(ApiResult result) {
        hideProgress();

        resultPresenter.handleResult(result);
    }

    @OnClick
    public void onSaveClick() {
        // The controls are read when the runnable runs, not at click time, so the values sent are
        // the ones at that moment.
        pendingAction = new Runnable() {
            @Override
            public void run() {
                sentAge = selectedAge;
                sentPayment = disablePayment.isChecked();
                sentCover = adultCover.isChecked();
                presenter.updateSettingsWithFlag(sentPayment, sentCover, sentAge);
                showProgress();
            }
        };
        showParentalPasswordDialog(false, 1);
    }

    @Override
    public void onUpdateSuccess() {
        EventParams eventParams = EventParams.create()
            .addParam(EventParam.AGE, String.valueOf(sentAge))
            .addParam(EventParam.BLOCK_SHOPPING, Utils.convertBooleanToString(sentPayment))
            .addParam(EventParam.HIDE_ADULT, Utils.convertBooleanToString(sentCover));
        AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.SET_PROTECTION, eventParams);

        // Creates shared settings only for a valid session; with no session and no object, nothing
        // is stored.
        if (OTTClientApplication.parentalSettings == null && UserPersisterHelper.getInstance().hasValidSession()) {
            OTTClientApplication.parentalSettings = new ParentalSettings();
        }
        if (OTTClientApplication.parentalSettings != null) {
            OTTClientApplication.parentalSettings.ageLimit = sentAge;
            OTTClientApplication.parentalSettings.checkPayment = sentPayment;
            // lastUncoverDate is reset only when the cover switches from off to on; for example,
            // it stays untouched when the cover was already on and remains on.
            if (!OTTClientApplication.parentalSettings.hideAdultContent && sentCover) {
                OTTClientApplication.parentalSettings.lastUncoverDate = -1L;
            }
            OTTClientApplication.parentalSettings.hideAdultContent = sentCover;
        }
    }

    @Override
    public String getScreenName() {
        return "ParentalControl";
    }

}
