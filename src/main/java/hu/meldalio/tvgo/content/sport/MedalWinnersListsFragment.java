/*
 * Shows medal winners split over a fixed number of pages, chosen through the adapter's page
 * selector. selectPage parses a 1-based page index from the URL: a cached page is rendered at
 * once, otherwise the list is hidden and the page is loaded. renderPage records the page before
 * the base render calls handlePanel. handlePanel stores that page in the cache slot for the index
 * parsed from currentUrl, then rebuilds the list as title, header, and the winner entries or an
 * empty marker. The cache is created in onCreate, and the instance is retained, so cached pages
 * outlast activity recreation.
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;
import android.view.View;

import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.VersenyzoType;

import java.util.List;

public class MedalWinnersListsFragment extends OnePanelEventListFragment implements MedalWinnersAdapter.MedalWinnerListener {
    private PageType currentPage;
    // Loaded pages cached by their 1-based index
    private PageType[] pageTypes;

    private boolean isCachedPageIndex(int i) {
        // Indices run from 1 to the array length. With three slots, index 3 maps to slot 2, while
        // 0 or 4 are rejected and never cached.
        return i > 0 && i <= this.pageTypes.length;
    }

    private void addWinnerEntries(PanelType panelType) {
        if (panelType != null) {
            this.items.add(panelType.title);
            this.items.add(new MedalWinnersAdapter.MedalHeaderItem(this.currentUrl));
            // Without boxes, a single empty marker follows the header. If boxes exist but none is
            // a VersenyzoType, neither entries nor the marker are added.
            if (panelType.boxes == null || panelType.boxes.movieOrTrailerOrSeries == null || panelType.boxes.movieOrTrailerOrSeries.isEmpty()) {
                this.items.add(new MedalWinnersAdapter.MedalEmptyItem());
                return;
            }
            for (Object next : panelType.boxes.movieOrTrailerOrSeries) {
                if (next instanceof VersenyzoType) {
                    this.items.add(next);
                }
            }
        }
    }

    @Override
    protected void renderPage(PageType pageType) {
        // Recorded first because the base render calls handlePanel, which reads currentPage to
        // fill the cache.
        this.currentPage = pageType;
        super.renderPage(pageType);
        // Brings back the list that selectPage hid while loading.
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectPage(String url) {
        int parsePageIndex = MedalWinnersAdapter.parsePageIndex(url);
        PageType pageType = null;
        if (isCachedPageIndex(parsePageIndex)) {
            pageType = this.pageTypes[parsePageIndex - 1];
        }
        // On a cache miss the list is hidden behind the progress bar until the
        // loaded page renders.
        if (pageType == null) {
            this.listProgressBar.startProgress();
            this.listProgressBar.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            loadPage(url);
            return;
        }
        // currentUrl is updated before rendering so that handlePanel writes the cached page back
        // into its own slot.
        this.currentUrl = url;
        renderPage(pageType);
    }

    @Override
    public String getPageName() {
        return getActivity() != null ? getString(hu.meldalio.tvgo.R.string.medal_winners_list_title) : "";
    }

    @Override
    protected int getLayoutResId() {
        return hu.meldalio.tvgo.R.layout.medal_winners_fragment_layout;
    }

    @Override
    protected View getRootView() {
        return this.rootView;
    }

    @Override
    protected void createAdapter(List<Object> list) {
        this.adapter = new MedalWinnersAdapter(getContext(), list, this);
    }

    @Override
    protected void handlePanel(PanelType panelType) {
        if (panelType != null && PanelTypeType.VERSENYZO_LISTA.value().equals(panelType.type)) {
            // The slot comes from currentUrl, so the page is cached under whatever URL is current
            // when it renders.
            int parsePageIndex = MedalWinnersAdapter.parsePageIndex(this.currentUrl);
            if (isCachedPageIndex(parsePageIndex)) {
                this.pageTypes[parsePageIndex - 1] = this.currentPage;
            }
            resetItems();
            addWinnerEntries(panelType);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
        // The cache has one slot per adapter page and, with the instance retained, is kept across
        // configuration changes.
        this.pageTypes = new PageType[MedalWinnersAdapter.PAGE_COUNT];
    }

    @Override
    protected int getSpanCount() {
        // No column count is used for this list.
        return 0;
    }
}
