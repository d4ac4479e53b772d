/*
 * Its single Fragment provider returns null, which SecondPlaceholderFragmentFactory passes on
 * unchecked.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class SecondPlaceholderFragmentModule {
    static Fragment provideFragment() {
        return null;
    }
}
