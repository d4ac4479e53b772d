/*
 * Hosts one info fragment that shows a static menu page described by the launching intent. On a
 * fresh start onCreate adds a new fragment; after recreation it finds the restored one by tag
 * instead. Each new intent is copied into the fragment, and the fragment is passed to showFragment
 * again. On layouts that are not portrait-only, the root view gets fixed dimensions chosen by the
 * current orientation.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StaticMenuInfoActivity extends DrawerMenuFragmentHandlerActivity {

    private FragmentManager fragmentManager;
    private StaticMenuInfoFragment infoFragment;

    public void showFragment(StaticMenuInfoFragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Whatever the container already holds is removed before the new fragment is added, so the
        // container never holds two at once.
        Fragment prev = fragmentManager.findFragmentById(R.id.staticInfoContainer);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(R.id.staticInfoContainer, fragment, fragment.getFragmentTag());
        // The transaction is kept off the back stack, so back closes the screen and showing the
        // fragment again adds no entry.
        ft.disallowAddToBackStack();
        // Committing with state loss allowed avoids the exception a plain commit throws when the
        // activity has already saved its state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getContainerId() {
        return R.id.staticInfoContainer;
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.static_info_activity);

        fragmentManager = getSupportFragmentManager();
        // A fresh fragment is created first so its tag can be read. On recreation it is then
        // replaced by the instance the fragment manager restored.
        infoFragment = new StaticMenuInfoFragment();
        if (savedInstanceState == null) {
            showFragment(infoFragment);
        } else {
            infoFragment = (StaticMenuInfoFragment)fragmentManager.findFragmentByTag(infoFragment.getFragmentTag());
        }

        // Must run after infoFragment is assigned, because it writes the intent extras into that
        // fragment.
        loadInfoFromIntent();

        boolean isPortraitOnly = getResources().getBoolean(R.bool.portrait_only);
        if (!isPortraitOnly) {
            ViewGroup layout = (ViewGroup) findViewById(R.id.static_info_base);
            FrameLayout.LayoutParams params;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_horizontal), getResources().getDimensionPixelSize(R.dimen.a_z_height_horizontal));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_vertical), getResources().getDimensionPixelSize(R.dimen.a_z_height_vertical));
            } else {
                // For any other orientation value the layout keeps its inflated size and onCreate
                // ends here.
                return;
            }
            layout.setLayoutParams(params);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes loadInfoFromIntent read it rather than the intent that
        // first launched the activity.
        setIntent(intent);
        loadInfoFromIntent();
        // Passes the same fragment instance to showFragment, which removes the container's current
        // fragment before adding it.
        showFragment(infoFragment);
    }

    public void loadInfoFromIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            infoFragment.loadFromIntent(intent);
        } else {
            // Without an intent there is nothing to show, so the activity closes.
            finish();
        }
    }
}
