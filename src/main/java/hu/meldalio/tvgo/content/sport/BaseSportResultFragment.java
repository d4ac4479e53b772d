/*
 * Shared base for result pages that let the user switch between categories. Each category is a
 * title with an href, and selectedIndex tracks the current one.
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

public abstract class BaseSportResultFragment extends BaseSportEventListFragment {
    protected List<ResultItem> categories;
    protected int selectedIndex;

    /**
     * Points selectedIndex at the first category whose href equals currentUrl. An empty URL or no
     * match keeps the old index.
     */
    protected void selectCurrentCategory() {
        if(!TextUtils.isEmpty(currentUrl)) {
            for(int i = 0; i < categories.size(); i++) {
                if(currentUrl.equals(categories.get(i).href)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains the fragment when the activity is recreated, so categories and selectedIndex
        // survive rotation.
        setRetainInstance(true);
    }

    protected static class ResultItem {
        public String title, href;

        public ResultItem(String title, String href) {
            this.href = href;
            this.title = title;
        }
    }
}
