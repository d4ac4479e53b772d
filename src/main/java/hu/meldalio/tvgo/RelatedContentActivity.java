/*
 * Shows a RelatedContentFragment that is declared in the layout, and passes it the Parcelable
 * "item" extra from the starting intent.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.os.Bundle;

public class RelatedContentActivity extends DrawerMenuFragmentHandlerActivity {

    @Override
    public int getContainerId() {
        return R.id.relatedContentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.related_activity);

        // The fragment exists only after setContentView inflates the layout, so this lookup has to
        // follow that call.
        RelatedContentFragment f = (RelatedContentFragment) getSupportFragmentManager().findFragmentById(R.id.relatedContentFragment);

        Intent intent = getIntent();
        if (intent != null) {
            f.setContentItem(intent.getParcelableExtra("item"));
        } else
            finish();
    }

}
