/*
 * Renders a series details screen from panels. An episode or series panel is bound into the root
 * view, while list and season panels collect their EPISODE entries into seriesList. A season panel
 * also builds the categories array from its season menu and makes the header title open a category
 * selector. The selector's choice comes back through onActivityResult, which maps it to a season
 * href and navigates there. The fields selectedIndex, seasonMenu, categories and
 * firstElementAsHeader carry state between these steps.
 */
package hu.meldalio.tvgo.content.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.listener.MenuClickListener;
import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.MenuItemType;
import hu.meldalio.tvgo.omw.entity.MenuItemTypeType;
import hu.meldalio.tvgo.omw.entity.MenuType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.SerieTypeType;
import hu.meldalio.tvgo.omw.entity.SeriesType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.widget.Header;
import hu.meldalio.tvgo.widget.PosterView;

import java.util.ArrayList;
import java.util.List;

public class SeriesDetailsFragment extends ContentDetailsFragment {
    /**
     * Labels sent to the category selector. Outside portrait-only mode, slot 0 holds a fixed
     * header label and the season titles start at slot 1.
     */
    protected String[] categories;
    /**
     * Position of the current season within categories. When a header slot exists, this is one
     * higher than the season's index in the menu.
     */
    private int selectedIndex;
    /**
     * First item of the panel's SEASON menu. Its title names the current season and its child
     * items list all seasons.
     */
    private MenuItemType seasonMenu;
    /**
     * Tells the selector whether categories[0] is a header rather than a season.
     */
    private boolean firstElementAsHeader;

    @Override
    public void resetItemLists() {
        super.resetItemLists();
        // A new list of episode views is made on each reset, so views from an earlier render are
        // not reused.
        seriesItemViews = new ArrayList<>();
    }

    @Override
    public void showContentDetails(View rootView, IOmwContentItem contentItem) {
        // super is not called, so for series the only effect here is hiding the purchase layout.
        View purchaseLayout = rootView.findViewById(R.id.purchase_content_layout);
        purchaseLayout.setVisibility(View.GONE);
    }

    @Override
    void renderPanel(PanelType pt) {
        if (pt != null) {
            List<MenuItemType> menuItems = null;
            ArrayList<Object> boxes = null;

            if (pt.boxes != null) {
                boxes = pt.boxes.movieOrTrailerOrSeries;
            }

            // Only the first box is bound. After that, control still falls through to
            // populateItemGrid with whatever seriesList currently holds.
            if (pt.type.equals(PanelTypeType.SERIES_EPISODE.value()) || (pt.type.equals(PanelTypeType.SERIES.value()))) {
                if (boxes != null && !boxes.isEmpty()) {
                    Object item = boxes.get(0);
                    if (item instanceof IOmwContentItem) {
                        View rootView = getRootView();
                        IOmwContentItem ci = (IOmwContentItem) item;
                        bindContent(ci, rootView);
                    }
                }
            } else if (pt.type.equals(PanelTypeType.SERIES_LIST.value())) {
                // seriesList is replaced for each list panel, so only episodes from the latest
                // panel are kept.
                seriesList = new ArrayList<>();

                // With no boxes the method returns before populateItemGrid, leaving the new list
                // empty.
                if (boxes == null)
                    return;

                for (Object item : boxes) {
                    if (item instanceof SeriesType) {
                        SeriesType series = (SeriesType) item;
                        if (series.type == SerieTypeType.EPISODE)
                            seriesList.add(series);
                    }
                }
            } else if (pt.type.equals(PanelTypeType.SERIES_SEASON.value())) {
                seriesList = new ArrayList<>();

                if (boxes != null) {
                    for (Object item : boxes) {
                        if (item instanceof SeriesType) {
                            SeriesType series = (SeriesType) item;
                            if (series.type == SerieTypeType.EPISODE)
                                seriesList.add(series);
                        }
                    }
                }

                // Only the first menu of type SEASON is used.
                if (pt.menu != null && !pt.menu.isEmpty() && pt.menu.get(0) != null) {
                    for (MenuType menu : pt.menu)
                        if (menu.type == MenuItemTypeType.SEASON) {
                            menuItems = menu.menuItem;
                            break;
                        }

                    // If no SEASON menu has items, seasonMenu keeps its earlier value or stays
                    // null.
                    if (menuItems != null && !menuItems.isEmpty())
                        seasonMenu = menuItems.get(0);
                }

                if (seasonMenu != null && seasonMenu.menuItemOrMenuItemGroup != null && !seasonMenu.menuItemOrMenuItemGroup.isEmpty()) {

                    // i is both the layout flag and the first free slot: 0 on portrait-only
                    // devices, 1 elsewhere to leave room for the header.
                    int i = getResources().getBoolean(R.bool.portrait_only) ? 0 : 1;
                    if (i == 0) {
                        firstElementAsHeader = false;
                        categories = new String[seasonMenu.menuItemOrMenuItemGroup.size()];
                    } else {
                        // For example, three seasons outside portrait-only mode give a four-slot
                        // array, with the fixed label at 0 and the titles at 1 to 3.
                        firstElementAsHeader = true;
                        categories = new String[seasonMenu.menuItemOrMenuItemGroup.size() + 1];
                        categories[0] = "Évadok";
                    }
                    for (MenuItemType menu : seasonMenu.menuItemOrMenuItemGroup) {
                        categories[i] = menu.title;

                        // The current season is the entry whose title starts with
                        // seasonMenu.title. If several match, the last one wins; with no match,
                        // selectedIndex keeps its earlier value. For example, titles "S1" and "S2"
                        // with a header slot and a season title of "S2" give selectedIndex 2.
                        if (menu.title != null && seasonMenu.title != null && menu.title.startsWith(seasonMenu.title)) {
                            selectedIndex = i;
                        }

                        i++;
                    }

                    // Tapping the header title opens the category selector for a result. The
                    // listener reads the fields at click time, so a later panel changes what it
                    // sends.
                    detailsHeader.setTitle(seasonMenu.title, selectedIndex, "header_clickeable",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = new Intent();
                                Bundle extras = new Bundle();
                                // The index is sent as a string and comes back as selectedId,
                                // which onActivityResult parses.
                                extras.putString("currentSelectedId", "" + selectedIndex);
                                extras.putString("currentSelectedCategory", seasonMenu.title);
                                extras.putStringArray("categories", categories);
                                extras.putBoolean("is_A_Z_page", true);
                                extras.putBoolean("firstElementAsHeader", firstElementAsHeader);
                                intent.putExtras(extras);
                                intent.setClass(SeriesDetailsFragment.this.getActivity(), ActivityRouter.getCategorySelectorClass());
                                SeriesDetailsFragment.this.startActivityForResult(intent, 0);
                            }
                        });
                    // When a season menu exists, the method returns here, so the episodes just
                    // collected are not passed to populateItemGrid on this path.
                    return;
                } else if (seriesList.isEmpty())
                    return;
            } else {
                // Any other panel type is ignored.
                return;
            }


            // Reached by series and episode panels, by list panels that have boxes, and by season
            // panels that lack a usable season menu but did collect episodes.
            populateItemGrid(seriesList, contentHolderView, seriesItemViews, BaseFragmentActivity.ContentType.SERIES_EPISODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent intent) {
        // Results other than RESULT_OK are ignored, as are results without selectedId and results
        // that arrive before a season menu exists.
        if (resultcode == Activity.RESULT_OK) {
            String cSI = intent.getStringExtra("selectedId");
            if (cSI != null && seasonMenu!=null && seasonMenu.menuItemOrMenuItemGroup!=null) {
                // parseInt throws if selectedId is not numeric.
                selectedIndex = Integer.parseInt(cSI);
                // the first category is a header entry when present
                if(categories!=null && categories.length>seasonMenu.menuItemOrMenuItemGroup.size())
                    selectedIndex--;
                // For example, with three seasons and a header slot, selectedId "2" becomes index
                // 1, the second season. An index outside the menu's range is dropped without
                // navigating.
                if (!seasonMenu.menuItemOrMenuItemGroup.isEmpty() && seasonMenu.menuItemOrMenuItemGroup.size()>selectedIndex && selectedIndex>=0) {
                    String href = seasonMenu.menuItemOrMenuItemGroup.get(selectedIndex).href;
                    // Navigates to the chosen season's href with the ContentDetails action.
                    navigateWithAction(BaseFragmentActivity.ContentType.SERIES, href, 0, "ContentDetails");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the movie layout. Below, the episode list section is turned on and the
        // all-episodes area is hidden.
        View view = inflater.inflate(R.layout.movie_details_fragment, container, false);
        ButterKnife.bind(this, view);
        rootView = view;

        PosterView posterView = (PosterView) view.findViewById(R.id.content_details_poster);
        posterView.setOnClickListener(new PosterClickListener(receiver, (BaseFragmentActivity) getActivity(), this));

        contentRoot = view.findViewById(R.id.related_episodes);
        contentRoot.setVisibility(View.VISIBLE);

        // The seasons header only shows a title, so both of its buttons are hidden.
        detailsHeader = (Header) view.findViewById(R.id.seasonsHeader);
        detailsHeader.setLeftButtonVisible(false);
        detailsHeader.setRightButtonVisible(false);

        rootLayout = (RelativeLayout) view.findViewById(R.id.all_episodes_layout);
        actionButton = (Button) rootLayout.findViewById(R.id.all_seasons_button);

        contentHolderView = (LinearLayout) view.findViewById(R.id.episode_container);

        rootLayout.setVisibility(View.GONE);

        header.setRightButton(R.drawable.sidemenu, new MenuClickListener(getDrawerLayout()));
        header.setLeftButton(R.drawable.back, new BackClickListener(getActivity()));

        initScrollHandling();

        return view;
    }

    @Override
    public void updatePoster() {
        if(bigPoster != null)
            bigPoster.updateContent(1.78F, false, false, false, true, true, false, true, false, false, false, false);

        showContentDetails(rootView, contentItem);
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

}
