/*
 * Builds one page per PagerChannel, each a list of EPGProgramListItemView rows framed by optional
 * prev and next buttons, and keeps every live page in pageViews. A repeating runnable on the
 * adapter's own Handler refreshes each row's progress against the shared ProgressCalculator and
 * reports through PagerCallback.onRefresh, until cancelPositionUpdate removes it. Once a page's
 * list has children after layout, it is scrolled once so the row showing the time line sits at the
 * top. Because getItemPosition answers POSITION_NONE, notifyDataSetChanged rebuilds all pages from
 * channels.
 */
package hu.meldalio.tvgo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import hu.meldalio.tvgo.EpgActionHandler;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.widget.EPGProgramListItemView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Pager adapter to display EPG channels. Pages behave as a list view (vertical
 * scrolling)
 *
 */
public class EPGChannelProgramsListPagerAdapter extends PagerAdapter {

    /**
     * Walks every live page, refreshes each program row's progress, tells the callback, then hands
     * itself back to the handler through Utils for a later run; cancelPositionUpdate removes any
     * pending run. Children of the list that are not program rows are skipped.
     */
    private final Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            for (View pageView : pageViews) {
                LinearLayout programsList = (LinearLayout) pageView
                        .findViewById(R.id.epg_mobile_channel_program_list);
                for (int i = 0; i < programsList.getChildCount(); i++) {
                    View v = programsList.getChildAt(i);
					if (v instanceof EPGProgramListItemView) {
						((EPGProgramListItemView) v).updateProgress(timeWindow);
					}
                }
            }

            callback.onRefresh();

            Utils.postRunnableToHandlerNextMinuteStart(handler,
                    this);
        }
    };

    /**
     * Pages currently attached to the pager, added in instantiateItem and removed in destroyItem;
     * the updater, setPageLabels and scrollAllToVisibleItem iterate it.
     */
    private final ArrayList<View> pageViews;
    private final ProgressCalculator timeWindow;
    private final LayoutInflater inflater;
    private final View.OnClickListener itemClickListener;
    private final Handler handler;
    public ArrayList<PagerChannel> channels;
    /**
     * Read only when a page is instantiated, so setNavigationHidden affects later pages, not
     * existing ones.
     */
    private boolean prevHidden;
    private boolean nextHidden;
    private final OnClickListener prevClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            callback.onPrevClick();
        }
    };
    private final OnClickListener nextClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            callback.onNextClick();
        }
    };
    private final Context context;
    private final PagerCallback callback;
    private String prevLabel;
    private String nextLabel;

    public EPGChannelProgramsListPagerAdapter(final PagerCallback callback, final Context context,
            final ProgressCalculator timeWindow, final String prevLabel, final String nextLabel,
            final EpgActionHandler handler) {
        this.context = context;
        this.channels = new ArrayList<PagerChannel>();

        this.callback = callback;

        // The Handler binds to the constructing thread's looper and post never runs the updater
        // inline, so its first run comes after the constructor has set timeWindow and pageViews.
        this.handler = new Handler();
        schedulePositionUpdate();

        this.timeWindow = timeWindow;
        this.pageViews = new ArrayList<View>();

        this.itemClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                callback.onItemClick(v);
            }
        };
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Must come after pageViews is assigned, since setPageLabels iterates it; with no pages
        // yet it only stores the labels.
        setPageLabels(prevLabel,
                nextLabel);

        prevHidden = false;
        nextHidden = false;
    }

    /**
     * Uses the API 16 method name where available and the older deprecated one below that level.
     */
    @SuppressLint("NewApi")
    private void removeLayoutListener(final LinearLayout parent, final OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            parent.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            parent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void schedulePositionUpdate() {
        if (handler != null) {
            handler.post(positionUpdater);
        }
    }

    public void scrollAllToVisibleItem() {
        for (View pageView : pageViews) {
            scrollToVisibleItem((LinearLayout) pageView
                    .findViewById(R.id.epg_mobile_channel_program_list));
        }
    }

    /**
     * Assumes the list sits in a container whose parent is the ScrollView, with the prev button in
     * that container. The loop keeps the top of the last row whose time line is visible and adds
     * the prev button's height. Example: a 48 px prev button and that row's top at 300 give
     * scrollTo(0, 348). With no such row the offset is 0, so the view scrolls just past the prev
     * button.
     */
    public void scrollToVisibleItem(final LinearLayout parent) {

        ScrollView v = (ScrollView) parent.getParent().getParent();
        int firstItemHeight = 0;
        // The height of the prev button
        int prevHeight = ((View) parent.getParent()).findViewById(
                R.id.epg_mobile_channel_program_prev).getHeight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
			if (child instanceof EPGProgramListItemView) {
				EPGProgramListItemView programView = (EPGProgramListItemView) child;
				programView.updateProgress(timeWindow);
				if (programView.timeLine.getVisibility() == View.VISIBLE) {
					firstItemHeight = child.getTop();
				}
			}
        }

        v.scrollTo(0, firstItemHeight + prevHeight);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object view) {
        View pageView = (View) view;
        LinearLayout channelList = (LinearLayout) pageView
                .findViewById(R.id.epg_mobile_channel_program_list);

        // Clearing the rows and dropping the page from pageViews stops the updater and label
        // changes from touching a detached view.
        channelList.removeAllViews();
        pageViews.remove(pageView);
        pageViews.trimToSize();

        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
        // changed channels are rebuilt rather than reused.
        return POSITION_NONE;
    }

    /**
     * Labels must be non-null whenever a page shows a button, since they are upper-cased with
     * Locale.US both here and in instantiateItem.
     */
    public void setPageLabels(final String prevLabel, final String nextLabel) {
        this.prevLabel = prevLabel;
        this.nextLabel = nextLabel;

        for (View pageView : pageViews) {
            Button prev = (Button) pageView.findViewById(R.id.epg_mobile_channel_program_prev);
            Button next = (Button) pageView.findViewById(R.id.epg_mobile_channel_program_next);

            // The names in the controls
            prev.setText(prevLabel.toUpperCase(Locale.US));
            next.setText(nextLabel.toUpperCase(Locale.US));
        }

    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // A null entry gives an empty title; position is assumed to be within channels.
        return channels != null && channels.get(position) != null ? channels.get(position).title : "";
    }

    public void setNavigationHidden(final boolean prevHidden, final boolean nextHidden) {
        this.prevHidden = prevHidden;
        this.nextHidden = nextHidden;
    }

    public void cancelPositionUpdate() {
        if (handler != null) {
            handler.removeCallbacks(positionUpdater);
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The view for the page content (program list)
        View ret = inflater.inflate(R.layout.epg_mobile_channel_program_list_layout, null);

        LinearLayout channelList = (LinearLayout) ret
                .findViewById(R.id.epg_mobile_channel_program_list);
        // Heights and tops are zero until layout, so the scroll waits for a layout pass through
        // this listener.
        channelList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollOnLayoutListener(channelList));

        // The views for the prev and next
        View prevLayout = ret.findViewById(R.id.epg_mobile_channel_program_prev_layout);
        View nextLayout = ret.findViewById(R.id.epg_mobile_channel_program_next_layout);
        Button prev = (Button) prevLayout.findViewById(R.id.epg_mobile_channel_program_prev);
        Button next = (Button) nextLayout.findViewById(R.id.epg_mobile_channel_program_next);

        // Make the prev and next view visible or hidden based on the
        // navigation flags
        if (prevHidden) {
            prevLayout.setVisibility(View.GONE);
        } else {
            prevLayout.setOnClickListener(prevClickListener);
            // The button itself is made non-clickable so touches on it fall through to the
            // surrounding layout, which carries the listener.
            prev.setClickable(false);
            prev.setText(prevLabel.toUpperCase(Locale.US));
        }

        if (nextHidden) {
            nextLayout.setVisibility(View.GONE);
        } else {
            nextLayout.setOnClickListener(nextClickListener);
            next.setClickable(false);
            next.setText(nextLabel.toUpperCase(Locale.US));
        }

        // add the program itmes
        for (LiveTvType program : channels.get(position).programs) {

            EPGProgramListItemView child = new EPGProgramListItemView(context, false);
            child.setItem(program);
            child.setOnClickListener(itemClickListener);
            channelList.addView(child);
        }

        // The page is attached only after its rows are added. The returned view is the page key,
        // which isViewFromObject matches by identity.
        container.addView(ret);
        pageViews.add(ret);
        pageViews.trimToSize();
        return ret;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    public static class PagerChannel implements Parcelable {
        public ArrayList<LiveTvType> programs;
        public String subtitle;
        public String title;

        public PagerChannel() {
            programs = new ArrayList<LiveTvType>();
        }

        public PagerChannel(final String title, final String subtitle,
                final ArrayList<LiveTvType> programs) {
            this.title = title;
            this.programs = programs;
            this.subtitle = subtitle;
        }

        /**
         * Reads fields in the same order writeToParcel writes them: subtitle, title, then the
         * typed program list.
         */
        private PagerChannel(final Parcel in) {
            subtitle = in.readString();
            title = in.readString();
            programs = in.createTypedArrayList(LiveTvType.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            out.writeString(subtitle);
            out.writeString(title);
            out.writeTypedList(programs);
        }

        public static final Parcelable.Creator<PagerChannel> CREATOR = new Parcelable.Creator() {
            @Override
            public PagerChannel createFromParcel(final Parcel in) {
                return new PagerChannel(in);
            }

            @Override
            public PagerChannel[] newArray(final int size) {
                return new PagerChannel[size];
            }
        };
    }

    public interface PagerCallback {
        public void onNextClick();

        public void onPrevClick();

        /**
         * Called after each progress refresh of all pages.
         */
        public void onRefresh();

        public void onItemClick(View v);
    }

    /**
     * Used to scroll the channel list on each page to the first visible item.
     */
    private final class ScrollOnLayoutListener implements OnGlobalLayoutListener {
        private final LinearLayout layout;

        ScrollOnLayoutListener(final LinearLayout layout) {
            this.layout = layout;
        }

        @SuppressLint("NewApi")
        @Override
        public void onGlobalLayout() {
            // An empty list has nothing to position against, so the listener stays registered
            // until rows exist, then removes itself so the scroll happens once per page.
            if (layout.getChildCount() > 0) {
                removeLayoutListener(layout,
                        this);
                scrollToVisibleItem(layout);
            }
        }
    }

}
