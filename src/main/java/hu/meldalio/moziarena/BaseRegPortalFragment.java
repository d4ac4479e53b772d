/*
 * Registration-portal fragment that turns command error code 186 into an invalid registration
 * dialog and passes other errors to its parent.
 */
package hu.meldalio.moziarena;

import android.os.Bundle;

import hu.meldalio.moziarena.dialog.AlertDialogFragment;

public class BaseRegPortalFragment extends OTTClientFragment {
    public void showInvalidRegDialog() {
        AlertDialogFragment.newInstance("Nincs érvényes UPS regisztrációd!", null, false, false)
                .show(getFragmentManager(), "dialog");
    }

    @Override
    public void showCommandError(int commandId, Bundle bundle) {
        String errorCode = bundle.getString("errorcode");
        // The bundle must hold an errorcode string; any other code keeps the default handling.
        if (errorCode.equals("186")) {
            showInvalidRegDialog();
        } else {
            super.showCommandError(commandId, bundle);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
