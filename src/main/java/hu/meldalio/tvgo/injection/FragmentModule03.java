/*
 * Supplies the Fragment for FragmentFactory03, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule03 {
    static Fragment provideFragment() {
        return null;
    }
}
