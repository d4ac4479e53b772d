package hu.meldalio.tvgo.tabs;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of several content views in a frame. With keepAttached every view stays in the frame
 * and only the shown one is visible; otherwise the frame holds the shown view alone.
 */
public class TabContentHelper {
	private final FrameLayout contentLayout;
	private final boolean keepAttached;
	private final List<View> contents = new ArrayList<>();
	private int current = -1;

	public TabContentHelper(FrameLayout contentLayout, boolean keepAttached) {
		this.contentLayout = contentLayout;
		this.keepAttached = keepAttached;
	}

	public int addContent(View view) {
		contents.add(view);
		if (keepAttached) {
			view.setVisibility(View.GONE);
			contentLayout.addView(view);
		}
		return contents.size() - 1;
	}

	public void show(int index) {
		if (index < 0 || index >= contents.size()) {
			return;
		}
		if (keepAttached) {
			for (int i = 0; i < contents.size(); i++) {
				contents.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			}
		} else {
			contentLayout.removeAllViews();
			contentLayout.addView(contents.get(index));
		}
		current = index;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return contents.size();
	}

	public void clear() {
		contents.clear();
		contentLayout.removeAllViews();
		current = -1;
	}
}
