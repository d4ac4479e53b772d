/*
 * Shows a list of live matches. Each page render passes its panels to handlePanel, which keeps
 * only the live match-list panel and replaces the list contents with it. If that panel reports no
 * live match but has a more link and a next start date, the link is stored in pendingHref and a
 * one-time dialog announces the later stream. The dialog's more button calls back onMoreClicked,
 * which opens the stored link. The shown-once flag is written in onSaveInstanceState and read in
 * restorePage under the same bundle key, so it survives recreation.
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;
import android.text.TextUtils;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.dialog.LiveStreamLaterDialog;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveGamesFragment extends OnePanelEventListFragment implements LiveStreamLaterDialog.Listener {
    /**
     * Set after the dialog is first shown so later renders of the page don't show it again; it is
     * saved and restored with the instance state.
     */
    private boolean noStreamDialogShown;
    private LiveStreamLaterDialog streamDialog;

    private void showStreamLaterDialog(Date date, String moreButtonText) {
        if (!this.noStreamDialogShown) {
            // The title embeds the next match start date, formatted and upper-cased in the default
            // locale, and the more button reuses the panel's more-link title.
            this.streamDialog = LiveStreamLaterDialog.newInstance(getString(hu.meldalio.tvgo.R.string.live_stream_later_title, new Object[]{ActivityRouter.formatDate(date).toUpperCase(Locale.getDefault())}), getActivity().getString(hu.meldalio.tvgo.R.string.live_stream_later_info_text), moreButtonText);
            // Setting the target fragment lets the dialog deliver onMoreClicked back to this
            // fragment.
            this.streamDialog.setTargetFragment(this, 0);
            this.streamDialog.show(getFragmentManager(), "LiveStreamLaterDialog");
            this.noStreamDialogShown = true;
        }
    }

    @Override
    public void onMoreClicked() {
        if (!TextUtils.isEmpty(this.pendingHref)) {
            // Nothing opens when no activity class is mapped to the href.
            Class activityClassForHref = BaseFragmentActivity.getActivityClassForHref(this.pendingHref);
            if (activityClassForHref != null) {
                openPage(this.pendingHref, activityClassForHref);
            }
        }
    }

    @Override
    public String getPageName() {
        // getString needs the fragment attached, so a detached fragment reports an empty name.
        return getActivity() != null ? getString(hu.meldalio.tvgo.R.string.live_programs_title) : "";
    }

    @Override
    protected void createAdapter(List<Object> list) {
        this.adapter = new SportEventAdapter(list, getContext(), createClickListener(), getSpanCount());
    }

    @Override
    public void restorePage(Bundle bundle) {
        super.restorePage(bundle);
        this.noStreamDialogShown = bundle.getBoolean("P_NO_STREAM_DIALOG_SHOWED");
    }

    @Override
    protected void handlePanel(PanelType panelType) {
        if (panelType != null && PanelTypeType.MATCH_LIVE_TV_LIST.value().equals(panelType.type)) {
            // Any hasLiveMatch value other than 1 counts as no live match, and the more link, its
            // href and the start date must all be present before the dialog is shown.
            if (panelType.hasLiveMatch.intValue() != 1 && panelType.more != null && panelType.more.href != null && panelType.nextMatchStartDate != null) {
                this.pendingHref = panelType.more.href;
                showStreamLaterDialog(panelType.nextMatchStartDate, panelType.more.title);
            }
            // The list is cleared before the panel is added, so if a page held several matching
            // panels only the last would remain.
            resetItems();
            addPanel(panelType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("P_NO_STREAM_DIALOG_SHOWED", this.noStreamDialogShown);
    }

    @Override
    protected int getSpanCount() {
        // A detached fragment reports zero columns.
        return getActivity() != null ? ActivityRouter.getColumnCount(getActivity()) : 0;
    }
}
