/*
 * A season dropdown row that shows the item's season-and-episode title instead of the season
 * title; visibility and selection colouring come unchanged from CmsSeasonDropdownItemView.refresh.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CmsEpisodeDropdownItemView extends CmsSeasonDropdownItemView {

    public CmsEpisodeDropdownItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CmsEpisodeDropdownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsEpisodeDropdownItemView(Context context) {
        super(context);
    }

    /**
     * Called from refresh only after widgetItem and its item have been checked for null.
     */
    @Override
    protected void updateItemText() {
        itemText.setText(widgetItem.getSeasonEpisodeTitle(getContext()));
    }
}
