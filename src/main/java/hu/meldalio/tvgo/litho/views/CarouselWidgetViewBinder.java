/*
 * Binds the carousel widget by rebuilding its row on every bind. The base class binds first; then
 * the row is looked up, emptied and filled with one OverlayPosterView per widget item, each bound
 * to the current page fragment.
 */
package hu.meldalio.tvgo.litho.views;

import android.view.View;
import android.widget.LinearLayout;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;

/**
 * Binds the carousel widget: one poster per item in a horizontally scrolling row.
 */
public class CarouselWidgetViewBinder extends CmsBaseComponent {

    LinearLayout carouselList;

    public CarouselWidgetViewBinder(WidgetEntity entity, CmsBasePageFragment fragment) {
        super(entity, fragment);
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        carouselList = view.findViewById(R.id.carousel_list);
        // Views from an earlier bind are removed, so a rebound view does not keep old posters next
        // to new ones.
        carouselList.removeAllViews();
        // A null items list leaves the row empty.
        if (entity.items != null) {
            for (WidgetItemWrapper item : entity.items) {
                OverlayPosterView poster = new OverlayPosterView(view.getContext());
                poster.bind(item, fragment.get());
                carouselList.addView(poster, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
