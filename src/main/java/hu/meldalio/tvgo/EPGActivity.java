/*
 * Shows the programme guide in the epg_activity layout, with EPGBaseActivity placing its screens
 * in epg_fragment, and runs the base's pending action once the activity has fully resumed.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

/** The programme guide of larger screens; phones get EPGActivityMobile. */
public class EPGActivity extends EPGBaseActivity {

    @Override
    public int getContainerId() {
        return R.id.epg_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epg_activity);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        runPendingAction();
    }
}
