/*
 * Landscape variant of the CMS episode details screen that adds nothing to
 * CmsEpisodeDetailsActivity.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsEpisodeDetailsActivity;

public class CmsEpisodeDetailsActivityLand extends CmsEpisodeDetailsActivity {
}
