/*
 * Supplies the Fragment for FragmentFactory05, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule05 {
    static Fragment provideFragment() {
        return null;
    }
}
