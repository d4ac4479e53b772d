/*
 * Hosts the ordered list fragment. It copies the category, content type and title from the
 * starting intent into the fragment and starts a load when the fragment has no items yet. On
 * layouts not limited to portrait, it sizes the base view for the current orientation.
 */
package hu.meldalio.tvgo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import hu.meldalio.tvgo.omw.command.ContentListCommand;

public class OrderedContentListActivity extends DrawerMenuFragmentHandlerActivity {
    @Override
    public int getContainerId() {
        return R.id.orderedContentListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        OrderedContentListFragment orderedContentListFragment = (OrderedContentListFragment) getSupportFragmentManager().findFragmentById(R.id.orderedContentListFragment);

        Intent intent = getIntent();
        if (intent != null) {
            orderedContentListFragment.category = intent.getStringExtra("category");
            // valueOf throws if the "type" extra is missing or names no ContentType constant.
            orderedContentListFragment.contentType = ContentListCommand.ContentType.valueOf(intent.getStringExtra("type"));
            orderedContentListFragment.title = intent.getStringExtra("title");

            // The fragment is retained, so after a rotation it may already hold items and is not
            // loaded again.
            if(orderedContentListFragment.items == null || orderedContentListFragment.items.isEmpty()) {
                orderedContentListFragment.reload();
            }
        } else {
            finish();
        }

        LinearLayout base = (LinearLayout) findViewById(R.id.ordered_contentlist_base);
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                base.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_horizontal), getResources().getDimensionPixelSize(R.dimen.a_z_height_horizontal)));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                base.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.a_z_width_vertical), getResources().getDimensionPixelSize(R.dimen.a_z_height_vertical)));
            }
        }
    }

    /**
     * A layout returned here must still contain the orderedContentListFragment fragment and the
     * ordered_contentlist_base view, because onCreate looks both up and uses them without a null
     * check.
     */
    protected int getLayoutResId() {
        return R.layout.ordered_contentlist;
    }
}
