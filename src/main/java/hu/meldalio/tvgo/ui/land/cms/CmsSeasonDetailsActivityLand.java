/*
 * Subclass of CmsSeasonDetailsActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsSeasonDetailsActivity;

public class CmsSeasonDetailsActivityLand extends CmsSeasonDetailsActivity {
}
