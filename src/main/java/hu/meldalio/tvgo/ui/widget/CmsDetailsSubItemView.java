/*
 * CMS item view for a single sub-detail line. It gives the parent CmsItemView subdetail_item as
 * its layout and, on refresh, either shows the widget item's type title or hides itself.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import hu.meldalio.tvgo.R;

public class CmsDetailsSubItemView extends CmsItemView {

    @BindView(R.id.subdetail_num)
    TextView itemText;

    public CmsDetailsSubItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CmsDetailsSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsDetailsSubItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.subdetail_item;
    }

    @Override
    public void refresh() {

        // The view is visible only when an item is set and its value is non-null. The text shown
        // is the type title, not the value; GONE also frees the view's layout space.
        if (widgetItem != null && widgetItem.getValue() != null) {
            setVisibility(View.VISIBLE);
            itemText.setText(widgetItem.getTypeTitle(getContext()));
        }
        else {
            setVisibility(View.GONE);
        }
    }


}
