/*
 * Fills the inherited pager with two tabs, favorites then my contents, and reports the title of
 * the tab being shown.
 */
package hu.meldalio.tvgo.ui;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsFavoriteFragment;
import hu.meldalio.tvgo.ui.cms.MyContentsCmsFragment;
import hu.meldalio.tvgo.ui.settings.SettingsPagerAdapter;

public class MyContentsFragment extends BasePagerFragment {
	private SettingsPagerAdapter pagerAdapter;

	@Override
	protected String getFromLocationName() {
		return getScreenName();
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_my_contents;
	}

	@Override
	protected void onViewsBound() {
		// Skipped when the pager is null. Each call creates a new adapter and new tab fragments.
		if (pager != null) {
			pagerAdapter = new SettingsPagerAdapter(getChildFragmentManager());
			pagerAdapter.addFragment(new CmsFavoriteFragment(), getLocalizedString(R.string.favorites));
			pagerAdapter.addFragment(new MyContentsCmsFragment(), getLocalizedString(R.string.my_contents));
			pager.setAdapter(pagerAdapter);
		}
	}

	@Override
	public String getScreenName() {
		return "MyContentsFragment";
	}

	/**
	 * For example, with the second tab showing, getCurrentItem is 1 and the localized my_contents
	 * title is returned. Returns null before onViewsBound has built the adapter.
	 */
	public String getCurrentTitle() {
		if (pagerAdapter != null && pager != null) {
			CharSequence title = pagerAdapter.getPageTitle(pager.getCurrentItem());
			if (title != null) {
				return title.toString();
			}
		}
		return null;
	}
}
