/*
 * Supplies the Fragment for FragmentFactory09, and provideFragment always returns null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentModule09 {
    static Fragment provideFragment() {
        return null;
    }
}
