/*
 * Shows the user's own content. loadPage shows progress and starts MyContentLoader, whose results
 * are handed to QueryMyContentCallback; as its Listener, this fragment receives onMyContent. That
 * method rebuilds the VOD and program id lists and a map from content id to serendtime, then asks
 * pageViewModel to load those items. addWidget keeps only the three by-external-id list widget
 * types and labels each item whose version external id has a serendtime. serendTimes is created
 * only in resetContent, so onMyContent must run before addWidget.
 */
package hu.meldalio.tvgo.ui.cms;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.cms.entity.WidgetEntity;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.memapi.callback.QueryMyContentCallback;
import hu.meldalio.tvgo.memapi.entity.ContenttypeType;
import hu.meldalio.tvgo.memapi.entity.QueryMyContent;
import hu.meldalio.tvgo.memapi.entity.QueryMyContentResp;
import hu.meldalio.tvgo.memapi.query.MyContentLoader;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.Utils;

import java.util.HashMap;
import java.util.List;

public class MyContentsCmsFragment extends CmsContentListFragment implements QueryMyContentCallback.Listener {

    MyContentLoader myContentLoader;

    QueryMyContentCallback queryMyContentCallback;

    /**
     * Maps content id to its serendtime string; it is filled in onMyContent and read in addWidget
     * to label items.
     */
    private HashMap<String, String> serendTimes;

    @Override
    protected String getFromLocationName() {
        return "Kikölcsönzött";
    }

    @Override
    protected void addWidget(Widget widget, PageResponse.Data.PageType type) {
        // Widgets with no type, or with any other type, are skipped and never reach widgetItems.
        if(widget.type != null) {
            switch (widget.type) {
                case LIVE_TV_LIST_BY_EXT_IDS:
                case MOVIE_LIST_BY_EXT_IDS:
                case SERIES_LIST_BY_EXT_IDS:
                    WidgetEntity widgetEntity = WidgetEntity.fromWidget(widget, type, false);
                    List<WidgetItemWrapper> widgetItemWrappers = widgetEntity.items;
                    if(widgetItemWrappers != null) {
                        for (WidgetItemWrapper wrapper : widgetItemWrappers) {
                            List<String> versionExternalIds = wrapper.getVersionExternalIds();
                            // If several version ids have a serendtime, each setLabel call
                            // overwrites the one before, so the last matching id in the list wins.
                            for (String externalId : versionExternalIds) {
                                String serendString = serendTimes.get(externalId);
                                if(!TextUtils.isEmpty(serendString)) {
                                    wrapper.setLabel(Utils.getSerendStringTimeValue(serendString));
                                }
                            }
                        }
                    }
                    widgetItems.add(widgetEntity);
                    break;
            }
        }
    }

    @Override
    public void onMyContent(QueryMyContentResp resp) {
        // Resets first so that a repeated response does not append to the previous lists or keep
        // stale times.
        resetContent();
        if(resp != null && resp.contentlist != null && resp.contentlist.size() > 0) {
            for (QueryMyContent content : resp.contentlist) {
                // Entries with businesstype -1 are left out of both the id lists and the time map.
                if(content.businesstype != -1) {
                    // The time is stored before the type check, so entries of other types still
                    // get a map entry even though they are skipped below.
                    serendTimes.put(content.id, content.serendtime);
                    List<String> ids;
                    // Type names are compared case-insensitively. VOD and VIDEO_VOD both go to
                    // vodIds and PROGRAM goes to programIds.
                    if(content.type.equalsIgnoreCase(ContenttypeType.VOD.name()) || content.type.equalsIgnoreCase(ContenttypeType.VIDEO_VOD.name())) {
                        ids = vodIds;
                    } else if (content.type.equalsIgnoreCase(ContenttypeType.PROGRAM.name())){
                        ids = programIds;
                    } else {
                        continue;
                    }
                    ids.add(content.id);
                }
            }
        }

        // This also runs when the response is null or empty, in which case it passes two empty
        // lists.
        pageViewModel.loadMyContents(vodIds, programIds);
    }

    @Override
    protected void resetContent() {
        super.resetContent();
        if (serendTimes == null) {
            serendTimes = new HashMap<>();
        } else {
            serendTimes.clear();
        }
    }

    @Override
    protected void setPageTitle(PageResponse.Data data) {
        //Do not set name
    }

    @Override
    public void loadPage() {
        showProgress();
        // The observer is registered only when hasObservers() is false, but load() runs on every call.
        if (!myContentLoader.getResult().hasObservers()) {
            myContentLoader.getResult().observe(this, new Observer<ApiResult<QueryMyContentResp>>() {
                @Override
                public void onChanged(ApiResult<QueryMyContentResp> result) {
                    queryMyContentCallback.handleResult(result);
                }
            });
        }
        myContentLoader.load();
    }

    @Override
    public void onError(ApiError apiError) {
        // Progress is hidden before the parent handles the error.
        hideProgress();
        super.onError(apiError);
    }
}
