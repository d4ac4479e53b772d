/*
 * Supplies a Fragment value that is null on every call and keeps no state.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

public abstract class FragmentStubModuleG {
  static Fragment provideNullFragment() {
      return null;
  }
}
