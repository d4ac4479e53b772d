package hu.meldalio.tvgo.ui;

import android.content.Context;
import android.view.View;

import hu.meldalio.tvgo.tabs.TabPresenter;
import hu.meldalio.tvgo.widget.TabContainer;

/**
 * The purchase screen's tabs: a tab presenter that shows its button row on demand and tells the
 * container when the tabs are laid out.
 */
public class TabController extends TabPresenter {
	private final TabContainer container;

	public TabController(TabContainer container, Context context, ContentSwitcher switcher) {
		super(container, context, switcher);
		this.container = container;
	}

	public void showTabs() {
		container.getButtonLayout().setVisibility(View.VISIBLE);
		refresh();
		container.onLayoutDone();
	}
}
