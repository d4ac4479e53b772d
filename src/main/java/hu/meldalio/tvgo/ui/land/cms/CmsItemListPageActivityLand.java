/*
 * Subclass of CmsItemListPageActivity that adds no members and inherits all its behaviour.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsItemListPageActivity;

public class CmsItemListPageActivityLand extends CmsItemListPageActivity {
}
