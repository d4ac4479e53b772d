/*
 * Shows one compact programme-guide entry: a title, a time-range line, a progress indicator and a
 * channel logo, all filled from the inherited widgetItem. getLayoutRes supplies the layout the
 * three views are bound from, and refresh copies the item's data into them or collapses the whole
 * view when there is nothing to show.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;

public class MiniEpgItem extends CmsLiveProgressItemView {

    @BindView(R.id.cms_mini_epg_item_title)
    TextView title;
    @BindView(R.id.cms_mini_epg_item_subtitle)
    TextView subtitle;
    @BindView(R.id.cms_mini_epg_item_channel)
    SimpleDraweeView channelLogo;

    public MiniEpgItem(Context context) {
        super(context);
    }

    public MiniEpgItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniEpgItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.cms_mini_epg_item;
    }

    @Override
    public void refresh() {
        // A wrapper without an inner item counts as empty, so the view is set to GONE rather than
        // keeping the data it showed before.
        if (widgetItem != null && widgetItem.getItem() != null) {
            setVisibility(VISIBLE);

            setTextOrHide(widgetItem.getItem().title, title);
            setTextOrHide(widgetItem.getTimeRangeText(), subtitle);

            updateProgress();

            channelLogo.setImageURI(widgetItem.getIconUrl());
        } else {
            setVisibility(GONE);
        }
    }

}
