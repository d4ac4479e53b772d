/*
 * Supplies the Fragment for FragmentFactory07, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule07 {
    static Fragment provideFragment() {
        return null;
    }
}
