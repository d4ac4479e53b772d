/*
 * Shows the "data connection not allowed" layout instead of the base dialog's view. bindViews
 * wires the message text, a link that calls goToPopUp and the booster image, then configures the
 * dialog. Cancelling the dialog dismisses it through BaseDialog.DismissOnCancelListener.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.ActivityRouter;

public class MobileNetDeniedDialogFragment extends FirstStartMobileNetWarnDialogFragment {

    protected TextView link;

    public static MobileNetDeniedDialogFragment newInstance() {
        return new MobileNetDeniedDialogFragment();
    }

	@Override
	public void bindViews(View rootView) {
		// In this layout, titleView holds the warning message text.
		titleView = (TextView) rootView.findViewById(R.id.data_connection_warn_msg);
        link = (TextView) rootView.findViewById(R.id.data_connection_warn_link);

        link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToPopUp();
			}
		});

        ActivityRouter.setupBoosterImage(getActivity(), (ImageView)rootView.findViewById(R.id.data_connection_warn_booster));

		configureDialog();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated directly rather than through super.onCreateView, so the base dialog's info view
        // and buttons stay unbound by this class.
        View dialogView = inflater.inflate(R.layout.data_connection_not_allowed_dialog,container);

        bindViews(dialogView);
        getDialog().setOnCancelListener(new BaseDialog.DismissOnCancelListener());
        return dialogView;
    }

}
