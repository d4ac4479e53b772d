package hu.meldalio.tvgo.listener;

import android.view.View;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.Utils;

/** Opens the page that tells where to find one's MT ID. */
public class HelpLinkClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Utils.openWebPage(v.getContext(), v.getContext().getString(R.string.where_is_my_mtid_url));
    }
}
