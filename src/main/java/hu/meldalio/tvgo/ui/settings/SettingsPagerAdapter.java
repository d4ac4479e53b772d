/*
 * Pager adapter backed by two parallel lists, fragments and titles, kept in step by addFragment
 * and clearFragments so index i gives both a page and its title. getItem returns the stored
 * instance rather than creating one, and destroyItem also removes the fragment from the manager
 * passed to the constructor.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingsPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Kept so destroyItem can run its own remove transaction on the same manager the base class
     * uses.
     */
    private final FragmentManager fragmentManager;

    public SettingsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time; an index outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After the base class has handled the page, the fragment is also removed explicitly;
        // commitAllowingStateLoss lets this run even after state has been saved.
        fragmentManager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
    }

    /**
     * Appends to both lists together, so a page and its title always share an index.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Empties only the adapter's own lists, leaving fragments in the manager untouched; getCount
     * becomes 0.
     */
    public void clearFragments() {
        fragments.clear();
        titles.clear();
    }
}
