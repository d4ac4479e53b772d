/*
 * Runs logins and registration-with-login and publishes their results. Every result passes through
 * onLoginResult: one carrying a login response goes to a PostLoginTask, which later calls
 * loginOnce or deliverLoginResult, so a single login may publish only after a second login.
 * Results without a response are published at once.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.api.entity.LoginResponseWrapper;
import hu.meldalio.tvgo.api.login.PostLoginTask;
import hu.meldalio.tvgo.memapi.TvgoMemApi;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.LocationUpdater;
import hu.meldalio.tvgo.util.PersistentNetCookieStore;

public class LoginApi extends ApiViewModel<LoginResponseWrapper> {

    /**
     * Must be set through setCookieStore, and memApi through setMemApi, before a login result with
     * session data arrives, because PostLoginTask receives both as they are then.
     */
    PersistentNetCookieStore cookieStore;

    TvgoMemApi memApi;

    /**
     * Called as a LiveData observer on the main thread; the task it starts does its network work
     * off that thread.
     */
    protected void onLoginResult(ApiResult<LoginResponseWrapper> result){
        if(result.data!=null && result.data.getLoginResponse()!=null){
            PostLoginTask task = new PostLoginTask(result, this, memApi, cookieStore );
            task.execute();
        }else{
            deliverLoginResult(result);
        }
    }

    public void setMemApi(TvgoMemApi api) {
        this.memApi = api;
    }

    public void setCookieStore(PersistentNetCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * Passes true as the third login argument, where loginOnce passes false.
     */
    public void loginRemembered(String username, String password){
        result.addSource(api.login(username,password,true),new Observer<ApiResult<LoginResponseWrapper>>() {
            @Override
            public void onChanged(ApiResult<LoginResponseWrapper> result) {
                onLoginResult(result);
            }
        });
    }

    public void loginWithLocation(String username, String password, boolean hasRecommendation, boolean newsletterSubscription, LocationUpdater.TvgoLocation location){
        result.addSource(api.silentRegistration(username,password,hasRecommendation,newsletterSubscription,location),new Observer<ApiResult<LoginResponseWrapper>>() {
            @Override
            public void onChanged(ApiResult<LoginResponseWrapper> result) {
                onLoginResult(result);
            }
        });
    }

    public void deliverLoginResult(ApiResult<LoginResponseWrapper> result) {
        this.result.setValue(result);
    }

    /**
     * PostLoginTask calls this after replacing a device; its result runs through onLoginResult
     * again.
     */
    public void loginOnce(String username, String password){
        this.result.addSource(api.login(username,password,false),new Observer<ApiResult<LoginResponseWrapper>>() {
            @Override
            public void onChanged(ApiResult<LoginResponseWrapper> result) {
                onLoginResult(result);
            }
        });
    }

}
