/*
 * Subclass of CmsMainCategoryActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsMainCategoryActivity;

public class CmsMainCategoryActivityLand extends CmsMainCategoryActivity {
}
