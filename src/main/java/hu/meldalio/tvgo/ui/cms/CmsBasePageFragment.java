/*
 * Hosts a server-driven content page and renders its widgets as a Litho recycler list.
 * onCreateView registers the page-data observer and then defers loadPage. loadPage re-posts the
 * page data stored in the activity intent to the content view model. Each page result passes
 * through handlePageResource into handlePageData, which sets the menu, filter highlight and
 * branding and stores the data back in the intent. Filter changes reload the page from its href
 * with the chosen options as parameters. Widgets are appended to the shared widgetItems list. In
 * portrait mode, list-type and mini-EPG widgets are flattened into one entry per item. The
 * fragment also relays channel-list and play callbacks to the EPG manager so that live items can
 * start playback.
 */
package hu.meldalio.tvgo.ui.cms;

import com.facebook.litho.sections.widget.RecyclerCollectionComponent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.litho.LithoView;

import hu.meldalio.tvgo.api.account.CheckAuthToPlayCallback;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.Image;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.cms.viewmodel.ContentViewModel;
import hu.meldalio.tvgo.dialog.IpWarningDialog;
import hu.meldalio.tvgo.litho.cms.CmsPageSection;
import hu.meldalio.tvgo.memapi.callback.AllChannelCallback;
import hu.meldalio.tvgo.memapi.callback.PlayCallback;
import hu.meldalio.tvgo.memapi.entity.AllChannelResp;
import hu.meldalio.tvgo.memapi.entity.PlayResp;
import hu.meldalio.tvgo.memapi.query.ChannelListViewModel;
import hu.meldalio.tvgo.memapi.query.LivePlayViewModel;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.ui.DrawerMenuHandlerActivity;
import hu.meldalio.tvgo.ui.widget.CmsItemView;
import hu.meldalio.tvgo.ui.widget.OverlayPosterView;
import hu.meldalio.tvgo.ui.widget.filter.FilterView;
import hu.meldalio.tvgo.util.EPGManager;
import hu.meldalio.tvgo.util.ImageUrlBuilder;
import hu.meldalio.tvgo.util.TvgoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for auth checks, the all-channel list, play responses and poster play clicks on the same
 * page. Each of these callbacks arrives here and is handed on to the EPG manager or a dialog.
 */
public class CmsBasePageFragment extends CmsBaseFragment<Object> implements CheckAuthToPlayCallback.CheckAuthToPlayListener, AllChannelCallback.Listener, PlayCallback.Listener, OverlayPosterView.PlayListener {

    @BindView(R.id.cms_fragment_page_img)
    SimpleDraweeView pageImg;

    @BindView(R.id.cms_fragment_base)
    View baseView;

    protected ContentViewModel pageViewModel;

    protected EPGManager epgManager;
    protected ChannelListViewModel channelRepository;

    protected AllChannelCallback memApiClient;
    protected LivePlayViewModel sessionManager;
    protected PlayCallback streamManager;
    protected CheckAuthToPlayCallback apiClient;

    /**
     * Item views that have registered themselves through addItemView. They are created lazily and
     * refreshed on each resume.
     */
    protected List<CmsItemView> itemViews;

    /**
     * Created on the first render after loadPage clears it. Later renders only swap its component,
     * so the view and its scroll state are kept.
     */
    protected LithoView lithoView;


    public int getTopPadding() {
        return 0;
    }


    protected boolean isCompact() {
        return false;
    }

    @Override
    protected String getFromLocationName() {
        return getCmsActivity().getPrevPageTitle();
    }

    @Override
    protected void renderContent(final ViewGroup root) {
        // Nothing is rendered until both the Litho context and sections exist.
        if (lithoContext != null && lithoSections != null) {
            final RecyclerCollectionComponent component = buildComponent(root);
            if (lithoView == null) {
                lithoView = LithoView.create(lithoContext, component);
                // The root's previous children are dropped, so the new LithoView is the only
                // child.
                root.removeAllViews();
                root.addView(lithoView);
            } else {
                lithoView.setComponent(component);
            }
        }
    }

    private RecyclerCollectionComponent buildComponent(ViewGroup root) {
        // The section receives the root's measured width, so the root should already be measured
        // when this runs. Pull-to-refresh is switched off.
        return RecyclerCollectionComponent.create(lithoContext)
                .disablePTR(true)
                .section(
                CmsPageSection.create(lithoSections)
                        .livePlayListener(this)
                        .widgetList(widgetItems)
                        .cmsBasePageFragment(this)
                        .width(root.getMeasuredWidth())
                        .build())
                .build();
    }

    @Override
    protected void renderPage(Object data) {
        handlePageData((PageResponse.Data)data);
    }

    protected void handlePageData(PageResponse.Data pageData) {
        // The base rendering runs first, before the page-specific extras below are applied.
        super.renderPage(pageData);
        if (pageData != null && getActivity() != null) {
            CmsLoaderActivity activity = getCmsActivity();
            if (activity instanceof DrawerMenuHandlerActivity) {
                ((DrawerMenuHandlerActivity)activity).setMenu(pageData.menus);
            }
            applyFilters(pageData, activity);
            // The page data is written back into the intent under PAGE_DATA_KEY. A later loadPage
            // then re-posts the latest page, including one reloaded with filters.
            activity.getIntent().putExtra(CmsConstants.PAGE_DATA_KEY, pageData);
            // Branding goes last because a visible image inserts a padding divider at the head of
            // widgetItems.
            applyBranding(pageData.image, pageData.brandingBackgroundColor);
        }
    }

    protected void applyFilters(PageResponse.Data pageData, CmsLoaderActivity activity) {
        // Only a title activity has a filter bar, so only it gets the search filter items to
        // highlight.
        if (activity instanceof CmsTitleActivity) {
            ((CmsTitleActivity)activity).updateFilterHighlight(pageData.search.filterItems);
        }
    }

    protected void applyBranding(final Image img, String color) {
        // The whole method is skipped when the page image view is not bound.
        if (pageImg != null) {
            if (img != null && !TextUtils.isEmpty(img.src)) {
                pageImg.setVisibility(View.VISIBLE);
                pageImg.setImageURI(ImageUrlBuilder.buildURL(img.src, OTTClientApplication.pageSizeHint, pageImg));
                // The padding divider goes at index 0, which pushes every widget below the
                // branding image.
                widgetItems.add(0, WidgetEntity.ofDivider(WidgetEntity.DividerType.PADDING));
            } else {
                pageImg.setVisibility(View.GONE);
            }

            if (baseView != null && !TextUtils.isEmpty(color)) {
                // A malformed color string makes Color.parseColor throw IllegalArgumentException.
                // The error is logged and the background is left as it was.
                try {
                    baseView.setBackgroundColor(Color.parseColor(color));
                } catch (IllegalArgumentException iae) {
                    TvgoLog.e(getScreenName(), "Invalid page color");
                }
            }
        }
    }


    public void loadPage() {
        if (getActivity() != null) {
            Activity activity = getActivity();
            if (activity != null && activity.getIntent() != null) {
                // Clearing the LithoView makes the next renderContent build a fresh view and
                // replace the root's children.
                lithoView = null;
                Intent intent = activity.getIntent();
                PageResponse.Data pageData = intent.getParcelableExtra(CmsConstants.PAGE_DATA_KEY);
                // The page data is not rendered directly. The observer set in observePageData
                // receives it and routes it through handlePageResource.
                pageViewModel.postData(pageData);
                observeFilters();
            }
        }
    }

    protected void observeFilters() {
        CmsLoaderActivity activity = getCmsActivity();
        if (activity instanceof CmsTitleActivity) {
            final CmsTitleActivity titleActivity = (CmsTitleActivity) activity;
            // A filter observer is registered only when the title activity reports search filters.
            if (titleActivity.hasSearchFilters()) {
                titleActivity.getFilterViewModel().getFilters().observe(getViewLifecycleOwner(), new Observer<List<FilterView.FilterSelection>>() {
                    @Override
                    public void onChanged(List<FilterView.FilterSelection> selections) {
                        // A reload needs a current page that has an href, because the filtered
                        // request is made against that same href.
                        if (pageViewModel.getPageData().getValue() != null && pageViewModel.getPageData().getValue().data != null) {
                            PageResponse.Data pageData = pageViewModel.getPageData().getValue().data;
                            if (pageData.href != null) {
                                Map<String, Object> params = buildFilterParams(selections);
                                // The filter view is toggled closed and the list is cleared before
                                // the reload. Progress stays shown until handlePageResource hides
                                // it.
                                titleActivity.toggleFilterView();
                                pageViewModel.loadPage(pageData.href, params, null, null);
                                clearWidgetList();
                                showProgress();
                            }
                        }
                    }
                });
            }
        }
    }

    protected Map<String, Object> buildFilterParams(List<FilterView.FilterSelection> selections) {
        Map<String, Object> params = null;
        // Null or empty selections yield null params, not an empty map.
        if (selections != null && selections.size() > 0) {
            params = new HashMap<>();
            for (FilterView.FilterSelection f : selections) {
                if (f.option != null && f.category != null) {
                    // Params are keyed by category id. A later selection in the same category
                    // overwrites an earlier one: selections (genre, drama) then (genre, comedy)
                    // give {genre: comedy}. Entries missing a category or an option are skipped.
                    params.put(f.category.getId(), f.option.getId());
                }
            }
        }
        return params;
    }

    protected void observePageData() {
        pageViewModel.getPageData().observe(getViewLifecycleOwner(), new Observer<ApiResult<PageResponse.Data>>() {
            @Override
            public void onChanged(ApiResult<PageResponse.Data> dataApiResult) {
                handlePageResource(dataApiResult);
            }
        });
    }

    protected void handlePageResource(ApiResult<PageResponse.Data> dataApiResult) {
        // Any failure, a missing result or empty data finishes the activity with an error.
        // Progress is hidden in every case.
        if (dataApiResult != null && dataApiResult.isSuccess() && dataApiResult.data != null) {
            handlePageData(dataApiResult.data);
        } else {
            finishWithError();
        }
        hideProgress();
    }

    @Override
    public void onCheckAuthError(final String message, final Integer resTitle) {
        IpWarningDialog.show(message, resTitle, getFragmentManager());
    }

    @Override
    public void onAuthorized() {
    }

    @Override
    public void onAllChannels(AllChannelResp response) {
        // The channel list is stored first, so a queued program can be resolved against it.
        this.epgManager.memChannels = response.channellist;
        // A program queued before the channels arrived is played once, and only when the response
        // allows auto-play. It is then cleared so a later response does not replay it.
        if (this.epgManager.programToPlay != null && response.allowAutoPlay) {
            this.epgManager.startPlayingChannel(this.epgManager.programToPlay, this, this.epgManager.isShowErrorMessage());
            this.epgManager.programToPlay = null;
        }
        hideProgress();
    }

    protected void finishWithError() {
        CmsLoaderActivity activity = getCmsActivity();
        if (activity != null) {
            // The activity is told the load failed before it is finished.
            activity.onPageLoadFailed();
            activity.finish();
        }
    }

    @Override
    public String getScreenName() {
        return "CmsBasePage";
    }

    @Override
    public void onVod(PlayResp response) {

    }

    protected void setActivityTitle(CmsTitleActivity activity, String title) {
        activity.setToolbarTitle(title);
    }

    protected void setPageTitle(PageResponse.Data pageData) {
        if (getActivity() instanceof CmsTitleActivity) {
            CmsTitleActivity activity = (CmsTitleActivity) getActivity();
            if (activity != null) {
                setActivityTitle(activity, pageData.title);
            }
        }
    }


    public void addItemView(CmsItemView item) {
        // The list is created on the first registration.
        if (this.itemViews == null) {
            this.itemViews = new ArrayList<>();
        }
        this.itemViews.add(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered items are refreshed only once Litho is set up. Null entries are skipped.
        if (lithoContext != null && lithoSections != null && itemViews != null) {
            for (CmsItemView item : itemViews) {
                if (item != null) {
                    item.refresh();
                }
            }
        }
        if (epgManager != null) {
            // The EPG manager is set up with the current collaborators on every resume.
            epgManager.setup(channelRepository, memApiClient, sessionManager, streamManager, null);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The observers are registered before loadPage runs, so the posted page data has a
        // listener.
        observePageData();
        sessionManager.observe(this, streamManager, apiClient);
        // loadPage is posted to the view's message queue, so it runs after onCreateView returns
        // rather than during it.
        view.post(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
        return view;
    }

    @Override
    protected void onPageWidgets(Object data) {
        addWidgets((PageResponse.Data)data);
    }

    protected void addWidgets(PageResponse.Data pageData) {
        if (pageData != null && pageData.widgets != null && pageData.widgets.size() > 0) {
            // Separators go only between widgets. Three widgets give widget, separator, widget,
            // separator, widget, and separators are added only in portrait mode.
            for (int i = 0; i < pageData.widgets.size(); i++) {
                addWidget(pageData.widgets.get(i), pageData.pageTemplate);
                if (i < pageData.widgets.size()-1) {
                    addSeparator();
                }
            }
        }
    }

    protected void addSeparator() {
        if (OTTClientApplication.isPortraitMode()) {
            widgetItems.add(WidgetEntity.ofDivider(WidgetEntity.DividerType.SEPARATOR));
        }
    }

    protected void addWidget(Widget widget, PageResponse.Data.PageType pageType) {
        // A widget without a type is dropped entirely.
        if (widget.type == null){
            return;
        }
        // In portrait mode, list-type widgets are expanded into one entity per item and mini EPG
        // into one per EPG item. Every other case adds one entity for the whole widget.
        if (OTTClientApplication.isPortraitMode()) {
            switch (widget.type) {
                case LINK_LIST_MANUAL:
                case OFFERS_BY_CAST:
                case OFFERS_BY_CATEGORY:
                case OFFERS_BY_GENRE:
                case OFFERS_MANUAL:
                    addWidgetItems(widget, widgetItems);
                    return;
                case MINI_EPG: {
                    addEpgItems(widget, widgetItems);
                    return;
                }
                default:
                    break;
            }
        }
        widgetItems.add(WidgetEntity.fromWidget(widget, pageType, isCompact()));
    }


    protected void addWidgetItems(Widget widget, List<WidgetEntity> list) {
        if (widget.widgetItems != null) {
            for (int i = 0; i < widget.widgetItems.size(); i++) {
                // The first item is built with the widget itself, which carries its header data.
                // The rest are built from the item and widget type only, so three items give one
                // fromWidgetItem entry and two fromItem entries.
                list.add(i==0 ? WidgetEntity.fromWidgetItem(widget, widget.widgetItems.get(i)) : WidgetEntity.fromItem(widget.widgetItems.get(i), widget.type));
            }
        }
    }

    protected void addEpgItems(Widget widget, List<WidgetEntity> list) {
        if (widget.epgItems != null) {
            for (int i = 0; i < widget.epgItems.size(); i++) {
                // This uses the same first-item rule as addWidgetItems, applied to the EPG items.
                list.add(i==0 ? WidgetEntity.fromWidgetItem(widget, widget.epgItems.get(i)) : WidgetEntity.fromItem(widget.epgItems.get(i), widget.type));
            }
        }
    }

    @Override
    public void onChannel(PlayResp response) {
        // The play response is handed to the EPG manager, with this fragment as its listener.
        this.epgManager.parsePlayResp(response, this);
    }

    @Override
    public void onPlaybill(PlayResp response) {
        // Not used here
    }

    public void onItemFocused(WidgetItemWrapper item) {

    }

    public void onItemSelected(WidgetItemWrapper item) {

    }

    public void playWidgetItem(WidgetItemWrapper widgetItem) {
        // Only items that are live now start playback. Any other item is ignored.
        if (widgetItem.isLiveNow()) {
            this.epgManager.startPlay(widgetItem, this, true, null);
        }
    }

    @Override
    public void onPlayClicked(WidgetItemWrapper item) {
        playWidgetItem(item);
    }

    /**
     * Theme of the widget headers: 0 is the default, dark theme.
     */
    public int getThemeMode() {
        return 0;
    }

    public void onScrolled(int dy) {

    }

    @Override
    protected void onPageTitle(Object data) {
        setPageTitle((PageResponse.Data)data);
    }
}
