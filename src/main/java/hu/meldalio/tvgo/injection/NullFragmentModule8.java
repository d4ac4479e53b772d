/*
 * Supplies the Fragment binding used by NullFragmentFactory; the value is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class NullFragmentModule8 {
    static Fragment provideNullFragment() {
        return null;
    }
}
