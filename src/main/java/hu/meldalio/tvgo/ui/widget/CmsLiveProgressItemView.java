/*
 * A CMS item view that adds a live-progress bar to the base item view and forwards timer control
 * to it.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;

public abstract class CmsLiveProgressItemView extends CmsItemView {

    @BindView(R.id.cms_livetv_progress)
    EpgLiveProgressbar progressSeekbar;

    public CmsLiveProgressItemView(Context context) {
        super(context);
    }

    public CmsLiveProgressItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CmsLiveProgressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.bind refreshes first; the bar then gets the same item and starts periodic updates only
     * when startSeekbarTimer is true, while the bar's own bind runs one update either way. A null
     * item still reaches the bar, which then stays invisible, but the content description is
     * skipped.
     */
    public void bind(WidgetItemWrapper widgetItem, CmsBasePageFragment containerFragment, boolean startSeekbarTimer){
        super.bind(widgetItem, containerFragment);
        progressSeekbar.bind(widgetItem, startSeekbarTimer);
        if(null != widgetItem) {
            setContentDescription(widgetItem.getTitle());
        }
    }

    public void updateProgress() {
        progressSeekbar.updateProgress();
    }

    public void startUpdates() {
        progressSeekbar.startUpdates();
    }
}
