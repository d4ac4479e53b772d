package hu.meldalio.moziarena.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** The scroller the home screen's pager gets: pages glide over a longer, fixed time. */
public class ViewPagerScroller extends Scroller {

    private static final int DURATION = 1000;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
