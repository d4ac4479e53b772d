/*
 * Base activity for content-list screens. In onCreate it copies launch Intent extras into public
 * fields that the list fragment reads later: whether the list is final, its title, whether "more"
 * buttons are used, and a group size that defaults to 0.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

public abstract class ContentListActivity extends OmwPageActivity {

    public boolean finalList;
    public String title;

    @Override
    public int getContainerId() {
        return R.id.contentlist_fragment;
    }

    public boolean useMoreButtons = false;

    public int maxGroupSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finalList = getIntent().getBooleanExtra("isfinallist", false);
        title = getIntent().getStringExtra("title");
        useMoreButtons = getIntent().getBooleanExtra("use_more_buttons", false);
        maxGroupSize = getIntent().getIntExtra("max_group_size", 0);
    }
}
