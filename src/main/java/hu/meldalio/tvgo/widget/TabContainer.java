package hu.meldalio.tvgo.widget;

/**
 * A screen that hosts tabs; told when the tabs have been laid out.
 */
public interface TabContainer extends TabbedContentView {
	void onLayoutDone();
}
