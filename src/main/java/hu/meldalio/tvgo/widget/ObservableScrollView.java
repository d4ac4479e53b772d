/*
 * Extends ScrollView so another object can follow its scrolling: setScrollViewListener stores one
 * listener, and each scroll change is passed on to it after the base class has handled it.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/*
 * To add a scroll listener, implement ScrollViewListener and register it with
 * the ObservableScrollView.
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is kept; setting another replaces it, and null turns the callbacks off.
     */
    private ScrollViewListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            // Passes this view so one listener can tell several scroll views apart.
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    public static interface ScrollViewListener {
        void onScrolled(ObservableScrollView scrollView, int x, int y,
                int oldx, int oldy);
    }
}
