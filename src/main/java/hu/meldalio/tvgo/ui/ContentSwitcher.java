package hu.meldalio.tvgo.ui;

import android.widget.FrameLayout;

import hu.meldalio.tvgo.tabs.TabContentHelper;

/**
 * The name the purchase screen uses for the tab content helper.
 */
public class ContentSwitcher extends TabContentHelper {
	public ContentSwitcher(FrameLayout contentLayout, boolean keepAttached) {
		super(contentLayout, keepAttached);
	}
}
