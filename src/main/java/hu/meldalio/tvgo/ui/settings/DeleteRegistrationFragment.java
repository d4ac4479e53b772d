/*
 * Lets the user delete their registration. The delete button opens a DeleteRegistrationDialog
 * built with this fragment, and onDeleteStarted calls DeleteApi.deleteAccount and shows progress.
 * The API's result LiveData is observed from onCreateView and routed through handleResponse to
 * DeleteCallback, which answers with onDeleteSuccess, onDeleteError or onDeviceLimit. Success and
 * ordinary errors both clear local user data and restart the app, while the device-limit case
 * dismisses the dialog and passes the error to BaseFragment.onError.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dagger.android.support.AndroidSupportInjection;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.api.account.DeleteCallback;
import hu.meldalio.tvgo.api.repository.DeleteApi;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.base.BaseFragmentActivity;
import hu.meldalio.tvgo.dialog.DeleteRegistrationDialog;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.LogoutManager;

public class DeleteRegistrationFragment extends BaseFragment implements DeleteCallback.DeleteListener {

    @Inject
    DeleteCallback resultPresenter;

    @Inject
    DeleteApi deleteRegistrationPresenter;

    @BindView(R.id.deleteRegistrationInfo)
    TextView deleteRegistrationInfo;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_delete_registration, container, false);

        ButterKnife.bind(this, v);

        // Html.fromHtml renders the markup in the string resource, so the info text can carry
        // formatting.
        deleteRegistrationInfo.setText(Html.fromHtml(getString(R.string.profile_delete_registration_info)));

        // Observes only when nobody observes the result yet, so a recreated view does not handle
        // each result twice.
        if (deleteRegistrationPresenter.getResult() != null && !deleteRegistrationPresenter.getResult().hasObservers()) {
            deleteRegistrationPresenter.getResult().observe(this, DeleteRegistrationFragment.this::handleResponse);
        }

        return v;
    }

    private void handleResponse(ApiResult result) {
        hideProgress();
        resultPresenter.handleResult(result);
    }

    @Override
    public void onDeleteSuccess() {
        final FragmentActivity activity = getActivity();
        // When the fragment is detached, neither clearing nor the restart happens; the cast
        // requires the host activity to be a BaseFragmentActivity.
        if (activity != null) {
            LogoutManager.clearUserData();
            LogoutManager.restartApp((BaseFragmentActivity) activity);
        }
    }

    @Override
    public void onDeleteError(ApiError error) {
        // the local user data is cleared on error as well
        onDeleteSuccess();
    }

    @OnClick
    public void onDeleteClick() {
        if (getFragmentManager() != null) {
            // The tag is the one onDeviceLimit looks up to dismiss this dialog.
            DeleteRegistrationDialog.create(this).show(getFragmentManager(), "DeleteUserDialog");
        }
    }

    @Override
    public String getScreenName() {
        return "DeleteRegistration";
    }

    @Override
    public void onReady() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onDeviceLimit(ApiError error) {
        // findFragmentByTag returns null when the dialog is already gone, and the instanceof check
        // then skips the dismiss.
        Fragment fragment = getFragmentManager().findFragmentByTag("DeleteUserDialog");
        if (fragment instanceof DeleteRegistrationDialog) {
            ((DeleteRegistrationDialog) fragment).dismiss();
        }
        super.onError(error);
    }

    /**
     * Starts the deletion and shows progress; handleResponse hides it when the result arrives.
     */
    public void onDeleteStarted() {
        deleteRegistrationPresenter.deleteAccount();
        showProgress();
    }
}
