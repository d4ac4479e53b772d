/*
 * Provides a Fragment binding whose value is always null.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class NullFragmentModule6 {
    static Fragment provideNullFragment() {
        return null;
    }
}
