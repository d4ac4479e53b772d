package hu.meldalio.moziarena;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

/**
 * {@link Unbinder} implementation for {@link SplashActivity}.
 */

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Activity to be bound.
     */
    private SplashActivity activity;

    /**
     * Instantiates a new {@link SplashActivity_ViewBinding} instance.
     *
     * @param activity the activity to be bound
     * @param view     the view of the activity
     */
    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        this.activity = activity;
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.splash_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SplashActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.progressBar = null;
    }
}
