/*
 * Supplies the Fragment for FragmentFactory04, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule04 {
    static Fragment provideFragment() {
        return null;
    }
}
