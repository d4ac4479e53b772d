/*
 * Subclass of CmsLiveDetailsActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsLiveDetailsActivity;

public class CmsLiveDetailsActivityLand extends CmsLiveDetailsActivity {
}
