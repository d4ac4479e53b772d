/*
 * A base for EPG activities that take a start time and a channel id from the launching intent. The
 * extras are read on create and on each new intent, then removed from the intent, so reading the
 * same intent again sets the fields to null and 0. clearIntentExtras resets both fields and blanks
 * the intent's action.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.os.Bundle;

public abstract class EPGBaseActivity extends ContentListActivity {
    public String movieStartTime;
    public long huaweiChannelId;

    public void readIntentExtras(Intent intent) {
        if (shouldReadIntent(intent)) {
            movieStartTime = intent.getStringExtra("movieStartTime");
            // The channel id is 0 when the extra is absent.
            huaweiChannelId = intent.getLongExtra("huaweiChannelID", 0L);
            intent.removeExtra("movieStartTime");
            intent.removeExtra("huaweiChannelID");
        }
    }

    /**
     * Subclasses can override this to leave the fields unchanged for a given intent.
     */
    public boolean shouldReadIntent(Intent intent) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so getIntent in clearIntentExtras sees the newest
        // intent.
        setIntent(intent);
        readIntentExtras(intent);
    }

    public void clearIntentExtras() {
        movieStartTime = null;
        huaweiChannelId = 0;
        getIntent().setAction("");
    }
}
