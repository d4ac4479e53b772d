package hu.meldalio.tvgo.widget;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

/**
 * A view with a row of tab buttons and a frame that shows the content of the checked tab.
 */
public interface TabbedContentView {
	RadioGroup getButtonLayout();

	FrameLayout getContentLayout();
}
