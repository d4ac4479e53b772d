/*
 * A dropdown row for a season that hides itself when there is no item. Otherwise it shows the text
 * from updateItemText and chooses colours from the mSelected flag and the orientation mode.
 * Subclasses replace only updateItemText to change the text.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;

public class CmsSeasonDropdownItemView extends CmsItemView {

    /**
     * Read only by refresh; setmSelected does not redraw, so callers must refresh afterwards for
     * the change to show.
     */
    private boolean mSelected;

    @BindView(R.id.cms_dropdown_selector_normal_text)
    TextView itemText;

    public CmsSeasonDropdownItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CmsSeasonDropdownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsSeasonDropdownItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.cms_dropdown_selector_item;
    }

    @Override
    public void refresh() {

        // This check also covers the refresh run from the base constructor, when no item is bound
        // yet.
        if (null == widgetItem || null == widgetItem.getItem()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateItemText();

        // Portrait mode swaps background and text colours; the other mode changes only the text
        // colour and leaves the background as it was.
        if (OTTClientApplication.isPortraitMode()) {
            if (mSelected) {
                setBackgroundResource(R.color.white);
                itemText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            } else {
                setBackgroundResource(R.color.epg_day_selector_gray);
                itemText.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            if (!mSelected) {
                itemText.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            } else {
                itemText.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            }
        }
    }

    protected void updateItemText() {
        itemText.setText(widgetItem.getSeasonTitle(getContext()));
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }
}
