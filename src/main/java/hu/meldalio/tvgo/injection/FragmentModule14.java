/*
 * Supplies the Fragment for FragmentFactory14, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule14 {
    static Fragment provideFragment() {
        return null;
    }
}
