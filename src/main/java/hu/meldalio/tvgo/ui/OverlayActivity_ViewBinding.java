/*
 * Adds the overlay's progress bar and the close control to the BaseFragmentActivity binding. The
 * close view calls closeOverlay through a debouncing listener, and each lookup throws if its id is
 * missing from the layout.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragmentActivity_ViewBinding;

public class OverlayActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
	private OverlayActivity target;

	private View closeView;

	public OverlayActivity_ViewBinding(final OverlayActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.overlay_progressBar, "field 'progressBar'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.overlay_activity_close, "method 'closeOverlay'");
		// The close view is kept in a field here, while the progress bar goes straight into the
		// activity.
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.closeOverlay();
			}
		});
	}
}
