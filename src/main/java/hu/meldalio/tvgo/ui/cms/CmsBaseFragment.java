/*
 * Base for CMS fragments that build their content with Litho from page data of type T.
 * onCreateView inflates the layout, binds views and creates the Litho contexts when an activity is
 * attached. renderPage resets widgetItems, lets subclasses fill it through onPageWidgets and
 * onPageTitle, and then posts renderContent to run on the content layout's queue. Subclasses
 * supply the parsing hooks and the rendering.
 */
package hu.meldalio.tvgo.ui.cms;

import com.facebook.litho.sections.SectionContext;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.litho.ComponentContext;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.ui.ParentalControlBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of CMS content fragments that render their content with Litho.
 */

public abstract class CmsBaseFragment<T> extends ParentalControlBaseFragment {

    @BindView(R.id.cms_fragment_content)
    protected FrameLayout contentLayout;

    /**
     * Holds the ButterKnife binding from onCreateView. It is released and cleared in onDestroyView
     * so the view fields do not outlive the view.
     */
    private Unbinder unbinder;

    /**
     * Filled by onPageWidgets and onPageTitle. It is reset on each renderPage.
     */
    protected ArrayList<WidgetEntity> widgetItems;

    /**
     * Both Litho contexts stay null if onCreateView runs without an activity, and subclasses check
     * for this before rendering.
     */
    protected ComponentContext lithoContext;
    protected SectionContext lithoSections;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses change the inflated layout through getLayoutId. The chosen layout must
        // contain cms_fragment_content for the binding to succeed.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        if (getActivity() != null) {
            lithoContext = new ComponentContext(getActivity());
            lithoSections = new SectionContext(lithoContext);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    // Render litho sections from the dataObject
    protected void renderPage(T pageData) {

        // Null data and a detached fragment are both ignored, leaving the current content in
        // place.
        if (pageData == null)
            return;

        if (getActivity() == null)
            return;

        // The list is cleared before the hooks run, so each render shows only the widgets from
        // this page data. onPageWidgets runs before onPageTitle.
        ensureWidgetList();

        onPageWidgets(pageData);
        onPageTitle(pageData);

        // Rendering is posted rather than called directly, so the hooks finish first and
        // renderContent runs later on the UI thread.
        scheduleContentRender();
    }

    protected abstract void onPageWidgets(T pageData);

    protected abstract void onPageTitle(T pageData);

    protected int getLayoutId() {
        return R.layout.fragment_cms_page;
    }

    /**
     * The list is created on first use and reused afterwards, so references held by subclasses
     * stay valid across renders.
     */
    protected void ensureWidgetList() {
        if (widgetItems == null) {
            widgetItems = new ArrayList<>();
        } else {
            clearWidgetList();
        }
    }

    protected void clearWidgetList() {

        widgetItems.clear();
    }

    public void scheduleContentRender() {

        // With no bound content layout, for example after onDestroyView, nothing is scheduled.
        if (contentLayout != null) {

            contentLayout.post(new Runnable() {
                @Override
                public void run() {

                    renderContent(contentLayout);
                }
            });
        }
    }

    protected abstract void renderContent(ViewGroup contentLayout);

    /**
     * Returns a new list of copies made with the WidgetItemWrapper copy constructor. Null or empty
     * input gives an empty list, never null.
     */
    protected List<WidgetItemWrapper> copyWidgetItems(List<WidgetItemWrapper> widgetItems) {

        List<WidgetItemWrapper> result = new ArrayList<>();

        if (widgetItems != null && widgetItems.size()>0) {

            for (WidgetItemWrapper item: widgetItems) {
                result.add(new WidgetItemWrapper(item));
            }
        }

        return result;
    }
}
