/*
 * Supplies the Fragment for FragmentFactory15, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule15 {
    static Fragment provideFragment() {
        return null;
    }
}
