/*
 * Supplies the Fragment for FragmentFactory02, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule02 {
    static Fragment provideFragment() {
        return null;
    }
}
