package hu.meldalio.tvgo;

import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;

/**
 * Handles the intent that opens an SVOD package's details: shows the details popup
 * unless the intent is redirected, then finishes.
 */

public class PushSvodPackageOpenerActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only when the intent is not redirected is the popup opened, with a link resolved from an
        // empty string.
        if(!redirectToSplash(getIntent(), "hu.meldalio.tvgo.INTENT_OPEN_SVOD_PKG",this)){

            PopUpActivity.launchSvodPackageDetails(this, OTTClientFragment.resolveTvgoLink(this, ""), null, null);

        }

        // Always finishes, whichever branch ran.
        finish();
    }
}
