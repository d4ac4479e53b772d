/*
 * Supplies the Fragment for FragmentFactory06, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule06 {
    static Fragment provideFragment() {
        return null;
    }
}
