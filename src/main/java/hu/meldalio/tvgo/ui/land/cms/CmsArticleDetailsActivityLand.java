/*
 * Landscape variant of the CMS article details screen that adds nothing to
 * CmsArticleDetailsActivity.
 */
package hu.meldalio.tvgo.ui.land.cms;

import hu.meldalio.tvgo.ui.cms.CmsArticleDetailsActivity;

public class CmsArticleDetailsActivityLand extends CmsArticleDetailsActivity {
}
