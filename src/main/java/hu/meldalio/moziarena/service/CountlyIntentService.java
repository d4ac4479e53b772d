/*
 * Reports the signed-in user's subscription state and estimated monthly revenue as analytics user
 * properties. Callers queue work through startRequest, which passes the request type by name.
 * onHandleIntent runs it on the IntentService worker thread, but only when analytics is enabled
 * and a user session exists. reportRevenue then fetches the SVOD list and detail and the TV list
 * and detail synchronously, adds up their prices and sets three user properties.
 */
package hu.meldalio.moziarena.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import hu.meldalio.moziarena.command.CommandException;
import hu.meldalio.moziarena.regportal.command.GetSvodItemDetailsForUserByServiceUrlCommand;
import hu.meldalio.moziarena.regportal.command.GetSvodListForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetTVListForUserCommand;
import hu.meldalio.moziarena.regportal.command.GetTvItemDetailsForUserByServiceUrlCommand;
import hu.meldalio.moziarena.regportal.entity.GetSVODItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.regportal.entity.GetSVODListForUserResponse;
import hu.meldalio.moziarena.regportal.entity.GetTVItemDetailForUserByServiceUrlResponse;
import hu.meldalio.moziarena.regportal.entity.GetTVListForUserResponse;
import hu.meldalio.moziarena.regportal.entity.SVODListItemDataType;
import hu.meldalio.moziarena.regportal.entity.TVListItemDataType;
import hu.meldalio.moziarena.regportal.entity.TVOfferItemDataType;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsCategory;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;

import java.util.List;

public class CountlyIntentService extends IntentService {

	/**
	 * Fetched in onCreate, so it is set before any onHandleIntent call.
	 */
	private UserPersisterHelper userPersister;
	/**
	 * Refreshed for each handled intent and passed to every command call in reportRevenue.
	 */
	private String userName;

	public CountlyIntentService() {
		super(CountlyIntentService.class.getSimpleName());
	}

	/**
	 * A null context or request type is ignored silently; the enum name travels as the "request"
	 * extra.
	 */
	public static void startRequest(final Context context, final RequestType requestType) {
		if (context != null && requestType != null) {
			final Intent intent = new Intent(context, CountlyIntentService.class);
			intent.putExtra("request", requestType.name());
			context.startService(intent);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		userPersister = UserPersisterHelper.getInstance();
	}

	@Override
	protected void onHandleIntent(final Intent workIntent) {
		if(!AnalyticsTracker.isEnabled()) {
			return;
		}
		// A missing or unknown request name falls back to ALL. Both enum values select the revenue
		// report, so every handled request within a session ends in reportRevenue.
		RequestType requestType = RequestType.ALL;
		if (userPersister.isUserSession()) {
			final String requestTypeName = workIntent.getStringExtra("request");
			if (requestTypeName != null) {
				try {
					requestType = RequestType.valueOf(requestTypeName);
				} catch (IllegalArgumentException e) {
					requestType = RequestType.ALL;
				}
			}
			userName = userPersister.getUserName();
			if (requestType == RequestType.ALL || requestType == RequestType.PACKAGES_REVENUE) {
				reportRevenue();
			}
		}
	}

	/**
	 * Returns false when any command call throws CommandException, and then no user property is
	 * set. Null or empty responses only leave the defaults: not subscribed, no TV name, zero
	 * revenue.
	 */
	private boolean reportRevenue() {
		try {
			final GetSVODListForUserResponse svodList = GetSvodListForUserCommand.getSvodListForUserSync(this,
					GetSvodListForUserCommand.getSvodListIntent(null, this, userName));
			final boolean isSvodSubscribed;
			int monthlyRevenue = 0;
			String svodPkgHref = null;
			if (svodList != null && svodList.svodList != null && svodList.svodList.pageSVODList != null && !svodList.svodList.pageSVODList.isEmpty()) {
				boolean isActive = false;
				// The loop does not stop early, so if several items are active the last active
				// item's detail link is the one priced.
				for (final SVODListItemDataType item : svodList.svodList.pageSVODList) {
					if (item.isActive()) {
						isActive = true;
						svodPkgHref = item.getPkgSvodDetailHref();
					}
				}
				isSvodSubscribed = isActive;
			} else {
				isSvodSubscribed = false;
			}
			if (svodPkgHref != null) {
				final GetSVODItemDetailForUserByServiceUrlResponse svodDetail = GetSvodItemDetailsForUserByServiceUrlCommand.getSvodItemForUserSync(this,
						GetSvodItemDetailsForUserByServiceUrlCommand.getSvodItemIntent(null, this, userName, svodPkgHref));
				if (svodDetail != null && svodDetail.svodItemDetail != null) {
					monthlyRevenue += svodDetail.svodItemDetail.getRepeatTimePriceInt();
				}
			}

			final GetTVListForUserResponse tvList = GetTVListForUserCommand.getTvListForUserSync(this,
					GetTVListForUserCommand.getTvListIntent(null, this, userName));
			String tvName = null;
			String tvPkgHref = null;
			if (tvList != null && tvList.tvList != null && tvList.tvList.pageTVList != null && !tvList.tvList.pageTVList.isEmpty()) {
				for (final TVListItemDataType item : tvList.tvList.pageTVList) {
					if (item.isActive()) {
						tvPkgHref = item.getPkgTVDetailHref();
						tvName = item.getPkgName();
					}
				}
			}
			if (tvPkgHref != null) {
				final GetTVItemDetailForUserByServiceUrlResponse tvDetail = GetTvItemDetailsForUserByServiceUrlCommand.getTvItemForUserSync(this,
						GetTvItemDetailsForUserByServiceUrlCommand.getTVItemDetailIntent(null, this, userName, tvPkgHref));
				if (tvDetail != null && tvDetail.tvItemDetail != null) {
					final List<TVOfferItemDataType> tvOfferList = tvDetail.tvItemDetail.getPkgOfferItem();
					if (tvOfferList != null && !tvOfferList.isEmpty()) {
						// Only the last offer in the list is priced.
						final TVOfferItemDataType tvOffer = tvOfferList.get(tvOfferList.size() - 1);
						final String tvPriceStr = tvOffer.getOfferPrice();
						if (tvPriceStr != null) {
							try {
								// The price is trimmed before parsing, and a non-numeric price is
								// logged and adds nothing. Example: an SVOD repeat price of 2990
								// and a TV offer of " 1990 " give 4980.
								monthlyRevenue += Integer.parseInt(tvPriceStr.trim());
							} catch (NumberFormatException e) {
								Log.i(CountlyIntentService.class.getSimpleName(), "Invalid TV price format");
							}
						}
					}
				}
			}
			// The session is checked again after the network calls, so no properties are written
			// if it ended while they ran; tvName may be null here.
			if (userPersister.isUserSession()) {
				AnalyticsTracker.setUserProperty(AnalyticsCategory.SVOD_PACKAGE, ActivityRouter.booleanToString(isSvodSubscribed));
				AnalyticsTracker.setUserProperty(AnalyticsCategory.TV_PACKAGE, tvName);
				AnalyticsTracker.setUserProperty(AnalyticsCategory.MONTHLY_REVENUE, String.valueOf(monthlyRevenue));
			}
		} catch (CommandException e) {
			return false;
		}
		return true;
	}

	public enum RequestType {
		ALL, PACKAGES_REVENUE
	}
}
