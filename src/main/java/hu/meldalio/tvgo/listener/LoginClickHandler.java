package hu.meldalio.tvgo.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.ResultReceiver;
import android.view.View;

import hu.meldalio.moziarena.command.LogoutCommand;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.ActivityRouter;

/**
 * The login/logout button: with a session and a receiver it logs out (the answer comes to the
 * receiver); otherwise it opens the login screen.
 */
public class LoginClickHandler implements View.OnClickListener {

    /** A screen that shows the login state. */
    public interface Listener {
    }

    /** A screen whose receiver gets the logout's answer. */
    public interface LoginResultListener {
    }

    private final ResultReceiver receiver;
    private final Activity activity;
    private Object listener;

    public LoginClickHandler(ResultReceiver receiver, Activity activity) {
        this(receiver, activity, null);
    }

    public LoginClickHandler(ResultReceiver receiver, Activity activity, LoginResultListener listener) {
        this.receiver = receiver;
        this.activity = activity;
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        if (receiver != null && UserPersisterHelper.getInstance().isUserSession()) {
            LogoutCommand.logout(receiver, activity);
        } else {
            Intent intent = new Intent(activity, ActivityRouter.getPopUpActivityClass());
            intent.putExtra("fragmentToLoad", 1);
            activity.startActivity(intent);
        }
    }
}
