/*
 * Opens an article details screen, or finishes at once when redirectToSplash reports that the
 * intent was routed to the splash screen instead. The article layout is set only in the first
 * case. Its container id lets the base class find the article fragment when a new intent arrives.
 */
package hu.meldalio.tvgo.content.details;

import android.content.Intent;
import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.R;

public class ArticleDetailsActivity extends ContentDetailsActivity {

    @Override
    public int getContainerId() {
        return R.id.article_details_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!redirectToSplash(intent, BaseFragmentActivity.ContentType.ARTICLE, this)) {
            setContentView(R.layout.article_details_activity);
        }
        else {
            finish();
        }
    }

}
