/*
 * Unless redirectToSplash takes over the intent, opens the live TV package details popup with a
 * resolved link; the activity finishes immediately either way.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.moziarena.OTTClientFragment;

public class PushLiveTvPackageOpenerActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!redirectToSplash(getIntent(), "hu.meldalio.tvgo.INTENT_OPEN_LIVETV_PKG", this)) {
            PopUpActivity.launchLiveTvPackageDetails(this, OTTClientFragment.resolveTvgoLink(this, ""));
        }
        this.finish();
    }
}
