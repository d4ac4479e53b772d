/*
 * Holds one search page: its title, total count, wrapped items and search data.
 */
package hu.meldalio.tvgo.litho.search;

import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Search;

import java.util.List;

public class SearchResult {
    public String title;
    public int total;
    public List<WidgetItemWrapper> items;
    public Search search;
}
