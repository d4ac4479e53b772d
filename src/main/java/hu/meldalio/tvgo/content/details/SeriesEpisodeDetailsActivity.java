/*
 * Sets up the series episode details screen. If the intent must be redirected to the splash
 * screen, the activity finishes; otherwise it shows its own layout.
 */
package hu.meldalio.tvgo.content.details;

import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.R;

public class SeriesEpisodeDetailsActivity extends ContentDetailsActivity {

    @Override
    public int getContainerId() {
        return R.id.episode_details_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set only when no redirect happens, so a finished activity never inflates
        // views.
        if (!redirectToSplash(getIntent(), BaseFragmentActivity.ContentType.SERIES_EPISODE, SeriesEpisodeDetailsActivity.this))
            setContentView(R.layout.series_episode_details_activity);
        else
            finish();
    }
}
