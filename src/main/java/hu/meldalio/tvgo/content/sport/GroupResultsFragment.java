/*
 * Group-stage results page. Rendering turns PARTICIPANT_LIST, MATCH_LIST and CATEGORY_LIST panels
 * into rows for a SportResultAdapter. The category panel both fills categories and adds one
 * GroupItem row per group. The header then shows the selected group with an arrow that opens the
 * category selector activity. Choosing a group there, or through the adapter's selectCategory
 * callback, stores its index and reloads the page for that group's href, which renders again.
 * getPageName returns null, so the header title comes only from showCategoryHeader.
 */
package hu.meldalio.tvgo.content.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MenuItemType;
import hu.meldalio.tvgo.omw.entity.MenuItemTypeType;
import hu.meldalio.tvgo.omw.entity.MenuType;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.omw.entity.ResztvevoType;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupResultsFragment extends BaseSportResultFragment
        implements SportResultAdapter.GroupHolder.OnGroupSelectedListener {

    @Override
    protected void renderPage(PageType page) {
        // Stores the page, then hides the loader and rebuilds every row from scratch.
        super.renderPage(page);
        recyclerView.setVisibility(View.VISIBLE);
        listProgressBar.setVisibility(View.GONE);
        resetItems();
        List<PanelType> panels = page.panel;
        if(panels != null) {
            for(PanelType panel : panels) {
                // Participant panel: the title, then one ParticipantList row holding only its
                // ResztvevoType entries. A panel without boxes adds just the title.
                if(PanelTypeType.fromValue(panel.type).equals(PanelTypeType.PARTICIPANT_LIST)) {
                    items.add(panel.title);
                    if(panel.boxes != null) {
                        ArrayList<Object> things = panel.boxes.movieOrTrailerOrSeries;
                        List<ResztvevoType> boxes = new ArrayList<>();
                        for(Object o : things) {
                            if(o instanceof ResztvevoType) {
                                boxes.add((ResztvevoType) o);
                            }
                        }
                        items.add(new SportResultAdapter.ParticipantList(boxes));
                    }
                } else if(PanelTypeType.fromValue(panel.type).equals(PanelTypeType.MATCH_LIST)) {
                    addPanelOnly(panel);
                } else if(PanelTypeType.fromValue(panel.type).equals(PanelTypeType.CATEGORY_LIST)) {
                    items.add(panel.title);
                    if(panel.menu != null) {
                        for(MenuType menu : panel.menu) {
                            if(menu.type.equals(MenuItemTypeType.CATEGORY)) {
                                if(menu.menuItem != null && !menu.menuItem.isEmpty()) {
                                    categories = new ArrayList<>();
                                    // Each group gives one category entry and one GroupItem row
                                    // naming its sub-items in upper case. For example, a group
                                    // with two children shows two upper-cased titles.
                                    for (MenuItemType item : menu.menuItem) {
                                        List<String> names = new ArrayList<>();
                                        if(item.menuItemOrMenuItemGroup != null) {
                                            for(MenuItemType group : item.menuItemOrMenuItemGroup) {
                                                names.add(group.title.toUpperCase(Locale.getDefault()));
                                            }
                                        }
                                        categories.add(new ResultItem(item.title, item.href));
                                        SportResultAdapter.GroupItem e = new SportResultAdapter.GroupItem(item.title, names);
                                        items.add(e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs after all panels, so selectedIndex matches the loaded URL before the header reads
        // it.
        selectCurrentCategory();
        showCategoryHeader();

        setupList(items);
    }

    @Override
    public void loadPage(String url) {
        // Only delegates to the parent.
        super.loadPage(url);
    }

    @Override
    public String getPageName() {
        // Null makes the base skip setting the header title, which showCategoryHeader sets
        // instead.
        return null;
    }

    protected void loadGroupPage(String url) {
        // Hides the list behind the progress bar until renderPage shows it again.
        listProgressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadPage(url);
    }

    @Override
    protected void createAdapter(List<Object> items) {
        adapter = new SportResultAdapter(getContext(), items, this, createClickListener());
    }

    @Override
    public void selectCategory(String category) {
        // Matches by title: the first match wins and loads that group. An unknown title changes
        // nothing.
        for(int i = 0; i < categories.size(); i++) {
            if(category.equals(categories.get(i).title)) {
                selectedIndex = i;
                loadGroupPage(categories.get(selectedIndex).href);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one the header's picker uses. The result is an index string into
        // categories.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            selectedIndex = Integer.parseInt(data.getStringExtra("selectedId"));
            loadGroupPage(categories.get(selectedIndex).href);
        }
    }

    /**
     * Does nothing without categories. The picker texts are formatted with group_result_group
     * once, when the header is built. The click handler reads selectedIndex only when clicked, so
     * it passes the current choice.
     */
    public void showCategoryHeader() {
        if(categories != null && !categories.isEmpty()) {
            final String[] categoriesTexts = new String[categories.size()];
            List<String> cats = new ArrayList<>();
            for(ResultItem i : categories) {
                cats.add(getString(R.string.group_result_group, i.title));
            }
            cats.toArray(categoriesTexts);

            header.showTitleWithArrow(getString(R.string.group_result_title, categories.get(selectedIndex).title),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            Bundle args = new Bundle();
                            args.putString("currentSelectedId", String.valueOf(selectedIndex));
                            args.putString("currentSelectedCategory", categories.get(selectedIndex).title);
                            args.putStringArray("categories", categoriesTexts);
                            args.putBoolean("is_A_Z_page", false);
                            args.putString("withoutLine", "true");
                            intent.putExtras(args);
                            intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
                            startActivityForResult(intent, 0);
                        }
                    }, true);
        }
    }

    @Override
    protected View getRootView() {
        // Exposes the view inflated in onCreateView.
        return rootView;
    }
}
