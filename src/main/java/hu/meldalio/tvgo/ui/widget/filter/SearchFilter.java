/*
 * Immutable FilterNode built from a CMS Search. fromSearch turns each Filter into a category node
 * whose children are its options, so the tree is always two levels deep. A category's single
 * non-empty value becomes its values list, which FilterView uses to preselect the option with that
 * id.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.text.TextUtils;

import hu.meldalio.tvgo.cms.model.Filter;
import hu.meldalio.tvgo.cms.model.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchFilter implements FilterNode {

    private final String id;
    private final String title;
    private final List<String> values;
    private final List<FilterNode> children;

    public SearchFilter(String id, String title, String value, List<FilterNode> children) {
        this.id = id;
        this.title = title;
        // An empty or null value gives null values rather than an empty list, so FilterView skips
        // preselection for that category.
        if (!TextUtils.isEmpty(value)) {
            values = new ArrayList<>();
            values.add(value);
        } else {
            values = null;
        }
        this.children = children;
    }

    // Builds a category -> option tree from the search's filter items
    public static List<FilterNode> fromSearch(Search search) {
        // Returns null, not an empty list, when the search or its filter items are null or empty.
        // FilterView.setItems turns that null into an empty list.
        List<FilterNode> items = null;

        if (search != null && search.filterItems != null && search.filterItems.size() > 0) {
            items = new ArrayList<>();
            for (Filter filter : search.filterItems) {
                List<FilterNode> children = new ArrayList<>();
                // A null options list throws NullPointerException here. An empty one gives a
                // category with no children.
                for(Filter.FilterItem option : filter.options) {
                    // An option's value serves as its id, and that id is matched against the
                    // category's values and stored in selections.
                    children.add(new SearchFilter(option.value, option.title, null, null));
                }

                // The filter's name is the category id. It becomes the analytics parameter key and
                // the category-matching key in FilterView.
                items.add(new SearchFilter(filter.name, filter.title, filter.value, children));
            }
        }

        return items;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<String> getValues() {
        return values;
    }

    @Override
    public List<FilterNode> getChildren() {
        return children;
    }
}
