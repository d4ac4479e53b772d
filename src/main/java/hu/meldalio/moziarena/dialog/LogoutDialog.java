package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.meldalio.moziarena.command.LogoutCommand;
import hu.meldalio.tvgo.HomeScreenFragment;
import hu.meldalio.tvgo.R;

/**
 * Confirmation dialog with a fixed message. Its arguments are not used.
 */
public class LogoutDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);
        titleView.setText(R.string.notification_title);
        getArguments();
        infoView.setText("Biztosan ki szeretnél jelentkezni a TVGO-ból?");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// OK acts only when the target is a HomeScreenFragment: it logs out, and the
            	// fragment's receiver gets the answer. Otherwise the click does nothing and the
            	// dialog stays open.
            	if ((getTargetFragment()!= null) && (getTargetFragment() instanceof HomeScreenFragment)) {
            		HomeScreenFragment home = (HomeScreenFragment) getTargetFragment();
            		home.detachLoginClickHandler();
            		home.showLogoutProgress();
            		LogoutCommand.logout(home.receiver, getActivity());
            		getDialog().dismiss();
            	}
            }

        });

        return dialogView;
    }
}
