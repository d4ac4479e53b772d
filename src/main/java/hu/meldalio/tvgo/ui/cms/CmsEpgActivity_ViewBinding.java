/*
 * Binds CmsEpgActivity's progress bar, filter and filter container after the parent binding, and
 * attaches the close click when a close button exists. Each of these views is optional and stays
 * null when the layout lacks it.
 */
package hu.meldalio.tvgo.ui.cms;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.CmsEpgFilter;

public class CmsEpgActivity_ViewBinding extends CmsTitleActivity_ViewBinding {
    private CmsEpgActivity target;

    /**
     * Holds the close button that received the click listener. It stays null when the layout has
     * no such view.
     */
    private View closeButton;


    public CmsEpgActivity_ViewBinding(CmsEpgActivity target, View source) {
        super(target, source);

        this.target = target;

        target.progressBar = Utils.findOptionalViewAsType(source, R.id.cms_page_progressBar, "field 'progressBar'", ProgressBar.class);
        target.epgFilter = Utils.findOptionalViewAsType(source, R.id.epg_filter, "field 'epgFilter'", CmsEpgFilter.class);
        target.epgFilterContainer = source.findViewById(R.id.cms_epg_filter_container);

        View view;
        view = source.findViewById(R.id.cms_epg_filter_close);
        // The click is wired only when the close view exists. The debouncing listener drops rapid
        // repeat clicks before calling onFilterClose.
        if (view != null) {
            closeButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onFilterClose();
                }
            });
        }
    }
}
