package hu.meldalio.tvgo.ui.cms;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.land.cms.CmsEpgActivityLand;

/**
 * Live details shown inside the EPG, with its own layout and screen name.
 */
public class CmsLiveEpgDetailsFragment extends CmsLiveDetailsFragment {

    @Override
    protected int getLayoutId() {
        return hu.meldalio.tvgo.R.layout.fragment_content_details_live_epg;
    }

    @Override
    public String getScreenName() {
        return "LiveTvDetailsEpg";
    }

    @Override
    protected void finishActivity() {
        // closing is passed to the hosting activity as a back press
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Only closes when hosted by CmsEpgActivityLand with its drawer open.
     */
    @Override
    public void onClose() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof CmsEpgActivityLand && ((CmsEpgActivityLand) activity).isDrawerOpen()) {
            finishActivity();
        }
    }
}
