/*
 * Shows one content item as a poster tile that fills its own bounds, with a watch action only for
 * live programs airing now. setItem stores the item and the click listener and binds them at once,
 * and the PosterView draws the item.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LiveTvType;

public class IOmwTypeRecmView extends RelativeLayout {
	public static interface ItemClickListener{
		public void onItemClick(IOmwContentItem item);
	}
	
	public PosterView poster;
	public int position;
	private IOmwContentItem item;
	private ItemClickListener listener;
	private Context context;
	private float aspectRatio;
	
	public IOmwTypeRecmView(Context context) {
		super(context);
		initView(context);
	}

	public IOmwTypeRecmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public IOmwTypeRecmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context){
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.movietype_recm_item_layout, this);
		poster = (PosterView) findViewById(R.id.movieTypePortPoster);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.getImageView().setAdjustViewBounds(false);
        // Image and poster base take the parent height with adjustViewBounds off, so the poster
        // fills the tile and centre crop trims the overflow.
        poster.getImageView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        poster.findViewById(R.id.poster_base).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        ((TextView)poster.findViewById(R.id.poster_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_1));

        // Fixed ratio passed to the poster on every bind.
        aspectRatio = 1.78f;
	}
	

	public void setItem(IOmwContentItem item, ItemClickListener listener) {
		this.item = item;
		this.listener = listener;
		bindItem();
	}

	public IOmwContentItem getItem() {
		return item;
	}
	
	/**
	 * Does nothing until an item is set.
	 */
	private void bindItem(){
		if (item == null)
			return;
		poster.setIOmwContentItem(item, aspectRatio,true, true, true, true, false, false, true, false, false, false, false, true);
		// Only a LiveTvType whose isNow is true gets the watch button; other items have the play
		// text hidden. The click reads the listener field at click time and does nothing when it
		// is null.
		if(item instanceof LiveTvType && ((LiveTvType) item).isNow()){
			poster.setPlayAction(context.getString(R.string.watch_button), new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(listener != null)
						listener.onItemClick(item);
				}
			});
		}else{
			poster.hidePlayBottomText();
		}
	}
}
