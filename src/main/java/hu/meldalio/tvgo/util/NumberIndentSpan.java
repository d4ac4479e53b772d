/*
 * Indents each line of a paragraph by leadWidth plus gapWidth and draws the label "index." in that
 * margin on the paragraph's first line.
 */
package hu.meldalio.tvgo.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class NumberIndentSpan implements LeadingMarginSpan {
    private final int leadWidth;
    private final int gapWidth;
    private final int index;

    public NumberIndentSpan(int leadWidth, int gapWidth, int index) {
        this.leadWidth = leadWidth;
        this.gapWidth = gapWidth;
        this.index = index;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return leadWidth + gapWidth;
    }

    @Override public void drawLeadingMargin(Canvas canvas, Paint paint,
                                            int x, int dir,
                                            int top, int baseline, int bottom,
                                            CharSequence text, int start, int end,
                                            boolean first,
                                            Layout layout)
    {
        if (first)
        {
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            // The label position uses the width of the sample "4." rather than of the real label:
            // with leadWidth 40, x 0, dir 1 and a 20 px sample, drawing starts at 30.
            float width = paint.measureText("4.");

            canvas.drawText(index + ".", (leadWidth +x - width / 2.0f) * dir, bottom - paint.descent(), paint);

            // Restoring the style keeps the fill setting from leaking into later text drawn with
            // this paint.
            paint.setStyle(style);
        }
    }
}
