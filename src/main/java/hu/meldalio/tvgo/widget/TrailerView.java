/*
 * A trailer row. setTrailer loads the trailer image at a fixed ratio and writes the title with a
 * minutes:seconds duration. Clicks on the whole row and clicks on the play button go to separate
 * listeners.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.util.OTTHelper;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.TrailerType;

public class TrailerView extends LinearLayout {

	private OnClickListener playClickListener;
	private TrailerType trailer;

	public TrailerView(Context context) {
		super(context);
		inflate(context, R.layout.trailer_view, this);
	}
	
	public TrailerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.trailer_view, this);
	}
	
	public TrailerType getTrailer() {
		return trailer;
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Overridden so the listener goes on the inner base view instead of on this layout.
		findViewById(R.id.trailer_view_base).setOnClickListener(listener);
	}
	
	public void setPlayOnClickListener(OnClickListener listener) {
		playClickListener = listener;
		findViewById(R.id.trailer_view_playbutton).setOnClickListener(playClickListener);
	}
	
	public void setTrailer(TrailerType trailer) {
		// A null trailer is ignored and the previous trailer stays shown.
		if (trailer == null) {
			return;
		}
		
		this.trailer = trailer;
		
		final Resources res = getResources();
		
		if (trailer.image != null) {
			String imageSrc = trailer.image.src;
			if (imageSrc != null && imageSrc.length() > 0) {
				int width = getWidth();
				// Before layout the width is 0, so a 200 dp fallback is converted to pixels. At
				// density 2.0 that is 400 px.
				if (width == 0) {
					width = (int)(200 * res.getDisplayMetrics().density);
				}
				
				ImageView image = ((ImageView)findViewById(R.id.trailer_view_image));
				String imageUrl = ImageLoader.buildURL(imageSrc, width, 1.78F, image);
				
				OTTClientApplication.getImageLoader().DisplayImage(imageUrl, image);
			}
		}
		
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(trailer.title);
		// The suffix appears only for a non-null positive duration. If convertSecToMinSec returns
		// {2, 5}, the text becomes "title (2:05)".
		if (trailer.duration != null && trailer.duration > 0) {
			int[] rawTime = OTTHelper.convertSecToMinSec(trailer.duration);
			// The second value is padded to two digits.
			strBuilder.append(" (" + rawTime[0] + ":" + (rawTime[1] < 10 ? "0" : "") + rawTime[1] + ")");
		}
		
		((TextView)findViewById(R.id.trailer_view_text)).setText(strBuilder.toString());
	}
}
