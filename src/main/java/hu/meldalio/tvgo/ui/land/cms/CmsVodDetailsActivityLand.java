/*
 * Subclass of CmsVodDetailsActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsVodDetailsActivity;

public class CmsVodDetailsActivityLand extends CmsVodDetailsActivity {
}
