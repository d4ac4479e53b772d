/*
 * Supplies the Fragment for FragmentFactory08, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule08 {
    static Fragment provideFragment() {
        return null;
    }
}
