/*
 * Supplies the Fragment for FragmentFactory17, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule17 {
    static Fragment provideFragment() {
        return null;
    }
}
