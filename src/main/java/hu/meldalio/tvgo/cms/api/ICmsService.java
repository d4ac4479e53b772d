/*
 * Retrofit POST endpoints, each sending a PageRequest body and returning a call for a
 * PageResponse.
 */
package hu.meldalio.tvgo.cms.api;

import hu.meldalio.tvgo.cms.model.PageRequest;
import hu.meldalio.tvgo.cms.model.PageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ICmsService {
	/**
	 * There is no slash before the encoded placeholder, so the id must start with one and is
	 * inserted unescaped; for example, "/kedvencek" becomes /api/pages/kedvencek.
	 */
	@POST("/api/pages{page_id}")
	Call<PageResponse> page(@Path(value = "page_id", encoded = true) String pageId, @Body PageRequest request);

	@POST("/api/pages/kereses")
	Call<PageResponse> search(@Body PageRequest request);

	@POST("/api/pages/tv-epg")
	Call<PageResponse> channelProgramList(@Body PageRequest request);
	
	@POST("/api/pages{page_id}")
	Call<PageResponse> contentListByParams(@Path(value = "page_id", encoded = true) String contentListHref, @Body PageRequest request);
}
