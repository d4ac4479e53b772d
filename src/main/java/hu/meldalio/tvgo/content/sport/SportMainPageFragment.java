/*
 * Base for sport landing pages. When a page has panels, renderPage clears the list back to a lone
 * section header. It then lets handlePanel add, in page order, live-match panels, special panels
 * as advertisement panels and a landing-header image, and subclasses extend handlePanel for more
 * types. A page link selected in the adapter opens the activity mapped to its href. On resume, the
 * adapter is sent back to its first page whenever there are items.
 */
package hu.meldalio.tvgo.content.sport;

import android.view.View;

import hu.meldalio.moziarena.BaseFragmentActivity;
import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;
import hu.meldalio.tvgo.omw.entity.PanelTypeType;

public abstract class SportMainPageFragment extends BaseSportEventListFragment implements Sport2016Adapter.SportPageListener {
    @Override
    public void selectPage(String href) {
        openPage(href, BaseFragmentActivity.getActivityClassForHref(href));
    }

    @Override
    protected void updatePanelImage(PanelType panelType) {
        // The header image is added only when it has a non-empty source, and its position follows
        // the panel order.
        if (panelType.image != null && panelType.image.src != null && !panelType.image.src.isEmpty()) {
            this.items.add(panelType.image);
        }
    }

    @Override
    protected void renderPage(PageType pageType) {
        super.renderPage(pageType);
        this.listProgressBar.stopProgress();
        this.listProgressBar.setVisibility(View.GONE);
        // Without panels the list is not reset, and the previous items are shown again.
        if (!(pageType.panel == null || pageType.panel.isEmpty())) {
            resetItems();
            for (PanelType panel : pageType.panel) {
                handlePanel(panel);
            }
        }
        setupList(this.items);
    }

    protected void handlePanel(PanelType panelType) {
        if (panelType != null) {
            if (PanelTypeType.MATCH_LIVE_TV_LIST.value().equals(panelType.type)) {
                addPanel(panelType);
            } else if (PanelTypeType.SPECIAL.value().equals(panelType.type)) {
                addAdvertisementPanel(panelType);
            } else if (PanelTypeType.LANDING_HEADER.value().equalsIgnoreCase(panelType.type)) {
                updatePanelImage(panelType);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null && !(this.items == null || this.items.isEmpty())) {
            // Returns the adapter to page 0 each time the fragment resumes with a built list.
            this.adapter.showPage(0);
        }
    }

    @Override
    protected void resetItems() {
        super.resetItems();
        // After every reset the section header is the first item, so the list is not empty even
        // before any panel is added.
        this.items.add(new Sport2016Adapter.SectionHeaderItem());
    }

    @Override
    protected View getRootView() {
        return this.rootView;
    }
}
