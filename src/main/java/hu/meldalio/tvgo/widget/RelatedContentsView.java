/*
 * A tabbed panel for related contents. It inflates a layout holding a RadioGroup of tab buttons
 * and a FrameLayout for content. Through the TabbedContentView interface it hands both to a
 * TabPresenter built here and exposed in a public field.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.tabs.TabContentHelper;
import hu.meldalio.tvgo.tabs.TabPresenter;

public class RelatedContentsView extends LinearLayout implements TabbedContentView {

	public TabPresenter presenter;
	
	private final TabContentHelper contentLayoutHelper;

	public RelatedContentsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.related_contents, this);

		// Must follow the inflate call, since getContentLayout and the presenter look up child
		// views by id.
		contentLayoutHelper = new TabContentHelper(getContentLayout(), true);
		presenter = new TabPresenter(this, context, contentLayoutHelper);
	}

	@Override
	public RadioGroup getButtonLayout() {
		return (RadioGroup) findViewById(R.id.related_contents_buttons);
	}

	@Override
	public FrameLayout getContentLayout() {
		return (FrameLayout) findViewById(R.id.related_contents_layout);
	}
}
