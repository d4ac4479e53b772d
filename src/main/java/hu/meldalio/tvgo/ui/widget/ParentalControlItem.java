/*
 * A selectable parental-control row that shows a title, a detail line and a lock or unlock icon,
 * all taken from XML attributes. Each constructor inflates the layout and binds the child views
 * before it reads the attributes. The lock state worked out there later decides which icon pair
 * setSelected switches between.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;

public class ParentalControlItem extends ConstraintLayout {

    @BindView(R.id.lockTitle)
    TextView titleView;
    @BindView(R.id.lockDetails)
    TextView detailView;
    @BindView(R.id.lockImage)
    ImageView lockView;

    /**
     * Set only at construction. It is true when the XML image attribute names one of the two
     * unlock drawables, and false for any other image or when there is none.
     */
    private boolean unlocked;
    private final Context context;

    public ParentalControlItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        applyAttributes(attrs);
    }

    public ParentalControlItem(final Context context, final AttributeSet attrs, final int style) {
        super(context, attrs, style);

        this.context = context;
        applyAttributes(attrs);
    }

    /**
     * The layout is inflated into this view and bound first, because the attribute handling below
     * writes into the bound child views.
     */
    private void applyAttributes(final AttributeSet attrs) {
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_parental_control_item, this);

        ButterKnife.bind(this);

        if (attrs != null) {
            final TypedArray attributes = this.context.obtainStyledAttributes(attrs, R.styleable.ParentalControlItem);
            // Attributes are read by their index in the ParentalControlItem styleable, so these
            // indices depend on the order in which its attributes are declared.
            final String title = attributes.getString(2);
            final String details = attributes.getString(0);
            final int image = attributes.getResourceId(1, 0);
            unlocked = (image == R.drawable.unlock || image == R.drawable.unlock_on);
            final Drawable icon = attributes.getDrawable(1);

            // An empty or missing title hides the title view completely. Empty details leave
            // whatever text the layout already holds.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(details)) {
                detailView.setText(details);
            }
            if (icon != null) {
                lockView.setImageDrawable(icon);
            }

            attributes.recycle();
        }

        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setSelected(final boolean selected) {
        // Every call replaces the icon, including one set from XML. For example, an unlocked item
        // that becomes selected shows unlock_on, and a locked one that is deselected shows lock.
        lockView.setImageDrawable(unlocked
                        ? ContextCompat.getDrawable(context, selected ? R.drawable.unlock_on : R.drawable.unlock)
                        : ContextCompat.getDrawable(context, selected ? R.drawable.lock_on : R.drawable.lock)
        );
    }

}
