/*
 * Shows the user's rented titles as a filterable list and starts playback of them. Loading is a
 * chain of command results arriving in handleCommandResult. The rental query yields ids and expiry
 * times, those ids fetch the content, that result triggers the bookmark fetch, and only the
 * bookmark result fills the list and hides the progress bar. The header opens a category selector
 * whose answer switches the RentFilter, and each category label carries the item count for its
 * filter. Playing goes from the poster button to content details, then the play command, then the
 * hosting activity's video player, and the fragment's state is retained so a rebuilt view reuses
 * loaded items.
 */
package hu.meldalio.tvgo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.moziarena.command.ContentDetailCommand;
import hu.meldalio.moziarena.command.GetBookmarkCommand;
import hu.meldalio.moziarena.command.PlayCommand;
import hu.meldalio.moziarena.entity.ContentDetailResp;
import hu.meldalio.moziarena.entity.PlayResp;
import hu.meldalio.moziarena.entity.QueryBookmarkResp;
import hu.meldalio.moziarena.entity.QueryMyContent;
import hu.meldalio.moziarena.entity.UserBookmark;
import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.omw.command.ContentListByExternalIdsCommand;
import hu.meldalio.tvgo.omw.entity.ContentResponseType;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MovieType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.AnalyticsHelper;
import hu.meldalio.tvgo.util.ContentAdapter;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.PosterButton;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;
import java.util.HashMap;

public class RentedContentListFragment extends OTTClientFragment implements ContentAdapter.ContentAdapterListener {

    @BindView(R.id.rentedListHeader)
    Header header;
    @BindView(R.id.rentedListView)
    ListView list;
    @BindView(R.id.rentFilmsProgress)
    ErrorHandlerProgressBar rentFilmsProgress;

    /**
     * Selector labels, one per RentFilter in enum order; once content is loaded each becomes
     * "label (count)", and lookups match by label prefix so the count suffix does not matter.
     */
    private String[] categoryLabels;
    /**
     * Content response that filterItems reads and removeContent edits in place.
     */
    private ContentResponseType contentResponse;
    /**
     * Ids from the rental query; reused by the retry button and to choose which external id of a
     * VOD item to request details for.
     */
    private ArrayList<String> rentedIds;
    /**
     * Rental end time per content id, filled by the rental query and handed to the adapter once
     * when it is created.
     */
    private HashMap<String, String> expiryTimes;

    /**
     * Rows currently shown; refreshList clears and refills this same list object, so the adapter
     * keeps pointing at it.
     */
    private ArrayList<IOmwContentItem> items;
    /**
     * Bookmarks searched for a resume position on play; kept as they are when a bookmark result
     * comes back empty.
     */
    private ArrayList<UserBookmark> bookmarks;

    private ContentAdapter adapter;
    private PosterView.PosterButtonListener posterListener;
    private OnClickListener itemClickListener;

    private RentFilter selectedFilter;

    /**
     * filterId is the id exchanged with the category selector, labelResId the localized name shown
     * for it.
     */
    private enum RentFilter {
        ALL(R.string.rent_filter_all, 0),
        MOVIES(R.string.rent_filter_movie, 1),
        TVS(R.string.rent_filter_tv, 2),
        SERIES(R.string.rent_filter_series, 3);
        private int labelResId;
        private int filterId;

        private RentFilter(int labelResId, int categoryId) {
            this.labelResId = labelResId;
            this.filterId = categoryId;
        }

        /**
         * Maps the id returned by the selector back to a filter, e.g. 2 gives TVS; an id outside 0
         * to 3 throws IllegalArgumentException.
         */
        public static RentFilter fromId(int filterId) {
            for (RentFilter f : RentFilter.values()) {
                if (f.getFilterId() == filterId) {
                    return f;
                }
            }

            throw new IllegalArgumentException(String.valueOf(filterId));
        }

        /**
         * Prefix match lets a counted label such as "<movie label> (4)" still map to MOVIES; the
         * first constant in enum order whose label starts the string wins, and no match throws.
         */
        public static RentFilter fromLabel(String filter) {
            for (RentFilter f : RentFilter.values()) {
                if (filter.startsWith(OTTClientApplication.getInstance().getString(f.labelResId))) {
                    return f;
                }
            }

            throw new IllegalArgumentException(filter);
        }

        public String getLabel() {
            return OTTClientApplication.getInstance().getString(labelResId);
        }

        public int getFilterId() {
            return filterId;
        }
    }

    /**
     * Created by the first bookmark result and cleared in onDestroyView, so the minute refresh is
     * scheduled at most once per view.
     */
    private Handler handler = null;
    // Redraws the list every minute while the screen is shown.
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            // Re-posts itself, so the cycle continues until onDestroyView removes the callbacks.
            handler.postDelayed(this, 1000 * 60);
        }
    };

    /**
     * Item whose play button was pressed; the PlayCommand result reads its genre, href and content
     * type, so it is set before any detail request is sent.
     */
    private IOmwContentItem selectedItem;

    public RentedContentListFragment() {
        selectedFilter = RentFilter.ALL;
    }

    /**
     * Returns the stored label that begins with the filter's plain label, i.e. the version with
     * its count, and falls back to the plain label if none matches.
     */
    private String findCategoryLabel(RentFilter filter) {
        for (String categoryLabel : categoryLabels) {
            if (categoryLabel.startsWith(filter.getLabel())) {
                return categoryLabel;
            }
        }

        return filter.getLabel();
    }

    /**
     * A header click starts the category selector with request code 0, passing the current id and
     * label and all labels; onActivityResult applies the choice.
     */
    private void setupHeader() {
        header.setTitle(findCategoryLabel(selectedFilter), selectedFilter.getFilterId(), "header_clickeable", new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("currentSelectedId", String.valueOf(selectedFilter.getFilterId()));
                b.putString("currentSelectedCategory", findCategoryLabel(selectedFilter));
                b.putStringArray("categories", categoryLabels);
                intent.putExtras(b);
                intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
                startActivityForResult(intent, 0);
            }

        });
    }

    /**
     * The answer arrives in handleCommandResult as ContentListByExternalIdsCommand.
     */
    private void loadRentedContents(ArrayList<String> contentIds) {
        rentFilmsProgress.setVisibility(View.VISIBLE);
        ContentListByExternalIdsCommand.getContents(receiver, getActivity(), contentIds, "rentedcontents");
    }

    /**
     * Builds a new list from contentResponse, skipping null lists; ALL concatenates movies, then
     * series, then live TV. Example: 2 movies, 1 series and no live TV give 3 items for ALL, 2 for
     * MOVIES, 0 for TVS and 1 for SERIES.
     */
    private ArrayList<IOmwContentItem> filterItems(RentFilter filter) {
        ArrayList<IOmwContentItem> contents = new ArrayList<IOmwContentItem>();
        switch (filter) {
            case ALL:
                if (contentResponse.movie != null) {
                    for (MovieType movie : contentResponse.movie) {
                        contents.add(movie);
                    }
                }

                if (contentResponse.series != null) {
                    for (SeriesType series : contentResponse.series) {
                        contents.add(series);
                    }
                }

                if (contentResponse.liveTv != null) {
                    for (LiveTvType liveTv : contentResponse.liveTv) {
                        contents.add(liveTv);
                    }
                }

                return contents;

            case MOVIES:
                if (contentResponse.movie != null) {
                    for (MovieType movie : contentResponse.movie) {
                        contents.add(movie);
                    }
                }

                return contents;

            case TVS:
                if (contentResponse.liveTv != null) {
                    for (LiveTvType liveTv : contentResponse.liveTv) {
                        contents.add(liveTv);
                    }
                }

                return contents;

            case SERIES:
                if (contentResponse.series != null) {
                    for (SeriesType series : contentResponse.series) {
                        contents.add(series);
                    }
                }

                return contents;

            default:
                return contents;
        }
    }

    /**
     * Starts the loading chain; the rental query result arrives as QueryMyContentCommand.
     */
    private void fetchContent() {
        refreshUserLists();
    }

    private void fetchBookmarks() {
        GetBookmarkCommand.getBookMarks(receiver, getActivity());
    }

    /**
     * Rewrites every label as plain label plus count, e.g. with 2 movies and 1 series the ALL
     * entry becomes "<all label> (3)", then redraws the header with the new text; needs
     * contentResponse to be non-null.
     */
    private void updateCategoryCounts() {
        for (int i = 0; i < categoryLabels.length; i++) {
            RentFilter item = RentFilter.fromLabel(categoryLabels[i]);
            categoryLabels[i] = item.getLabel() + " (" + filterItems(item).size() + ")";
        }

        setupHeader();
    }

    /**
     * Refills the shared rows from the current filter and rebinds them with the current bookmarks.
     */
    private void refreshList() {
        items.clear();
        items.addAll(filterItems(selectedFilter));
        showList(getActivity(), items, bookmarks);
    }

    /**
     * For the three loading commands the progress bar shows the error with a retry button that
     * repeats that step; any other command goes to the superclass.
     */
    @Override
    public void showCommandError(int requestId, Bundle data) {
        final String command = data.getString("command");
        final ErrorHandlerProgressBar errorHandlerProgressBar;
        final String message;
        final String buttonText;
        final OnClickListener onClickListener;
        if ("QueryMyContentCommand".equals(command)) {
            errorHandlerProgressBar = rentFilmsProgress;
            message = buildErrorMessage(getActivity(), requestId, data);
            buttonText = getResources().getString(R.string.again);
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchContent();
                }
            };
        } else if ("ContentListByExternalIdsCommand".equals(command)) {
            errorHandlerProgressBar = rentFilmsProgress;
            message = buildErrorMessage(getActivity(), requestId, data);
            buttonText = getResources().getString(R.string.again);
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without rental ids there is nothing to resend, so the retry restarts from
                    // the rental query.
                    if (rentedIds == null || rentedIds.isEmpty()) {
                        fetchContent();
                    } else {
                        loadRentedContents(rentedIds);
                    }
                }
            };
        } else if ("GetBookmarkCommand".equals(command)) {
            errorHandlerProgressBar = rentFilmsProgress;
            message = buildErrorMessage(getActivity(), requestId, data);
            buttonText = getResources().getString(R.string.again);
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchBookmarks();
                }
            };
        } else {
            super.showCommandError(requestId, data);
            return;
        }

        errorHandlerProgressBar.showError(message, buttonText, onClickListener);
    }

    /**
     * Creates the adapter on the first call and afterwards only swaps its item and bookmark lists,
     * so the expiry map and listeners given at creation stay in use.
     */
    protected void showList(FragmentActivity activity, ArrayList<IOmwContentItem> items, ArrayList<UserBookmark> bookmarks) {
        if (adapter == null) {
            adapter = new ContentAdapter(activity, items, expiryTimes, bookmarks, this, itemClickListener, posterListener);
        } else {
            adapter.items = items;
            adapter.bookmarks = bookmarks;
        }

        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return selectedFilter.getLabel();
    }

    /**
     * Runs via list.post; removes entries with the item's content id from every list in
     * contentResponse, then recomputes counts and rows, while a null item changes nothing.
     */
    @Override
    public void removeContent(final IOmwContentItem item) {
        list.post(new Runnable() {
            @Override
            public void run() {
                if (item != null) {
                    if (contentResponse.movie != null) {
                        for (int i = 0; i < contentResponse.movie.size(); i++) {
                            if (contentResponse.movie.get(i).id.equals(item.getContentId())) {
                                contentResponse.movie.remove(i);
                            }
                        }
                    }
                    if (contentResponse.series != null) {
                        for (int i = 0; i < contentResponse.series.size(); i++) {
                            if (contentResponse.series.get(i).id.equals(item.getContentId())) {
                                contentResponse.series.remove(i);
                            }
                        }
                    }
                    if (contentResponse.liveTv != null) {
                        for (int i = 0; i < contentResponse.liveTv.size(); i++) {
                            if (contentResponse.liveTv.get(i).id.equals(item.getContentId())) {
                                contentResponse.liveTv.remove(i);
                            }
                        }
                    }

                    updateCategoryCounts();
                    refreshList();
                }
            }
        });
    }

    /**
     * Each result advances the loading or playback chain; unknown commands fall through to the
     * superclass.
     */
    @Override
    public void handleCommandResult(int requestId, Bundle data) {
        final String command = data.getString("command");
        if ("QueryMyContentCommand".equals(command)) {
            // The superclass handles this result first, and rentalContents is read right after it.
            super.handleCommandResult(requestId, data);
            rentedIds = new ArrayList<String>();
            for (QueryMyContent content : rentalContents) {
                rentedIds.add(content.id);
                expiryTimes.put(content.id, content.serendtime);
            }

            // With no rentals the chain stops here and the progress bar shows the empty message
            // with no retry button.
            if (!rentedIds.isEmpty()) {
                loadRentedContents(rentedIds);
            } else {
                rentFilmsProgress.showError(getActivity().getString(R.string.no_items_found), null, null);
            }

        } else if ("ContentListByExternalIdsCommand".equals(command)) {
            ContentResponseType result = data.getParcelable("result");
            // A response is stored only if it has at least one movie, series or live TV entry;
            // otherwise the previous contentResponse stays.
            if ((result.movie == null || result.movie.size() == 0)
                    && (result.series == null || result.series.size() == 0)
                    && (result.liveTv == null || result.liveTv.size() == 0)) {
                rentFilmsProgress.showError(getActivity().getString(R.string.no_items_found), null, null);
            } else {
                // The rows themselves are drawn only when the bookmark result arrives.
                fetchBookmarks();
                contentResponse = result;
                updateCategoryCounts();
            }

        } else if ("GetBookmarkCommand".equals(command)) {
            QueryBookmarkResp result = data.getParcelable("result");
            // A missing or empty bookmark list keeps the previous bookmarks instead of clearing
            // them.
            if (result.bookmarkList != null && !result.bookmarkList.isEmpty()) {
                bookmarks.clear();
                bookmarks.addAll(result.bookmarkList);
            }

            refreshList();
            rentFilmsProgress.setVisibility(View.GONE);
            // Starts the minute refresh once; later bookmark results, e.g. from onResume, find the
            // handler already set.
            if (handler == null) {
                handler = new Handler();
                handler.postDelayed(refreshRunnable, 1000 * 60);
            }

        } else if ("ContentDetailCommand".equals(command)) {
            ContentDetailResp result = (ContentDetailResp) data.get("result");
            // A detail response may carry VODs, programmes or both; each non-empty list starts a
            // play request for its first entry.
            if (result != null && result.vodlist != null && !result.vodlist.isEmpty()) {
                PlayCommand.playVod(result.vodlist.get(0), receiver, getActivity());
            }

            if (result != null && result.playbilllist != null && !result.playbilllist.isEmpty()) {
                PlayCommand.playArchiveTVProgram(result.playbilllist.get(0), receiver, getActivity());
            }

        } else if ("PlayCommand".equals(command)) {
            PlayResp result = (PlayResp) data.get("result");
            // Only retcode 0 starts playback; title and id come from the programme when present,
            // otherwise from the VOD.
            if (result != null && result.retcode == 0) {
                int bookmarkTime = 0;
                String name = "";
                String id = null;
                if (result.playbill != null) {
                    name = result.playbill.name;
                    id = result.playbill.id;
                } else if (result.vod != null) {
                    name = result.vod.name;
                    id = result.vod.id;
                }

                // Resume position is the last bookmark for this id with a non-zero time; with
                // none, playback starts at 0.
                for (UserBookmark bookmark : bookmarks) {
                    int time = bookmark.getTimeInt();
                    if (bookmark.contentId.equals(id) && time != 0) {
                        bookmarkTime = time;
                    }
                }

                BaseFragmentActivity.ContentType contentType = BaseFragmentActivity.ContentType.fromContentItem(selectedItem);
                ((BaseFragmentActivity) getActivity()).startVideo(result.url, result.type, name, bookmarkTime, id,
                        selectedItem.getGenre(),
                        selectedItem.getHref(),
                        contentType != null ? contentType.name() : null);
            }

        } else {
            super.handleCommandResult(requestId, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the selector started from setupHeader; a missing or empty "selected"
        // extra leaves the filter unchanged, and "selectedId" must parse to a filter id.
        if ((requestCode == 0) && (resultCode == Activity.RESULT_OK)) {
            if ((data.getStringExtra("selected") != null) && (data.getStringExtra("selected").equals("") == false)) {
                selectedFilter = RentFilter.fromId(Integer.parseInt(data.getStringExtra("selectedId")));
                header.setTitle(findCategoryLabel(selectedFilter), selectedFilter.getFilterId());
                refreshList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows carry their content item as the view tag; clicks on views with any other tag are
        // ignored.
        itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                IOmwContentItem item = null;
                if (v.getTag() instanceof IOmwContentItem) {
                    item = (IOmwContentItem) v.getTag();
                }

                if (item != null) {
                    navigateToItem(item, "Rentals");
                }
            }
        };

        posterListener = new PosterView.PosterButtonListener() {
            @Override
            public Fragment getFragment() {
                return RentedContentListFragment.this;
            }

            @Override
            public void onButtonClick(PosterView poster, PosterButton button,
                                      PosterView.PosterButtonType type) {
                // Only the right play button acts, and the request runs only once checkAdultItem
                // invokes the callback.
                if (type.equals(PosterView.PosterButtonType.RIGHT_PLAY)) {
                    final IOmwContentItem item = poster.getIOmwContentItem();

                    AnalyticsTracker.track(AnalyticsEvents.ActionEvent.CONTENT_PLAY);

                    checkAdultItem(new Runnable() {
                        @Override
                        public void run() {
                            selectedItem = item;
                            // Live TV asks for programme details with its first external id; other
                            // items use the external id found in rentedIds, the last match if
                            // several, for VOD details.
                            if (item instanceof LiveTvType) {
                                ContentDetailCommand.getProgramDetails(item.getExternalIds().get(0), receiver, getActivity());
                            } else {
                                String contentId = null;
                                for (String externalId : item.getExternalIds()) {
                                    if (rentedIds.contains(externalId)) {
                                        contentId = externalId;
                                    }
                                }

                                AnalyticsHelper.trackContent(item.getCategories(), item.getContentName(), getActivity());

                                ContentDetailCommand.getVodDetails(contentId, receiver, getActivity());
                            }
                        }
                    }, item, true);
                }
            }
        };

        // Keeps fields across activity recreation, which is what lets onCreateView redraw from
        // items and the adapter.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup con, Bundle bundle) {

        // Labels are built only once, so counts added later survive a rebuilt view.
        if (categoryLabels == null || categoryLabels.length == 0) {
            ArrayList<String> labels = new ArrayList<String>();
            for (RentFilter item : RentFilter.values()) {
                labels.add(item.getLabel());
            }

            categoryLabels = labels.toArray(new String[labels.size()]);
        }

        View v = inflater.inflate(R.layout.rented_content_list_fragment, null);
        ButterKnife.bind(this, v);

        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
        header.setRightButtonVisible(View.INVISIBLE);

        rentFilmsProgress.messageTv.setTextColor(Color.BLACK);

        // No rows means a first load or one that never finished, so state resets to ALL and
        // fetching starts; otherwise the view is redrawn from retained data without a request.
        if (items == null || items.isEmpty()) {
            selectedFilter = RentFilter.ALL;
            setupHeader();
            this.contentResponse = new ContentResponseType();
            this.expiryTimes = new HashMap<String, String>();
            this.items = new ArrayList<IOmwContentItem>();
            bookmarks = new ArrayList<UserBookmark>();
            list.setCacheColorHint(0);

            fetchContent();

        } else {
            showList(getActivity(), items, bookmarks);
            setupHeader();
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            rentFilmsProgress.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // Nulling the handler lets the next bookmark result after a new view start the refresh
        // again.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bookmarks are refetched only when rentals and rows are already loaded; that result then
        // redraws the list.
        if (rentalContents == null || rentalContents.isEmpty() || items == null || items.isEmpty()) {
            return;
        }

        fetchBookmarks();
    }
}
