/*
 * A phone EPG activity that hosts EPGFragmentMobile from its layout. On back, a fragment with
 * adapter content refreshes its adapter items and the activity stays. Only an empty fragment lets
 * the activity leave. Pending actions run in onPostResume.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

public class EPGActivityMobile extends EPGBaseActivity {

    private EPGFragmentMobile fragment;

    @Override
    public int getContainerId(){
        return R.id.epg_fragment_mobile;
    }

    @Override
    public void onBackPressed(){
        if (fragment.hasAdapterContent()){
            fragment.refreshAdapterItems();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epg_activity_mobile);
        // Looked up after setContentView inflates the fragment; onBackPressed uses it without a
        // null check.
        fragment = (EPGFragmentMobile)getSupportFragmentManager().findFragmentById(R.id.epg_fragment_mobile);
    }

    @Override
    protected void onPostResume(){
        super.onPostResume();
        runPendingAction();
    }
}
