/*
 * Gives package order and disclaim screens shared pieces: the package detail they act on, dialogs
 * for card and payment-type errors, a keep-alive reset, and analytics helpers. The helpers tag
 * events with the package name and send the repeat-time price as the value. Subclasses set
 * packageDetail and supply getPackageType, which two of the tracking helpers read.
 */
package hu.meldalio.tvgo.content.svodlive;

import android.app.Activity;
import android.app.AlarmManager;

import hu.meldalio.moziarena.dialog.NotificationDialog;
import hu.meldalio.moziarena.dialog.SetPaymentTypeDialogFragment;
import hu.meldalio.moziarena.regportal.entity.IPackageItemDetail;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.DynamicClientFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;

/**
 * Base fragment implementation for ordering packages.
 */
abstract public class OrderDisclaimPackageBaseFragment extends DynamicClientFragment {
    /**
     * Must be set before any tracking helper runs, since all three dereference it.
     */
    protected IPackageItemDetail packageDetail;

    public void showCardError() {
        NotificationDialog.showDialog(getActivity().getString(R.string.ups_error_card_error_for_package_order), getFragmentManager());
    }

	/**
	 * Resets the keep-alive service through the system AlarmManager with 2000 and true. Needs an
	 * attached activity to reach the system service.
	 */
	protected void resetKeepAlive() {
		AlarmManager am = (AlarmManager) this.getActivity().getSystemService(Activity.ALARM_SERVICE);
		UserPersisterHelper.getInstance().resetKeepAliveService(am, 2000, true);
	}

    public void showPaymentTypeDialog() {
        // Shown with the tag "SetPaymentTypeDialogFragment" on the fragment manager.
        SetPaymentTypeDialogFragment.createWithOkText(null, getActivity().getString(R.string.ups_error_card_not_registered_for_package_order), false, getActivity().getString(R.string.set), false).show(getFragmentManager(), "SetPaymentTypeDialogFragment");
    }

    /**
     * Sends the same params as trackPackageEvent (type, description URL and name), but always
     * under the CANCEL_ORDER event.
     */
    public void trackCancelOrder() {
        final AnalyticsParams params = AnalyticsParams
                .create()
                .put(AnalyticsParams.ParamKey.TYPE, getPackageType())
                .put(AnalyticsParams.ParamKey.HREF, packageDetail.getDescriptionUrl())
                .put(AnalyticsParams.ParamKey.PACKAGE_NAME, packageDetail.getPkgName());

        AnalyticsTracker.track(AnalyticsEvents.ActionEvent.CANCEL_ORDER, params, packageDetail.getRepeatTimePriceInt());
    }

    public void trackPackageEvent(AnalyticsEvents.EventType eventType) {
        AnalyticsTracker.track(eventType, AnalyticsParams
                .create()
                .put(AnalyticsParams.ParamKey.TYPE, getPackageType())
                .put(AnalyticsParams.ParamKey.HREF, packageDetail.getDescriptionUrl())
                .put(AnalyticsParams.ParamKey.PACKAGE_NAME, packageDetail.getPkgName()), packageDetail.getRepeatTimePriceInt());
    }

    /**
     * Carries an action label, such as "Subscribe" or "Unsubscribe", in place of the type and URL.
     */
    public void trackPackageAction(AnalyticsEvents.EventType eventType, String action) {
        AnalyticsTracker.track(eventType, AnalyticsParams.create()
                .put(AnalyticsParams.ParamKey.ACTION, action)
                .put(AnalyticsParams.ParamKey.PACKAGE_NAME, packageDetail.getPkgName()), packageDetail.getRepeatTimePriceInt());
    }

    protected abstract String getPackageType();

    @Override
    protected CharSequence getProgressTitle() {
        return "Művelet folyamatban...";
    }
}
