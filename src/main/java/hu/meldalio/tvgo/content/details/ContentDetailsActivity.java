/*
 * Base for details screens. It keeps the page the user came from and reloads the hosted details
 * fragment when a new intent arrives. onNewIntent stores the new intent and reads its source page
 * and href. If the fragment is not yet known, it is looked up in the container the subclass names.
 * The fragment then hides its detail views and loads again.
 */
package hu.meldalio.tvgo.content.details;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hu.meldalio.tvgo.OmwPageActivity;

public abstract class ContentDetailsActivity extends OmwPageActivity {

    public String sourcePage;
    private ContentDetailsFragment contentFragment;
    /**
     * Becomes true only through markLoaded and is never reset to false in this class.
     */
    protected boolean contentLoaded;

    protected void markLoaded() {
        contentLoaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourcePage = getIntent().getStringExtra("from");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        sourcePage = getIntent().getStringExtra("from");
        pageHref = getIntent().getStringExtra("href");

        // The fragment is looked up only once and then kept. Anything in the container that is not
        // a ContentDetailsFragment leaves it null, and the reload is skipped.
        if (contentFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(getContainerId());
            if (fragment instanceof ContentDetailsFragment) {
                contentFragment = (ContentDetailsFragment)fragment;
            }
        }

        if (contentFragment != null) {
            contentFragment.hideDetailViews();
            contentFragment.loadContentDetails();

        }

    }

}
