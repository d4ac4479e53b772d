/*
 * Supplies the Fragment for FragmentFactory18, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule18 {
    static Fragment provideFragment() {
        return null;
    }
}
