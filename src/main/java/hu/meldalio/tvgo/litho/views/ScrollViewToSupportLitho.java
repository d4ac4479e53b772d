/*
 * NestedScrollView that tells whether a touch event is still a tap rather than a scroll. It
 * compares the event's vertical distance from a recorded start point with the system touch slop.
 */
package hu.meldalio.tvgo.litho.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class ScrollViewToSupportLitho extends NestedScrollView {

    /**
     * This class only clears this field, so callers must set it before isPossibleClick can return
     * true.
     */
    public Point lastTouchPoint;

    private int touchSlop;

    public ScrollViewToSupportLitho(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initTouchSlop(context);
    }

    public ScrollViewToSupportLitho(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context)
    {
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public boolean isPossibleClick(MotionEvent ev)
    {
        // Only y is compared. With a slop of 24 and a start at y=100, an event at y=115 counts as
        // a click. An event at y=130 does not, and it also clears the start point.
        if ((lastTouchPoint != null) && (Math.abs(lastTouchPoint.y - ev.getY()) <= touchSlop)) {
            Log.i("touchevent", "possible click TRUE");
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                Log.i("touchevent", "clear startpoint click");
                lastTouchPoint = null;
            }
            return true;
        }
        if(lastTouchPoint != null) {
            Log.i("touchevent", "clear startpoint move");
            lastTouchPoint = null;
        }
        Log.i("touchevent", "possible click FALSE");
        return false;
    }
}
