/*
 * Feeds a ViewPager one page per Product, titled with the product's name; a null list gives zero
 * pages. Page views are matched to their objects by identity and removed from the pager when it
 * destroys them.
 */
package hu.meldalio.moziarena.util;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.entity.Product;

import java.util.List;

public class ProductAdapter extends PagerAdapter {
    List<Product> items;

    public ProductAdapter(Context context, List<Product> items) {
        super();
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list or a null entry yields an empty title; a position outside the list still
        // throws from List.get.
        if (items != null && items.get(position) != null) {
            return items.get(position).name;
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // pages are not instantiated here
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
