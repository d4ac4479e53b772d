/*
 * Finds the fragment's channel logo, poster, replay icon and info icon by id in the inflated view,
 * on top of the parent binding, and clears these fields again on unbind. findRequiredViewAsType
 * fails if a view is missing or has another type.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;

public class CmsLiveDetailsFragment_ViewBinding extends CmsPlayableItemDetailsFragment_ViewBinding {
	private CmsLiveDetailsFragment target;

	public CmsLiveDetailsFragment_ViewBinding(CmsLiveDetailsFragment target, View source) {
		super(target, source);

		this.target = target;

		target.contentTvLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_detail_tv_logo, "field 'contentTvLogo'", SimpleDraweeView.class);
		target.contentPoster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'contentPoster'", OverlayPosterView.class);
		target.archiveReplayIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_detail_replay_icon, "field 'archiveReplayIcon'", ImageView.class);
		target.infoIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content_detail_info_icon, "field 'infoIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		CmsLiveDetailsFragment target = this.target;
		// The target is cleared before the fields, so a second unbind skips clearing them; the
		// parent unbind runs last.
		this.target = null;
		if (target != null) {
			target.contentTvLogo = null;
			target.contentPoster = null;
			target.archiveReplayIcon = null;
			target.infoIcon = null;
		}

		super.unbind();
	}

}
