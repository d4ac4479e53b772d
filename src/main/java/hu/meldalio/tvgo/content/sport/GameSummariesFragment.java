/*
 * Game summaries page: the earlier-games page with its own header title, which is empty while the
 * fragment is detached.
 */
package hu.meldalio.tvgo.content.sport;

import hu.meldalio.tvgo.R;

public class GameSummariesFragment extends PrevGamesFragment {

    @Override
    public String getPageName() {
        if(getActivity() != null) {
            return getString(R.string.game_summaries_title);
        }
        return "";
    }
}
