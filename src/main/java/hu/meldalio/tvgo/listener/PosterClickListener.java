/*
 * Handles a poster's buttons by choosing, from the button type and the poster's item, between a
 * stream request, a favourite change and opening the item's page. Requests go through the command
 * classes, and their answers arrive at the shared receiver. A favourite addition is handed to the
 * activity's runAfterLogin instead of being run directly. The fragment gives the page name used
 * for routing and favourite removal.
 */
package hu.meldalio.tvgo.listener;

import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.FavoManagementCommand;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.widget.PosterButton;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.List;

/**
 * The poster buttons of the content lists: play asks for the item's stream (the answer comes to
 * the receiver), favourite adds the item to the favourites (a signed-in user's; the answer comes to
 * the receiver) or asks before removing one that is, every other button opens the item's page.
 */
public class PosterClickListener implements PosterView.PosterButtonListener {

    private final ResultReceiver receiver;
    private final BaseFragmentActivity activity;
    private final OTTClientFragment fragment;

    public PosterClickListener(ResultReceiver receiver, BaseFragmentActivity activity, OTTClientFragment fragment) {
        this.receiver = receiver;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onButtonClick(PosterView poster, PosterButton button, PosterView.PosterButtonType type) {
        IOmwContentItem item = poster.getIOmwContentItem();
        // Without an item or an activity the click is dropped, because every branch below uses
        // both.
        if (item == null || activity == null) {
            return;
        }
        List<String> ids = item.getExternalIds();
        // A play click on an item with null or no external ids fails this test and falls through
        // to opening the item's page.
        if ((type == PosterView.PosterButtonType.PLAY || type == PosterView.PosterButtonType.RIGHT_PLAY)
                && ids != null && !ids.isEmpty()) {
            AnalyticsTracker.track(AnalyticsEvents.ActionEvent.CONTENT_PLAY);
            // Live items use the first id and other items the last one: for ids [a, b], a live
            // item asks with a and a VOD item with b.
            if (item instanceof LiveTvType) {
                ContentDetailCommand.getProgramDetails(ids.get(0), receiver, activity);
            } else {
                ContentDetailCommand.getVodDetails(ids.get(ids.size() - 1), receiver, activity);
            }
        } else if (type == PosterView.PosterButtonType.FAVORITE && fragment != null && ids != null && !ids.isEmpty()) {
            // A favourite click reaches this branch only with a fragment and at least one id.
            // Without them it falls through to opening the page, like any other button.
            if (item.isFavorite()) {
                fragment.showFavoRemoveDialog(item);
            } else {
                String id = item instanceof LiveTvType ? ids.get(0) : ids.get(ids.size() - 1);
                // id and item are effectively final, so the lambda can capture them; the page name
                // is passed along with the action.
                activity.runAfterLogin(() -> FavoManagementCommand.addToFavorites(id, receiver, activity, item, null), fragment.getPageName());
            }
        } else {
            // A null page name is passed when the listener has no fragment.
            activity.openContentItem(item, fragment != null ? fragment.getPageName() : null);
        }
    }
}
