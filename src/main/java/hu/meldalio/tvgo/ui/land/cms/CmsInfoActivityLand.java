/*
 * Subclass of CmsInfoActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsInfoActivity;

public class CmsInfoActivityLand extends CmsInfoActivity {
}
