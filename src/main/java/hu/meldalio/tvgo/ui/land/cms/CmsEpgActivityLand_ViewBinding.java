/*
 * Binds the optional details close button on top of the parent activity binding. When the layout
 * contains the button, a debounced click calls onCloseTvItemDetails. When it is absent, no
 * listener is set and closeButton stays null.
 */
package hu.meldalio.tvgo.ui.land.cms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.cms.CmsEpgActivity_ViewBinding;

public class CmsEpgActivityLand_ViewBinding extends CmsEpgActivity_ViewBinding {
    private CmsEpgActivityLand target;
    private View closeButton;
    public CmsEpgActivityLand_ViewBinding(final CmsEpgActivityLand target, View view) {
        super(target, view);
        this.target = target;
        View closeBtn = view.findViewById(R.id.cms_epg_details_close);
        if (closeBtn != null) {
            this.closeButton = closeBtn;
            closeBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onCloseTvItemDetails();
                }
            });
        }

    }
}
