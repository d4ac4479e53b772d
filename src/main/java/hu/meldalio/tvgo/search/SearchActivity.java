/*
 * Hosts the search screen: it keeps one SearchFragment in the searchContainer frame, sizes that
 * frame by orientation, and carries the search text passed in the "key" intent extra. onCreate and
 * onNewIntent store that text in searchKey, and SearchFragment.onResume reads it and clears it.
 * onPause saves the fragment's state into a static field, and showFragment hands that state back
 * to the fragment, so it outlives this activity instance. The activity finishes on back press and
 * whenever the fragment back stack becomes empty.
 */
package hu.meldalio.tvgo.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.FrameLayout;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.R;

public class SearchActivity extends BaseFragmentActivity {

    /**
     * Set in onCreate. showFragment dereferences it, so showFragment must not be called before
     * onCreate.
     */
    private FragmentManager fragmentManager;
    private SearchFragment searchFragment;
    /**
     * Static, so every instance of this activity class shares it and it survives recreation.
     * onPause writes it and showFragment reads it.
     */
    private static Fragment.SavedState savedState;

    /**
     * Holds the text from the "key" extra. SearchFragment.onResume copies it into the input and
     * sets it back to null, so it is applied only once.
     */
    public String searchKey;

    public void showFragment(SearchFragment fragment) {
        // Applies the state saved by onPause to the searchFragment field before the add; onCreate
        // passes that same object in as the argument.
        if (savedState != null)
            searchFragment.setInitialSavedState(savedState);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.searchContainer);

        // Removing whatever the container holds keeps at most one fragment in it.
        if (currentFragment != null)
            transaction.remove(currentFragment);

        transaction.add(R.id.searchContainer, fragment, fragment.getFragmentTag());
        // This entry makes the back stack count one. Popping it brings the count to zero, and the
        // listener registered in onCreate then finishes the activity.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // After recreation the field can still be null, so the fragment manager is searched by the
        // tag that SearchFragment.getFragmentTag returns.
        if (searchFragment == null)
            searchFragment = (SearchFragment) this.getSupportFragmentManager().findFragmentByTag("SearchFragment");

        if (searchFragment == null)
            searchFragment = new SearchFragment();

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        // Only a fragment that is not yet attached is added, which avoids a duplicate. When it is
        // already added, the transaction is committed with no operations.
        if (!searchFragment.isAdded()) {
            transaction.add(R.id.searchContainer, searchFragment, searchFragment.getFragmentTag());
        }

        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Closes the whole screen at once instead of popping the fragment back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        Intent intent = getIntent();
        if (intent != null) {
            searchKey = intent.getStringExtra("key");
        }

        // Runs only when portrait_only is false. The container then gets fixed pixel sizes from
        // the horizontal or vertical dimension resources, and any other orientation value leaves
        // the layout unchanged.
        if (!this.getResources().getBoolean(R.bool.portrait_only)) {
            FrameLayout frame = (FrameLayout) findViewById(R.id.searchContainer);
            FrameLayout.LayoutParams lp;
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp = new FrameLayout.LayoutParams(this.getResources().getDimensionPixelSize(
                        R.dimen.a_z_width_horizontal), this.getResources()
                        .getDimensionPixelSize(R.dimen.a_z_height_horizontal));
                frame.setLayoutParams(lp);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp = new FrameLayout.LayoutParams(this.getResources().getDimensionPixelSize(R.dimen.a_z_width_vertical),
                        this.getResources().getDimensionPixelSize(R.dimen.a_z_height_vertical));
                frame.setLayoutParams(lp);
            }
        }

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                int backStackCount = fragmentManager.getBackStackEntryCount();
                if (backStackCount == 0) {
                    finish();
                }
            }
        });

        searchFragment = new SearchFragment();

        // On a fresh start the fragment is added. After recreation the framework has already
        // restored it, so the new instance is replaced by the restored one, found by tag.
        if (savedInstanceState == null) {
            showFragment(searchFragment);
        } else {
            searchFragment = (SearchFragment) fragmentManager.findFragmentByTag(searchFragment.getFragmentTag());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            setIntent(intent);
            // Only replaces searchKey. The fragment picks it up at its next onResume.
            searchKey = intent.getStringExtra("key");
        }
    }

    @Override
    protected void onPause() {
        // Saves the fragment's state before super.onPause; the result is kept in the static
        // savedState.
        savedState = getSupportFragmentManager().saveFragmentInstanceState(searchFragment);
        super.onPause();
    }
}
