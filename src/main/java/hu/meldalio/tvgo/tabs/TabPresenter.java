/*
 * Keeps a radio group and a TabContentHelper in step. Each added tab becomes a button and a
 * content view at the same index. Checking a button shows the content at that button's position in
 * the group.
 */
package hu.meldalio.tvgo.tabs;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import hu.meldalio.tvgo.widget.TabbedContentView;

/**
 * Adds a radio button to the view's button row for each tab and shows the checked tab's content.
 */
public class TabPresenter {
	protected final TabbedContentView view;
	private final Context context;
	private final TabContentHelper contentHelper;

	public TabPresenter(TabbedContentView view, Context context, TabContentHelper contentHelper) {
		this.view = view;
		this.context = context;
		this.contentHelper = contentHelper;
		view.getButtonLayout().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View button = group.findViewById(checkedId);
				if (button != null) {
					// The button's position equals the index that addContent returned only while
					// buttons and contents are added in the same order and the group holds nothing
					// else.
					TabPresenter.this.contentHelper.show(group.indexOfChild(button));
				}
			}
		});
	}

	public void addTab(String title, View content) {
		RadioButton button = new RadioButton(context);
		button.setId(View.generateViewId());
		button.setText(title);
		RadioGroup buttons = view.getButtonLayout();
		buttons.addView(button);
		// Content is added before the first button is checked, because checking fires the
		// listener, which shows that index at once.
		contentHelper.addContent(content);
		if (buttons.getCheckedRadioButtonId() == View.NO_ID) {
			buttons.check(button.getId());
		}
	}

	/** Shows the checked tab again, or the first one when none is checked. */
	public void refresh() {
		RadioGroup buttons = view.getButtonLayout();
		if (buttons.getChildCount() == 0) {
			return;
		}
		View checked = buttons.findViewById(buttons.getCheckedRadioButtonId());
		if (checked == null) {
			// Checking fires the listener, which shows the first tab.
			buttons.check(buttons.getChildAt(0).getId());
		} else {
			contentHelper.show(buttons.indexOfChild(checked));
		}
	}

	public void clear() {
		// Clearing the check fires the listener with no id; no button is found, so the null check
		// skips showing anything.
		view.getButtonLayout().clearCheck();
		view.getButtonLayout().removeAllViews();
		contentHelper.clear();
	}
}
