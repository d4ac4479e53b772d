/*
 * Supplies the Fragment for FragmentFactory12, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule12 {
    static Fragment provideFragment() {
        return null;
    }
}
