/*
 * Builds a sport page as a flat RecyclerView list. onCreateView inflates the view and then either
 * restores a saved page or requests a new one. A subclass's renderPage turns the page's panels
 * into rows through the add helpers, and setupList hands those rows to the adapter that the
 * subclass creates. Rows mix panel titles, header objects, single entries and two-slot arrays: in
 * portrait mode entries are added one by one, otherwise in pairs. resetItems must run before any
 * add helper, since items starts as null. The loaded page is saved and restored under the key
 * "page".
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.widget.ErrorHandlerProgressBar;
import hu.meldalio.tvgo.OmwPageFragment;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.omw.entity.MerkozesType;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.SpecialAdvertisementType;
import hu.meldalio.tvgo.widget.Header;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSportEventListFragment extends OmwPageFragment {
    /**
     * Mixed rows for the adapter: String titles, header or list objects, single entries, and
     * two-element arrays whose second slot can be null. Stays null until resetItems first runs.
     */
    protected ArrayList<Object> items;
    protected PageType page;
    protected GenericEventAdapter adapter;
    protected Header header;
    protected RecyclerView recyclerView;
    protected ErrorHandlerProgressBar listProgressBar;
    /**
     * Read from the portrait_only boolean resource in onCreateView. When true, the add helpers
     * never build pairs.
     */
    protected boolean portraitOnly;

    @Override
    public void showCommandError(int resId, Bundle extras) {
        // Only errors from a "PageCommand" are shown inline in the progress bar, with a retry
        // button that requests the page again. Any other command hides the progress bar and falls
        // back to the parent's error handling.
        if ("PageCommand".equals(extras.getString("command"))) {
            listProgressBar.showError(buildErrorMessage(getActivity(), resId, extras),
                    getString(R.string.again),
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            requestPage();
                        }
                    }
            );
        } else {
            listProgressBar.hideAll();
            listProgressBar.setVisibility(View.GONE);
            super.showCommandError(resId, extras);
        }

    }

    @Override
    protected void renderPage(PageType page) {
        // Only stores the page so that onSaveInstanceState can keep it. Subclasses call this first
        // and then build their rows.
        this.page = page;
    }

    /**
     * The first LiveTvType in the panel is flagged big and added on its own, and the rest go
     * through pairing. For L1..L4 in landscape the rows are the title, L1, [L2, L3] and [L4,
     * null]. Entries of other types are skipped.
     */
    protected void addPanel(PanelType panelType) {
        items.add(panelType.title);
        if(panelType.boxes != null) {
            if (panelType.boxes.movieOrTrailerOrSeries != null) {
                LiveTvType[] chunk = new LiveTvType[2];
                int bigLayoutCount = 0;

                for (Object o : panelType.boxes.movieOrTrailerOrSeries) {
                    if (o instanceof LiveTvType) {
                        if(bigLayoutCount == 0) {
                            LiveTvType item = (LiveTvType) o;
                            item.isBigLayout = true;
                            items.add(item);
                            bigLayoutCount++;
                        } else {
                            chunk = addToChunkedArray(LiveTvType.class, chunk, o);
                        }
                    }
                }

                // Adds the last pair, which addToChunkedArray holds back, whether it is partly or
                // fully filled. In portrait the chunk stays empty, so nothing is added here.
                if(chunk[0] != null) {
                    items.add(chunk);
                }
            }
        }
    }

    /**
     * Adds the title, then the optional header, then the panel's MerkozesType entries as
     * MatchItems, paired unless in portrait.
     */
    protected void addPanelWithItem(PanelType panelType, SportResultAdapter.CategoryHeader headerItem) {
        items.add(panelType.title);
        boolean hasHeaderItem = false;

        if(headerItem != null) {
            items.add(headerItem);
            hasHeaderItem = true;
        }

        if(panelType.boxes != null) {
            if (panelType.boxes.movieOrTrailerOrSeries != null) {
                GenericEventAdapter.MatchItem[] chunk = new GenericEventAdapter.MatchItem[2];

                for (Object o : panelType.boxes.movieOrTrailerOrSeries) {
                    if (o instanceof MerkozesType) {
                        GenericEventAdapter.MatchItem event;

                        // Only portrait items are told whether a header row sits above them.
                        if(portraitOnly) {
                            event = new GenericEventAdapter.MatchItem((MerkozesType) o, hasHeaderItem);
                        } else {
                            event = new GenericEventAdapter.MatchItem((MerkozesType) o);
                        }
                        chunk = addToChunkedArray(GenericEventAdapter.MatchItem.class, chunk, event);
                    }
                }

                if(chunk[0] != null) {
                    items.add(chunk);
                }
            }
        }
    }

    /**
     * Keeps only entries of the given itemType and wraps each in a ContentItem before pairing, so
     * the wrapper type is what addToChunkedArray checks.
     */
    protected <T extends IOmwContentItem> void addPanelItems(PanelType panelType, Class<T> itemType) {
        items.add(panelType.title);
        if(panelType.boxes != null) {
            if (panelType.boxes.movieOrTrailerOrSeries != null) {
                GenericEventAdapter.ContentItem[] chunk = new GenericEventAdapter.ContentItem[2];

                for (Object o : panelType.boxes.movieOrTrailerOrSeries) {
                    if (itemType.isInstance(o)) {
                        chunk = addToChunkedArray(GenericEventAdapter.ContentItem.class, chunk,
                                new GenericEventAdapter.ContentItem((IOmwContentItem) o));
                    }
                }

                if(chunk[0] != null) {
                    items.add(chunk);
                }
            }
        }
    }

    /**
     * A null list leaves the RecyclerView untouched. Otherwise a fresh adapter and a vertical
     * LinearLayoutManager replace any earlier ones.
     */
    protected void setupList(List<Object> items) {
        if(items != null) {
            createAdapter(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    protected abstract void createAdapter(List<Object> items);

    /**
     * Adds the title plus the match entries, with no header row.
     */
    protected void addPanelOnly(PanelType panel) {
        addPanelWithItem(panel, null);
    }

    protected void addMoreLink(PanelType panel) {
        if(panel != null) {
            if(panel.more != null) {
                PanelType.More more = panel.more;
                // The link row is a two-element String array of title then href. It is added only
                // when both are non-empty.
                if(!TextUtils.isEmpty(more.href) && !TextUtils.isEmpty(more.title)) {
                    items.add(new String[]{ more.title, more.href });
                }
            }
        }
    }

    /**
     * Reads the same "page" key that onSaveInstanceState writes.
     */
    public void restorePage(Bundle bundle) {
        page = bundle.getParcelable("page");
    }

    /**
     * Pairs every entry. Entries that are not SpecialAdvertisementType are dropped by the type
     * check in addToChunkedArray.
     */
    protected void addAdvertisementPanel(PanelType panelType) {
        items.add(panelType.title);
        if(panelType.boxes != null) {
            if (panelType.boxes.movieOrTrailerOrSeries != null) {
                SpecialAdvertisementType[] chunk = new SpecialAdvertisementType[2];

                for (Object item : panelType.boxes.movieOrTrailerOrSeries) {
                    chunk = addToChunkedArray(SpecialAdvertisementType.class, chunk, item);
                }

                if(chunk[0] != null) {
                    items.add(chunk);
                }
            }
        }
    }

    // Portrait lists items one by one; otherwise they are grouped in pairs and a full pair is added to the list.
    private <T> T[] addToChunkedArray(Class<T> clazz, T[] chunk, Object item) {
        // An entry that fails the type check leaves both the list and the chunk unchanged. In
        // landscape a full pair is appended only when a third entry arrives. With a, b, c the
        // chunk becomes [a, b]; when c arrives, [a, b] is added and a new [c, null] is returned,
        // which the caller must add. The array is created by reflection so that it has the real
        // element type.
        if(clazz.isInstance(item)) {
            if(portraitOnly) {
                items.add(item);
            } else if(chunk[0] == null) {
                chunk[0] = (T) item;
            } else if(chunk[1] == null) {
                chunk[1] = (T) item;
            } else {
                items.add(chunk);
                chunk = (T[]) Array.newInstance(clazz, 2);
                chunk[0] = (T) item;
                chunk[1] = null;
            }
        }
        return chunk;
    }

    protected int getLayoutResId() {
        return R.layout.base_sport_event_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses override getLayoutResId to inflate a different layout.
        rootView = inflater.inflate(getLayoutResId(), container, false);

        // Must be set before the hook and before renderPage, since the add helpers read it.
        portraitOnly = getActivity().getResources().getBoolean(R.bool.portrait_only);

        header = (Header) rootView.findViewById(R.id.liveGamesHeader);
        // The hook runs after header is found but before recyclerView and listProgressBar are looked
        // up.
        onViewsReady();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.liveGamesList);
        listProgressBar = (ErrorHandlerProgressBar) rootView.findViewById(R.id.liveGamesProgress);

        // Saved state wins: a restored page is rendered directly, with no new request. Without
        // one, requestPage loads the page, which needs recyclerView and listProgressBar to be
        // found above.
        if (savedInstanceState != null) {
            restorePage(savedInstanceState);
        }

        if (page == null) {
            requestPage();
        } else {
            renderPage(page);
        }

        // A null page name leaves the header title as it is, so a subclass can set it another way.
        if(getPageName() != null) {
            header.setTitle(getPageName());
        }
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));
        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The adapter exists only after setupList has run with a non-null list.
        if(adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("page", page);
    }

    protected void onViewsReady() {

    }

    /**
     * Shows the spinner, then loads the href resolved from the hosting activity's intent extras.
     */
    protected void requestPage() {
        listProgressBar.showProgress();
        listProgressBar.setVisibility(View.VISIBLE);
        loadPage(resolveHref(getActivity().getIntent().getExtras()));
    }

    /**
     * Creates the list on first use and clears it on later calls, so each render starts with no
     * rows.
     */
    protected void resetItems() {
        if(items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
    }
}
