/*
 * Activity that shows a CMS article. It uses its own layout and keeps the article fragment that
 * layout declares as its page fragment.
 */
package hu.meldalio.tvgo.ui.cms;

import android.os.Bundle;

import hu.meldalio.tvgo.R;

public class CmsArticleDetailsActivity extends CmsItemDetailsActivity {

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cms_article_detail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This lookup runs after super.onCreate, so pageFragment is non-null only if the layout
        // holding cms_article_fragment has been set by then.
        pageFragment = (CmsBasePageFragment)
                getSupportFragmentManager().findFragmentById(R.id.cms_article_fragment);
    }
}
