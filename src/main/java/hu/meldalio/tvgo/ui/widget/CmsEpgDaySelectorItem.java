/*
 * Day tile for the EPG day selector. It inflates its layout into itself, shows a weekday name and
 * a formatted date for a Calendar, remembers that moment in milliseconds and recolors itself
 * according to its selection state. Selection lives in a private flag that only setmSelected
 * changes, and each change reapplies colors through updateColors. The dropdown icon is optional in
 * the layout, so each use of it checks for null first.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.Utils;

import java.util.Calendar;
import java.util.Date;

public class CmsEpgDaySelectorItem extends ConstraintLayout {

    final protected Context context;

    /**
     * Epoch milliseconds of the Calendar last passed to setItemText; it stays 0 until then, and
     * subclasses write it too.
     */
    protected long timeSetInMillis;

    @BindView(R.id.cms_dropdown_selector_bold_text)
    TextView name;

    @BindView(R.id.cms_dropdown_selector_normal_text)
    TextView date;

    /**
     * May stay null, because the binder looks up this view as optional.
     */
    @BindView(R.id.cms_dropdown_selector_icon)
    TextView dropdown;

    /**
     * Starts false, so a new tile is drawn with the unselected colors.
     */
    private boolean selected;

    public CmsEpgDaySelectorItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CmsEpgDaySelectorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CmsEpgDaySelectorItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public void setDropdownVisible(boolean isVisible) {
        if (dropdown != null) {
            dropdown.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public boolean isDaySelected() {
        return selected;
    }

    /**
     * Inflates the layout, binds the views and applies the colors
     * of the current selection state.
     */
    protected void initViews() {
        // If the inflater service is unavailable, nothing is inflated or bound and the views stay
        // null.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.cms_day_selector_item_epg, this);
            ButterKnife.bind(this);
            updateColors();

        }
    }

    /**
     * A selected tile gets a white background with gray text; an unselected tile gets the reverse.
     * Without a dropdown, the early return skips only the icon color, because name and date are
     * already colored by then.
     */
    public void updateColors() {
        if (context != null) {
            if (selected) {
                setBackgroundResource(R.color.white);
                name.setTextColor(ContextCompat.getColor(context, R.color.epg_day_selector_gray));
                date.setTextColor(ContextCompat.getColor(context, R.color.epg_day_selector_gray));
                if (dropdown == null) {
                    return;
                }
                dropdown.setTextColor(ContextCompat.getColor(context, R.color.epg_day_selector_gray));
            } else {
                setBackgroundResource(R.color.epg_day_selector_gray);
                name.setTextColor(ContextCompat.getColor(context, R.color.white));
                date.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (dropdown == null) {
                    return;
                }
                dropdown.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

        }
    }

    public long getTimeSetInMillis() {
        return timeSetInMillis;
    }

    public void setItemText(Calendar calendar) {
        timeSetInMillis = calendar.getTimeInMillis();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and indexes Utils.days
        // directly; for example, a Monday reads index 2.
        name.setText(Utils.days[calendar.get(Calendar.DAY_OF_WEEK)]);
        // The date is built from the same milliseconds, so the returned formatter alone decides
        // the pattern shown.
        date.setText(Utils.getTextMonthDayFormat().format(new Date(calendar.getTimeInMillis())));
    }

    /**
     * Stores the flag and recolors immediately; passing the current value still redraws.
     */
    public void setmSelected(boolean mSelected) {
        this.selected = mSelected;
        updateColors();
    }
}
