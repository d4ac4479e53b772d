/*
 * Runs a content search and lists the hits, with a header that lets the user narrow them by
 * category. search fetches the all-categories page, and handleCommandResult stores the returned
 * query-result boxes in the shared OTTClientApplication.objectList. applyFilter then either
 * filters that list locally by filterLevel, or, when the cached list does not fit the chosen
 * category or query, fetches that category's page through searchWithPage and filters again when
 * the answer arrives. The category chooser is a separate activity started for a result, and
 * onActivityResult maps its answer to filterLevel. queryChanged, filterLevel, resultLevel and the
 * last query survive recreation through onSaveInstanceState.
 */
package hu.meldalio.tvgo.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.analytics.AnalyticsEvents.ActionEvent;
import hu.meldalio.tvgo.analytics.AnalyticsEvents.DataEvent;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsParams.ParamKey;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.omw.command.ListPageCommand;
import hu.meldalio.tvgo.omw.command.ListPageCommand.SearchPageID;
import hu.meldalio.tvgo.omw.entity.ArticleType;
import hu.meldalio.tvgo.omw.entity.ChannelType;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MoveResponse;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.omw.entity.TrailerType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.widget.Header;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchFragment extends OTTClientFragment {

    public boolean categoryOpened = false;
    /**
     * The category name shown in the header and page name, and its id. The id is parsed to an int
     * in search and for the header, so it must stay numeric.
     */
    protected String selectedCategory = "Összes";
    protected String selectedCategoryId = "0";
    /**
     * The index in this array equals filterLevel. onCreateView restores selectedCategory as
     * categories[filterLevel], and onActivityResult maps these same names to levels 1 to 5.
     */
    String[] categories = {"Összes", "Tévéadások", "Filmek", "Sorozatok",
            "Cikkek", "Előzetesek"};
    private SearchResultAdapter resultAdapter;

    @BindView(R.id.search_header)
    Header header;

    @BindView(R.id.search_result_list)
    ListView resultList;

    @BindView(R.id.search_result_count)
    TextView searchResultCount;

    /**
     * The key of the last search sent. It is compared with the input text to decide whether the
     * cached results still match.
     */
    private String query;
    /**
     * The category the user wants, as applyFilter tests it: 0 all, 1 channels and live TV, 2
     * movies, 3 series, 4 articles, 5 trailers.
     */
    private int filterLevel = 0;
    /**
     * The category the cached results were fetched for. 0 means the all page, which can be
     * filtered to any category locally.
     */
    private int resultLevel = 0;
    /**
     * True when the input text differs from query. The cache cannot then be reused, and
     * applyFilter fetches again.
     */
    private boolean queryChanged;

    @Override
    public String getPageName() {
        return "Találatok (" + selectedCategory + ")";
    }

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Any editor action starts a search, whatever the action id; returning true consumes
            // it. A key event other than key-down is only consumed.
            if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            final String key = textView.getText().toString();
            search(key);
            return true;
        }
    };
    /**
     * Assigned in onCreateView. applyFilter, onActivityResult and onResume all read it, so they
     * need the view to have been created.
     */
    private EditText searchInput = null;

    @SuppressWarnings("all")
    private void showResults(Object[] results) {
        // Each call creates a new adapter. Item clicks read resultAdapter, so it always matches
        // the list that is shown.
        resultAdapter = new SearchResultAdapter(getActivity(), results);
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    private void trackSearch(String key) {
        // analytics
        AnalyticsTracker.track(ActionEvent.SEARCH);
        AnalyticsParams params = AnalyticsParams.create().put(ParamKey.TEXT, key);
        AnalyticsTracker.trackEvent(DataEvent.SEARCH_TEXT, params);
    }

    public void showSearchInProgress() {
        searchResultCount.setText(R.string.search_in_progress);
        // An empty array clears the list while the request runs.
        final List<MovieType> mts = new ArrayList<>();
        showResults(mts.toArray());
    }

    @Override
    public void showCommandError(int command, Bundle extra) {
        // Only ListPageCommand failures are handled here: the list empties and both levels reset
        // to 0, so a later applyFilter treats whatever objectList holds as an all-category result.
        // Failures of other commands go to the superclass.
        if ("ListPageCommand".equals(extra.getString("command"))) {
            showResults(new Object[0]);
            searchResultCount.setText("Nincs találat");
            filterLevel = 0;
            resultLevel = 0;
        } else {
            super.showCommandError(command, extra);
        }
    }

    protected void openItem(Object itemAtPosition) {
        // Anything that is not an IOmwContentItem is ignored, so clicking such a row does nothing.
        if (itemAtPosition instanceof IOmwContentItem) {
            IOmwContentItem item = (IOmwContentItem) itemAtPosition;

            // analytics
            AnalyticsParams params = AnalyticsParams.create()
                    .put(ParamKey.TEXT, query)
                    .put(ParamKey.HREF, item.getHref())
                    .put(ParamKey.TYPE, BaseFragmentActivity.ContentType.fromContentItem(item).name());
            AnalyticsTracker.trackEvent(DataEvent.SEARCH_REDIRECT, params);

            navigateToItem(item, "Search");
        }
    }

    public void search(String key) {
        // Starts a fresh query. The all page is always fetched (resultLevel 0), while filterLevel
        // takes the current category, so applyFilter narrows the results locally when they arrive.
        // Clearing objectList first keeps older hits from appearing under the new key.
        queryChanged = false;
        this.query = key;
        resultLevel = 0;
        filterLevel = Integer.parseInt(selectedCategoryId);

        if (OTTClientApplication.objectList != null) {
            OTTClientApplication.objectList.clear();
        }
        ListPageCommand.getSearchPage(receiver, getActivity(), SearchPageID.SEARCH_ALL, key);
        showSearchInProgress();
        AnalyticsHelper.logEvent("USER", "Search", key, null, getActivity());

        trackSearch(key);
    }

    /**
     * Queries the given search page for the key.
     */
    public void searchWithPage(String key, SearchPageID pageID) {
        // Unlike search, this leaves filterLevel and resultLevel alone. applyFilter sets
        // resultLevel just before calling it, so the answer passes the resultLevel == filterLevel
        // test.
        queryChanged = false;
        this.query = key;
        if (OTTClientApplication.objectList != null) {
            OTTClientApplication.objectList.clear();
        }
        ListPageCommand.getSearchPage(receiver, getActivity(), pageID, key);
        showSearchInProgress();
        AnalyticsHelper.logEvent("USER", "Search", key, null, getActivity());

        trackSearch(key);
    }

    @Override
    public void handleCommandResult(int resultCode, Bundle data) {
        if ("ListPageCommand".equals(data.getString("command"))) {
            // Removing the "key" extra marks the launch text as handled. onResume shows the soft
            // keyboard only when this extra is empty.
            getActivity().getIntent().removeExtra("key");

            MoveResponse response = data.getParcelable("result");
            // With no response list, the superclass handles the result. Otherwise only the first
            // element is read and cast to ContentResponseType, and a missing page ends processing
            // without updating the list.
            if (response.contentResponseOrActionResponse == null) {
                super.handleCommandResult(resultCode, data);
                return;
            }

            ContentResponseType content = (ContentResponseType) response.contentResponseOrActionResponse.get(0);
            if (content.page == null) return;

            List<PanelType> panels = content.page.panel;
            if (panels != null) {
                // Each QUERY_RESULT_LIST panel that has boxes replaces objectList and reapplies
                // the filter. With several such panels, the last one is what stays cached.
                for (PanelType panel : panels) {
                    if (panel.type.equals(PanelTypeType.QUERY_RESULT_LIST.value())) {
                        if (panel.boxes != null) {
                            /*
                             * Filter adult content if necessary.
                             */
                            OTTClientApplication.objectList = AdultFilter
                                    .filterList(panel.boxes.movieOrTrailerOrSeries);

                            applyFilter();
                        }
                    }
                }
            }

        } else {
            super.handleCommandResult(resultCode, data);
        }
    }

    @SuppressWarnings("unchecked")
    protected void applyFilter() {
        final String key = searchInput.getText().toString();

        // Local filtering runs only when there is a cached list for the same query, fetched either
        // for all categories or for exactly the wanted one. Example: results were fetched at level
        // 0 and the user picks level 2 without editing the text, so movies are picked out of the
        // cache. Had the cache been fetched at level 3, choosing level 2 would fetch again.
        if (OTTClientApplication.objectList != null && !queryChanged && (resultLevel == 0 || resultLevel == filterLevel)) {
            ArrayList<Object> filtered_objectList;
            if (filterLevel == 0) {
                // At level 0 the cached list itself is shown, not a copy.
                filtered_objectList = OTTClientApplication.objectList;
            } else {
                filtered_objectList = new ArrayList<>();
                for (Object object_ : OTTClientApplication.objectList) {
                    // Level 1 keeps channels and live TV. The second test keeps movies at level 2,
                    // series at 3, articles at 4 and trailers at 5.
                    if ((object_ instanceof ChannelType
                            || object_ instanceof LiveTvType)
                            && filterLevel == 1) {
                        filtered_objectList.add(object_);
                    }
                    if (((object_ instanceof MovieType && filterLevel == 2)
                            || (object_ instanceof TrailerType && filterLevel == 5)
                            || (object_ instanceof ArticleType && filterLevel == 4) || (object_ instanceof SeriesType && filterLevel == 3))) {
                        filtered_objectList.add(object_);
                    }

                }
            }

            showResults(filtered_objectList.toArray());

			/* set it on the search screen */
            searchResultCount
                    .setText(filtered_objectList.size() + " találat");

        } else if (!TextUtils.isEmpty(key)) {
            // There is no usable cache but the input has text, so the category's own page is
            // fetched and resultLevel records which one. A level outside 0 to 5 does nothing.
            SearchPageID pageID;
            switch (filterLevel) {
                case 0:
                    resultLevel = 0;
                    pageID = SearchPageID.SEARCH_ALL;
                    break;
                case 1:
                    resultLevel = 1;
                    pageID = SearchPageID.SEARCH_TV;
                    break;
                case 2:
                    resultLevel = 2;
                    pageID = SearchPageID.SEARCH_MOVIE;
                    break;
                case 3:
                    resultLevel = 3;
                    pageID = SearchPageID.SEARCH_SERIES;
                    break;
                case 4:
                    resultLevel = 4;
                    pageID = SearchPageID.SEARCH_ARTICLE;
                    break;
                case 5:
                    resultLevel = 5;
                    pageID = SearchPageID.SEARCH_TRAILER;
                    break;
                default:
                    return;
            }
            searchWithPage(key, pageID);
        } else {
            // The input is empty and there is no usable cache, so the cache and list are cleared
            // and the zero-results text is shown.
            if (OTTClientApplication.objectList != null) {
                OTTClientApplication.objectList.clear();
            }

            showResults(new ArrayList().toArray());
            searchResultCount.setText(R.string.search_result_zero);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the category chooser started from the header click.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing or empty "selected" extra means no choice was made, and the state is
                // left as it is.
                if (data.getStringExtra("selected") != null
                        && !data.getStringExtra("selected").equals("")) {
                    selectedCategoryId = data.getStringExtra("selectedId");
                    selectedCategory = data.getStringExtra("selected");
                    header.setTitle(getPageName(), Integer.parseInt(selectedCategoryId));
                    // If the text was edited since the last search, applyFilter must fetch again
                    // instead of reusing the cache.
                    queryChanged = query == null || !query.equals(searchInput.getText().toString());

                    // Names map to levels 1 to 5 in the order of categories. A name that matches
                    // none of them leaves filterLevel unchanged.
                    if (selectedCategory != null
                            && !selectedCategory.equals("Összes")) {
                        if (selectedCategory.equals("Tévéadások")) {
                            filterLevel = 1;
                        } else if (selectedCategory.equals("Filmek")) {
                            filterLevel = 2;
                        } else if (selectedCategory.equals("Sorozatok")) {
                            filterLevel = 3;
                        } else if (selectedCategory.equals("Cikkek")) {
                            filterLevel = 4;
                        } else if (selectedCategory.equals("Előzetesek")) {
                            filterLevel = 5;
                        }
                    } else {
                        filterLevel = 0;
                    }
                    applyFilter();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, null);

        // Binding fills header, resultList and searchResultCount, and every use of them below
        // depends on it.
        ButterKnife.bind(this, view);
        header.setRightButton(R.drawable.close_icon, new BackClickListener(getActivity()));
        header.setLeftButtonVisible(false);

        EditText search_input = (EditText) view.findViewById(R.id.search_input);
        search_input.setOnEditorActionListener(editorActionListener);
        search_input.requestFocus();
        searchInput = search_input;

        ImageView search_input_delete = (ImageView) view.findViewById(R.id.search_input_close);
        search_input_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears only the text. The list and the cache stay until the next search or
                // filter change.
                searchInput.setText("");
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(resultAdapter.getItem(position));
            }
        });

        // Restores the values written by onSaveInstanceState. The category name and id are rebuilt
        // from filterLevel through categories, which relies on filterLevel being within 0 to 5.
        if (savedInstanceState != null) {
            queryChanged = savedInstanceState.getBoolean("keychanged");
            filterLevel = savedInstanceState.getInt("filterLevel");
            resultLevel = savedInstanceState.getInt("resultLevel");
            query = savedInstanceState.getString("prevkey");

            selectedCategory = categories[filterLevel];
            selectedCategoryId = String.valueOf(filterLevel);
        }
        // Clicking the header title opens the category selector and passes it the current choice
        // and all the names. Its answer comes back in onActivityResult with request code 0.
        header.setTitle(getPageName(), Integer.parseInt(selectedCategoryId), "header_clickeable", new View.OnClickListener() {
            public void onClick(View v) {
                categoryOpened = true;
                Intent a_zintent = new Intent();
                Bundle a_z_bundle = new Bundle();


                a_z_bundle.putString("currentSelectedId",
                        selectedCategoryId);
                a_z_bundle.putString("currentSelectedCategory",
                        selectedCategory);
                a_z_bundle.putStringArray("categories", categories);
                a_z_bundle.putBoolean("is_A_Z_page", true);

                a_zintent.putExtras(a_z_bundle);
                a_zintent.setClass(getActivity(),
                        ActivityRouter.getCategorySelectorClass());
                startActivityForResult(a_zintent, 0);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        searchInput.setTextColor(getResources().getColor(R.color.text_black));
        // The hosting activity must be SearchActivity or a subclass. A pending searchKey is moved
        // into the input and cleared there, so it is applied once.
        String key = ((SearchActivity) getActivity()).searchKey;
        if (key != null) {
            searchInput.setText(key);
            ((SearchActivity) getActivity()).searchKey = null;
            // A new key that differs from the last query forces applyFilter to fetch again.
            queryChanged = query == null || !query.equals(key);
        }

        final EditText input = searchInput;
        int len = input.getText().length();
        // Puts the cursor at the end of any existing text.
        if (len > 0) {
            input.setSelection(len);
        }
        // Because && binds tighter than ||, this reads as: the cache is not empty, or the key
        // changed and is non-empty. Either way the shown list is rebuilt.
        if (OTTClientApplication.objectList != null
                && !OTTClientApplication.objectList.isEmpty()
                || queryChanged && !TextUtils.isEmpty(key)) {
            applyFilter();
        }

        if (getActivity() != null && getActivity().getIntent() != null
                && TextUtils.isEmpty(getActivity().getIntent().getStringExtra("key"))) {
            // The keyboard appears only when the launch intent carries no key, after a 100 ms
            // delay. The callback checks the activity again because the fragment may have been
            // detached in the meantime.
            input.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        InputMethodManager mgr = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle _StateBundle) {
        // These keys must match the ones read back in onCreateView.
        _StateBundle.putBoolean("keychanged", queryChanged);
        _StateBundle.putString("prevkey", query);
        _StateBundle.putInt("resultLevel", resultLevel);
        _StateBundle.putInt("filterLevel", filterLevel);
        super.onSaveInstanceState(_StateBundle);
    }

    public String getFragmentTag() {
        // The tag used to add the fragment and to find it again in SearchActivity after
        // recreation.
        return "SearchFragment";
    }
}
