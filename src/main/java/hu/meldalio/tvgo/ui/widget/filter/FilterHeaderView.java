/*
 * Header bar for the filter panel, with a title, back, close and delete buttons and a divider
 * below them. Each button click is forwarded to the single HeaderListener, and nothing happens
 * while no listener is set. setTitle(int) shows a root-level title and hides back, while
 * setTitleAndBack(String) shows a category title and makes back visible. The delete button stays
 * invisible until the owner calls setDeleteVisible(true). In portrait mode the constructor
 * recolours the texts and the divider once.
 */
package hu.meldalio.tvgo.ui.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;

public class FilterHeaderView extends ConstraintLayout {

    @BindView(R.id.headerTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.headerBack)
    AppCompatTextView mBack;
    @BindView(R.id.headerClose)
    AppCompatTextView mClose;
    @BindView(R.id.headerDelete)
    AppCompatTextView mDelete;

    @BindView(R.id.filterDivider)
    View mDivider;

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating must come before ButterKnife.bind, because the bound fields are looked up
        // among the children this call adds.
        inflate(getContext(), R.layout.widget_filter_header_view, this);
        ButterKnife.bind(this);

        mBack.setOnClickListener(this::onBackClick);
        mClose.setOnClickListener(this::onCloseClick);
        mDelete.setOnClickListener(this::onDeleteClick);

        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when
        // delete appears or disappears.
        mDelete.setVisibility(View.INVISIBLE);

        // The close colour is set first and then copied to back and title, so all three always
        // share one colour.
        if (OTTClientApplication.isPortraitMode()) {
            mClose.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_input));
            mBack.setTextColor(mClose.getCurrentTextColor());
            mTitle.setTextColor(mClose.getCurrentTextColor());
            mDivider.setBackgroundResource(R.color.text_input);
        }
    }

    private HeaderListener listener;

    private void onDeleteClick(View view) {
        if (listener != null) {
            listener.onDeleteClicked();
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBackClicked();
        }
    }

    public void setDeleteVisible(boolean visible) {
        mDelete.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Passing null turns all three buttons into no-ops, since every click handler checks for a
     * listener.
     */
    public void setListner(HeaderListener listner) {
        this.listener = listner;
    }

    public void setTitle(int title) {
        mTitle.setText(title);
        // A resource title marks the root level, so back is hidden here. INVISIBLE keeps the title
        // from moving when back later reappears.
        mBack.setVisibility(View.INVISIBLE);
    }

    public void setTitleAndBack(String title) {
        mTitle.setText(title);
        mBack.setVisibility(View.VISIBLE);
    }

    interface HeaderListener {
        void onDeleteClicked();
        void onCloseClicked();
        void onBackClicked();
    }
}
