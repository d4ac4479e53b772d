package hu.meldalio.tvgo.injection;

import androidx.fragment.app.Fragment;

/**
 * Provides an empty Fragment binding.
 */
public abstract class NullFragmentSupportModule {
	/**
	 * Provides no fragment.
	 *
	 * @return Always null.
	 */
	static Fragment provideFragment() {
		// Nothing here is checked, so every consumer of this binding receives null.
		return null;
	}
}
