/*
 * Supplies the Fragment for FragmentFactory13, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule13 {
    static Fragment provideFragment() {
        return null;
    }
}
