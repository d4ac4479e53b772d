/*
 * Extends SettingsPagerAdapter without changing its behavior: the constructor hands the
 * FragmentManager up, and instantiateItem only delegates to the superclass.
 */
package hu.meldalio.tvgo.ui.cms;

import androidx.fragment.app.FragmentManager;
import android.view.ViewGroup;

import hu.meldalio.tvgo.ui.settings.SettingsPagerAdapter;

public class CmsFragmentPagerAdapter extends SettingsPagerAdapter {

    public CmsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
