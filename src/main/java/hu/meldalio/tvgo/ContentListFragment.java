/*
 * Abstract list screen that shows a page's panels as always-open sections of content items and
 * lets the user switch category. reloadContent either loads the activity's pageHref or, when that
 * is null, calls the subclass's loadDefaultContent. A rendered page goes to renderPage, which
 * rebuilds panels and itemsByPanel, fills the static category tables from the landing header's
 * genre menu, then calls setupAdapter and updateHeader. Tapping the header opens a category
 * selector for result, and onActivityResult switches pageHref to the chosen category's href and
 * reloads. The category tables and selected index are static, so all instances share them.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.util.AdultFilter;
import hu.meldalio.moziarena.util.OTTResultReceiver;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.PosterClickHandler;
import hu.meldalio.tvgo.listener.SearchButtonListener;
import hu.meldalio.tvgo.omw.command.ContentListCommand;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.MenuItemType;
import hu.meldalio.tvgo.omw.entity.MenuItemTypeType;
import hu.meldalio.tvgo.omw.entity.MenuType;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ArticleAdapter;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.util.ContentPanel;
import hu.meldalio.tvgo.util.MovieAdapter;
import hu.meldalio.tvgo.util.SeriesAdapter;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ContentListFragment extends OmwPageFragment implements ContentListAdapter.AdapterListener {

    /**
     * Title from the last titled item in the landing header's genre menu. It serves as the page
     * name, preselects a category, and supplies the title passed to the A–Z screen.
     */
    private String headerTitle;
    @BindView(R.id.contentlistHeader)
    protected Header header;
    @BindView(R.id.contentlistListView)
    protected ExpandableListView list;
    @BindView(R.id.contentListProgress)
    ErrorHandlerProgressBar progress;
    /**
     * Sections in display order. Each title is the key into itemsByPanel, and a repeated title
     * overwrites the earlier item list while panels keeps both entries.
     */
    protected ArrayList<ContentPanel> panels;
    protected HashMap<String, List<IOmwContentItem>> itemsByPanel;
    /**
     * Maps each category title to its full page href. onActivityResult reads it to choose the next
     * page.
     */
    protected HashMap<String, String> hrefsByCategory;
    /**
     * Maps each category title to the last path segment of its href. The value is null when the
     * href has two segments or fewer, and it is sent as the category extra to the A–Z screen.
     */
    protected static volatile HashMap<String, String> categoryIds;
    /**
     * Category titles in menu order. Indexes into this list are the indexes exchanged with the
     * category selector.
     */
    protected static volatile ArrayList<String> categoryNames;
    public String selectedCategory;
    /**
     * -1 means no category has been chosen. Being static, the value carries across instances until
     * onCreateView resets it on a fresh load.
     */
    static int selectedCategoryIndex = -1;
    protected ContentListAdapter adapter;
    protected ContentListActivity activity;
    /**
     * Created only for non-final lists, as part of the list footer.
     */
    Button allContentButton;
    protected PosterView.PosterButtonListener posterClickListener;

    /**
     * Called by reloadContent instead of loading a page whenever the activity has no pageHref.
     */
    protected abstract void loadDefaultContent();

    /**
     * Called only when no adapter exists yet. Later pages reuse the same adapter through
     * setupAdapter.
     */
    public abstract ContentListAdapter createAdapter(FragmentActivity context,
            ArrayList<ContentPanel> panels, HashMap<String, List<IOmwContentItem>> items);

    @Override
    public void showCommandError(int resultCode, Bundle resultData) {
        if ("PageCommand".equals(resultData.getString("command"))) {
            progress.showError(buildErrorMessage(getActivity(), resultCode, resultData),
                    getString(R.string.again),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            reloadContent();
                        }
                    });
        } else {
            super.showCommandError(resultCode, resultData);
        }
    }

    @Override
    public void setupReceiver(Bundle savedInstanceState) {
        // A new receiver is built on every setup and savedInstanceState is not read. This matches
        // saveReceiverKey below, which stores nothing.
        receiver = new OTTResultReceiver(new Handler());
        receiver.setReceiver(this);
    }

    @Override
    protected void saveReceiverKey(Bundle outState) {

    }

    @Override
    public void handleCommandResult(int resultCode, Bundle resultData) {
        // Category list results are ignored here. Favorite and my-content results reapply item
        // flags through refreshItems and redraw the list.
        String commandError = resultData.getString("command");
        if ("ContentCategoryListCommand".equals(commandError)) {
            return;
        } else if ("FavoriteListCommand".equals(commandError)) {
            super.handleCommandResult(resultCode, resultData);
            refreshItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) getActivity();
            // The cast requires the host activity to be a BaseFragmentActivity. The pending action
            // runs only after the new favorites have been applied.
            baseFragmentActivity.runPendingAction();
        } else if ("QueryMyContentCommand".equals(commandError)) {
            super.handleCommandResult(resultCode, resultData);
            refreshItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            super.handleCommandResult(resultCode, resultData);
        }
    }

    @Override
    public void onValueChanged(String tag, String value) {
    }

    @Override
    public String getFragmentClassName() {
        return "ContentList";
    }

    /**
     * refreshItems runs first so the flags are current before the adapter sees the items. More
     * buttons and the AdapterListener callback are set only when the adapter is created, so
     * changing useMoreButtons later has no effect.
     */
    protected void setupAdapter(FragmentActivity activity) {
        refreshItems();
        if (adapter == null) {
            adapter = createAdapter(activity, panels, itemsByPanel);
            adapter.setClickListener(clickListener);
            if (this.activity.useMoreButtons) {
                adapter.setMoreButtonsEnabled(true);
                adapter.setAdapterListener(this);
            }
        } else {
            // The existing adapter is reset and pointed at the current collections instead of
            // being rebuilt.
            adapter.reset();
            adapter.items = itemsByPanel;
            adapter.panels = panels;
        }
        progress.hideAll();
        progress.setVisibility(View.GONE);
        // The adapter is re-attached on every call. This also covers a fresh list view after
        // onCreateView with retained data.
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // the panels are sections (the list shows no group indicator): each stands open
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            list.expandGroup(group);
        }
    }

    protected abstract CharSequence getAllContentButtonText();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the category selector started from the header in updateHeader. The
        // selectedId extra carries the index as a string, and parseInt throws if it is absent or
        // not a number.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            final int prevCatIndex = selectedCategoryIndex;
            final String prevSelectedCat = selectedCategory;
            int newCategoryIndex = Integer.parseInt(data.getStringExtra("selectedId"));
            selectedCategoryIndex = newCategoryIndex;
            // An index outside categoryNames still changes selectedCategoryIndex but keeps the
            // previous selectedCategory name.
            if (categoryNames != null && selectedCategoryIndex < categoryNames.size()) {
                selectedCategory = categoryNames.get(selectedCategoryIndex);
            }

            // Reloads when there was no previous name, the index changed, or the name changed.
            // Example: previous index 2, new index 2 and the same name means nothing is reloaded.
            if (prevSelectedCat == null
                    || newCategoryIndex != prevCatIndex
                    || !prevSelectedCat.equals(selectedCategory)) {
                progress.showProgress();
                progress.setVisibility(View.VISIBLE);
                // If the chosen name has no href entry, pageHref becomes null and reloadContent
                // falls back to loadDefaultContent.
                activity.pageHref = hrefsByCategory.get(selectedCategory);
                reloadContent();

                // The filter event is tracked only by subclasses whose getContentType returns
                // non-null.
                if (getContentType() != null) {
                    AnalyticsParams trackParams = AnalyticsParams.create()
                            .put(AnalyticsParams.ParamKey.GENRE, selectedCategory)
                            .put(AnalyticsParams.ParamKey.CONTENTTYPE, getContentType());
                    AnalyticsTracker.track(AnalyticsEvents.ActionEvent.FILTER_APPLY, trackParams);
                }
            }
        }
    }

    protected String getContentType() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it panels and itemsByPanel, across configuration changes.
        // onCreateView can then rebuild from memory without loading again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a ContentListActivity, because finalList, useMoreButtons,
        // pageHref and title are read from it.
        activity = (ContentListActivity) getActivity();
        View v = inflater.inflate(R.layout.contentlist_fragment, container, false);
        ButterKnife.bind(this, v);
        rootView = v;
        // A second progress view, stored in the inherited progressBar field and separate from
        // progress.
        progressBar = (ErrorHandlerProgressBar) v.findViewById(R.id.contentListFavoProgress);
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        // The search button is added only when the portrait_only resource is false.
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            header.setLeftToRightButton(R.drawable.search_up, new SearchButtonListener(getActivity()));
        }

        rootView = v;

        // No group indicator and transparent cache hint and selector, so groups look like plain
        // section headers.
        list.setGroupIndicator(null);
        list.setCacheColorHint(0);
        list.setSelector(new ColorDrawable(0));
        // Non-final lists get the A–Z footer button. Final lists set their fixed title here
        // instead.
        if (!activity.finalList) {
            LinearLayout footer = (LinearLayout) inflater.inflate(R.layout.content_list_footer, null);
            allContentButton = (Button) footer.findViewById(R.id.contentListAllContentButton);
            allContentButton.setText(getAllContentButtonText());
            allContentButton.setOnClickListener(filterClickListener);
            list.addFooterView(footer);
        } else {
            updateHeader();
        }
        // Retained items mean the view was recreated after a load, so the adapter is rebuilt from
        // memory.
        if (itemsByPanel != null && !itemsByPanel.isEmpty()) {
            setupAdapter(getActivity());
            updateHeader();
            refreshItems();
        } else {
            // A fresh start clears the static category tables and selection for all instances,
            // then loads.
            hrefsByCategory = new HashMap<>();
            categoryIds = new HashMap<>();
            categoryNames = new ArrayList<>();
            selectedCategoryIndex = -1;

            panels = new ArrayList<>();
            itemsByPanel = new HashMap<>();
            list.setCacheColorHint(0);
            list.setSelector(new ColorDrawable(0));
            reloadContent();
        }
        imageView = (ImageView) v.findViewById(R.id.contentListThemeImage);
        loadImage();
        posterClickListener = new PosterClickHandler(receiver, (BaseFragmentActivity) getActivity(), this);
        return v;
    }

    /**
     * Opens the A–Z list for the current category. The activity class depends on portrait_only,
     * and the list type depends on the adapter subclass.
     */
    private final View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            trackAllAToZ();
            if (!activity.finalList) {

                Intent intent;
                if (getResources().getBoolean(R.bool.portrait_only)) {
                    intent = new Intent(getActivity(), OrderedContentListActivity.class);
                } else {
                    intent = new Intent(getActivity(), TransparentOrderedContentListActivity.class);
                }

                // With a selected category, its id from categoryIds is sent. That id may be null
                // when the category href was short.
                if (selectedCategoryIndex >= 0) {
                    intent.putExtra("category",
                            categoryIds.get(categoryNames.get(selectedCategoryIndex)));
                } else {
                    if (activity != null && activity.pageHref != null) {
                        // Uses the last path segment of pageHref without its query string.
                        // Example: "/a/b/drama?x=1" gives "drama", while a href with no "/" splits
                        // into one segment and sends no category.
                        String[] pageName = activity.pageHref.split("/");
                        if (pageName.length > 1) {
                            String query = pageName[pageName.length - 1];
                            if (query.contains("?")) {
                                String newQuery = query.split("\\?")[0];
                                intent.putExtra("category", newQuery);
                            } else {
                                intent.putExtra("category", query);
                            }
                        }

                        // The text between the parentheses of the header title is passed on as the title
                        if (headerTitle != null && headerTitle.contains("(") && headerTitle.contains(")")) {
                            // Takes the text between the first '(' and the first ')'. Example:
                            // "Movies (Drama)" gives open 8 and close 13, so the title is "Drama";
                            // a ')' before the '(' fails the order check.
                            int openBracketIndex = headerTitle.indexOf('(') + 1;
                            int closeBracketIndex = headerTitle.indexOf(')');
                            if (openBracketIndex < closeBracketIndex
                                    && openBracketIndex >= 0
                                    && closeBracketIndex < headerTitle.length()) {
                                String titleQuery = headerTitle.substring(openBracketIndex, closeBracketIndex);
                                if (!TextUtils.isEmpty(titleQuery)) {
                                    intent.putExtra("title", titleQuery);
                                }
                            }
                        }
                    }
                }
                // Any adapter other than these three cancels the launch.
                if (adapter instanceof MovieAdapter) {
                    intent.putExtra("type", ContentListCommand.ContentType.MOVIE_LIST.name());
                } else if (adapter instanceof ArticleAdapter) {
                    intent.putExtra("type", ContentListCommand.ContentType.ARTICLE_LIST.name());
                } else if (adapter instanceof SeriesAdapter) {
                    intent.putExtra("type", ContentListCommand.ContentType.SERIES_LIST.name());
                } else {
                    intent = null;
                }
                if (intent != null) {
                    getActivity().startActivity(intent);
                }
            }
        }
    };

    /**
     * Reapplies the inherited video and favorite flags to every panel's items in place.
     * itemsByPanel must be non-null.
     */
    public void refreshItems() {
        for (Map.Entry<String, List<IOmwContentItem>> panelItem : itemsByPanel.entrySet()) {
            updateItemsFlags(videoVodContents, favoriteList, panelItem.getValue());
        }
    }

    public void reloadContent() {
        progress.showProgress();
        progress.setVisibility(View.VISIBLE);

        // With no pageHref, the subclass's loadDefaultContent loads content instead.
        if (activity.pageHref == null) {
            loadDefaultContent();
        } else {
            loadPage(activity.pageHref);
        }
    }

    @Override
    protected void renderPage(final PageType page) {
        progress.setVisibility(View.GONE);
        List<PanelType> newpanels = page.panel;
        if (newpanels == null) {
            return;
        }
        // Both collections are cleared in place because the adapter may hold these same objects.
        panels.clear();
        itemsByPanel.clear();
        for (PanelType p : newpanels) {
            if (isContentPanel(p)) {
                if (p.boxes != null) {
                    ArrayList<Object> contentlist = p.boxes.movieOrTrailerOrSeries;
                    // A panel whose boxes carry no list is skipped entirely, so it gets neither a
                    // section nor items.
                    if (contentlist == null) {
                        continue;
                    }
                    // The key is normally the panel title, and big-image panels use a fixed key.
                    // An untitled panel falls back to its enum name, and an untitled panel of
                    // unknown type keeps a null key.
                    String key = p.title;
                    if (p.type != null && p.type.equals(PanelTypeType.BIG_IMAGE.value())) {
                        key = "Ajánló";
                    }
                    if (key == null && p.type != null) {
                        PanelTypeType type = null;
                        try {
                            type = PanelTypeType.fromValue(p.type);
                        } catch (Exception e) {
                        }
                        if (type != null) {
                            key = type.name();
                        }
                    }
                    ContentPanel conpanel = new ContentPanel();
                    conpanel.title = key;
                    ArrayList<IOmwContentItem> items = new ArrayList<>();
                    for (Object o : contentlist) {
                        if (o instanceof IOmwContentItem) {
                            items.add((IOmwContentItem) o);
                        }
                    }
                    // Items are passed through AdultFilter before they are stored.
                    items = AdultFilter.filterList(items);
                    itemsByPanel.put(key, items);
                    // The "more" link is copied only when both more and its href exist.
                    if (p.more != null && p.more.href != null) {
                        conpanel.moreHref = p.more.href;
                        conpanel.moreTitle = p.more.title;
                    }
                    panels.add(conpanel);
                }
            } else if (PanelTypeType.LANDING_HEADER.value().equals(p.type)) {
                // The landing header supplies the theme image, the header title and the category
                // list, not a section.
                updatePanelImage(p);
                if (p.menu != null) {
                    for (MenuType menu : p.menu) {
                        if (menu.type == MenuItemTypeType.GENRE) {
                            for (MenuItemType menuItem : menu.menuItem) {
                                if (menuItem.title != null) {
                                    // Every titled menu item overwrites headerTitle, so the last
                                    // one wins. The "Rio 2016" text is replaced by the
                                    // sport_2016_title resource only while an activity is
                                    // attached.
                                    headerTitle = menuItem.title;
                                    if (headerTitle.contains("Rio 2016")
                                            && getActivity() != null) {
                                        headerTitle = headerTitle.replace("Rio 2016",
                                                getString(R.string.sport_2016_title));
                                    }
                                }
                                // Categories are collected only while the shared list is empty, so
                                // later pages keep the first list until onCreateView resets it.
                                if (categoryNames.isEmpty()) {
                                    List<MenuItemType> categories = menuItem.menuItemOrMenuItemGroup;
                                    for (MenuItemType category : categories) {
                                        // Each category href must be non-null. Example: "a/b/c"
                                        // stores id "c", "/x" splits into two parts and stores a
                                        // null id, and "///" yields no parts, so only the name is
                                        // added.
                                        String[] hrefCutted = category.href.split("/");
                                        if (hrefCutted.length > 0) {
                                            if (hrefCutted.length > 2) {
                                                categoryIds.put(category.title,
                                                        hrefCutted[hrefCutted.length - 1]);
                                            } else {
                                                categoryIds.put(category.title, null);
                                            }
                                            hrefsByCategory.put(category.title, category.href);
                                        }
                                        categoryNames.add(category.title);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (PanelTypeType.TRAILER_LIST.value().equals(p.type) && supportsTrailers()) {
                // Trailer panels appear only when supportsTrailers is true. They are keyed by
                // their raw title, which may be null.
                if (p.boxes != null) {
                    ArrayList<Object> contentlist = p.boxes.movieOrTrailerOrSeries;
                    if (contentlist == null) {
                        continue;
                    }
                    ContentPanel conpanel = new ContentPanel();
                    conpanel.title = p.title;
                    panels.add(conpanel);
                    ArrayList<IOmwContentItem> items = new ArrayList<>();
                    for (Object o : contentlist) {
                        if (o instanceof IOmwContentItem) {
                            items.add((IOmwContentItem) o);
                        }
                    }
                    items = AdultFilter.filterList(items);
                    itemsByPanel.put(p.title, items);
                }
            }
        }
        setupAdapter(getActivity());
        updateHeader();
    }

    protected abstract boolean supportsTrailers();

    /**
     * A null or unrecognised type string makes fromValue fail, and the catch leaves type null, so
     * the panel counts as non-content.
     */
    protected boolean isContentPanel(PanelType panel) {
        PanelTypeType type = null;
        if (panel.type != null) {
            try {
                type = PanelTypeType.fromValue(panel.type);
            } catch (Exception e) {

            }
        }
        return type != null && type != PanelTypeType.LANDING_HEADER
                && type != PanelTypeType.TRAILER_LIST && type != PanelTypeType.BREADCRUMB
                && type != PanelTypeType.STICKY_LIST;
    }

    @Override
    public String getPageName() {
        // Returns headerTitle when it is set, otherwise the selected category's name. If neither
        // exists, the null or empty headerTitle is returned.
        if (!TextUtils.isEmpty(headerTitle)) {
            return headerTitle;
        }
        if (selectedCategoryIndex < 0 || selectedCategoryIndex >= categoryNames.size()) {
            return headerTitle;
        }
        return categoryNames.get(selectedCategoryIndex);
    }

    protected void trackAllAToZ() {
        AnalyticsTracker.track(AnalyticsEvents.NavigationEvent.A_TO_Z);
    }

    public void updateHeader() {
        if (!activity.finalList) {
            if (categoryNames != null && !categoryNames.isEmpty()) {
                String[] catia = new String[categoryNames.size()];
                categoryNames.toArray(catia);
                // With no selection yet, picks the last category whose lowercased name occurs in
                // the lowercased header title. Example: title "Action films" with categories
                // ["Drama", "Action"] selects index 1.
                if (selectedCategoryIndex == -1 && headerTitle != null) {
                    String preloadedTitle = headerTitle.toLowerCase(Locale.getDefault());
                    for (int index = 0; index < catia.length; index++) {
                        if (catia[index] != null && preloadedTitle.contains(catia[index].toLowerCase())) {
                            selectedCategoryIndex = index;
                        }
                    }
                }
                // The selector receives this snapshot of the category names taken when the header
                // was set up.
                final String[] categories = catia;
                header.setTitle(getPageName(), selectedCategoryIndex,
                        "header_clickeable", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!activity.finalList) {
                                    if (isIndexValid(selectedCategoryIndex, categoryNames)) {
                                        Intent intent = new Intent();

                                        Bundle data = new Bundle();
                                        if (selectedCategoryIndex >= 0) {
                                            data.putString("currentSelectedId",
                                                    String.valueOf(selectedCategoryIndex));
                                            data.putString("currentSelectedCategory",
                                                    categoryNames.get(selectedCategoryIndex));
                                        }

                                        data.putStringArray("categories", categories);
                                        data.putBoolean("is_A_Z_page", false);
                                        intent.putExtras(data);
                                        intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
                                        // Request code 0 is the one onActivityResult handles.
                                        startActivityForResult(intent, 0);
                                    }
                                }
                            }
                        });
            }
        } else {
            // Final lists show the activity's title, or a fixed text when that title is empty.
            if (TextUtils.isEmpty(activity.title)) {
                header.setTitle("Ingyenes tartalmak");
            } else {
                header.setTitle(activity.title);
            }
        }
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates any collection that is still null so later calls such as refreshItems do not
        // dereference null.
        if (hrefsByCategory == null) {
            hrefsByCategory = new HashMap<>();
        }
        if (categoryIds == null) {
            categoryIds = new HashMap<>();
        }
        if (categoryNames == null) {
            categoryNames = new ArrayList<>();
        }
        if (panels == null) {
            panels = new ArrayList<>();
        }
        if (itemsByPanel == null) {
            itemsByPanel = new HashMap<>();
        }

        createClickListener();
        refreshUserLists();
    }
}
