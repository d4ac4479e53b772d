/*
 * A click listener that forwards the click to the activity's onBackPressed, and does nothing when
 * it was built with a null activity.
 */
package hu.meldalio.tvgo.listener;

import android.app.Activity;
import android.view.View;

/** Goes back, as the device's back key does. */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
