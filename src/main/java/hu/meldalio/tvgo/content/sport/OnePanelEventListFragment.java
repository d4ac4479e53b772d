/*
 * Base for list pages built from a single panel kind. renderPage hides the progress indicator,
 * hands each panel of the page to the subclass's handlePanel, and then shows whatever items those
 * calls collected. Subclasses choose which panel type they accept and the column count passed to
 * the default adapter.
 */
package hu.meldalio.tvgo.content.sport;

import android.os.Bundle;
import android.view.View;

import hu.meldalio.tvgo.omw.entity.PageType;
import hu.meldalio.tvgo.omw.entity.PanelType;

import java.util.List;

public abstract class OnePanelEventListFragment extends BaseSportEventListFragment {
    protected abstract void handlePanel(PanelType panelType);

    @Override
    protected View getRootView() {
        return this.rootView;
    }

    protected abstract int getSpanCount();

    @Override
    protected void renderPage(PageType pageType) {
        super.renderPage(pageType);
        this.listProgressBar.stopProgress();
        this.listProgressBar.setVisibility(View.GONE);
        // Items are not reset here, so a page without panels, or without a panel the subclass
        // accepts, shows the existing items again.
        if (!(pageType.panel == null || pageType.panel.isEmpty())) {
            for (PanelType panel : pageType.panel) {
                handlePanel(panel);
            }
        }
        setupList(this.items);
    }

    @Override
    protected void createAdapter(List<Object> list) {
        this.adapter = new GenericEventAdapter(getContext(), list, createClickListener(), getSpanCount());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
    }
}
