/*
 * Confirmation for cancelling a package. It shows the given title and message, or fixed fallback
 * texts, and on OK asks the target fragment to reload its content before dismissing. The caller
 * must set a SvodLiveTvPackageDetailsFragment as the target fragment, because the OK handler casts
 * to that type.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.content.svodlive.SvodLiveTvPackageDetailsFragment;
import hu.meldalio.tvgo.util.ClickListener;

public class CancelPackageDialogFragment extends BaseDialog {
	
	public static CancelPackageDialogFragment newInstance(final String title, final String msg) {

		CancelPackageDialogFragment result = new CancelPackageDialogFragment();
		Bundle args = new Bundle();
		args.putString("msg", msg);
		args.putString("title", title);
		result.setArguments(args);

		return result;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();

		// A missing or empty title or message falls back to a fixed literal text.
		if (args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		} else {
			titleView.setText("Lemondás");
		}

		if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			infoView.setText(args.getString("msg"));
		} else {
			infoView.setText("Lemondod?");
		}
		
		
		// OK performs no cancellation itself; it only reloads the target's content and closes,
		// while the cancel button keeps BaseDialog's default listener.
		okButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClicked(View v) {
				SvodLiveTvPackageDetailsFragment fragment = (SvodLiveTvPackageDetailsFragment) getTargetFragment();
				fragment.reloadContent();
				dismiss();
			}
		});
		
		okButton.setText("Lemondom");
		
		return result;
	}
	
	
	
}
