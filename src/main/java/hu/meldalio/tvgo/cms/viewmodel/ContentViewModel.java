/*
 * Funnels every CMS load into one shared MediatorLiveData. Each load method asks CmsRepository for
 * a LiveData, attaches it as a source, and an observer copies each result into pageData. Most
 * loaders first tag the data with the request's href, time range or request code, so the observer
 * of pageData can tell responses apart. getPageData must be called before any load or postData,
 * because they use pageData without a null check, and setCmsRepository must be called before any
 * load. Sources are never removed, so later emissions from an older request also land in pageData.
 */
package hu.meldalio.tvgo.cms.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.cms.CmsRepository;
import hu.meldalio.tvgo.cms.model.PageResponse;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.TvgoLog;

import java.util.List;
import java.util.Map;

public class ContentViewModel extends LoggingViewModel {

	/**
	 * Created lazily by getPageData; holds whichever result arrived last, from any source.
	 */
	private MediatorLiveData<ApiResult<PageResponse.Data>> pageData;
	private CmsRepository cmsRepository;

	public LiveData<ApiResult<PageResponse.Data>> getPageData() {
		if (pageData == null) {
			pageData = new MediatorLiveData<>();
		}
		return pageData;
	}

	public void loadMyContents(final List<String> versionIds, final List<String> liveIds) {
		logIds(versionIds, liveIds, "Start CMS my contents loading");

		loadCollection(versionIds, liveIds, "/kikolcsonzott");
	}

	public void loadFavorites(final List<String> versionIds, final List<String> liveIds) {
		logIds(versionIds, liveIds, "Start CMS favorites loading");

		loadCollection(versionIds, liveIds, "/kedvencek");
	}

	/**
	 * Unlike the other loaders, this one forwards results untagged.
	 */
	private void loadCollection(final List<String> versionIds, final List<String> liveIds, final String href) {
		pageData.addSource(
				cmsRepository.loadContentList(href, versionIds, liveIds),
				new Observer<ApiResult<PageResponse.Data>>() {
					public void handleResult(ApiResult<PageResponse.Data> dataApiResult) {
						pageData.setValue(dataApiResult);
					}

					@Override
					public void onChanged(ApiResult<PageResponse.Data> apiResult) {
						handleResult(apiResult);
					}
				});
	}

	/**
	 * versionIds must be non-null, since TextUtils.join iterates it; a null liveIds only drops
	 * that part. For example, ["a","b"] and null log "versionIds:a,b".
	 */
	protected void logIds(List<String> versionIds, List<String> liveIds, String title) {
		TvgoLog.i(title,  "versionIds:" + TextUtils.join(",", versionIds) + (liveIds != null ? " liveIds:" + TextUtils.join(",", liveIds) : ""));
	}

	public void loadPage(String href, Map<String, Object> filter, Integer offset, Integer limit) {
		TvgoLog.i("Start CMS page loading", href);
		pageData.addSource(
				cmsRepository.loadPage(href, filter, offset, limit),
				new Observer<ApiResult<PageResponse.Data>>() {
					public void handleResult(ApiResult<PageResponse.Data> dataApiResult) {
						// A result may carry no data, so the href is stamped only when data is
						// present; the result object is modified in place before it is published.
						if (dataApiResult.data != null) {
							dataApiResult.data.href = href;
						}
						pageData.setValue(dataApiResult);
					}

					@Override
					public void onChanged(ApiResult<PageResponse.Data> apiResult) {
						handleResult(apiResult);
					}
				});
	}

	public void loadEpgRange(final String start, final String end, int limit, int offset, Integer channelId, String running, String channelType) {
		TvgoLog.i("Start CMS EPG loading", "start: " + start + ", end:" + end + ", limit:" + limit + ", offset:" + offset + ", channelId:" + channelId + ", running:" + running + ", channelType:" + channelType);

		// The third argument is always null here, and limit, offset, running, channelId follow the
		// repository's parameter order, not this method's.
		pageData.addSource(
				cmsRepository.loadChannelPrograms(start, end, null, limit, offset, running, channelId, channelType),
				new Observer<ApiResult<PageResponse.Data>>() {
					public void handleResult(ApiResult<PageResponse.Data> dataApiResult) {
						if (dataApiResult.data != null) {
							dataApiResult.data.from = start;
							dataApiResult.data.to = end;
						}
						pageData.setValue(dataApiResult);
					}

					@Override
					public void onChanged(ApiResult<PageResponse.Data> apiResult) {
						handleResult(apiResult);
					}
				});
	}

	public void loadEpgByChannel(Integer channelId, final int reqCode) {
		TvgoLog.i("Start CMS EPG loading by channel", "running now, reqCode:" + reqCode + ", channel:" + channelId);
		pageData.addSource(
				cmsRepository.loadNowProgramsForChannel(channelId),
				new Observer<ApiResult<PageResponse.Data>>() {
					public void handleResult(ApiResult<PageResponse.Data> dataApiResult) {
						// The reqCode lets callers match this response to their request, since
						// loadEpg and the other loaders write into the same LiveData.
						if (dataApiResult.data != null) {
							dataApiResult.data.reqCode = reqCode;
						}
						pageData.setValue(dataApiResult);
					}

					@Override
					public void onChanged(ApiResult<PageResponse.Data> dataApiResult) {
						handleResult(dataApiResult);
					}
				});
	}

	public void loadEpg(final int reqCode) {
		TvgoLog.i("Start CMS EPG loading", "running now, "+"reqCode:"+reqCode);
		pageData.addSource(
				cmsRepository.loadNowPrograms(),
				new Observer<ApiResult<PageResponse.Data>>() {
					public void handleResult(ApiResult<PageResponse.Data> dataApiResult) {
						if (dataApiResult.data != null) {
							dataApiResult.data.reqCode = reqCode;
						}
						pageData.setValue(dataApiResult);
					}

					@Override
					public void onChanged(ApiResult<PageResponse.Data> dataApiResult) {
						handleResult(dataApiResult);
					}
				});
	}

	public void setCmsRepository(CmsRepository cmsRepository) {
		this.cmsRepository = cmsRepository;
	}

	/**
	 * Publishes cached data as a success without calling the repository; because it uses setValue,
	 * it must run on the main thread.
	 */
	public void postData(PageResponse.Data cachedData) {
		pageData.setValue(ApiResult.success(cachedData));
	}

}
