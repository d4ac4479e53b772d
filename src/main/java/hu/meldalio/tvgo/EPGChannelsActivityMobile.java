/*
 * A phone activity that shows the EPG channel list from its layout and runs any pending action in
 * onPostResume, after its fragments have resumed.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

public class EPGChannelsActivityMobile extends ContentListActivity {

    @Override
    public int getContainerId(){
        return R.id.epg_channels_fragment_mobile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epg_channels_activity_mobile);
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        runPendingAction();
    }
}
