/*
 * Binding fills a fixed layout: the header title with an optional more link, three poster slots
 * for the widget's items 0 to 2, and a list rebuilt from the EPG items. The view fields are read
 * here without being looked up, so they must already be set when super.bind returns. Only the
 * three slot posters get the play listener.
 */
package hu.meldalio.tvgo.litho.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.ui.widget.MiniEpgItem;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;

/**
 * Binds the mini EPG widget: the header, the first three live items (one on top, two below) and
 * the widget's EPG items in a scrolling list.
 */
public class MiniEpgWidgetViewBinder extends CmsBaseComponent {

    ScrollViewToSupportLitho epgScroller;
    LinearLayout epgList;
    FrameLayout topItemLayout;
    FrameLayout bottomLeftItemLayout;
    FrameLayout bottomRightItemLayout;
    TextView title;
    TextView more;

    private final int width;
    private final OverlayPosterView.PlayListener listener;

    public MiniEpgWidgetViewBinder(WidgetEntity entity, CmsBasePageFragment fragment, int width, OverlayPosterView.PlayListener listener) {
        super(entity, fragment);
        this.width = width;
        this.listener = listener;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        // Read once, so the slot posters and the list items are all bound to the same fragment.
        CmsBasePageFragment pageFragment = fragment.get();
        title.setText(entity.header != null ? entity.header.getTitle() : null);
        // The more link shows only when the header has a more entry; otherwise it is hidden and
        // its old text is left in place.
        boolean hasMore = entity.header != null && entity.header.getMore() != null;
        more.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        if (hasMore) {
            more.setText(entity.header.getMore().title);
        }
        // bindPoster hides any slot whose item is null, so each slot shows only when getItem
        // returns an item for it.
        bindPoster(topItemLayout, entity.getItem(0), pageFragment);
        bindPoster(bottomLeftItemLayout, entity.getItem(1), pageFragment);
        bindPoster(bottomRightItemLayout, entity.getItem(2), pageFragment);

        // The list is emptied first so that rebinding does not duplicate rows; a null epgItems
        // leaves it empty.
        epgList.removeAllViews();
        if (entity.epgItems != null) {
            for (WidgetItemWrapper item : entity.epgItems) {
                MiniEpgItem itemView = new MiniEpgItem(view.getContext());
                itemView.bind(item, pageFragment);
                epgList.addView(itemView);
            }
        }
    }

    private void bindPoster(FrameLayout container, WidgetItemWrapper item, CmsBasePageFragment pageFragment) {
        // Old content is removed even when the slot is then hidden.
        container.removeAllViews();
        if (item == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The play listener is attached before the item is bound.
        OverlayPosterView poster = new OverlayPosterView(container.getContext());
        poster.setPlayListener(listener);
        poster.bind(item, pageFragment);
        container.addView(poster, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
