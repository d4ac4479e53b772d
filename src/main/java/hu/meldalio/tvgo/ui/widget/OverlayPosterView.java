/*
 * Shows a full-size poster for a CMS widget item with badge, title, short title, genre, a progress
 * indicator, a play button and a background image, or shows a lock cover when the adult filter
 * asks for one. refresh fills the views from the inherited widgetItem. updateProgress is extended
 * so each progress update also re-evaluates the play button. setHideText hides every text line
 * through the setTextOrHide override and then redraws. Play clicks go to an optional PlayListener
 * along with the current item.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.util.AdultFilter;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class OverlayPosterView extends CmsLiveProgressItemView {

    private PlayListener playListener;
    private boolean hideText;

    @BindView(R.id.overlay_full_item_badge)
    TextView badge;
    @BindView(R.id.overlay_full_item_title)
    TextView title;
    @BindView(R.id.overlay_full_item_subtitle)
    TextView subtitle;
    @BindView(R.id.overlay_full_item_genre)
    TextView genre;
    @BindView(R.id.overlay_full_item_play_button)
    ImageView playButton;
    @BindView(R.id.overlay_full_item_separator)
    View separator;
    @BindView(R.id.overlay_full_item_image)
    SimpleDraweeView bgImage;

    public OverlayPosterView(Context context) {
        super(context);
    }

    public OverlayPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.cms_overlay_full_item_layout;
    }

    /**
     * The button is visible only for an item that is live now and either subscribed or viewed
     * without a valid session. For example, a guest sees it on an unsubscribed live item, but a
     * signed-in user without a subscription does not.
     */
    private void updatePlayButton() {
        playButton.setVisibility(
                widgetItem != null
                        && widgetItem.isLiveNow()
                        && (widgetItem.isSubscribed() || !UserPersisterHelper.getInstance().hasValidSession())
                        ? VISIBLE
                        : GONE);
    }

    @Override
    protected boolean setTextOrHide(String text, TextView view) {
        // When hideText is set, every text view is hidden whatever its text, and false is returned
        // so callers treat the line as not shown.
        if (hideText) {
            view.setVisibility(GONE);
            return false;
        }

        return super.setTextOrHide(text, view);
    }

    @Override
    public void refresh() {
        if (widgetItem != null && widgetItem.getItem() != null) {
            setVisibility(VISIBLE);

            // While the cover is shown, the text and image views keep whatever they held before;
            // only the lock view changes.
            if (lockView != null && AdultFilter.isCoverRequired(widgetItem)) {
                lockView.setVisibility(VISIBLE);
            } else {
                if (lockView != null) {
                    lockView.setVisibility(GONE);
                }

                WidgetItem item = widgetItem.getItem();

                setTextOrHide(item.badge, badge);
                setTextOrHide(item.title, title);
                setTextOrHide(widgetItem.getShortTitle(), subtitle);
                // The separator follows the genre line, so it is hidden whenever the genre is
                // hidden, including in hide-text mode.
                if (setTextOrHide(widgetItem.getFirstGenre(), genre)) {
                    separator.setVisibility(VISIBLE);
                } else {
                    separator.setVisibility(GONE);
                }

                updateProgress();

                bgImage.setVisibility(View.VISIBLE);
                // A width of 0 means the image has not been laid out yet. The URL is chosen for
                // the view, so the load waits for post, which runs after the current pass, and the
                // posted code reads widgetItem at the moment it runs.
                if (bgImage.getMeasuredWidth() == 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            bgImage.setImageURI(widgetItem.getImageUrlForView(bgImage));
                        }
                    });
                } else {
                    bgImage.setImageURI(widgetItem.getImageUrlForView(bgImage));
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void updateProgress() {
        super.updateProgress();

        updatePlayButton();
    }

    @OnClick(R.id.overlay_full_item_play_button)
    void onPlayButtonClicked() {
        if (playListener != null) {
            playListener.onPlayClicked(widgetItem);
        }
    }

    public void setHideText(boolean hideText) {
        this.hideText = hideText;

        // The change takes effect at once, since refresh re-applies the text lines through the
        // override.
        refresh();
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public interface PlayListener {
        void onPlayClicked(WidgetItemWrapper item);
    }
}
