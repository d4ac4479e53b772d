/*
 * Subclass of CmsSeriesDetailsActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsSeriesDetailsActivity;

public class CmsSeriesDetailsActivityLand extends CmsSeriesDetailsActivity {
}
