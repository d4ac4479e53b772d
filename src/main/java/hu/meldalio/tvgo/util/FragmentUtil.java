/*
 * Swaps the fragment shown in a container of the activity, with or without recording the swap on
 * the back stack; both public entry points funnel into one private method that builds and commits
 * a single transaction.
 */
package hu.meldalio.tvgo.util;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import hu.meldalio.tvgo.base.BaseFragment;

public final class FragmentUtil {

    public static void replaceFragment(FragmentActivity activity, BaseFragment fragment, int containerId) {
        replaceFragment(activity, fragment, containerId, false);
    }

    private static void replaceFragment(FragmentActivity activity, BaseFragment fragment, int containerId, boolean backstack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        transaction.replace(containerId, fragment);
        if (backstack) {
            // The fragment's screen name becomes the name of the back-stack entry.
            transaction.addToBackStack(fragment.getScreenName());
        }
        transaction.commit();
    }

    public static void replaceFragmentWithBackStack(FragmentActivity activity, BaseFragment fragment, int containerId) {
        replaceFragment(activity, fragment, containerId, true);
    }
}
