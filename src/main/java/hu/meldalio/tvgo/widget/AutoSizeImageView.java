/*
 * Sets the view's measured height so the drawable keeps its aspect ratio at the measured width.
 * setImageBitmap marks the image as changed and posts a layout request. The next onMeasure then
 * works out the height from the drawable's intrinsic size, or uses defaultHeight when there is no
 * drawable, and clears the flag.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can be set to auto-adjust its height to match the content
 * of the ImageView with the current width of the view.
 */
public class AutoSizeImageView extends ImageView {

    /**
     * Public switch. When false, onMeasure keeps the superclass height and setImageBitmap posts no
     * layout request.
     */
    public boolean autoSize = true;

    private boolean imageChanged = false;
    private Runnable layoutRunnable = null;
    private int defaultHeight = 0;

    public AutoSizeImageView(Context context) {
        super(context);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Auto-sizing runs after an image change, or while the view still has no measured height.
     */
    private boolean shouldAutoSize() {
        return autoSize && (imageChanged || getMeasuredHeight() == 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shouldAutoSize()) {
            final Drawable d = getDrawable();
            if (d != null) {
                float dw = d.getIntrinsicWidth();
                float dh = d.getIntrinsicHeight();
                // The width is divided by the drawable's width-to-height ratio. For example, a
                // 200x100 drawable at a measured width of 400 gives a ratio of 2.0 and a height of
                // 200.
                int h = (int) (getMeasuredWidth() / (dw / dh));
                if (h != getMeasuredHeight()) {
                    setMeasuredDimension(getMeasuredWidth(), h);
                }
            } else if (defaultHeight > 0) {
                if (getContext() != null) {
                    setMeasuredDimension(getMeasuredWidth(), defaultHeight);
                }
            } else {
                // With no drawable and no default height, imageChanged stays set, so a later
                // measure pass tries again.
                return;
            }
            imageChanged = false;
        }
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        imageChanged = true;
        if (shouldAutoSize()) {
            // The runnable is created once and reused for every later bitmap.
            if (layoutRunnable == null) {
                layoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                };
            }
            post(layoutRunnable);
        }
    }
}
