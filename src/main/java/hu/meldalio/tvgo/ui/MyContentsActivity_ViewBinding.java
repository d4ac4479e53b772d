/*
 * Adds the activity's progress bar to the CmsTitleActivity binding. The lookup throws if
 * my_contents_progressBar is missing or is not a ProgressBar.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsTitleActivity_ViewBinding;

public class MyContentsActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
	private MyContentsActivity target;

	public MyContentsActivity_ViewBinding(MyContentsActivity target, View source) {
		super(target, source);
		this.target = target;

		target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_contents_progressBar, "field 'progressBar'", ProgressBar.class);
	}
}
