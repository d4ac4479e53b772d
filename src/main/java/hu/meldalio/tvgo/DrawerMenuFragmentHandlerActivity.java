/*
 * A base for activities whose container may hold a DrawerMenuFragment. A back press first goes to
 * that fragment through shouldReloadOnResume. The default back handling runs only when no such
 * fragment exists or the call returns false.
 */
package hu.meldalio.tvgo;

import androidx.fragment.app.Fragment;

import hu.meldalio.moziarena.BaseFragmentActivity;

public abstract class DrawerMenuFragmentHandlerActivity extends BaseFragmentActivity {
    public abstract int getContainerId();

    public void handleDefaultBackPressed(){
        // Default back navigation is skipped once the activity's state has been saved.
        if (!isStateSaved()) {
            super.onBackPressed();
        }
    }

    public DrawerMenuFragment getDrawerMenuFragment(){
        int id = getContainerId();
        // Returning 0 from getContainerId means there is no container to search.
        if (id == 0){
            return null;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(id);
        if (fragment instanceof DrawerMenuFragment){
            return (DrawerMenuFragment) fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // the drawer fragment gets the first chance to consume the back press
        DrawerMenuFragment drawer = getDrawerMenuFragment();
        if (drawer == null || !drawer.shouldReloadOnResume()){
            handleDefaultBackPressed();
        }
    }
}
