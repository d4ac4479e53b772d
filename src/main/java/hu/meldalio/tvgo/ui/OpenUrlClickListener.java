package hu.meldalio.tvgo.ui;

import android.view.View;

import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.EventNames;
import hu.meldalio.tvgo.analytics.EventParam;
import hu.meldalio.tvgo.analytics.EventParams;
import hu.meldalio.tvgo.util.ActivityRouter;

/**
 * Opens a web page on click and tracks the open with the screen it came from and the item's
 * title.
 */
public class OpenUrlClickListener implements View.OnClickListener {
	private final String url;
	private final String fromLocation;
	private final String title;

	public OpenUrlClickListener(String url, String fromLocation, String title) {
		this.url = url;
		this.fromLocation = fromLocation;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		AnalyticsManager.getInstance().trackEvent(EventNames.ActionEvent.OPEN, EventParams.create()
				.addParam(EventParam.FROM_LOCATION, fromLocation)
				.addParam(EventParam.TITLE, title));
		ActivityRouter.openUrl(v.getContext(), url);
	}
}
