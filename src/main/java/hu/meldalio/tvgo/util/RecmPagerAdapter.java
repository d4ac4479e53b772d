/*
 * Builds one IOmwTypeRecmView for each position the ViewPager asks for, fills it from the list
 * given at construction, wires the listeners set beforehand, and removes it again on destroy. The
 * listeners are read when a page is created, so a setter called later only reaches pages created
 * after it.
 */
package hu.meldalio.tvgo.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import hu.meldalio.tvgo.listener.PosterClickListener;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.widget.IOmwTypeRecmView;

import java.util.List;

/**
 * The home screen's recommendations, a page each: a tap on the page goes to the click listener
 * with the item as tag, the watch action of a live programme to the item listener.
 */
public class RecmPagerAdapter extends PagerAdapter {

    /**
     * Held as given, not copied: a null list yields zero pages, and changes to the list reach the
     * pager only after the owner calls notifyDataSetChanged.
     */
    private final List<IOmwContentItem> items;
    private final Context context;
    private PosterClickListener posterClickListener;
    private View.OnClickListener clickListener;
    private IOmwTypeRecmView.ItemClickListener itemClickListener;

    public RecmPagerAdapter(List<IOmwContentItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setPosterClickListener(PosterClickListener listener) {
        posterClickListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setItemClickListener(IOmwTypeRecmView.ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IOmwTypeRecmView page = new IOmwTypeRecmView(context);
        // The pager only asks for positions below getCount, so the index is valid whenever items
        // is not null.
        IOmwContentItem item = items.get(position);
        page.position = position;
        page.setItem(item, itemClickListener);
        // The poster gets its own listener only when one was set; the whole page always gets
        // clickListener below, which may be null.
        if (posterClickListener != null) {
            page.poster.setOnClickListener(posterClickListener);
        }
        // The item goes in as the view's tag so one shared clickListener can tell which
        // recommendation was tapped.
        page.setTag(item);
        page.setOnClickListener(clickListener);
        // The page itself is added and returned, because isViewFromObject matches the key to the
        // view by identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
