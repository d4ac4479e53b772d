/*
 * Supplies the Fragment for FragmentFactory11, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule11 {
    static Fragment provideFragment() {
        return null;
    }
}
