/*
 * Supplies the Fragment for FragmentFactory16, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule16 {
    static Fragment provideFragment() {
        return null;
    }
}
