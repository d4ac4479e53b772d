/*
 * Asks the user to confirm deleting their registration, with the button roles swapped. The confirm
 * button says no and only dismisses, while the close button says yes. Yes shows the progress bar
 * and calls onDeleteStarted on the target fragment when it is a DeleteRegistrationFragment.
 */
package hu.meldalio.tvgo.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.settings.DeleteRegistrationFragment;

public class DeleteRegistrationDialog extends BaseNotificationDialog {

    /**
     * No argument bundle is set, so the base onCreateView applies no title or message, and the
     * texts come only from the resources set below.
     */
    public static DeleteRegistrationDialog create(DeleteRegistrationFragment target) {
        DeleteRegistrationDialog dialog = new DeleteRegistrationDialog();
        dialog.setTargetFragment(target, 0);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        titleView.setText(R.string.notification_warning);
        messageView.setText(R.string.confirm_delete_user);
        confirmButton.setText(R.string.no);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // This listener replaces the cancel listener the base class put on the close button.
        closeButton.setText(R.string.yes);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = getTargetFragment();
                // This handler does not dismiss the dialog, so it stays open with the progress bar
                // visible.
                progressBar.setVisibility(View.VISIBLE);
                // onDeleteStarted is called only when getTargetFragment() is a DeleteRegistrationFragment. The
                // progress bar is shown either way.
                if (fragment instanceof DeleteRegistrationFragment) {
                    ((DeleteRegistrationFragment) fragment).onDeleteStarted();
                }
            }
        });

        return view;
    }
}
