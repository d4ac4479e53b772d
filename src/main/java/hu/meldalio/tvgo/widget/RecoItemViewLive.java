/*
 * A live-TV variant of the recommendation tile. It always shows the header and fills start time
 * and channel from a LiveTvType item. The watch layout shows only while the programme is current.
 * A ProgressCalculator drives the progress timeline.
 */
package hu.meldalio.tvgo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import hu.meldalio.tvgo.omw.entity.LiveTvType;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.ProgressCalculator;

import java.util.Calendar;

public class RecoItemViewLive extends RecoItemView {
	
	public RecoItemViewLive(Context context) {
		super(context);
		// The super constructor has already run this class's init. On this second call base init
		// skips inflation because children exist, and only the padding is set again.
		init(context);
	}

	public RecoItemViewLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
	
	@Override
	public void refresh(){
		
		super.refresh();
		
		headerLayout.setVisibility(View.VISIBLE);
		// Items that are not LiveTvType keep only the base poster and title, with an empty header.
		if(item instanceof LiveTvType){
			LiveTvType liveTvItem = (LiveTvType) item;
			Calendar c = Calendar.getInstance();
			c.setTime(liveTvItem.startDate);
			startTimeView.setText(ActivityRouter.getTimeFormat().format(c.getTime()));
			if(liveTvItem.channel!=null)
				channelView.setText(liveTvItem.channel.title);
			if(playLayout!=null)
				playLayout.setVisibility(((LiveTvType)item).isNow() ? View.VISIBLE : View.INVISIBLE);
			
		}
	}
	
	@Override
	public void init(Context context) {
		super.init(context);
		// Függőleges padding nullázása a poszteren
		int padding = posterImage.getPaddingLeft();
		posterImage.setPadding(padding, 0, padding, 0);
	}
	
	@Override
	public boolean updateTimeline(ProgressCalculator c){
		
		if(item instanceof LiveTvType){
			LiveTvType liveTvItem = (LiveTvType) item;
			// The timeline shows only when progress is above zero and the calculator reports the
			// programme as running. Otherwise it is hidden and false is returned.
			if(c.getProgress(liveTvItem)>0&&c.isRunning(liveTvItem)){
				c.applyProgress(liveTvItem, magentaTimeline, grayTimeline);
				timelineView.setVisibility(View.VISIBLE);
				return true;
			}
		}
		timelineView.setVisibility(View.INVISIBLE);	
		return false;
	}
	
	public void setItem(LiveTvType liveTvItem){
		super.setItem(liveTvItem);
	}
}
