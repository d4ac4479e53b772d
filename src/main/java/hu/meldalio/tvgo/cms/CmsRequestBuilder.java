/*
 * Assembles PageRequest bodies for CMS calls. Each request carries a meta block with a fixed app
 * id and OS, and a content request whose parameters map holds only the values the caller supplied.
 * createBaseRequest gives search, program and content-list requests an empty map to fill.
 * buildPageRequest creates the content request only when it has something to put in it.
 * addUserEmail then adds the user name for pages whose path starts with a recommendation key that
 * CmsRepository.loadPage stored.
 */
package hu.meldalio.tvgo.cms;

import android.text.TextUtils;

import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.model.CmsRequest;
import hu.meldalio.tvgo.cms.model.PageRequest;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmsRequestBuilder {

	/**
	 * The returned request always has a non-null contentRequest and a mutable parameters map, so
	 * callers may put into it at once.
	 */
	protected static PageRequest createBaseRequest() {
		PageRequest pageRequest = new PageRequest();
		pageRequest.meta = createMeta();
		pageRequest.contentRequest = new PageRequest.PageRequestImpl();
		pageRequest.contentRequest.parameters = new HashMap<>();

		return pageRequest;
	}

	public static PageRequest buildSearchRequest(String q, Integer offset,
												 Integer limit, HashMap<String, Object> additionalParameters) {
		PageRequest pageRequest = createBaseRequest();

		// A non-empty caller map replaces the base map itself, so q, offset and limit are written
		// into the caller's map; a null or empty one keeps the fresh HashMap.
		if (additionalParameters != null && additionalParameters.size() > 0) {
			pageRequest.contentRequest.parameters = additionalParameters;
		}

		// q is put even when null, since HashMap accepts null values.
		pageRequest.contentRequest.parameters.put("q", q);

		if (offset != null)
			pageRequest.contentRequest.parameters.put("offset", offset);
		if (limit != null)
			pageRequest.contentRequest.parameters.put("limit", limit);

		return pageRequest;
	}

	public static PageRequest buildChannelProgramRequest(String start, String end, CmsRequest.Order order, Integer offset, Integer limit, String running, Integer channelId, String channelType) {
		PageRequest pageRequest = createBaseRequest();
		if (start != null)
			pageRequest.contentRequest.parameters.put("start", start);
		if (end != null)
			pageRequest.contentRequest.parameters.put("end", end);
		if (order != null)
			pageRequest.contentRequest.parameters.put("order", order);
		if (offset != null)
			pageRequest.contentRequest.parameters.put("offset", offset);
		// Without a limit the request asks for up to 1000 programs; for example, loadNowPrograms
		// sends running "now" with limit 1000.
		if (limit != null)
			pageRequest.contentRequest.parameters.put("limit", limit);
		else
			pageRequest.contentRequest.parameters.put("limit", 1000);
		if (running != null)
			pageRequest.contentRequest.parameters.put("running", running);
		if (channelId != null)
			pageRequest.contentRequest.parameters.put("channelId", channelId);
		// Unlike the other arguments, channelType is skipped when it is an empty string as well as
		// when it is null.
		if (!TextUtils.isEmpty(channelType))
			pageRequest.contentRequest.parameters.put("channelType", channelType);

		return pageRequest;
	}

	public static PageRequest buildContentListRequest(List<String> versionExternalIds, List<String> liveTvExternalIds) {
		PageRequest pageRequest = createBaseRequest();

		if(versionExternalIds != null && versionExternalIds.size() > 0) {
			pageRequest.contentRequest.parameters.put("versionExternalIds", versionExternalIds);
		}

		if(liveTvExternalIds != null && liveTvExternalIds.size() > 0) {
			pageRequest.contentRequest.parameters.put("liveTvExternalIds", liveTvExternalIds);
		}

		return pageRequest;
	}

	public static PageRequest buildPageRequest(Map<String, Object> parameters, Integer offset, Integer limit, String pageId) {
		PageRequest pageRequest = new PageRequest();
		pageRequest.meta = createMeta();

		// A non-empty caller map is used as it is, so offset, limit and any userEmail end up in
		// that map. With no parameters and neither offset nor limit, contentRequest stays null and
		// the request holds only meta.
		if(parameters != null && parameters.size() > 0) {
			pageRequest.contentRequest = new PageRequest.PageRequestImpl();
			pageRequest.contentRequest.parameters = parameters;
		} else if (offset != null || limit != null){
			pageRequest.contentRequest = new PageRequest.PageRequestImpl();
			pageRequest.contentRequest.parameters = new HashMap<>();
		}

		// Whenever offset or limit is non-null, one of the branches above has created
		// contentRequest and its map, so these puts never meet a null.
		if (offset != null)
			pageRequest.contentRequest.parameters.put("offset", offset);
		if (limit != null)
			pageRequest.contentRequest.parameters.put("limit", limit);

		addUserEmail(pageId, pageRequest);

		return pageRequest;
	}

	// Recommendation-based pages get the logged-in user's name as "userEmail"
	protected static void addUserEmail(String pageId, PageRequest pageRequest) {
		// Requires recommendations to be enabled, a valid session and a non-empty user name, and
		// the page must then match an active key. contentRequest and parameters are created on
		// demand because buildPageRequest may have left them null.
		if (OTTClientApplication.recommendationsEnabled && UserPersisterHelper.getInstance().hasValidSession()
				&& !TextUtils.isEmpty(UserPersisterHelper.getInstance().getUserName())) {
			if (isRecoBasedPage(pageId)) {
				if (pageRequest.contentRequest == null)
					pageRequest.contentRequest = new PageRequest.PageRequestImpl();
				if (pageRequest.contentRequest.parameters == null)
					pageRequest.contentRequest.parameters = new HashMap<>();
				pageRequest.contentRequest.parameters.put("userEmail", UserPersisterHelper.getInstance().getUserName());
			}
		}
	}

	private static boolean isRecoBasedPage(String pageId) {
		if (pageId != null && OTTClientApplication.activeKeys != null && OTTClientApplication.activeKeys.size() > 0) {
			for (String activeKey : OTTClientApplication.activeKeys) {
				// Matches a whole leading path segment: with key "abc", "/abc/list" matches but
				// "/abc" and "/abcd/list" do not. A null pageId or a null or empty key list gives
				// false.
				if (pageId.startsWith("/" + activeKey + "/")) {
					return true;
				}
			}
		}

		return false;
	}

	private static CmsRequest.Meta createMeta() {
		CmsRequest.Meta meta = new CmsRequest.Meta();
		// Every request built here sends these same fixed values.
		meta.appId = "1";
		meta.os = "Android";
		return meta;
	}
}
