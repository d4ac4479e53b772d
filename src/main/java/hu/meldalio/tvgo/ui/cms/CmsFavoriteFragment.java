/*
 * Shows the user's favorite content and lets items be removed from the favorites. loadPage
 * subscribes once to favoritesRepo's live data, forwards each result to favoritesLoader, and
 * requests VOD favorites. As a GetFavoCallback listener, onFavorites gathers the VOD ids and asks
 * pageViewModel for the matching content, whose widgets arrive in addWidget. Focusing an item
 * opens a removal dialog, and selecting one sends a removal through favoriteActions, whose results
 * go to favoriteMgmtHandler; onDone then reloads the page.
 */
package hu.meldalio.tvgo.ui.cms;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.dialog.RemoveFavoriteDialog;
import hu.meldalio.tvgo.memapi.callback.FavoMgmtCallback;
import hu.meldalio.tvgo.memapi.callback.GetFavoCallback;
import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.FavoMgmtResp;
import hu.meldalio.tvgo.memapi.entity.GetFavoResp;
import hu.meldalio.tvgo.memapi.query.FavoriteViewModel;
import hu.meldalio.tvgo.memapi.query.GetFavoriteViewModel;
import hu.meldalio.tvgo.resource.ApiResult;

import java.util.List;

public class CmsFavoriteFragment extends CmsContentListFragment implements FavoMgmtCallback.Listener, GetFavoCallback.Listener {

    GetFavoriteViewModel favoritesRepo;
    FavoriteViewModel favoriteActions;
    FavoMgmtCallback favoriteMgmtHandler;
    GetFavoCallback favoritesLoader;

    @Override
    protected String getFromLocationName() {
        return "Kedvencek";
    }

    @Override
    protected void addWidget(Widget widget, PageResponse.Data.PageType templateId) {
        // Every widget ends the progress shown by loadPage. A widget whose type is null is dropped
        // without being added.
        hideProgress();
        if (widget.type != null) {
            switch (widget.type) {
                // The three by-ids list types are built here, with every item marked as selected;
                // any other type falls through to the inherited handling.
                case LIVE_TV_LIST_BY_EXT_IDS:
                case MOVIE_LIST_BY_EXT_IDS:
                case SERIES_LIST_BY_EXT_IDS: {
                    final WidgetEntity widgetEntity = WidgetEntity.fromWidget(widget, templateId, false);
                    if (widgetEntity.items != null) {
                        for (WidgetItemWrapper item : widgetEntity.items) {
                            item.setSelected(true); // current item is favorite and it is fixed
                        }
                    }
                    // The entity is added even when it has no items.
                    widgetItems.add(widgetEntity);
                    break;
                }
                default: {
                    super.addWidget(widget, templateId);
                    break;
                }
            }
        }
    }

    @Override
    public void onFavorites(GetFavoResp data) {
        resetContent();

        if (data != null && data.favoritelist != null && data.favoritelist.size() > 0) {
            for (GetFavoResp.Content item : data.favoritelist) {
                // Only VOD entries are collected. programIds is not filled here and is passed on
                // as it stands.
                if (item.isVodType()) {
                    vodIds.add(item.id);
                }
            }
        }

        pageViewModel.loadFavorites(vodIds, programIds);
    }

    @Override
    public void onDone() {
        loadPage();
    }

    @Override
    public void onItemSelected(WidgetItemWrapper item) {
        // Without an item, or without live data to look it up in, nothing is done, not even
        // showing progress.
        if (item == null || favoritesRepo.getLiveData() == null) {
            return;
        }

        showProgress();

        // The favorite's type comes from the last favorites result held by the live data; it is
        // not requested again.
        ApiResult<GetFavoResp> response = favoritesRepo.getLiveData().getValue();
        if (response == null) {
            return; // not yet received
        }

        GetFavoResp favoData = response.data;
        if (favoData == null || favoData.favoritelist == null || favoData.favoritelist.size() <= 0) {
            return; // no favo list yet
        }

        List<GetFavoResp.Content> favoriteList = favoData.favoritelist;

        List<String> favoriteIds = item.getVersionExternalIds();
        if (favoriteIds == null || favoriteIds.size() <= 0) {
            return;
        }

        // The result observer is added only while hasObservers() is false, so repeated selections do not
        // register it again.
        if (!favoriteActions.getLiveData().hasObservers()) {
            favoriteActions.getLiveData().observe(this, new Observer<ApiResult<FavoMgmtResp>>() {
                @Override
                public void onChanged(ApiResult<FavoMgmtResp> response) {
                    favoriteMgmtHandler.handleResult(response);
                }
            });
        }

        // Every id is checked against every favorite, and if several match, the type of the last
        // match in list order is kept. With no match, type stays null and no removal is sent.
        String type = null;
        for (String id : favoriteIds) {
            for (GetFavoResp.Content chk : favoriteList) {
                if (chk.id.equals(id)) {
                    // load program type from GetFavoResp
                    type = chk.type;
                }
            }
        }

        if (type != null) {
            favoriteActions.removeFavorites(favoriteIds, type, null, item.getUrl(), item.getTitle(), item.getFirstGenre());
        }
    }

    @Override
    public void loadPage() {
        showProgress();
        lithoView = null;
        if (!favoritesRepo.getLiveData().hasObservers()) {
            // Registered only while hasObservers() is false; results go to favoritesLoader.
            favoritesRepo.getLiveData().observe(this, new Observer<ApiResult<GetFavoResp>>() {
                @Override
                public void onChanged(ApiResult<GetFavoResp> response) {
                    favoritesLoader.handleResult(response);
                }
            });
        }
        favoritesRepo.loadFavorites(ContenttypeType.VOD);
    }

    @Override
    public void onItemFocused(WidgetItemWrapper item) {
        // getFragmentManager() returns null once the fragment is detached, so the dialog is shown
        // only while it is attached.
        if (getFragmentManager() != null) {
            // show fragment in a dialog
            RemoveFavoriteDialog.create(item, CmsFavoriteFragment.this).show(getFragmentManager(), "FavoRemoveDialog");
        }
    }
}
