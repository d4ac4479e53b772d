/*
 * Adapts the content list to link-type items such as radio and local TV channels. It renders with
 * LinkTypeAdapter, loads no default content and ignores filter changes. The header title comes
 * from the first panel. Opening a radio or local TV item logs a start event carrying the channel
 * name before the base class opens it.
 */
package hu.meldalio.tvgo;

import androidx.fragment.app.FragmentActivity;

import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.omw.entity.IOmwContentItem;
import hu.meldalio.tvgo.omw.entity.LocalTvType;
import hu.meldalio.tvgo.omw.entity.RadioType;
import hu.meldalio.tvgo.util.ContentListAdapter;
import hu.meldalio.tvgo.util.ContentPanel;
import hu.meldalio.tvgo.util.LinkTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OmwLinkTypeListFragment extends ContentListFragment {

	@Override
	public ContentListAdapter createAdapter(FragmentActivity context,
			ArrayList<ContentPanel> panels,
			HashMap<String, List<IOmwContentItem>> children) {
		// Built once and reused; later calls ignore new panels and children.
		if (adapter == null) {
			adapter = new LinkTypeAdapter(context, panels, children,
					0);
		}
		return adapter;
	}

	@Override
	protected void loadDefaultContent() {
		// do nothing
	}

	@Override
	public void onValueChanged(String compKey, String value) {
		// do nothing
	}

	@Override
	public void updateHeader() {
		// With no activity the header is left untouched.
		if (activity != null) {
			// The title comes from the first panel when one exists. With no panels, or a null
			// first panel, activity.title keeps its previous value and that is what the header
			// shows.
			if (panels != null && !panels.isEmpty()) {
				if (panels.get(0) != null) {
					activity.title = panels.get(0).title;
				}
			}
			header.setTitle(activity.title);
		}
	}

	@Override
	public void openItem(IOmwContentItem selectedItem) {
		AnalyticsParams params = AnalyticsParams.create()
				.put(AnalyticsParams.ParamKey.CHANNEL_NAME, selectedItem.getContentName());

		// Any other item type logs no event and is opened directly.
		AnalyticsEvents.ActionEvent cType = null;
		if (selectedItem instanceof RadioType) {
			cType = AnalyticsEvents.ActionEvent.RADIO_START;
		} else if (selectedItem instanceof LocalTvType) {
			cType = AnalyticsEvents.ActionEvent.LOCAL_TV_START;
		}
		if (cType != null) {
			AnalyticsTracker.trackCacheEvent(cType, params);
		}
		// The analytics event is sent before opening, so it is recorded even if opening fails.
		super.openItem(selectedItem);
	}

	@Override
	protected CharSequence getAllContentButtonText() {
		// The all-content button text is empty for this list.
		return "";
	}

	@Override
	protected boolean supportsTrailers() {
		return false;
	}
}
