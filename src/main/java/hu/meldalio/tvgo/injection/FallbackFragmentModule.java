/*
 * Supplies the Fragment binding used by FallbackFragmentFactory; the value is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FallbackFragmentModule {
    static Fragment provideFallbackFragment() {
        return null;
    }
}
