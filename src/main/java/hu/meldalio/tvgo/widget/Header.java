/*
 * Runs the screen header: it inflates the header layout into itself and lets callers set the
 * centre title, the left slot and the right button. Only the logo and left-title views are cached;
 * every other view is looked up by id on each call. The left slot shows either an image button or
 * a text, and each setter that shows one hides the other. The setTitle forms differ in whether
 * they add the arrow drawable, set a click listener or show the calendar icon.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

public class Header extends RelativeLayout {

    private final ImageView logo;
    private final TextView leftTitle;

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.header, this);
        logo = (ImageView) findViewById(R.id.header_tvgo_logo);
        leftTitle = (TextView) findViewById(R.id.header_left_title);
    }

    /**
     * Sets listener, text and visibility together and returns the view so callers can style it
     * further; showTitleWithArrow builds on this.
     */
    public TextView showTitle(String title, View.OnClickListener listener) {
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        titleTextView.setOnClickListener(listener);
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);

        return titleTextView;
    }

    /**
     * @param title    - the text of the title
     * @param listener - onClicklistener of the textview
     * @return - the title's textview
     */
    public TextView showTitleWithArrow(String title,
                                       View.OnClickListener listener,
                                       boolean shouldDrawArrow) {
        TextView titleTextView = showTitle(title, listener);

        // When false, any drawable already on the title is left in place, not removed.
        if (shouldDrawArrow) {
            /** Draw an arrow at the end of the title.*/
            Drawable arrow = getResources().getDrawable(R.drawable.feher_nyil);
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }

        return titleTextView;
    }

    /**
     * Showing the logo makes the title INVISIBLE, so it keeps its space; hiding the logo leaves
     * the title's visibility as it was.
     */
    public void setTitleLogoVisible(boolean visible) {
        TextView title = (TextView) findViewById(R.id.header_title);
        if (visible) {
            logo.setVisibility(VISIBLE);
            title.setVisibility(INVISIBLE);
        } else {
            logo.setVisibility(GONE);
        }
    }

    public View getLeftButton() {
        return findViewById(R.id.header_leftbutton);
    }

    public View getLeftToRightView() {
        return findViewById(R.id.header_lefttoright_button);
    }

    public String getTitle() {
        TextView view = (TextView) findViewById(R.id.header_title);
        // Yields an empty string when the title view is missing or has no text.
        return view != null && view.getText() != null ? view.getText().toString() : "";
    }

    public TextView getTitleView() {
        return (TextView) findViewById(R.id.header_title);
    }

    /**
     * Hidden uses INVISIBLE, so the button still takes up layout space.
     */
    public void setLefToRightButtonVisible(boolean visible) {
        findViewById(R.id.header_lefttoright_button).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLeftButton(int imageResID, View.OnClickListener listener) {
        ImageView buttonView = (ImageView) findViewById(R.id.header_leftbutton);
        buttonView.setImageResource(imageResID);
        buttonView.setOnClickListener(listener);
        buttonView.setVisibility(VISIBLE);
        leftTitle.setVisibility(GONE);
    }

    /**
     * Only hides the left title text.
     */
    public void setLeftButtonTv(int stringId, OnClickListener listener) {
        leftTitle.setVisibility(GONE);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE; showing the button also hides the left text, while
     * hiding it leaves the text as it was.
     */
    public void setLeftButtonVisible(boolean visible) {
        findViewById(R.id.header_leftbutton).setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible) {
            leftTitle.setVisibility(GONE);
        }
    }

    /**
     * Hides the left button first, so the text takes over the left slot.
     */
    public void setLeftText(int resId) {
        setLeftButtonVisible(false);
        leftTitle.setVisibility(VISIBLE);
        leftTitle.setText(resId);
    }

    public void setLeftText(String text) {
        setLeftButtonVisible(false);
        leftTitle.setVisibility(VISIBLE);
        leftTitle.setText(text);
    }

    public void setLeftToRightButton(int imageResID, View.OnClickListener listener) {
        ImageView buttonView = (ImageView) findViewById(R.id.header_lefttoright_button);
        buttonView.setImageResource(imageResID);
        buttonView.setOnClickListener(listener);
        buttonView.setVisibility(VISIBLE);
    }

    public void setRightButton(int imageResID, View.OnClickListener listener) {
        ImageView buttonView = (ImageView) findViewById(R.id.header_rightbutton);
        buttonView.setImageResource(imageResID);
        buttonView.setOnClickListener(listener);
        buttonView.setVisibility(VISIBLE);
    }

    /**
     * Takes a View visibility constant directly, so GONE can be passed here, which the boolean
     * form never sets.
     */
    public void setRightButtonVisible(int visibility) {
        findViewById(R.id.header_rightbutton).setVisibility(visibility);
    }

    public void setRightButtonVisible(boolean visible) {
        findViewById(R.id.header_rightbutton).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitle(int titleStringID) {
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        titleTextView.setText(titleStringID);
        titleTextView.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence title, TextView.BufferType type) {
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        titleTextView.setText(title, type);
        titleTextView.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);
    }

    /**
     * Set the title of the header, with an arrow after it
     * @param title - the title of the header
     * @param viewOption - not used
     *
     */
    public void setTitle(String title, int viewOption) {
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        titleTextView.setVisibility(VISIBLE);

        // Puts the arrow after the title with 1 pixel of padding; no click listener is set.
        Drawable arrow = ContextCompat.getDrawable(getContext(), R.drawable.feher_nyil);
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        titleTextView.setCompoundDrawablePadding(1);

        titleTextView.setText(title);
    }

    /** Set the title and make either the calendar icon or the title clickable, depending on modeType
     */
    public void setTitle(String title, int selection, String modeType, View.OnClickListener listener) {

        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        ImageView calendarImage = (ImageView) findViewById(R.id.calendarImage);
        // modeType must be non-null because equals is called on it; any other value leaves
        // drawables, calendar and listeners untouched and only sets the text.
        if(modeType.equals("icon_clickeable")){

            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // On portrait-only devices the calendar moves to the right header button and the
            // inline calendar image is hidden.
            if(getResources().getBoolean(R.bool.portrait_only)){
                calendarImage.setVisibility(GONE);
                setRightButton(R.drawable.calendar, listener);
            }else{
                calendarImage.setImageDrawable(getResources().getDrawable(R.drawable.calendar));
                calendarImage.setVisibility(VISIBLE);
                calendarImage.setOnClickListener(listener);
            }
        }else if(modeType.equals("header_clickeable")){

            // The title gets the listener and the arrow, and the calendar image is hidden.
            titleTextView.setOnClickListener(listener);
            Drawable arrow = getResources().getDrawable(R.drawable.feher_nyil);
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            titleTextView.setCompoundDrawablePadding(1);
            calendarImage.setVisibility(GONE);
        }
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);

    }

    /**
     * Both listeners are always set and the calendar image is always shown. Selection 0 shows
     * modeText with the arrow; any other value, for example 2, shows title and clears the
     * drawables.
     */
    public void setTitle (String title, int selection, String modeText, View.OnClickListener titleListener, View.OnClickListener calendarListener) {
        TextView titleTextView = (TextView) findViewById(R.id.header_title);
        ImageView calendarImage = (ImageView) findViewById(R.id.calendarImage);
        titleTextView.setOnClickListener(titleListener);
        calendarImage.setImageDrawable(getResources().getDrawable(R.drawable.calendar));
        calendarImage.setVisibility(VISIBLE);
        calendarImage.setOnClickListener(calendarListener);

        if(selection == 0){
            titleTextView.setText(modeText);
            Drawable arrow = getResources().getDrawable(R.drawable.feher_nyil);
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
            titleTextView.setCompoundDrawablePadding(1);
        } else {
            titleTextView.setText(title);
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        titleTextView.setVisibility(VISIBLE);
    }
}
