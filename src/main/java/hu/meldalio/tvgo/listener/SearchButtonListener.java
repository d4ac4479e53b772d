/*
 * A click listener that starts the keyword search activity class chosen by ActivityRouter, and
 * ignores the click when it was built with a null activity.
 */
package hu.meldalio.tvgo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hu.meldalio.tvgo.util.ActivityRouter;

/** Opens the search screen. */
public class SearchButtonListener implements View.OnClickListener {

    private final Activity activity;

    public SearchButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, ActivityRouter.getKeywordActivityClass()));
        }
    }
}
