/*
 * Shows one category's movies, series or articles and fetches them through ContentListCommand in
 * pages of 100. offset, items, adapter and noMoreItems hold the paging state. The scroll listener
 * advances offset and detaches itself while a page loads; the result handler then appends the
 * filtered items, or the error handler moves offset back, and either one reattaches the listener.
 * The instance is retained, so this state outlives view recreation. Tapping the header title opens
 * a category picker, and its result resets paging and reloads.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.woozzu.android.widget.IndexableListView;

import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ContentAdapter;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;

public class OrderedContentListFragment extends DrawerMenuFragment {
    @BindView(R.id.ordered_contentlist_list)
    IndexableListView list;
    public String title;
    @BindView(R.id.ordered_contentlist_header)
    Header header;
    @BindView(R.id.ordered_contentlist_progress)
    ProgressBar progress;
    private final Integer pageSize = 100;
    /**
     * Distance from the end of the list, in items, at which the next page is requested.
     */
    private final int scrollThreshold = 80;
    public ArrayList<IOmwContentItem> items;
    private ContentAdapter adapter;
    /**
     * Start index of the last requested page; it stays null until onCreateView first builds the
     * list.
     */
    private Integer offset;
    private boolean noMoreItems;
    public String category;
    public String categoryName;
    public ContentListCommand.ContentType contentType;
    private boolean ignoreScroll;
    /**
     * Index into ContentListFragment.categoryNames, or -1 until onCreateView copies the shared
     * selection.
     */
    private int selectedIndex = -1;
    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Example: with 100 items loaded and 10 visible from position 15, 25 >= 100 - 80 requests
        // offset 100. Removing the listener stops further requests until refreshList or
        // showCommandError reattaches it.
        @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // request the next page when nearing the end of the list
            if (!ignoreScroll) {
            if(firstVisibleItem + visibleItemCount >= totalItemCount - scrollThreshold && !noMoreItems) {
                offset += pageSize;
                loadContent(false);
                list.setOnScrollListener(null);
            }
            }
            // The first scroll callback after onCreateView is skipped without loading, and the
            // flag is then cleared.
            if (ignoreScroll) {
                ignoreScroll = false;
            }
        }
    };

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps items, adapter and paging state across activity recreation; onCreateView reuses
        // them when items is not null.
        setRetainInstance(true);
    }

    /**
     * Each of the three loaders sends a request only for its own content type and returns whether
     * it did. Movies and series are ordered A to Z and articles newest first.
     */
    private boolean loadMovies() {
        if (contentType == ContentListCommand.ContentType.MOVIE_LIST) {
            ContentListCommand.getMovieList(receiver, getActivity(), category, ContentListCommand.OrderBy.ALPHA_ASC, offset, pageSize, false);
            return true;
        }
        return false;
    }

    private boolean loadSeries() {
        if (contentType == ContentListCommand.ContentType.SERIES_LIST) {
            ContentListCommand.getSeriesList(receiver, getActivity(), category, ContentListCommand.OrderBy.ALPHA_ASC, offset, pageSize, false);
            return true;
        }
        return false;
    }

    private boolean loadArticles() {
        if (contentType == ContentListCommand.ContentType.ARTICLE_LIST) {
            ContentListCommand.getArticleListByCategory(receiver, getActivity(), category, ContentListCommand.OrderBy.DATE_DESC, offset, pageSize);
            return true;
        }
        return false;
    }

    /**
     * No header title is set when no category names are loaded. A click opens the picker only when
     * isIndexValid accepts selectedIndex, and it uses request code 0, which onActivityResult
     * checks.
     */
    public void updateHeaderTitle() {
        if (ContentListFragment.categoryNames != null && !ContentListFragment.categoryNames.isEmpty()) {
            final String[] categories = new String[ContentListFragment.categoryNames.size()];
            ContentListFragment.categoryNames.toArray(categories);

            header.setTitle(getPageName(), selectedIndex, "header_clickeable", new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (isIndexValid(selectedIndex, ContentListFragment.categoryNames)) {
                        Intent myIntent = new Intent();
                        Bundle b = new Bundle();
                        if (selectedIndex >= 0) {
                            b.putString("currentSelectedId", String.valueOf(selectedIndex));
                            b.putString("currentSelectedCategory", ContentListFragment.categoryNames.get(selectedIndex));
                        }
                        b.putStringArray("categories", categories);
                        b.putBoolean("is_A_Z_page", true);
                        myIntent.putExtras(b);
                        myIntent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
                        startActivityForResult(myIntent, 0);
                    }
                }
            });
        }
    }

    /**
     * A failed page request moves offset back so the next scroll asks for the same page again, and
     * the listener removed when the request was sent is reattached. Example: a failure at offset
     * 200 sets it back to 100.
     */
    @Override public void showCommandError(int command, Bundle result) {
        if("ContentListCommand".equals(result.getString("command"))) {
            progress.setVisibility(View.GONE);
            if (offset > 0) {
                offset -= pageSize;
            }
            list.setOnScrollListener(scrollListener);
        } else {
            super.showCommandError(command, result);
        }
    }

    /**
     * Uses the chosen category's name when the index is valid, otherwise the title, or an empty
     * string when neither is set.
     */
    @Override public String getPageName() {
        if (selectedIndex >= 0 && isIndexValid(selectedIndex, ContentListFragment.categoryNames)) {
            return ContentListFragment.categoryNames.get(selectedIndex);
        } else {
            return title == null ? "" : title;
        }
    }

    /**
     * Takes the list matching contentType from the first response entry and passes it through
     * AdultFilter before appending. An empty or missing list sets noMoreItems and skips
     * refreshList, so the scroll listener stays detached. A null response only hides the progress
     * bar.
     */
    @Override public void handleCommandResult(int command, Bundle result) {
        if ("ContentListCommand".equals(result.getString("command"))) {
            progress.setVisibility(View.GONE);
            MoveResponse moveResp = (MoveResponse) result.getParcelable("result");
            if (moveResp != null) {
                ContentResponseType responseEx = (ContentResponseType) moveResp.contentResponseOrActionResponse.get(0);
                ArrayList newContents = null;
                if (contentType == ContentListCommand.ContentType.MOVIE_LIST && responseEx.movie != null) {
                    newContents = new ArrayList<>(responseEx.movie);
                } else if (contentType == ContentListCommand.ContentType.ARTICLE_LIST && responseEx.article != null) {
                    newContents = new ArrayList<>(responseEx.article);
                } else if (contentType == ContentListCommand.ContentType.SERIES_LIST && responseEx.series != null) {
                    newContents = new ArrayList<>(responseEx.series);
                }
                if(newContents != null) {
                    newContents = AdultFilter.filterList(newContents);
                }
                if(newContents != null && !newContents.isEmpty()) {
                    items.addAll(newContents);
                    refreshList();
                } else {
                    noMoreItems = true;
                }
            }
        } else {
            super.handleCommandResult(command, result);
        }
    }

    /**
     * Only an explicit refresh shows the progress bar; page loads driven by scrolling do not. An
     * unknown content type closes the activity.
     */
    public void loadContent(boolean refresh) {
        if(refresh) {
            progress.setVisibility(View.VISIBLE);
        }
        // the index bar is only shown for movie and series lists
        if (!loadArticles()) {
            if (!loadMovies()) {
                if (!loadSeries()) {
                    getActivity().finish();
                    return;
                }
            }
            list.setIndexEnabled(true);
        } else {
            list.setIndexEnabled(false);
        }
    }

    /**
     * Reattaches the scroll listener so the next page can be requested; without an adapter only
     * the header is updated.
     */
    public void refreshList() {
        if (adapter != null) {
            progress.setVisibility(View.GONE);
            adapter.refreshItems();
            adapter.notifyDataSetChanged();
            list.setOnScrollListener(scrollListener);
        }
        updateHeaderTitle();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "selectedId" is an index into
        // ContentListFragment.categoryNames, which is mapped to an id through categoryIds. Offset
        // and both lists are cleared so the new category starts from its first page.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            category = ContentListFragment.categoryIds.get(ContentListFragment.categoryNames.get(Integer.parseInt(data.getStringExtra("selectedId"))));
            categoryName = ContentListFragment.categoryNames.get(Integer.parseInt(data.getStringExtra("selectedId")));
            offset = 0;
            noMoreItems = false;
            adapter.displayedItems.clear();
            items.clear();
            adapter.notifyDataSetChanged();
            reload();
            // reload has only sent the request at this point, so the header is titled with the new
            // index before any items arrive.
            selectedIndex = Integer.parseInt(data.getStringExtra("selectedId"));
            header.setTitle(getPageName(), selectedIndex);
            AnalyticsParams params = AnalyticsParams.create()
                    .put(AnalyticsParams.ParamKey.GENRE, categoryName)
                    .put(AnalyticsParams.ParamKey.CONTENTTYPE, contentType.name());
            AnalyticsTracker.track(AnalyticsEvents.ActionEvent.FILTER_APPLY, params);
        }
    }

    /**
     * A retained instance redraws its existing items. Otherwise empty items, a new adapter and
     * offset 0 are created, and the host activity starts the first load.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ordered_contentlist_fragment, container, false);
        ButterKnife.bind(this, rootView);
        list.setFastScrollEnabled(true);
        progress.setVisibility(View.GONE);
        // Portrait-only layouts get back and side-menu buttons; other layouts get only a close
        // button that goes back.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
            header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        } else {
            header.setLeftButtonVisible(false);
            header.setRightButton(R.drawable.close_icon, new BackClickListener(getActivity()));
        }
        // The shared category selection is copied only the first time; a retained instance keeps
        // its own choice.
        if (selectedIndex == -1) selectedIndex = ContentListFragment.selectedCategoryIndex;
        ignoreScroll = true;
        if(items != null) {
            refreshList();
        } else {
            items = new ArrayList<IOmwContentItem>();
            adapter = new ContentAdapter(getActivity(), items);
            offset = 0;
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IOmwContentItem content = items.get(position);
                navigateToItem(content, "AtoZ");
            }
        });
        // Each new view allows paging again, even if the end had been reached before.
        noMoreItems = false;
        return rootView;
    }

    public void reload() {
        loadContent(true);
    }

    @Override protected View getRootView() {
        return rootView;
    }
}
