/*
 * Yes/no prompt with its own layout and a header widget; each answer is forwarded to a
 * RecoLoginListener, and then the dialog closes. The listener comes from the target fragment if it
 * implements the interface, otherwise from the activity, otherwise from whatever was assigned to
 * the public field before the view was built. With no listener at all, neither button does
 * anything, and because the dialog is non-cancelable it stays open.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

public class FirstRecoV2LoginDialogFragment extends BaseDialog {
	
	public interface RecoLoginListener {
		public void onYesClicked();
		public void onNoClicked();
	}
	
	private Header header;
	private TextView noteView;
	/**
	 * Can be set by the caller; onCreateView overwrites it only when the target fragment
	 * implements RecoLoginListener, or when it is still null and the activity does.
	 */
	public RecoLoginListener listener;
	
	public static FirstRecoV2LoginDialogFragment newInstanceWithTarget(Fragment target) {
		FirstRecoV2LoginDialogFragment result = new FirstRecoV2LoginDialogFragment();
		Bundle args = new Bundle();
		result.setArguments(args);
		// Request code 0; the target is used only to find the listener.
		result.setTargetFragment(target, 0);
		
		return result;
	}
	
	public static FirstRecoV2LoginDialogFragment newInstance() {
		FirstRecoV2LoginDialogFragment result = new FirstRecoV2LoginDialogFragment();
		result.setArguments(new Bundle());
		
		return result;
	}
	
	
	

	@Override
	public void bindViews(View v) {
		// Replaces BaseDialog.bindViews without calling it, so neither the title typeface nor the
		// default cancel listener is applied; titleView stays null and the header shows the title
		// instead.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		header = (Header) v.findViewById(R.id.reco_first_login_header);
		infoView = (TextView) v.findViewById(R.id.reco_first_login_description);
		noteView = (TextView) v.findViewById(R.id.reco_first_login_note);
		okButton = (Button) v.findViewById(R.id.reco_first_login_yes);
		cancelButton = (Button) v.findViewById(R.id.reco_first_login_no);
		
		// Still needed so that the dialog ignores back press and outside touches.
		configureDialog();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.reco_first_login_dialog, container);
		bindViews(result);
		
		if (getTargetFragment() != null && getTargetFragment() instanceof RecoLoginListener) {
			listener = (RecoLoginListener) getTargetFragment();
		}
		
		if (listener == null && getActivity() instanceof RecoLoginListener) {
			listener = (RecoLoginListener) getActivity();
		}
		
		header.setTitle(R.string.reco_dialog_title);
		header.setLeftButtonVisible(false);
		header.setRightButtonVisible(false);
		
		infoView.setText(R.string.reco_dialog_info);
		noteView.setText(R.string.reco_dialog_note);
		
		okButton.setText(R.string.reco_dialog_yes);
		okButton.setOnClickListener(new ClickListener() {
			@Override
			public void onClicked(View v) {
				// Dismiss sits inside the null check, so the dialog closes only after a listener
				// has received the answer.
				if (listener != null) {
					listener.onYesClicked();
					dismiss();
				}
			}
		});

		cancelButton.setText(R.string.reco_dialog_no);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new ClickListener() {

			@Override
			public void onClicked(View v) {
				if (listener != null) {
					listener.onNoClicked();
					dismiss();
				}
			}
		});
		
		return result;
	}
	
	
	
}
