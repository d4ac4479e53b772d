/*
 * Shared base for the app's fragments that hands progress, overlay, navigation and login work to
 * the host activity, acting only when the host has the needed type and doing nothing otherwise.
 * Resource helpers return an empty string or 0 when the fragment has no context. On resume it asks
 * a BaseFragmentActivity host to check the app version and then the session, and on attach it runs
 * the onReady hook. API errors are shown to the user in a notification dialog, and the details
 * callback navigates to the URL held in the current settings.
 */
package hu.meldalio.tvgo.base;

import android.content.Context;
import android.location.Location;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.cms.entity.WidgetLink;
import hu.meldalio.tvgo.dialog.CloseDialog;
import hu.meldalio.tvgo.dialog.NotificationDialog;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ResultHandler;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.util.LocationUpdater;

public abstract class BaseFragment extends Fragment implements CloseDialog.CloseListener, ResultHandler.ErrorListener, LocationUpdater.LocationUpdaterListener {

    /**
     * Abstract, so every concrete fragment must name its screen; this class itself never reads the
     * value.
     */
    public abstract String getScreenName();

    public void openUrl(String url) {
        CmsLoaderActivity cmsLoaderActivity = getCmsActivity();
        if (cmsLoaderActivity != null) {
            cmsLoaderActivity.navigateTo(url);
        }
    }

    public boolean supportsSearch() {
        return false;
    }

    /**
     * Null by default, which makes the permission-result handling below a no-op; subclasses that
     * need location override it.
     */
    protected LocationUpdater getLocationUpdater() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // instanceof is false for a null activity, so a detached fragment skips both checks.
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;

            baseFragmentActivity.checkAppVersion();
            baseFragmentActivity.checkSessionValidity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 991 is the location permission request
        if (requestCode == LocationUpdater.REQUEST_LOCATION_PERMISSION && getLocationUpdater() != null) {
            // Only the request code and a non-null updater are checked; grantResults are not read,
            // so location is requested again whatever the user chose.
            getLocationUpdater().requestLocation(this.getActivity());
        }
    }

    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showProgress();
        }
    }

    public void showBlockingOverlay() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showBlockingOverlay();
        }
    }

    public void hideProgress() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).hideProgress();
        }
    }

    public void openEpg() {
        CmsLoaderActivity cmsLoaderActivity = getCmsActivity();
        if (cmsLoaderActivity != null) {
            cmsLoaderActivity.openEpg();
        }
    }

    protected boolean isProgressVisible() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) activity;
            // A missing progress bar and any visibility other than VISIBLE, such as GONE or
            // INVISIBLE, both count as not shown.
            if (baseActivity.getProgressBar() != null && baseActivity.getProgressBar().getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    protected CmsLoaderActivity getCmsActivity() {
        // Null when detached; otherwise the cast assumes the host is a CmsLoaderActivity and
        // throws ClassCastException for any other host.
        return getActivity() == null ? null : (CmsLoaderActivity) getActivity();
    }

    public String getLocalizedString(int resId) {
        // Fragment.getString needs an attached context, so the check returns an empty string
        // instead of failing when detached.
        return getContext() != null ? getString(resId) : "";
    }

    protected int getIntegerRes(int resId) {
        return getContext() != null ? getResources().getInteger(resId) : 0;
    }

    public int getDimensionPixels(int resId) {
        return getContext() != null ? getResources().getDimensionPixelSize(resId) : 0;
    }

    @Override
    public void onError(ApiError error) {
        showNotificationDialog(error.getUserMessage());
    }

    protected void showNotificationDialog(String message) {
        // Shown through getFragmentManager under the fixed tag NotificationDialog.
        NotificationDialog.newMessageInstance(message).show(getFragmentManager(), "NotificationDialog");
    }

    protected void onReady() {

    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDetails() {
        CmsLoaderActivity cmsLoaderActivity = getCmsActivity();
        // Navigation needs both a CMS host and loaded settings; if either is null nothing happens.
        if (cmsLoaderActivity != null && OTTClientApplication.getCurrentSettings() != null) {
            cmsLoaderActivity.navigateTo(OTTClientApplication.getCurrentSettings().detailsUrl);
        }
    }

    @Override
    public void onLocationFound(Location location) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so getContext and getActivity are already set when onReady
        // executes.
        onReady();
    }

    public void openEntityLink(WidgetLink link) {
        // A null link, or one without a more entry, is ignored.
        if (link != null && link.getMore() != null) {
            openUrl(link.getMore().href);
        }
    }

    protected void notifyActivityReady() {
        FragmentActivity activity = getActivity();
        // Asks a BaseFragmentActivity host to post its pending login task; other host types get
        // nothing.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).postPendingLoginTask();
        }
    }
}
