/*
 * Returns the fragment's host activity. This is null while the fragment is not attached to an
 * activity.
 */
package hu.meldalio.tvgo.injection;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.ui.settings.ParentalControlDetailsFragment;

public abstract class ParentalControlDetailsModule {
  static FragmentActivity provideActivity(ParentalControlDetailsFragment fragment) {
        return fragment.getActivity();
    }
}
