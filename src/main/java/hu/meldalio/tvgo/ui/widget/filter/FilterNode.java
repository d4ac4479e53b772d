/*
 * Filter tree node, with an id, a title, preselected value ids and child options.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import java.util.List;

public interface FilterNode {
    String getId();
    String getTitle();
    List<String> getValues();

    List<FilterNode> getChildren();
}
