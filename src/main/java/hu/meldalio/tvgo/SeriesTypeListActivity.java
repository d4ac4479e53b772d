/*
 * Opens the series list screen unless redirectToSplash returns true for the open-page action. In
 * that case the activity finishes without setting a layout.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.os.Bundle;

public class SeriesTypeListActivity extends ContentListActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	    Intent intent = getIntent();
	    boolean canContinue = !redirectToSplash(intent, "hu.meldalio.tvgo.INTENT_OPEN_PAGE", this);
	    if(canContinue){
		    setContentView(R.layout.serieslist_activity);
	    }else{
		    finish();
	    }
    }
}
