/*
 * Implements PosterButton by inflating a layout with an icon, a main text and a left text, then
 * filling them from the PosterButton styled attributes given in XML. The constructor sizes the
 * icon, applies the texts and icon through the public setters, and gives both texts FontHelper's
 * default typeface. The String text setters act only on non-empty input, so an absent attribute
 * leaves that view as the layout defines it.
 */
package hu.meldalio.tvgo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.FontHelper;

public class PosterButtonNormal extends PosterButton {

	public PosterButtonNormal(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View.inflate(context, R.layout.poster_button, this);
		
		// Attributes are read by index within R.styleable.PosterButton, so the numbers here must
		// follow the order of that styleable's entries.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PosterButton);
		
		String text = ta.getString(1);
		Drawable icon = ta.getDrawable(0);
		String leftText = ta.getString(4);
		
		// A size of 0, also the default when the attribute is absent, keeps the layout's own icon
		// width or height.
		int iconW = ta.getDimensionPixelSize(2, 0);
		int iconH = ta.getDimensionPixelSize(3, 0);
		
		ImageView iconView = (ImageView) findViewById(R.id.poster_button_icon);
		ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
		if (iconH != 0) {
		    layoutParams.height = iconH;
		}
		if (iconW != 0) {
		    layoutParams.width = iconW;
            }
		iconView.setLayoutParams(layoutParams);
		
		setText(text);
		setIcon(icon);
		setLeftText(leftText);
		
		// Recycled only after every attribute has been read.
		ta.recycle();
		
		TextView left = (TextView)findViewById(R.id.poster_button_left_text);
		left.setTypeface(FontHelper.defaultTypeface);
		TextView right = (TextView)findViewById(R.id.poster_button_text);
		right.setTypeface(FontHelper.defaultTypeface);
	}
	
	@Override
	public void setIcon(int resId) {
		ImageView icon = (ImageView)findViewById(R.id.poster_button_icon);
		icon.setBackgroundResource(resId);
	}

	@SuppressLint("NewApi")
    @Override
    @SuppressWarnings("deprecation")
	public void setIcon(Drawable icon) {
        // setBackground exists only from Jelly Bean on, so older versions use
        // setBackgroundDrawable; both set the icon as the view's background, not its image.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            ImageView iconView = (ImageView)findViewById(R.id.poster_button_icon);
            iconView.setBackgroundDrawable(icon);
        } else {
            ImageView iconView = (ImageView)findViewById(R.id.poster_button_icon);
            iconView.setBackground(icon);
        }
	}
	
	@Override
	public void setLeftText(String text) {
		// A null or empty text changes nothing, so the left text keeps its text and visibility
		// from the layout.
		if (!TextUtils.isEmpty(text)) {
			TextView tv = (TextView)findViewById(R.id.poster_button_left_text);
			tv.setText(text);
			tv.setVisibility(View.VISIBLE);
		} 
	}

	@Override
	public void setText(int resId) {
		TextView tv = (TextView)findViewById(R.id.poster_button_text);
		tv.setText(resId);
		tv.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void setText(String text) {
		if (!TextUtils.isEmpty(text)) {
			TextView tv = (TextView)findViewById(R.id.poster_button_text);
			tv.setText(text);
			tv.setVisibility(View.VISIBLE);
		} 
	}
	
	
	
}
