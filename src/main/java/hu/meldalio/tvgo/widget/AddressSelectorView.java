/*
 * Inflates the address layout resource into this LinearLayout. Each constructor calls the matching
 * superclass constructor first and then inflates, so the children exist however the view is built.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import hu.meldalio.tvgo.R;

public class AddressSelectorView extends LinearLayout {

    public AddressSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public AddressSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public AddressSelectorView(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * The inflated children are attached with this view as their root. Calling this a second time
     * would add another copy of the layout.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.address_layout, this);
    }

}
