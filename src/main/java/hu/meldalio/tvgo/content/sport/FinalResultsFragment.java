/*
 * Knockout-stage results page. The categories are four fixed rounds, and picking one in the
 * category selector activity reloads the page for that round's href. Rendering shows the list,
 * rebuilds the rows from MATCH_LIST panels and creates a SportResultAdapter, which calls back
 * openCategoryPicker. The first match panel carries a header row with the current round's title.
 * In portrait that panel becomes one row per match, in landscape a single MatchList row. Later
 * match panels appear only in landscape.
 */
package hu.meldalio.tvgo.content.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.MerkozesType;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

public class FinalResultsFragment extends BaseSportResultFragment
        implements SportResultAdapter.CategoryHeaderHolder.OnCategoryPickerListener {

    @Override
    protected void renderPage(PageType page) {
        super.renderPage(page);
        // Swaps the loading indicator for the list before the rows are rebuilt.
        recyclerView.setVisibility(View.VISIBLE);
        listProgressBar.setVisibility(View.GONE);
        resetItems();

        List<PanelType> panels = page.panel;
        if(panels != null) {
            // Syncs selectedIndex with the URL just loaded, so the header names the right round.
            selectCurrentCategory();
            boolean first = true;
            for(PanelType panel : panels) {
                if(PanelTypeType.fromValue(panel.type).equals(PanelTypeType.MATCH_LIST)) {
                    if(first) {
                        // Portrait: title, header, then one row per match flagged as sitting under
                        // a header. Landscape: title, header and one MatchList holding every match
                        // of the panel.
                        if(portraitOnly) {
                            addPanelWithItem(panel, new SportResultAdapter.CategoryHeader(categories.get(selectedIndex).title));
                        } else {
                            items.add(panel.title);
                            items.add(new SportResultAdapter.CategoryHeader(categories.get(selectedIndex).title));
                            addMatchList(panel);
                        }
                        first = false;
                    } else {
                        // Portrait drops every MATCH_LIST panel after the first.
                        if(!portraitOnly) {
                            addPanelOnly(panel);
                        }
                    }
                }
            }
        }
        setupList(items);
    }

    /**
     * Collects the panel's MerkozesType entries into one row. An empty MatchList is still added
     * when boxes exist but hold no matches.
     */
    private void addMatchList(PanelType panel) {
        if(panel.boxes != null) {
            if(panel.boxes.movieOrTrailerOrSeries != null) {
                List<MerkozesType> games = new ArrayList<>();
                for (Object o : panel.boxes.movieOrTrailerOrSeries) {
                    if(o instanceof MerkozesType) {
                        games.add((MerkozesType) o);
                    }
                }
                items.add(new SportResultAdapter.MatchList(games));
            }
        }
    }

    @Override
    public String getPageName() {
        if(getActivity() != null) {
            return getString(R.string.final_result_title);
        }
        return "";
    }

    /**
     * Shows the progress bar, hides the list and loads the given URL. renderPage reverses both
     * when the page arrives.
     */
    protected void showError(String url) {
        listProgressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadPage(url);
    }

    @Override
    protected void createAdapter(List<Object> items) {
        adapter = new SportResultAdapter(getContext(), items, this, createClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one openCategoryPicker uses. The picker returns the chosen index
        // as a string, so "2" selects the third round and loads its href.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            selectedIndex = Integer.parseInt(data.getStringExtra("selectedId"));
            showError(categories.get(selectedIndex).href);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four rounds are rebuilt on each create, in the order the picker lists them.
        categories = new ArrayList<>();
        categories.add(new ResultItem(getString(R.string.final_eighth_title), "/foci_2018/merkozes-lista/nyolcaddonto"));
        categories.add(new ResultItem(getString(R.string.final_quarter_title), "/foci_2018/merkozes-lista/negyeddonto"));
        categories.add(new ResultItem(getString(R.string.final_semi_title), "/foci_2018/merkozes-lista/elodonto"));
        categories.add(new ResultItem(getString(R.string.final_final_title), "/foci_2018/merkozes-lista/donto"));

        // Default round, used until selectCurrentCategory matches the loaded URL.
        selectedIndex = 0;
    }

    @Override
    public void openCategoryPicker() {
        // The picker gets the round titles in the same order as categories, so the index it
        // returns maps straight back into categories.
        String[] categoriesTexts = new String[categories.size()];
        List<String> cats = new ArrayList<>();
        for(ResultItem i : categories) {
            cats.add(i.title);
        }
        cats.toArray(categoriesTexts);

        Intent intent = new Intent();
        Bundle args = new Bundle();
        // The current index is sent as a string, matching the string form that onActivityResult
        // parses back.
        args.putString("currentSelectedId", String.valueOf(selectedIndex));
        args.putStringArray("categories", categoriesTexts);
        args.putBoolean("is_A_Z_page", false);
        args.putString("withoutLine", "true");
        intent.putExtras(args);
        intent.setClass(getActivity(), ActivityRouter.getCategorySelectorClass());
        startActivityForResult(intent, 0);
    }

    @Override
    protected View getRootView() {
        // Exposes the view inflated in onCreateView.
        return rootView;
    }
}
