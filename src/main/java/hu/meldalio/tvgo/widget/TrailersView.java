/*
 * Relative layout that inflates the trailers layout and can fold its content list down to its
 * first child, toggled by an image button. Folding is enabled only when
 * UIHelper.isScreenSizeNormal reports true for the context, and the view then starts collapsed. A
 * click flips the collapsed flag and calls updateCollapsedState, which swaps the button icon and
 * hides or shows every child after index 0. setCollapsed only stores the flag, so callers must
 * call updateCollapsedState afterwards for it to take effect.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import hu.meldalio.moziarena.util.UIHelper;
import hu.meldalio.tvgo.R;

public class TrailersView extends RelativeLayout {

    private ImageView openCloseButton;

    private boolean collapsed;
    private boolean dropdownEnabled;

    private final View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            collapsed = !collapsed;
            updateCollapsedState();
        }
    };

    public TrailersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.trailers_view, this);

        dropdownEnabled = UIHelper.isScreenSizeNormal(context);
        collapsed = dropdownEnabled;

        openCloseButton = (ImageView) findViewById(R.id.trailers_view_openclose_button);
        openCloseButton.setOnClickListener(toggleListener);
    }

    private void updateButtonVisibility() {
        // The first content child is always visible, so the button only matters when there is at
        // least a second child to fold away.
        boolean visible = dropdownEnabled && getContentLayout().getChildCount() > 1;

        // The button is looked up again if the field is still null.
        if (openCloseButton == null) {
            openCloseButton = (ImageView) findViewById(R.id.trailers_view_openclose_button);
        }

        openCloseButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void updateCollapsedState() {
        openCloseButton.setImageResource(collapsed ? R.drawable.more : R.drawable.less);

        LinearLayout container = getContentLayout();
        // Starting at 1 keeps the first child visible; with three children, children 1 and 2 are
        // hidden or shown.
        for (int i = 1; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(collapsed ? GONE : VISIBLE);
        }

        requestLayout();
    }

    public void setDropdownEnabled(boolean dropdownEnabled) {
        this.dropdownEnabled = dropdownEnabled;
        updateButtonVisibility();
        updateCollapsedState();
    }

	/**
	 * Looked up on every call rather than cached.
	 */
	public LinearLayout getContentLayout() {
        return (LinearLayout)findViewById(R.id.trailers_view_content);
	}
}
