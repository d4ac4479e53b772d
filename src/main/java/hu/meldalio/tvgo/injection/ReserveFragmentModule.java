/*
 * Supplies the Fragment binding used by ReserveFragmentFactory; the value is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class ReserveFragmentModule {
    static Fragment provideReserveFragment() {
        return null;
    }
}
