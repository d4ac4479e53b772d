/*
 * A recommendation tile with a poster image, a title and, in subclasses, channel, start time,
 * timeline and a watch button. init inflates the layout once and caches the child views in public
 * fields that subclasses read. setItem stores an item and calls refresh. refresh chooses the
 * header visibility and the image width from the portrait_only resource, then loads the poster.
 * Watch taps go to the RecoItemListener together with the current item.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hu.meldalio.moziarena.OTTClientApplication;
import hu.meldalio.moziarena.util.imageloader.ImageLoader;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.util.ProgressCalculator;

public class RecoItemView extends LinearLayout {
	
	public interface RecoItemListener {
		public void onWatchClick(IOmwContentItem item);
	}
	
	public TextView channelView;
	public TextView startTimeView;
	public View magentaTimeline;
	public View grayTimeline;
	public TextView titleView;
	public View timelineView;
	public ImageView posterImage;
	public IOmwContentItem item;
	public RelativeLayout headerLayout;
	public View playLayout;
	
	private boolean portraitOnly;

	private RecoItemListener listener;
	
	public RecoItemView(Context context) {
		super(context);
		init(context);
	}

	public RecoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
	
	/**
	 * The base tile has no timeline: it returns false and leaves the timeline view hidden.
	 */
	public boolean updateTimeline(ProgressCalculator c){
		return false;
	}
	
	public void refresh(){
		
		// Ha csak portrét szabad farasztani akkor a Layouthoz strech kel és szélességhez kép
		float imageWidth = 0;
		// In portrait-only mode the header is GONE and the width stays 0, so the URL is built from
		// the context. Otherwise the header keeps its space while hidden, and the width comes from
		// epg_reco_img_width. Both paths pass the same ratio.
		if(portraitOnly){
			headerLayout.setVisibility(View.GONE);
			imageWidth = 0;
		}else{
			headerLayout.setVisibility(View.INVISIBLE);
			imageWidth = getResources().getDimensionPixelSize(R.dimen.epg_reco_img_width);
		}
		
		if(item!=null){
			String imageSrc = item.getImageSrc();
			if(imageSrc!=null){
				if(imageWidth>0)
					OTTClientApplication.getImageLoader().DisplayImage(ImageLoader.buildURL(imageSrc, (int)imageWidth, 2.67F, posterImage), posterImage);
				else
					OTTClientApplication.getImageLoader().DisplayImage(ImageLoader.buildURL(getContext(), imageSrc, 2.67F, posterImage), posterImage);
			}
		
			// The title is set even when the item has no image source.
			titleView.setText(item.getContentName());
		}
		
	}
	
	public void init(Context context) {
		
		// Guards against inflating twice: RecoItemViewLive calls init again after the super
		// constructor has already run it.
		if (getChildCount() == 0) {
			// Base content + Widgets
			final LayoutInflater inflater = LayoutInflater.from(context);
			
			View rootView = inflater.inflate(R.layout.reco_item_layout, this);
			
			channelView = (TextView) rootView.findViewById(R.id.reco_item_channel);
			startTimeView = (TextView) rootView.findViewById(R.id.reco_item_start_time);
			magentaTimeline = rootView.findViewById(R.id.timeline_magenta);
			grayTimeline = rootView.findViewById(R.id.timeline_gray);
			titleView = (TextView) rootView.findViewById(R.id.reco_item_title);
			timelineView = rootView.findViewById(R.id.reco_item_timeline);
			timelineView.setVisibility(View.INVISIBLE);
			posterImage = (ImageView) rootView.findViewById(R.id.reco_item_poster);
			
			headerLayout = (RelativeLayout) rootView.findViewById(R.id.reco_item_header_layout);
			
			// Read once here, so refresh uses the value from init time.
			portraitOnly = getResources().getBoolean(R.bool.portrait_only);
			playLayout = findViewById(R.id.reco_poster_play_layout);
			// The watch layout may be missing from the inflated layout, and then no watch action
			// is wired.
			if (playLayout != null) {
				TextView t = (TextView) playLayout.findViewById(R.id.reco_play_bottom_text);
				t.setText(context.getString(R.string.watch_button));
				playLayout.setVisibility(View.INVISIBLE);
				playLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							// The item is read at tap time, so it is the one from the latest
							// setItem and may be null.
							listener.onWatchClick(item);
						}
					}
				});
			}
			
		}
	}
	
	public void setItem(IOmwContentItem _item){
		item = _item;
		refresh();
	}
	
	public void setListener(RecoItemListener listener) {
		this.listener = listener;
	}
	
}
