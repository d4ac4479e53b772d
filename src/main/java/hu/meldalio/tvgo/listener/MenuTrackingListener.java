package hu.meldalio.tvgo.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;

/**
 * The profile entry of the menu and the home screen: opens the profile of a logged in user, and
 * the login screen (tracked with where it was opened from) for others.
 */
public class MenuTrackingListener implements View.OnClickListener {

    private final Activity activity;
    private final String fromLoc;

    public MenuTrackingListener(Activity activity, String fromLoc) {
        this.activity = activity;
        this.fromLoc = fromLoc;
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityRouter.getPopUpActivityClass());
        if (UserPersisterHelper.getInstance().isUserSession()) {
            intent.putExtra("fragmentToLoad", 0);
        } else {
            AnalyticsTracker.track(AnalyticsEvents.NavigationEvent.LOGIN,
                    AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, fromLoc));
            intent.putExtra("fragmentToLoad", 1);
        }
        activity.startActivity(intent);
    }
}
