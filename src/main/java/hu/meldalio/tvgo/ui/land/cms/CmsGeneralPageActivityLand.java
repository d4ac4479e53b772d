/*
 * Subclass of CmsGeneralPageActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsGeneralPageActivity;

public class CmsGeneralPageActivityLand extends CmsGeneralPageActivity {
}
