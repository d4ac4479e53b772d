/*
 * Refreshes analytics user properties for a signed-in user on the IntentService worker thread.
 * Callers use start, which sends an intent carrying the request type's name. onHandleIntent drops
 * the work when analytics is disabled or no valid session exists, then resolves the type and runs
 * updateAnalytics. That method fetches the package list only when isAnalyticsUpdateAllowed agrees,
 * reducing it to SVOD and TV package properties, then queries owned content to set a rental
 * counter. Both API fields are injected in onCreate, before any intent is handled.
 */
package hu.meldalio.tvgo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import hu.meldalio.tvgo.analytics.AnalyticsManager;
import hu.meldalio.tvgo.analytics.UserProperty;
import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.memapi.entity.QueryMyContentResp;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.TvgoLog;
import hu.meldalio.tvgo.util.UserPersisterHelper;
import hu.meldalio.tvgo.util.Utils;

import ixraRa.swagger.client.model.PackagesResponse;
import ixraRa.swagger.client.model.SVODLiveTvPackage;

public class TvgoAnalyticsIntentService extends IntentService
{
    private UserPersisterHelper userPersisterHelper;
    private String userName;

    @Inject
    TvgoAccountApi ixraRa;

    @Inject
    TvgoMemApi memApi;

    /**
     * Request kinds passed by name in the intent extra; both lead to the same updateAnalytics call
     * in onHandleIntent.
     */
    public enum AnalyticsRequestType
    {
        ALL,
        PACKAGES_REVENUE
    }

    public TvgoAnalyticsIntentService()
    {
        super("TvgoAnalyticsIntentService");
    }

    /**
     * A null context or type returns silently. startService can throw IllegalStateException when
     * the app may not start background services, so the failure is only logged and the request is
     * lost.
     */
    public static void start(Context context, AnalyticsRequestType requestType)
    {
        if (context == null || requestType == null)
        {
            return;
        }
        Intent intent = new Intent(context, TvgoAnalyticsIntentService.class);
        intent.putExtra("request", requestType.name());

        try
        {
            context.startService(intent);
        }
        catch (IllegalStateException e)
        {
            TvgoLog.e("TvgoAnalyticsIntentService", "start analytics service failed", e);
        }
    }

    /**
     * Writes the SVOD flag as a yes/no string and the TV package name, turning a null name into an
     * empty string; nothing is written without a valid session.
     */
    private void updatePackageAnalytics(boolean svod, String tvPkgName)
    {
        if (userPersisterHelper.hasValidSession())
        {
            AnalyticsManager.getInstance().setUserProperty(UserProperty.SVOD_PACKAGE, Utils.convertBooleanToYesNo(svod));
            AnalyticsManager.getInstance().setUserProperty(UserProperty.TV_PACKAGE, tvPkgName == null ? "" : tvPkgName);
        }
    }

    private boolean updateAnalytics()
    {
        if (userPersisterHelper.hasValidSession())
        {
            if (userPersisterHelper.isAnalyticsUpdateAllowed())
            {
                // The update time is recorded before the fetch, so it is stored even when the
                // request fails.
                userPersisterHelper.setAnalyticsUpdateTime(System.currentTimeMillis());
                ApiResult response = ixraRa.fetchPackages();
                if (response != null && response.isSuccess())
                {
                    PackagesResponse packagesResponse = (PackagesResponse) response.data;
                    String tvPackageName = null;
                    SVODLiveTvPackage svod = null;
                    SVODLiveTvPackage livePackage = null;
                    if (packagesResponse != null && packagesResponse.getPackages() != null && packagesResponse.getPackages().size() > 0)
                    {
                        // If several active packages share a type, the last one in the list wins:
                        // active LIVETV packages A then B give B's name.
                        for (SVODLiveTvPackage svodPackage : packagesResponse.getPackages())
                        {
                            if (svodPackage.getPackageType() == SVODLiveTvPackage.PackageTypeEnum.SVOD && svodPackage.getPkgStatus() == SVODLiveTvPackage.PkgStatusEnum.ACTIVE)
                            {
                                svod = svodPackage;
                            }
                            if (svodPackage.getPackageType() == SVODLiveTvPackage.PackageTypeEnum.LIVETV && svodPackage.getPkgStatus() == SVODLiveTvPackage.PkgStatusEnum.ACTIVE)
                            {
                                livePackage = svodPackage;
                            }
                        }

                    }
                    // Without an active live package the name stays null, which
                    // updatePackageAnalytics turns into an empty string.
                    updatePackageAnalytics(svod != null, livePackage != null ? livePackage.getPkgName() : tvPackageName);

                }
            }

            // The owned-content query runs on every call with a valid session, whatever the
            // package rate limit decided.
            ApiResult response = memApi.getMyContent();

            if(response!=null && response.isSuccess()){

                int rentalCounter = 0;
                // Null data sets nothing; data without a content list sets the counter to 0, and a
                // list of three entries gives "3".
                if(response.data!=null){
                    QueryMyContentResp myContentResp = (QueryMyContentResp)response.data;
                    if(myContentResp.contentlist!=null){
                        rentalCounter = myContentResp.contentlist.size();
                    }

                    AnalyticsManager.getInstance().setUserProperty(UserProperty.RENTAL_COUNTER, String.valueOf(rentalCounter));
                }

            }


        }
        return true;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        this.userPersisterHelper = UserPersisterHelper.getInstance();
        AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleIntent(final Intent intent)
    {
        // Disabled analytics ends the work before the session check or any network call.
        if (!AnalyticsManager.getInstance().isCountlyEnabled())
        {
            return;
        }

        AnalyticsRequestType requestType = AnalyticsRequestType.ALL;

        if (!userPersisterHelper.hasValidSession())
        {
            return;
        }

        // A missing or unknown name falls back to ALL.
        String requestName = intent.getStringExtra("request");
        if (requestName != null)
        {
            try
            {
                requestType = AnalyticsRequestType.valueOf(requestName);
            }
            catch (IllegalArgumentException e)
            {
                requestType = AnalyticsRequestType.ALL;
            }
        }
        userName = userPersisterHelper.getUserName();

        if (requestType == AnalyticsRequestType.ALL || requestType == AnalyticsRequestType.PACKAGES_REVENUE)
        {
            updateAnalytics();
        }
    }
}
