/*
 * Supplies the Fragment binding used by EmptyFragmentFactory; the value is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class EmptyFragmentModule {
    static Fragment provideEmptyFragment() {
        return null;
    }
}
