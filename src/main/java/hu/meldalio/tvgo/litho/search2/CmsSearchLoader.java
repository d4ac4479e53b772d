/*
 * Runs a CMS search through a Retrofit call and hands the outcome to the output handler as a
 * SearchResult. search() builds the request with CmsRequestBuilder and enqueues it. The callback
 * checks output, maps the PageResponse with toSearchResult and dispatches the result. Unsuccessful
 * responses, empty bodies and failures all dispatch a result with an empty item list. Each call
 * therefore yields one event, unless output is null when the callback runs.
 */
package hu.meldalio.tvgo.litho.search2;

import hu.meldalio.tvgo.cms.CmsRequestBuilder;
import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.cms.entity.WidgetItemWrapper;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.cms.model.Widget;
import hu.meldalio.tvgo.cms.model.WidgetItem;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.litho.search.SearchLoader;
import hu.meldalio.tvgo.litho.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CmsSearchLoader extends SearchLoader<SearchResult>  {

    public CmsSearchLoader (ICmsService cmsService) {
        this.cmsService = cmsService;
    }

    /**
     * items is always a non-null list. Only the first widget is read, for its total and its items,
     * and each item is wrapped with the WIDE ratio. For example, a page with two widgets of 3 and
     * 5 items gives 3 items and the first widget's total. Null data gives a null title, a null
     * search and a total of 0.
     */
    private SearchResult toSearchResult(PageResponse data) {
        SearchResult result = new SearchResult();
        result.items = new ArrayList<>();
        if (data != null && data.data != null) {
            result.title = data.data.title;
            result.search = data.data.search;
            if (data.data.widgets != null && data.data.widgets.size() > 0) {
                Widget widget = data.data.widgets.get(0);
                result.total = widget.total;
                if (widget.widgetItems != null && widget.widgetItems.size() > 0) {
                    for (WidgetItem item : widget.widgetItems) {
                        result.items.add(WidgetItemWrapper.create(item, CmsConstants.ImageRatio.WIDE));
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns at once; the result arrives later through output. If output has been cleared by the
     * time the callback runs, the result is dropped.
     */
    public void search(String text, int startIndex, int pageSize, HashMap<String, Object> params) {
        cmsService.search(CmsRequestBuilder.buildSearchRequest(text, startIndex, pageSize, params))
                .enqueue(new Callback<PageResponse>() {

                    @Override
                    public void onResponse(Call<PageResponse> call, Response<PageResponse> response) {
                        // output is read when the callback runs, not when search() was called, so
                        // clearing it before the response arrives means nothing is dispatched.
                        if (output == null) {
                            return;
                        }
                        SearchResult result;
                        if (response.isSuccessful() && response.body() != null) {
                            result = toSearchResult(response.body());
                            output.dispatchEvent(result);
                        }else{
                            // A failed status or a missing body maps the same way as no data.
                            result = toSearchResult(null);
                            output.dispatchEvent(result);
                        }
                    }

                    @Override
                    public void onFailure(Call<PageResponse> call, Throwable t) {
                        if (output == null) {
                            return;
                        }
                        SearchResult result = toSearchResult(null);
                        output.dispatchEvent(result);
                    }
                });
    }
}
