/*
 * Icon with a count label and an optional name, all inflated from a layout in init(). The icon
 * image switches between two drawables by count: the double background when count is above 9 and
 * one has been set, otherwise the single background. updateBackground runs on init, on setCount
 * and on every draw, so a background set with a setter shows up at the next draw or count change.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.tvgo.R;

public class CounterIcon extends RelativeLayout {
    /**
     * Needed only by init() to get the inflater and to convert dp. When it is null, init does
     * nothing and the child view fields stay null.
     */
    private final Context context;
    TextView countView;
    Drawable doubleBg;
    ImageView iconView;
    TextView nameView;
    Drawable singleBg;
    private int count;
    private int countTopPadding;

    public CounterIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public CounterIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public CounterIcon(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Minus one dp in pixels, used as top padding to lift the count text by one dp.
            countTopPadding = -1 * UIHelper.convertDpToPx(context, 1.0F);
            inflater.inflate(R.layout.counter_icon_layout, this);
            iconView = (ImageView) findViewById(R.id.counterIconIcon);
            countView = (TextView) findViewById(R.id.counterIconCount);
            nameView = (TextView) findViewById(R.id.counterIconName);
            // A ViewGroup skips onDraw by default. Turning that off lets onDraw run here, so the
            // background and the count padding are refreshed on each draw.
            setWillNotDraw(false);
            updateBackground();
        }
    }


    public void showCount() {
        countView.setVisibility(View.VISIBLE);
    }

    public void hideCount() {
        countView.setVisibility(View.GONE);
    }

    public void updateBackground() {
        if (count > 9 && doubleBg != null) {
            iconView.setImageDrawable(doubleBg);
        } else {
            iconView.setImageDrawable(singleBg);
        }
    }

    public Drawable getDoubleBg() {
        return doubleBg;
    }

    public Drawable getSingleBg() {
        return singleBg;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateBackground();
        // The right padding is a sixth of the icon's measured width, so a 48 px icon gives 8 px.
        countView.setPadding(0, countTopPadding, iconView.getMeasuredWidth()/6, 0);
        super.onDraw(canvas);
    }

    public void setCount(int count) {
        this.count = count;
        countView.setText(count + "");
        updateBackground();
    }

    public void setDoubleBg(Drawable doubleBg) {
        this.doubleBg = doubleBg;
    }

    public void setName(String name) {
        nameView.setVisibility(VISIBLE);
        nameView.setText(name);
    }

    public void setSingleBg(Drawable singleBg) {
        this.singleBg = singleBg;
    }

}
