package hu.meldalio.tvgo;

import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.util.UserPersisterHelper;

/**
 * Opens the login/registration pop-up, or the profile pop-up when a user session exists, then finishes.
 */
public class RegistrationOpenerActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When redirectToSplash returns true, no pop-up is launched here.
        if (!redirectToSplash(getIntent(), "OPEN_REG_PAGE", this)) {
            if (!UserPersisterHelper.getInstance().isUserSession()) {
                PopUpActivity.launchLoginRegister(this);
            } else {
            	PopUpActivity.launchMyProfile(this);
            }
        }
        // Finishes in every case, so this activity never stays on screen.
        finish();
    }

}
