/*
 * Tells the user that playback over mobile data is not allowed, using its own layout and offering
 * only a close button. The bind hooks are overridden to look up views by this layout's IDs.
 * bindMessage builds the warning text with a clickable mobile-traffic phrase that dismisses and
 * opens the menu. Subclasses change the wording by overriding getWarningText.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;
import hu.meldalio.tvgo.util.Utils;

public class MobileNetWarnDialog extends FirstStartMobileNetDialog{

	public static MobileNetWarnDialog newInstance() {
		return new MobileNetWarnDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.data_connection_warn_dialog, container);
		bindViews(view);
		// Only the close button is offered here; the play-warning subclass makes the confirm
		// button visible again.
		confirmButton.setVisibility(View.GONE);
		// getDialog() is available here because a shown DialogFragment creates its dialog before
		// onCreateView.
		getDialog().setOnCancelListener(new DismissOnCancelListener());
		closeButton.setText(R.string.cancel);
		closeButton.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View view) {
				dismiss();
			}
		});
		return view;
	}

	/**
	 * Subclasses override this to show a different message while keeping the same link handling.
	 */
	protected String getWarningText(){
		return getLocalizedString(R.string.mobile_net_play_not_allowed_info);
	}

	@Override
	public void bindViews(View view) {
		super.bindViews(view);
		View boosterContainer = view.findViewById(R.id.mobile_net_warn_booster_layout);
		TextView boosterLink = (TextView) view.findViewById(R.id.mobile_net_warn_booster_link);
		// After the inherited binding, the booster container and link are handed to Utils together
		// with the activity.
		Utils.setupBooster(getActivity(), boosterContainer, boosterLink);
	}

	@Override
	protected void bindCloseIcon(View view) {
		closeIconView = (ImageView) view.findViewById(R.id.mobile_net_warn_close_icon);
	}

	@Override
	protected void bindCloseButton(View view) {
		closeButton = (Button) view.findViewById(R.id.mobile_net_warn_close_button);
	}

	@Override
	protected void bindMessage(View view) {
		messageView = (TextView)view.findViewById(R.id.mobile_net_warn_text);
		// Utils.setupLinkInText receives the warning text, the localized mobile-traffic phrase,
		// and a listener that dismisses and opens the menu.
		SpannableString text = Utils.setupLinkInText(getWarningText(), getLocalizedString(R.string.mobile_traffic), new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				dismissAndOpenMenu();
			}
		});

		messageView.setText(text);
		// Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void bindConfirmButton(View view) {
		confirmButton = (Button)view.findViewById(R.id.mobile_net_warn_confirm_button);
	}

}
