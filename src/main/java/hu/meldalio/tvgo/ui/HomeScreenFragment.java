/*
 * Home page fragment on top of CmsBasePageFragment: on resume it may load the /homepage CMS page,
 * when its view is created it requests the channel list, and in onCreate it shows the first-start
 * mobile network dialog and a link notification dialog when settings give text. It turns off the
 * base page's separator and branding hooks.
 */
package hu.meldalio.tvgo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.model.Image;
import hu.meldalio.tvgo.dialog.FirstStartMobileNetDialog;
import hu.meldalio.tvgo.dialog.LinkNotificationDialog;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.util.UserPersisterHelper;

/**
 * Provides the home screen page.
 */
public class HomeScreenFragment extends CmsBasePageFragment {
    /**
     * onResume loads /homepage only while this is false, so right after onCreate it skips the load
     * until loadPage() clears the flag.
     */
    private boolean dialogsShown;

    @Override
    public void onResume() {
        super.onResume();
        // Even then, it loads only when no page data exists yet, whether the LiveData is missing
        // or still empty.
        if (!dialogsShown && (pageViewModel.getPageData() == null || pageViewModel.getPageData().getValue() == null)){
            pageViewModel.loadPage("/homepage", null, null, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment itself receives the channel result as the callback.
        epgManager.getChannels(false, false, this);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown while the stored flag says the warning has not been seen; the flag is only read
        // here.
        if (!UserPersisterHelper.getInstance().getFirstStartUseMobileNetWarnShowed()) {
            FirstStartMobileNetDialog.create().show(getFragmentManager(), "FirstStartMobileNetWarnDialogFragment");
        }

        // Settings, non-empty text, the host activity and its intent must all be present before
        // the link dialog is shown.
        if (OTTClientApplication.getCurrentSettings() != null
                && !TextUtils.isEmpty(OTTClientApplication.getCurrentSettings().linkNotificationText)
                && getActivity() != null && getActivity().getIntent() != null) {
            LinkNotificationDialog.show(
                    OTTClientApplication.getCurrentSettings().linkNotificationText, getFragmentManager(),
                    OTTClientApplication.getCurrentSettings().linkNotificationData);
        }
        dialogsShown = true;
    }

    @Override
    protected void addSeparator() {
        // Do nothing
    }

    @Override
    protected void applyBranding(Image logo, String background) {
        // Do nothing
    }

    @Override
    public String getScreenName() {
        return "HomeScreen";
    }

    @Override
    public void loadPage() {
        super.loadPage();
        dialogsShown = false;
    }
}
