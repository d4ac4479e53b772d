/*
 * Activity that finishes at once when redirectToSplash accepts its launch intent for the open-page
 * action, and otherwise shows the article list layout.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

public class ArticleTypeListActivity extends ContentListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (redirectToSplash(getIntent(), "hu.meldalio.tvgo.INTENT_OPEN_PAGE", this)) {
            finish();
        } else {
            setContentView(R.layout.articlelist_activity);
        }
    }
}
