/*
 * Landscape variant of PageNotFoundActivity that adds and changes no behavior.
 */
package hu.meldalio.tvgo.ui.land;

import hu.meldalio.tvgo.ui.PageNotFoundActivity;

public class PageNotFoundActivityLand extends PageNotFoundActivity {
}
