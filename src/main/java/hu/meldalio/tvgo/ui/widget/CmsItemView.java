/*
 * Abstract base for CMS collection views that inflate a layout chosen by the subclass, bind views
 * with ButterKnife and redraw from a WidgetItemWrapper. Each constructor stores the context and
 * then runs init, which inflates getLayoutRes into this view, binds fields and calls refresh while
 * widgetItem is still null. For that reason, each subclass's refresh must handle a null item. bind
 * later sets the item, wires clicks on the view and on the optional lock overlay to the container
 * fragment, and refreshes again.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.cms.CmsBasePageFragment;
import hu.meldalio.tvgo.util.OnSingleClickListener;

/**
 * Base class for all kind of views which can be added to cms projet collection views.
 */
public abstract class CmsItemView extends ConstraintLayout{

    /**
     * Optional: it is looked up without a required check, so it is null in layouts that lack this
     * id.
     */
    @BindView(R.id.locked_content_base)
    View lockView;

    /**
     * Stored before init runs, because init reads it to get the inflater.
     */
    protected final Context context;

    protected WidgetItemWrapper widgetItem;

    public CmsItemView(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CmsItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CmsItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * A null fragment attaches nothing and leaves listeners from an earlier bind in place. The
     * listeners read widgetItem when clicked, so they pass on whichever item is bound at that
     * moment.
     */
    private void setContainerFragment(final CmsBasePageFragment fragment){
        if(null != fragment){
            setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    fragment.handleWidgetClick(widgetItem);
                }
            });
            if (lockView != null) {
                lockView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        fragment.handleWidgetClick(widgetItem);
                    }
                });
            }
        }
    }

    /**
     * The item is stored before the listeners are set and before refresh, so both see the new
     * value.
     */
    public void bind(WidgetItemWrapper widgetItem, CmsBasePageFragment containerFragment) {
        this.widgetItem = widgetItem;
        setContainerFragment(containerFragment);
        refresh();
    }

    /**
     *
     * @param text text to set
     * @param textView TextView to set text on
     * @return true if text was filled, false if view was set to gone
     */
    protected boolean setTextOrHide(String text, TextView textView)
    {
        // Null and empty strings both hide the view and return false.
        if(!TextUtils.isEmpty(text))
        {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
            return true;
        }
        else
        {
            textView.setVisibility(GONE);
            return false;
        }
    }

    public  abstract void refresh();

    protected void init(){
        LayoutInflater li = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        // If no inflater service is returned, nothing is inflated or bound and refresh is not
        // called.
        if (li != null) {
            li.inflate(getLayoutRes(), this);
            ButterKnife.bind(this);
            refresh();
        }
    }

    protected abstract int getLayoutRes();


    public WidgetItemWrapper getWidgetItem() {
        return widgetItem;
    }

    /**
     * Returns the same field as getWidgetItem.
     */
    public WidgetItemWrapper getWidgetItemWrapper() {
        return  widgetItem;
    }
}
