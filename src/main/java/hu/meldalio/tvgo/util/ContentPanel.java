package hu.meldalio.tvgo.util;

/** One panel of a content list page: its title (also the key of its items) and its "more" link. */
public class ContentPanel {
    public String title;
    public String moreHref;
    public String moreTitle;
}
