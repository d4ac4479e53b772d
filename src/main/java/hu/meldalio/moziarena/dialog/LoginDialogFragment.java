/*
 * Shows a login alert whose actions depend on two argument flags. With finishOnOk set, OK
 * invalidates the stored session and finishes the hosting activity before dismissing; otherwise OK
 * only dismisses. With guest set, a second button logs the user out and restarts SplashActivity
 * with the "logout" action. Both flags are copied from the arguments into fields in onCreateView,
 * so the arguments must be set through a factory before the view is created.
 */
package hu.meldalio.moziarena.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.tvgo.base.SplashActivity;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.R;

public class LoginDialogFragment extends BaseDialog {

	public LoginDialogFragment() {

	}
	
	/**
	 * Overwritten from the arguments in onCreateView, so this initial false never decides
	 * anything.
	 */
	boolean guest = false;
	
	/**
	 * Leaves finishOnOk out of the arguments, so getBoolean returns false and OK only dismisses.
	 */
	public static LoginDialogFragment newInstance(String message, boolean guest) {
        LoginDialogFragment f = new LoginDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("guest", guest);
        f.setArguments(args);
        return f;
	}
	
	public static LoginDialogFragment newInstanceFinishOnOk(String message, boolean guest, boolean finishOnOk) {
		LoginDialogFragment f = new LoginDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		args.putBoolean("guest", guest);
		args.putBoolean("finishOnOk", finishOnOk);
		f.setArguments(args);
		return f;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);
        String message = getArguments().getString("message");
        finishOnOk = getArguments().getBoolean("finishOnOk");
        guest = getArguments().getBoolean("guest");

        titleView.setText(R.string.alert_dialog_title);
        infoView.setText(message);
        okButton.setText(R.string.alert_dialog_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Runs only when finishOnOk came in as true. The session is dropped, the activity
            	// is finished, and then the dialog is dismissed.
            	if (finishOnOk) {
                	UserPersisterHelper.getInstance().invalidateSession();
                    LoginDialogFragment.this.getActivity().finish();
            	}
                getDialog().dismiss();
            }

        });

        if (guest) {
	        cancelButton.setText("Vendég belépés");
	        cancelButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	UserPersisterHelper.getInstance().logout();
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP removes the activities above an existing
                    // SplashActivity. The intent is then delivered to that instance instead of
                    // creating a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("logout");
                    startActivity(intent);
	                dismiss();
	            }
	
	        });
        }
        else
        	cancelButton.setVisibility(View.GONE);
        return dialogView;
    }
	
}
