/*
 * Abstract base for poster buttons: it declares the icon, main text and left text setters that
 * subclasses implement, and passes the XML attributes on to LinearLayout.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class PosterButton extends LinearLayout{

	public PosterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public abstract void setIcon(int resId);
	
	public abstract void setIcon(Drawable icon);
	
	public abstract void setText(int resId);
	
	public abstract void setText(String text);
	
	public abstract void setLeftText(String text);
	
}
