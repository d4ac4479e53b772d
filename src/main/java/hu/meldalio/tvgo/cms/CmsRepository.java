/*
 * Wraps ICmsService calls for program lists, content lists and CMS pages. Each method builds a
 * PageRequest through CmsRequestBuilder, enqueues the call and returns a new LiveData that is
 * handed to ApiCallback, with convertBody reducing the PageResponse to its data part, or to null
 * for a null body. loadPage also stores the recommendation page ids from the response in
 * OTTClientApplication.activeKeys, and CmsRequestBuilder reads them on later page requests to
 * decide whether to add userEmail.
 */
package hu.meldalio.tvgo.cms;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.api.ICmsService;
import hu.meldalio.tvgo.cms.model.CmsRequest;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.resource.ApiCallback;
import hu.meldalio.tvgo.resource.ApiResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CmsRepository {
	/**
	 * Shared by every load method; a null service fails on the first load call.
	 */
	ICmsService service;
	public CmsRepository(ICmsService service) {
		this.service = service;
	}

	/**
	 * Load programs for running state without channelId
	 */
	public LiveData<ApiResult<PageResponse.Data>> loadNowPrograms() {
		// A fresh LiveData per call, so observers of an earlier result see nothing from this
		// request.
		MutableLiveData<ApiResult<PageResponse.Data>> result = new MutableLiveData<>();

		// Only running is set, to "now"; because limit is null the builder adds its default limit
		// of 1000.
		service.channelProgramList(CmsRequestBuilder.buildChannelProgramRequest(null, null, null, null, null, "now", null, null))
				.enqueue(new ApiCallback<PageResponse, PageResponse.Data>(result) {
					@Override
					protected PageResponse.Data convertBody(PageResponse body) {
						return body != null ? body.data : null;
					}
				});

		return result;
	}

	/**
	 * Load programs for running state on the given channel
	 */
	public LiveData<ApiResult<PageResponse.Data>> loadNowProgramsForChannel(Integer channelId) {
		MutableLiveData<ApiResult<PageResponse.Data>> result = new MutableLiveData<>();

		// A null channelId leaves the key out, giving the same request as loadNowPrograms.
		service.channelProgramList(CmsRequestBuilder.buildChannelProgramRequest(null, null, null, null, null, "now", channelId, null))
				.enqueue(new ApiCallback<PageResponse, PageResponse.Data>(result) {
					@Override
					protected PageResponse.Data convertBody(PageResponse body) {
						return body != null ? body.data : null;
					}
				});

		return result;
	}

	/**
	 * Loading program(s) for the given parameters
	 */
	public LiveData<ApiResult<PageResponse.Data>> loadChannelPrograms(String start, String end, CmsRequest.Order order,
																	  Integer limit, Integer offset, String running,
																	  Integer channelId, String channelType) {
		MutableLiveData<ApiResult<PageResponse.Data>> result = new MutableLiveData<>();

		// The builder takes offset before limit, unlike this method's parameter order, so the two
		// are swapped here; a null limit becomes 1000 and an empty channelType is dropped.
		service.channelProgramList(CmsRequestBuilder.buildChannelProgramRequest(start, end, order,
				offset, limit, running, channelId, channelType))
				.enqueue(new ApiCallback<PageResponse, PageResponse.Data>(result) {
					@Override
					protected PageResponse.Data convertBody(PageResponse body) {
						return body != null ? body.data : null;
					}
				});

		return result;
	}

	/**
	 *  Loading contents for the given external ids
	 */
	public LiveData<ApiResult<PageResponse.Data>> loadContentList(String pageId, List<String> versionExternalIds, List<String> liveTvExternalIds) {
		MutableLiveData<ApiResult<PageResponse.Data>> result = new MutableLiveData<>();

		// Null or empty id lists are left out, so two null lists send only meta with an empty
		// parameters map.
		service.contentListByParams(pageId, CmsRequestBuilder.buildContentListRequest(versionExternalIds, liveTvExternalIds))
				.enqueue(new ApiCallback<PageResponse, PageResponse.Data>(result) {
					@Override
					protected PageResponse.Data convertBody(PageResponse body) {
						return body != null ? body.data : null;
					}
				});

		return result;
	}

	public LiveData<ApiResult<PageResponse.Data>> loadPage(String path, Map<String, Object> parameters, Integer offset, Integer limit) {
		MutableLiveData<ApiResult<PageResponse.Data>> result = new MutableLiveData<>();

		// path is both the request path and the pageId matched against activeKeys when deciding on
		// userEmail.
		service.page(path, CmsRequestBuilder.buildPageRequest(parameters, offset, limit, path))
				.enqueue(new ApiCallback<PageResponse, PageResponse.Data>(result) {
					@Override
					protected PageResponse.Data convertBody(PageResponse body) {
						if(body != null) {
							// activeKeys is replaced, not merged, with a copy of recoBasedPageIds,
							// and only when the response carries recoInfo; otherwise the previous
							// keys stay for later requests.
							if (body.meta != null && body.meta.recoInfo != null) {
								OTTClientApplication.activeKeys = new CopyOnWriteArrayList<>(body.meta.recoInfo.recoBasedPageIds);
							}
							return body.data;
						}
						return null;
					}
				});

		return result;
	}

}
