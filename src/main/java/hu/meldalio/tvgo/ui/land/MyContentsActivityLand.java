/*
 * Landscape variant of MyContentsActivity that inherits all behavior unchanged.
 */
package hu.meldalio.tvgo.ui.land;

import hu.meldalio.tvgo.ui.MyContentsActivity;

public class MyContentsActivityLand extends MyContentsActivity {
}
