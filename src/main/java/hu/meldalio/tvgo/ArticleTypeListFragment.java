/*
 * Specialises the content list fragment for articles. It uses an article adapter, loads the
 * article collection page by default, reports the article list content type, gives the all-content
 * button a fixed label, has no trailers, and tracks its own timeline analytics event.
 */
package hu.meldalio.tvgo;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.command.PageCommand;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.util.ArticleAdapter;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.util.ContentPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleTypeListFragment extends ContentListFragment {

    @Override
    public ContentListAdapter createAdapter(FragmentActivity activity,
            ArrayList<ContentPanel> panelList, HashMap<String, List<IOmwContentItem>> itemList) {
        // The adapter is built once; later calls return it unchanged and ignore the panel and item
        // lists passed in.
        if (adapter == null) {
            adapter = new ArticleAdapter(activity, panelList, itemList);
            adapter.setPosterClickListener(posterClickListener);
        }
        return adapter;
    }

    @Override
    protected void loadDefaultContent() {
        loadPage(PageCommand.PageID.COLLECTION_ARTICLES.getValue());
    }

    /**
     * Value changes have no effect in this fragment.
     */
    @Override
    public void onValueChanged(String value, String pageId) {

    }

    @Override
    protected CharSequence getAllContentButtonText(){
        return "Cikkek id\u0151rendben";
    }

    @Override
    protected boolean supportsTrailers() {
        return false;
    }

    @Override
    protected void trackAllAToZ() {
        AnalyticsTracker.track(AnalyticsEvents.NavigationEvent.ARTICLE_TIMELINE);
    }

    @Override
    protected String getContentType() {
        return ContentListCommand.ContentType.ARTICLE_LIST.name();
    }
}
