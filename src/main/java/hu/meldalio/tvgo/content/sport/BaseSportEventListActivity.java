/*
 * Base activity for the sport list screens. On create it either shows the layout the subclass
 * supplies, or finishes when redirectToSplash reports that the launch intent went to the splash
 * flow.
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;

import hu.meldalio.tvgo.OmwPageActivity;
import hu.meldalio.tvgo.R;

public abstract class BaseSportEventListActivity extends OmwPageActivity {

    @Override
    public int getContainerId() {
        return R.id.sport_event_list_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!redirectToSplash(getIntent(), "hu.meldalio.tvgo.INTENT_OPEN_PAGE", this)) {
            setContentView(getLayoutId());
        } else {
            finish();
        }
    }

    /**
     * Each subclass supplies its layout. It is set only when no splash redirect happens.
     */
    protected abstract int getLayoutId();
}
