/*
 * Binds HomeScreenActivity's pager, indicator, progress bar and connection notice after
 * CmsTitleActivity_ViewBinding, which the constructor runs first through super. A tap anywhere on
 * the notice view hides it through a debounced call to hideToast.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity_ViewBinding;

/**
 * Home screen of the app.
 * Contains the set up and binding of the main screen.
 */

public class HomeScreenActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
    private HomeScreenActivity target;

    private View mobileWifiToastView;

    public HomeScreenActivity_ViewBinding(final HomeScreenActivity target, View source) {
        // The base bindings must come first, since the activity's base fields and drawer views are
        // bound there.
        super(target, source);
        this.target = target;

        target.onBoardingPager = Utils.findRequiredViewAsType(source, R.id.onBoardingPager, "field 'onBoardingPager'", ViewPager.class);
        target.onBoardingIndicator = Utils.findRequiredViewAsType(source, R.id.onBoardingIndicator, "field 'onBoardingIndicator'", TabLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.homescreen_progressBar, "field 'progressBar'", ProgressBar.class);

        // One lookup fills both the mobileWifiToast field and the click target, since the same
        // view is both.
        mobileWifiToastView = target.mobileWifiToast = Utils.findRequiredView(source, R.id.homescreen_toast,
                "field 'mobileWifiToast' and method 'hideToast'");
        mobileWifiToastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideToast();
            }
        });

        // The text view only needs the field; its link gets its own click handler in onCreate.
        target.mobileWifiToastText = Utils.findRequiredViewAsType(source, R.id.mobil_wifi_toast_text, "field 'mobileWifiToastText'", TextView.class);
    }
}
