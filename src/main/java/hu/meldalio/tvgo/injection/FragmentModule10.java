/*
 * Supplies the Fragment for FragmentFactory10, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule10 {
    static Fragment provideFragment() {
        return null;
    }
}
