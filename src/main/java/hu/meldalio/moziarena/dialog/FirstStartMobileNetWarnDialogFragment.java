/*
 * One-time warning about using mobile data. Unlike the base rule, it can be cancelled by back
 * press or an outside touch, and OK opens the mobile/Wi-Fi settings screen through PopUpActivity
 * and dismisses. Building the view records in UserPersisterHelper that the warning was shown,
 * however the user then leaves.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.PopUpActivity;
import hu.meldalio.tvgo.R;

public class FirstStartMobileNetWarnDialogFragment extends BaseDialog {

	public static FirstStartMobileNetWarnDialogFragment newInstance(final String title, final String msg) {

		FirstStartMobileNetWarnDialogFragment result = new FirstStartMobileNetWarnDialogFragment();
		Bundle args = new Bundle();
		args.putString("msg", msg);
		args.putString("title", title);
		result.setArguments(args);

		return result;
	}
	
	@Override
	public void configureDialog() {
		// Overrides the base rule so that outside touches and back press close the dialog.
		getDialog().setCanceledOnTouchOutside(true);
		// Requested through the window here; BaseDialog.bindViews has already requested the same
		// feature before calling this method.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCancelable(true);
		setCancelable(true);
	}
	
	public void goToPopUp() {
		PopUpActivity.launchMobileWifiSettings(getActivity());
		dismiss();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View result = super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();

		if (args.containsKey("title") && !TextUtils.isEmpty(args.getString("title"))) {
			titleView.setText(args.getString("title"));
		}
		
		if (args.containsKey("msg") && !TextUtils.isEmpty(args.getString("msg"))) {
			infoView.setText(args.getString("msg"));
		}


		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToPopUp();
			}
		});

		
		okButton.setText(R.string.set_it_now);
		
		// On cancel, the dialog is dismissed explicitly through the shared listener.
		getDialog().setOnCancelListener(new BaseDialog.DismissOnCancelListener());
		
		// Set when the view is created rather than on a button press, so cancelling still counts
		// as shown; a recreated view sets it again.
		UserPersisterHelper.getInstance().setFirstStartUseMobileNetWarnShowed(true);
		
		return result;
	}
}
