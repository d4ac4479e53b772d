/*
 * Pairs a title with a Widget.More value, both fixed at construction and read back through
 * getters.
 */
package hu.meldalio.tvgo.cms.entity;

import hu.meldalio.tvgo.cms.model.Widget;

public class WidgetLink {
    private String title;
    private Widget.More more;

    public WidgetLink(String title, Widget.More more) {
        this.title = title;
        this.more = more;
    }

    public String getTitle() {
        return title;
    }

    public Widget.More getMore() {
        return more;
    }
}
